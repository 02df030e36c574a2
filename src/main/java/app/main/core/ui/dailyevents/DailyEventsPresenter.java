package app.main.core.ui.dailyevents;

/**
 * Presenter of the daily event screen; the event's questions are handled by DailyEventsCallback.
 */
public class DailyEventsPresenter {
    public interface View {
    }
}
