/*
 * Counts down to an exam's start on one list row, keeping the start button grey with a waiting
 * toast. At zero, onFinish parses the exam's end time and hands the same row to an ExamStartTimer,
 * which then shows the time left until the end. The timestamps array is shared with the caller and
 * decremented on every tick.
 */
package app.exam2;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.alsavia.rankplus.Model.TodayExamList;
import com.alsavia.rankplus.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExamCountdownTimer extends CountDownTimer {

    public final TodayExamAdapter adapter;
    /**
     * Single-element array whose value is decremented each tick and subtracted from the remaining
     * time.
     */
    public final long[] timestamps;
    public final TodayExamAdapter.ExamViewHolder views;
    public final TodayExamList exam;

    /**
     * millisInFuture is the total countdown length in milliseconds, and countDownInterval is the
     * tick interval.
     */
    public ExamCountdownTimer(TodayExamAdapter adapter, long millisInFuture, long countDownInterval, long[] timestamps, TodayExamAdapter.ExamViewHolder views, TodayExamList exam) {
        super(millisInFuture, countDownInterval);
        this.adapter = adapter;
        this.timestamps = timestamps;
        this.views = views;
        this.exam = exam;
    }

    @Override
    public void onFinish() {
        views.hoursText.setText("0");
        String dateTime2=exam.getDateTime2();
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
        format.setLenient(false);
        // Stays 0 when dateTime2 fails the strict dd.MM.yyyy, HH:mm:ss parse, so the follow-up
        // timer gets zero length.
        long examEndTime = 0;
        try {
            Date date=format.parse(dateTime2);
            examEndTime = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The follow-up timer's length is the absolute end time, so subtracting this clock value
        // gives roughly the time until the exam ends.
        long[] currentTime = {System.currentTimeMillis()};

        ExamStartTimer startTimer = new ExamStartTimer(adapter,examEndTime ,1000,currentTime,views,exam);
        startTimer.start();

        views.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((com.alsavia.rankplus.Home.TodayExam.TodayExamList) adapter.host).startExam(exam);
            }
        });
    }

    @Override
    public void onTick(long l) {
        timestamps[0]--;
        // Example: l = 3,725,000 ms and timestamps[0] now -1 give 3,725 s, shown as 1h 2m 5s;
        // hours wrap at a full day.
        l = (l - timestamps[0]) / 1000;

        String day = String.format("%d",l / (60 * 60 * 24));

        String hour = String.format("%d",l % (60 * 60 * 24) / (60 * 60));

        String minute = String.format("%d",l % (60 * 60 * 24) % (60 * 60) / 60);

        String second = String.format("%d",l % (60 * 60 * 24) % (60 * 60) % 60);

        views.hoursText.setText(hour+"h "+minute+"m ");
        views.secondsText.setText(second+"s ");
        if (l <= 0)
        {
            // Cancelling first stops the framework from also calling onFinish after this manual
            // call.
            cancel();
            onFinish();
        }
        else {
            // exam has not started yet
            views.startButton.setBackgroundResource(R.drawable.todayexamgrey);
            views.statusText.setText("Exam not started yet");
            // A new listener is set on every tick, replacing the row's previous one.
            views.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(adapter.context,"Please wait till the exam starts...",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
