package app.exam;

/** Search results among the SCERT questions (type 6). */
public class ScertFragment extends SearchResultsFragment {
}
