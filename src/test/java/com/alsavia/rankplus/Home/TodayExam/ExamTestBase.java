package com.alsavia.rankplus.Home.TodayExam;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.R;
import com.alsavia.rankplus.ScreenTestBase;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import com.alsavia.rankplus.Model.Exam;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import app.api.ApiClient;
import app.client.core.db.DatabaseProvider;

/** Steps shared by the scheduled-exam tests: the seed student signed in, an empty exam database. */
public abstract class ExamTestBase extends ScreenTestBase {
    static final int[] OPTIONS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};

    @Before
    public void signInWithEmptyDatabase() {
        // The spinners (indeterminate CircularProgressBar) start a new animation whenever one ends
        // and every frame moves the clock on, so the main looper would never fall idle.
        ValueAnimator.setDurationScale(0f);
        signIn(1, 596, "tok-1");
        inBackground(() -> {
            DatabaseProvider.getInstance(context()).database.clearAllTables();
            return null;
        });
    }

    /** Runs a database step off the main thread (as Room requires) and waits for its answer. */
    protected static <T> T inBackground(Callable<T> step) {
        FutureTask<T> task = new FutureTask<>(step);
        new Thread(task).start();
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new AssertionError(e);
        }
    }

    protected static Exam stored(String examId) {
        return inBackground(() -> DatabaseProvider.getInstance(context()).database.getExamDao().getExamById(examId));
    }

    protected static void store(Exam exam) {
        inBackground(() -> {
            DatabaseProvider.getInstance(context()).database.getExamDao().insert(exam);
            return null;
        });
    }

    /** Points the app at a port where nothing answers (true) or back at the stand-in (false). */
    protected void serverDown(boolean down) {
        System.setProperty("rankplus.api.url", down ? "http://127.0.0.1:1/" : backend.url());
        ApiClient.retrofit = null;
    }

    /** The extras the exam list (StartExamListener, ExamSelectionDialog) sends for an exam of the stand-in. */
    protected Intent examExtras(int examId) {
        JsonObject exam = backend.store.first("exams", "id", examId);
        return new Intent().putExtra("total_ques", exam.get("total_ques").getAsInt())
                .putExtra("total_mark", exam.get("total_mark").getAsInt())
                .putExtra("duration", exam.get("duration").getAsInt())
                .putExtra("end_time", exam.get("endtime").getAsString())
                .putExtra("exam_id", examId).putExtra("exam_type", 1).putExtra("level", 5);
    }

    /** Picks the option of a row: the question's right one, or the next one when right is false. */
    protected static void answer(RecyclerView list, int position, int rightOption, boolean right) {
        int option = right ? rightOption : rightOption % 4 + 1;
        ((RadioButton) row(list, position).findViewById(OPTIONS[option - 1])).performClick();
    }

    protected static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
