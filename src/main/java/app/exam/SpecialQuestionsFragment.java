package app.exam;

/** Search results among the special questions (type 10). */
public class SpecialQuestionsFragment extends SearchResultsFragment {
}
