package app.exam;

/** Search results among the capsules (type 1). */
public class CapsuleFragment extends SearchResultsFragment {
}
