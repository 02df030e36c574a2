package app.exam;

import com.alsavia.rankplus.Model.Search_Result;

/**
 * Search results of every type (type -1); each row names its own type, by the Search tab codes.
 */
public class AllFragment extends SearchResultsFragment {

    @Override
    public String typeLabel(Search_Result result) {
        switch (result.getType()) {
            case 1: return "Capsule";
            case 3: return "Notes";
            case 4: return "Previous Questions";
            case 5: return "Videos";
            case 6: return "SCERT";
            case 7: return "Questions";
            case 9: return "Blog";
            case 10: return "Special Questions";
            default: return null;
        }
    }
}
