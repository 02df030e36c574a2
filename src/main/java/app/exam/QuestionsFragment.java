package app.exam;

/** Search results among the questions (type 7). */
public class QuestionsFragment extends SearchResultsFragment {
}
