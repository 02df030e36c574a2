package app.exam;

/** Search results among the notes (type 3). */
public class NotesFragment extends SearchResultsFragment {
}
