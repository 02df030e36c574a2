/*
 * Runnable that starts the given practice session when run, unless its started flag shows it has
 * already begun.
 */
package app.practice;

import com.alsavia.rankplus.Home.PracticeMode.PracticeMode;

public class PracticeStartTask implements Runnable {
    public final PracticeMode practiceMode;

    public PracticeStartTask(PracticeMode mode) {
        this.practiceMode = mode;
    }

    @Override 
    public void run() {
        if (!practiceMode.started) {
            practiceMode.startPractice();
        }
    }
}
