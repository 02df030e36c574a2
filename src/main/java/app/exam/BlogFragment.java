package app.exam;

/** Search results among the blog posts (type 9). */
public class BlogFragment extends SearchResultsFragment {
}
