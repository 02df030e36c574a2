/*
 * Fetches pages of previous-year questions with Retrofit and writes them straight into the screen
 * that asked: the district-wise overload fills PreviousQuestions_5, the subject-wise overload
 * fills Pq_Sub_5. Each page is appended to that screen's QuestionAdapter list, the paper's
 * deleted-question count and total mark are copied into text views, and the paging flags are
 * updated so the screen knows whether another row can be requested. QuestionsCallback declares no
 * methods; it only types the caller, which each overload casts to its concrete activity.
 */
package app.previous;

import android.content.Intent;

import app.api.ApiClient;
import app.api.ApiService;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import android.view.View;
import android.widget.TextView;

import com.alsavia.rankplus.Home.PreviousQuestions.PreviousQuestions_5;
import com.alsavia.rankplus.Home.PreviousQuestions.Pq_Sub_5;
import com.alsavia.rankplus.R;
import com.alsavia.rankplus.Model.Pq_Questions_Response;
import com.alsavia.rankplus.Model.Pq_Questions_Result;
import com.alsavia.rankplus.PageNotFound;

import java.util.List;

public class QuestionFetcher {

    /**
     * Loads one page (row) of a district's questions. callback must be a PreviousQuestions_5
     * because every path casts it; any other type throws ClassCastException.
     */
    public void fetchQuestions(final QuestionsCallback callback, String exam, String year, String district, int row, int userId) {
        // The row argument selects the page; the request is queued, so all updates below happen
        // later, in the callback.
        ApiClient.getRetrofit().create(ApiService.class)
                .getPqQuestions("YOUR_API_KEY", exam, year, district, row, userId)
                .enqueue(new Callback<Pq_Questions_Response>() {
                    @Override
                    public void onResponse(Call<Pq_Questions_Response> call, Response<Pq_Questions_Response> response) {
                        Pq_Questions_Response resp = response.body();
                        if (resp != null) {
                            if (resp.isStatus()) {
                                List<Pq_Questions_Result> results = resp.getPq_questions_results();
                                PreviousQuestions_5 activity = (PreviousQuestions_5) callback;
                                if (results != null) {
                                    // fewer than a full page means there is nothing more to load
                                    if (results.size() < 20) {
                                        // With a page size of 20, a page of 20 leaves paging open,
                                        // while a page of 13, or an empty non-null page, marks
                                        // this as the last page.
                                        activity.isLastPage = true;
                                    }
                                    QuestionAdapter adapter = activity.adapter;
                                    // Results are appended rather than replacing, so earlier pages
                                    // stay above the new rows in request order.
                                    adapter.questions.addAll(results);
                                    // refresh the list after adding the new page
                                    adapter.notifyDataSetChanged();
                                    // The deleted count and total mark are refreshed from every
                                    // page, both stored as Strings on the activity and shown in
                                    // its text views.
                                    activity.deletedQuestions = String.valueOf(resp.getDeleted_questions());
                                    activity.totalMark = String.valueOf(resp.getTotal_mark());
                                    activity.deletedQuestionsText.setText(activity.deletedQuestions);
                                    activity.totalMarkText.setText(activity.totalMark);
                                    // The time label is set to fixed text, not taken from the
                                    // response.
                                    activity.totalTimeText.setText("75 M");
                                } else if (activity.adapter.getItemCount() == 0) {
                                    // Only a null list with nothing shown reaches this point; an
                                    // empty non-null list takes the branch above, which just ends
                                    // paging.
                                    activity.finish();
                                    activity.startActivity(new Intent(activity, PageNotFound.class));
                                } else {
                                    // A null list after earlier pages ends paging but keeps the
                                    // rows already shown.
                                    activity.isLastPage = true;
                                }
                                // Only a status-true body reaches here; the
                                // showError branches leave loadingView and isLoading untouched in
                                // this method.
                                activity.loadingView.setVisibility(View.GONE);
                                activity.isLoading = false;
                            } else {
                                ((PreviousQuestions_5) callback).showError("Something wrong");
                            }
                        } else {
                            ((PreviousQuestions_5) callback).showError("Something wrong");
                        }
                    }

                    @Override
                    public void onFailure(Call<Pq_Questions_Response> call, Throwable t) {
                        ((PreviousQuestions_5) callback).showError("Something wrong");
                    }
                });
    }

    /**
     * Loads one page of a subject's questions (year and district may be null) into Pq_Sub_5, which
     * callback must be: its list, paging flags, and the paper's deleted count, total mark and time.
     */
    public void fetchQuestions(final QuestionsCallback callback, String exam, String year, String district, String subject, int row, int userId) {
        ApiClient.getRetrofit().create(ApiService.class)
                .getPqSubwiseQuestions("YOUR_API_KEY", exam, year, district, subject, row, userId)
                .enqueue(new Callback<Pq_Questions_Response>() {
                    @Override
                    public void onResponse(Call<Pq_Questions_Response> call, Response<Pq_Questions_Response> response) {
                        // The cast comes before the body check, so even an error response needs a
                        // Pq_Sub_5 callback.
                        Pq_Sub_5 activity = (Pq_Sub_5) callback;
                        Pq_Questions_Response resp = response.body();
                        if (resp == null || !resp.isStatus()) {
                            // A null or status-false body is routed to onFailure with a null
                            // Throwable, so all three error cases share one message; onFailure
                            // does not read t.
                            onFailure(call, null);
                            return;
                        }
                        List<Pq_Questions_Result> results = resp.getPq_questions_results();
                        // A short page is the last; nothing at all on the first page means not found.
                        if (results == null || results.size() < 20) {
                            activity.lastPage = true;
                        }
                        // Null results add nothing but have already set lastPage above; for
                        // example, a page of 20 leaves lastPage false, while 7 or null sets it.
                        if (results != null) {
                            activity.adapter.questions.addAll(results);
                            activity.adapter.notifyDataSetChanged();
                        }
                        // Checked after appending, so a first page that is null or empty closes
                        // the screen and opens PageNotFound; the lines below still run on the
                        // finishing activity.
                        if (activity.adapter.getItemCount() == 0) {
                            activity.finish();
                            activity.startActivity(new Intent(activity, PageNotFound.class));
                        }
                        ((TextView) activity.findViewById(R.id.deletedQstn)).setText(String.valueOf(resp.getDeleted_questions()));
                        ((TextView) activity.findViewById(R.id.maxMark)).setText(String.valueOf(resp.getTotal_mark()));
                        ((TextView) activity.findViewById(R.id.totalTime)).setText("75 M");
                        // Only this success path hides progressBar and clears loading; the failure
                        // path leaves both as they were.
                        activity.progressBar.setVisibility(View.GONE);
                        activity.loading = false;
                    }

                    @Override
                    public void onFailure(Call<Pq_Questions_Response> call, Throwable t) {
                        ((Pq_Sub_5) callback).showMessage("Something wrong");
                    }
                });
    }

    // Implemented by the previous questions screen, which handles the results itself
    public interface QuestionsCallback {}
}
