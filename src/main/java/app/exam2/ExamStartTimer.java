/*
 * Runs while an exam is open on one list row: each tick shows the time left, blinks the time texts
 * and keeps a green start button. The button cancels the timer and starts the exam on the host
 * activity. At zero, the adapter marks the row as over and the blinking stops.
 */
package app.exam2;

import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.alsavia.rankplus.Model.TodayExamList;
import com.alsavia.rankplus.R;

public class ExamStartTimer extends CountDownTimer {

    public final TodayExamAdapter adapter;
    public final long[] timestamps;
    public final TodayExamAdapter.ExamViewHolder views;
    public final TodayExamList exam;

    /**
     * examEndTime is used directly as the countdown length; currentTime is the shared array that
     * each tick subtracts.
     */
    public ExamStartTimer(TodayExamAdapter adapter, long examEndTime, long intervals, long[] currentTime, TodayExamAdapter.ExamViewHolder views, TodayExamList exam) {
        super(examEndTime, intervals);
        this.adapter=adapter;
        this.timestamps = currentTime;
        this.views=views;
        this.exam = exam;
    }

    @Override
    public void onFinish() {
        // Needed when onFinish is called from onTick, so the framework stops delivering ticks.
        cancel();
        adapter.showExamOver(views,exam);
        views.secondsText.setText("");
        views.hoursText.clearAnimation();
        views.secondsText.clearAnimation();
    }

    @Override
    public void onTick(long millisUntilFilled ) {
        timestamps[0]--;
        // Example: 9,000,000 ms left and timestamps[0] now 5,399,000 give 3,601 s, shown as 1h 0m
        // 1s.
        millisUntilFilled = (millisUntilFilled - timestamps[0]) / 1000;
        String day = String.format("%d",millisUntilFilled/ (60 * 60 * 24));

        String hour = String.format("%d",millisUntilFilled % (60 * 60 * 24) / (60 * 60));

        String minute = String.format("%d",millisUntilFilled % (60 * 60 * 24) % (60 * 60) / 60);

        String second = String.format("%d",millisUntilFilled % (60 * 60 * 24) % (60 * 60) % 60);

        views.hoursText.setText(hour+"h "+minute+"m ");
        views.secondsText.setText(second+"s ");

        // A new endless fade animation is built and started on every tick, replacing the previous
        // one.
        Animation animationLoop= new AlphaAnimation(0.0f, 1.0f);

        animationLoop.setDuration(500);
        animationLoop.setStartOffset(0);
        animationLoop.setRepeatMode(Animation.REVERSE);
        animationLoop.setRepeatCount(Animation.INFINITE);
        views.hoursText.startAnimation(animationLoop);
        views.secondsText.startAnimation(animationLoop);

        if (millisUntilFilled <= 0)
        {
            onFinish();
        }
        else {
            views.startButton.setBackgroundResource(R.drawable.todayexamgreen);
            views.ongoingIndicator.setBackgroundResource(R.drawable.circle_exam_ongoing);
            views.statusText.setText("Start Exam");
            views.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Stopping the timer first keeps it from rewriting this row after the exam
                   // screen opens.
                   cancel();
                    ((com.alsavia.rankplus.Home.TodayExam.TodayExamList) adapter.host).startExam(exam);
                }
            });

        }

    }



}
