package app.exam;

/** Search results among the previous question papers (type 4). */
public class PqFragment extends SearchResultsFragment {
}
