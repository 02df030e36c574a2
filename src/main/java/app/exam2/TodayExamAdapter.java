/*
 * Binds today's exam rows. Each bind first resets the row. It then checks the local exam database
 * on a background thread for an attempt stored under the exam's id and posts the answer back to
 * the main thread. A stored attempt turns the row into a green "Send Result" button handled by
 * PracticeSummaryClickListener. Otherwise a countdown starts from the exam's parsed start time.
 * Each holder owns at most one timer, and showExamOver puts a row into its closed state.
 */
package app.exam2;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.TodayExamList;
import com.alsavia.rankplus.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.client.core.db.ExamDao;
import app.client.core.db.DatabaseProvider;
import app.exam.summary.PracticeSummaryLoader;

/**
 * Rows of today's exams. A row whose attempt is stored on the device offers to send it again;
 * any other row counts down to its exam's start (ExamCountdownTimer: grey, not started), then to
 * its end (ExamStartTimer: green, "Start Exam"), and after that offers no exam.
 */
public class TodayExamAdapter extends RecyclerView.Adapter<TodayExamAdapter.ExamViewHolder> {

    public final Context context;
    /** The TodayExamList activity the rows start exams on. */
    public final Object host;
    /**
     * Filled by the owning screen; starts empty so the list shows no rows before data arrives.
     */
    public List<TodayExamList> exams = new ArrayList<>();
    public final PracticeSummaryLoader summaryLoader = new PracticeSummaryLoader();

    public TodayExamAdapter(Context context, Object host) {
        this.context = context;
        this.host = host;
    }

    public static class ExamViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText, detailsText, hoursText, secondsText, statusText;
        public final View startButton, ongoingIndicator;
        /**
         * The running countdown for this row, or null; onBindViewHolder cancels it before reuse.
         */
        public ExamCountdownTimer timer;

        public ExamViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.examName);
            detailsText = view.findViewById(R.id.examDetails);
            hoursText = view.findViewById(R.id.hours);
            secondsText = view.findViewById(R.id.seconds);
            statusText = view.findViewById(R.id.statusText);
            startButton = view.findViewById(R.id.startButton);
            ongoingIndicator = view.findViewById(R.id.ongoing);
        }
    }

    @Override
    public ExamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExamViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.today_exam_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ExamViewHolder views, int position) {
        TodayExamList exam = exams.get(position);
        // Holders are recycled, so a timer started for an earlier exam must stop here, or it would
        // keep writing that exam's countdown into this row.
        if (views.timer != null) views.timer.cancel();
        views.timer = null;
        views.nameText.setText(exam.getName());
        views.detailsText.setText(exam.getTotal_ques() + " questions, " + exam.getTotal_mark() + " marks, "
                + exam.getDuration() + " minutes");
        // Status text and click listener are cleared before the asynchronous lookup, so until it
        // answers the row neither shows nor starts the previous exam.
        views.statusText.setText("");
        views.startButton.setOnClickListener(null);
        ExamDao dao = DatabaseProvider.getInstance(context).database.getExamDao();
        // The database query runs off the main thread; only the boolean result is carried back.
        AsyncTask.execute(() -> {
            boolean stored = dao.getExamById(String.valueOf(exam.getId())) != null;
            // View changes must run on the main thread, hence the post to the main looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (stored) {
                    views.startButton.setBackgroundResource(R.drawable.todayexamgreen);
                    views.statusText.setText("Send Result");
                    views.startButton.setOnClickListener(new PracticeSummaryClickListener(this, exam));
                } else {
                    // Counts from the exam's dateTime parsed to epoch ms (0 if unreadable),
                    // ticking every 1000 ms. The current time at binding is passed inside a
                    // one-element array.
                    views.timer = new ExamCountdownTimer(this, parse(exam.getDateTime()), 1000,
                            new long[]{System.currentTimeMillis()}, views, exam);
                    views.timer.start();
                }
            });
        });
    }

    /** The exam's window has closed: the row no longer starts it. */
    public void showExamOver(ExamViewHolder views, TodayExamList exam) {
        views.hoursText.setText("");
        views.startButton.setBackgroundResource(R.drawable.todayexamgrey);
        // Resource 0 clears the indicator's background, so the ongoing mark disappears.
        views.ongoingIndicator.setBackgroundResource(0);
        views.statusText.setText("Exam Over");
        // The listener is replaced, so tapping a closed exam goes to NoExamClickListener instead
        // of starting it.
        views.startButton.setOnClickListener(new NoExamClickListener(this));
    }

    /** A "dd.MM.yyyy, HH:mm:ss" time in epoch ms; 0 when it cannot be read. */
    private static long parse(String dateTime) {
        // A new formatter per call keeps calls independent, as SimpleDateFormat holds mutable
        // state.
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
        // Non-lenient parsing rejects out-of-range fields; day 32 makes parse throw instead of
        // rolling into the next month.
        format.setLenient(false);
        try {
            return format.parse(dateTime).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return exams.size();
    }
}
