package app.exam;

/** Search results among the videos (type 5). */
public class VideosFragment extends SearchResultsFragment {
}
