/*
 * Retrofit callback that turns one current-affairs reply into two parallel lists on the activity's
 * adapter: the questions, and at the same index the heading of the item each question came from. A
 * missing body is sent through onFailure with a null throwable, so both error paths share one
 * exit. That exit finishes the activity before opening the error screen.
 */
package app.main.core.ui.currentaffairs;

import android.content.Intent;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.CurrentAffairs.CurentAffairs_Questions;
import com.alsavia.rankplus.Model.Current_Affairs_Response;
import com.alsavia.rankplus.Model.Current_Affairs_Result;
import com.alsavia.rankplus.PageNotFound;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the questions of every current-affairs item in the range, each under its item's heading.
 * A range with no items opens PageNotFound; a false status or a failed call opens ConnectionFail.
 */
public class QuestionsCallback implements Callback<Current_Affairs_Response> {
    public final CurentAffairs_Questions activity;

    public QuestionsCallback(CurrentAffairsQuestionsPresenter presenter, CurentAffairs_Questions activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<Current_Affairs_Response> call, Response<Current_Affairs_Response> response) {
        Current_Affairs_Response body = response.body();
        // A null body (for example from a non-2xx reply) and a false status both go through
        // onFailure, which never reads its throwable, so passing null is harmless there.
        if (body == null || !body.isStatus()) {
            onFailure(call, null);
            return;
        }
        // Only a null results list leaves for PageNotFound; an empty list falls through to the
        // loop and just refreshes the adapter.
        if (body.getCurrent_affairs_results() == null) {
            activity.finish();
            activity.startActivity(new Intent(activity, PageNotFound.class));
            return;
        }
        for (Current_Affairs_Result item : body.getCurrent_affairs_results()) {
            // Items without questions are skipped whole, so they add no heading either.
            if (item.getCurrent_afairs_questions() == null) continue;
            activity.adapter.questions.addAll(item.getCurrent_afairs_questions());
            // One heading per question keeps headings aligned index for index with questions: an
            // item holding 3 questions appends its heading 3 times.
            for (int i = 0; i < item.getCurrent_afairs_questions().size(); i++) {
                activity.adapter.headings.add(item.getHeading());
            }
        }
        // The rows are appended to whatever the adapter already holds; nothing is cleared first.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Call<Current_Affairs_Response> call, Throwable t) {
        activity.finish();
        activity.startActivity(new Intent(activity, ConnectionFail.class));
    }
}
