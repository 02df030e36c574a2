package app.exam.related;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.RelatedAnswers.RelatedAnswers;
import com.alsavia.rankplus.Model.Related_Response;
import com.alsavia.rankplus.Model.Related_Result;
import com.alsavia.rankplus.PageNotFound;

import java.util.ArrayList;
import java.util.List;

import l.b0;
import l.b_2;
import l.d_2;

/**
 * Fills the RelatedAnswers screen; listener must be that activity, because every path with a body
 * casts it.
 */
public class RelatedAnswersCallback implements d_2<Related_Response> {
    public final RelatedCallbacks.RelatedAnswersListener listener;

    public RelatedAnswersCallback(RelatedCallbacks owner, RelatedCallbacks.RelatedAnswersListener listener) {
        this.listener = listener;
    }

    // Called with the server response
    @Override
    public void a(b_2<Related_Response> call, b0<Related_Response> response) {
        Related_Response body = response.b;
        // A null body does nothing, so the loading view stays visible and no screen opens.
        if (body != null) {
            if (body.isStatus()) {
                List<Related_Result> relatedResults = body.getRelated_results();
                RelatedAnswers answers = (RelatedAnswers) listener;
                if (relatedResults != null) {
                    RelatedAnswersAdapter adapter = answers.adapter;
                    // The response list must actually be an ArrayList, or this cast throws.
                    adapter.items = (ArrayList<Related_Result>) relatedResults;
                    // Notify the adapter's observers that the data changed
                    adapter.a.b();
                } else {
                    // A true status with no results list closes this screen and opens
                    // PageNotFound.
                    answers.finish();
                    answers.startActivity(new Intent(answers, PageNotFound.class));
                }
                answers.loadingView.setVisibility(View.GONE);
            } else {
                // A false status opens ConnectionFail and leaves this screen and its loading view
                // as they are.
                Activity activity = (RelatedAnswers) listener;
                activity.startActivity(new Intent(activity, ConnectionFail.class));
            }
        }
    }

    // Called when the request fails
    @Override
    public void b(b_2<Related_Response> call, Throwable t) {
        t.getMessage();
    }
}
