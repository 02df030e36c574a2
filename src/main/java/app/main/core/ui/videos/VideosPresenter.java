package app.main.core.ui.videos;

import app.exam.BookmarkManager;

/**
 * Holds the Callback type of the subject video list.
 */
public class VideosPresenter {
    /**
     * The video list screen: showMessage on a failed load, onStatusChanged when a video's bookmark
     * was toggled (the adapter's bookmark requests report to it as their listener).
     */
    public interface Callback extends BookmarkManager.BookmarkListener {
    }
}
