/*
 * Counts down to the start of a PSC exam on the home screen, showing hours, minutes and seconds.
 * Until then the start button shows only a wait message. When the remaining time reaches zero, the
 * timer cancels itself and onFinish parses the exam's end time. onFinish then starts an
 * ExamCountdownTimer up to that end time and points the start button at the district chooser. The
 * times array is shared state that each tick decrements and folds into the displayed time.
 */
package app.exam;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Model.PscExamResult;
import com.alsavia.rankplus.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class PscExamTimer extends CountDownTimer {
    
    public final Home home;
    /**
     * A single-element counter that onTick decrements before using it in the remaining-time
     * formula.
     */
    public final long[] times;
    /**
     * Supplies the exam end-time string that onFinish parses.
     */
    public final PscExamResult result;

    public PscExamTimer(Home home, long millisInFuture, long countDownInterval, long[] times, PscExamResult result) {
        super(millisInFuture, countDownInterval);
        this.home = home;
        this.times = times;
        this.result = result;
    }

    @Override
    public void onFinish() {
        home.countDownText.setText("0");
        String examEndTime = result.getDateTime2();
        // Parsing is strict, so out-of-range fields fail instead of rolling over. If parsing
        // fails, endTime stays 0.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy, HH:mm:ss");
        sdf.setLenient(false);
        long endTime = 0;
        try {
            // getTime() gives epoch milliseconds, which become the next timer's millisInFuture.
            endTime = sdf.parse(examEndTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Seeding times[0] with the current time makes ExamCountdownTimer compute diff =
        // (millisUntilFinished - now) / 1000. Because millisUntilFinished starts at endTime, this
        // approximates the seconds from now until the parsed end. If parsing failed, endTime is 0,
        // the new timer has no time to count, and its finish path runs.
        final long[] times = {System.currentTimeMillis()};
        // Storing the new timer in home.countDownTimer lets HomeExamClickListener cancel it when
        // the exam is started.
        home.countDownTimer = new ExamCountdownTimer(home, endTime, 1000, times).start();
        home.startButton.setBackgroundResource(R.drawable.pscexam_start_exam_bg);
        home.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                home.showDistrictChooser();
            }
        });
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // times[0] drops by one each tick and is subtracted from the remaining millis, giving diff
        // = (millisUntilFinished - times[0]) / 1000 seconds.
        times[0]--;
        long diff = (millisUntilFinished - times[0]) / 1000;
        // Example: diff = 3,725 gives 0 days, 1 hour, 2 minutes and 5 seconds.
        long day = diff / 86400;           //days
        long hour = (diff % 86400) / 3600; //hours
        long mins = ((diff % 86400) % 3600) / 60; //minutes
        long secs = ((diff % 86400) % 3600) % 60; //seconds
        String ds = String.format("%d", day);
        String hs = String.format("%d", hour);
        String mis = String.format("%d", mins);
        String s = String.format("%d", secs);
        home.countDownText.setText(hs + "h " + mis + "m ");
        home.secondsText.setText(s + "s ");

        if (diff <= 0) {
            // Cancelling first keeps this timer from ticking again or calling onFinish a second
            // time after the exam timer takes over.
            cancel();
            onFinish();
        } else {  // else will get executed if the exam time has not yet started.
            // Each tick reapplies the not-started look and a click handler that only shows a
            // toast.
            home.startButton.setBackgroundResource(R.drawable.pscexam_notstart);
            home.startButton.setText("Not Started");
            home.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(home, "Please wait till the exam starts...", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
