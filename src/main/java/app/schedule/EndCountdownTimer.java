/*
 * Counts down to a class's end time inside a list row. On each tick it writes "End Time:" and the
 * remaining time into the holder. When no time is left, it refreshes the whole adapter so the row
 * is bound again as expired.
 */
package app.schedule;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

public class EndCountdownTimer extends CountDownTimer {
    /**
     * The adapter's shared one-element clock array; each tick decrements it by one.
     */
    public final long[] times;
    public final ClassAdapter adapter;
    public final ClassAdapter.ClassViewHolder holder;

    public EndCountdownTimer(ClassAdapter classAdapter, long millisInFuture, long millisInCountdown, long[] now, ClassAdapter.ClassViewHolder viewHolder) {
        super(millisInFuture, millisInCountdown);
        adapter = classAdapter;
        times = now;
        holder = viewHolder;
    }

    @Override
    public void onFinish() {
        cancel();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // millisInFuture is the absolute end timestamp, so millisUntilFinished minus the bind-time
        // clock gives the remaining time. For example, 90,061 s left gives days 1, hours 1,
        // minutes 1, seconds 1, shown as "01day 01h 01m 01s".
        times[0]--;
        // calculate remaining seconds
        long seconds = ((millisUntilFinished - times[0]) / 1000);
        long numberOfDays = TimeUnit.SECONDS.toDays(seconds);
        String days = String.format("%02d", numberOfDays);
        String hours = String.format("%02d", seconds % 86400 / 3600);
        String minutes = String.format("%02d", seconds % 3600 / 60);
        String second = String.format("%02d", seconds % 60);


        // The countdown ends through this check, because the timer's own duration is an absolute
        // timestamp and onFinish would arrive far later.
        if (seconds <= 0) {
            cancel();
            adapter.notifyDataSetChanged();
        } else {
            holder.timeLabel.setText("End Time:");
            holder.time.setText(
                    (numberOfDays > 0 ? days + (numberOfDays > 1 ? "days " : "day ") : "")
                            + hours + "h " + minutes + "m " + second + "s"
            );
        }
    }
}
