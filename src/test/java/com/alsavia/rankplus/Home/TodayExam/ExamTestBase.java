package com.alsavia.rankplus.Home.TodayExam;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.alsavia.rankplus.Home.Practice.PracticeTestBase;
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
public abstract class ExamTestBase extends PracticeTestBase {

    @Before
    public void signInWithEmptyDatabase() {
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

    protected static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    }
}
