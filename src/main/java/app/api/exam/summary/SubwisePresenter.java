package app.api.exam.summary;

import com.alsavia.rankplus.Model.Subwise_Result;

import java.util.List;

/** Presenter of the subject-wise summary; its callbacks hand the server's rows to the view. */
public class SubwisePresenter {
    public interface View {
        void showSubwiseResults(List<Subwise_Result> results);
    }
}
