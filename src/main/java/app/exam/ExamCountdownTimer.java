/*
 * Counts down while an exam is running and drives the home screen's countdown texts, blinking
 * animation and start button. Each tick derives the remaining seconds from millisUntilFinished and
 * the shared times array. It then refreshes the texts and keeps the start button opening the
 * district chooser. When the remaining time reaches zero, or the timer itself ends, the button is
 * switched to a no-exam state and the home activity is finished. PscExamTimer creates this timer
 * when its own countdown finishes.
 */
package app.exam;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.R;

public class ExamCountdownTimer extends CountDownTimer {
    
    public final Home home;
    /**
     * A single-element array, so onTick can change the value in place; the creator's array and
     * this field are the same object.
     */
    public final long[] times;

    public ExamCountdownTimer(Home home, long millisInFuture, long countDownInterval, long[] time) {
        super(millisInFuture, countDownInterval);
        this.home = home;
        this.times = time;
    }

    @Override
    public void onFinish() {
        // cancel() stops any further ticks when onFinish is reached directly from onTick rather
        // than from the timer ending.
        cancel();
        home.countDownText.setText("No Exam");
        home.startButton.setBackgroundResource(R.drawable.pscexam_notstart);
        home.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(home, "No Exam at this time", Toast.LENGTH_SHORT).show();
            }
        });

        home.secondsText.setText("");
        // Stop the animation, clear the animations...
        home.countDownText.clearAnimation();
        home.secondsText.clearAnimation();
        // The home activity is closed right after its views are reset to the no-exam state.
        home.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        times[0]--;
        // Worked example: with times[0] = 1000 and 65,000 ms left, times[0] becomes 999 and diff =
        // (65000 - 999) / 1000 = 64 seconds after integer division.
        long diff = (millisUntilFinished - times[0]) / 1000;

        // Integer division and remainders split diff: 90,061 seconds gives 1 day, 1 hour, 1 minute
        // and 1 second.
        long days = diff / (24 * 60 * 60); //days
        long rest = diff % (24 * 60 * 60);
        long hours = rest / (60 * 60); //hours
        rest %= 3600;
        long minutes = rest / 60; //minutes
        rest %= 60;
        long s = rest; //seconds

        String ds = String.format("%d", days);
        String hs = String.format("%d", hours);
        String mis = String.format("%d", minutes);
        String sec = String.format("%d", s);
        home.countDownText.setText(hs + "h " + mis + "m ");
        home.secondsText.setText(sec + "s ");
        Log.e("TAG1111", "onTick: sec: " + sec);
        // A new fade animation is built and started on every tick. It runs 500 ms per pass and
        // reverses endlessly, so each tick restarts the blink.
        Animation alpha = new AlphaAnimation(0.0f, 1.0f);
        alpha.setDuration(500); //You can manage the blinking time with this parameter
        alpha.setStartOffset(0);
        alpha.setRepeatMode(Animation.REVERSE);
        alpha.setRepeatCount(Animation.INFINITE);
        home.countDownText.startAnimation(alpha);
        home.secondsText.startAnimation(alpha);

        // diff drops to zero or below once times[0] catches up with millisUntilFinished, and
        // onFinish then runs from inside this tick.
        if (diff <= 0) {
            onFinish();
        } else {  // else will get executed only when exam is ongoing
            // The ongoing-exam look and click handler are reapplied on every tick, not just the
            // first.
            home.roundProgress.setBackgroundResource(R.drawable.circle_exam_ongoing);
            home.startButton.setText(home.getResources().getString(R.string.startExam));
            home.startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    home.showDistrictChooser();
                }
            });
        }
    }
}
