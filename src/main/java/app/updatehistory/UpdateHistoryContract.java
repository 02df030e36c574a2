package app.updatehistory;

/**
 * Holds the Listener type that UpdateHistoryCallback casts to UpdateHistory.
 */
public class UpdateHistoryContract {
    /**
     * Marker type for the screen that receives update history results.
     */
    public interface Listener {
    }
}
