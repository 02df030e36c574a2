/*
 * Loads one page of notes for a subject and appends it to the calling screen's adapter. The
 * callback must be the Subjects_3 screen, whose reachedEnd, loading and progressBar fields control
 * paging. A short or missing page marks the end. A missing first page opens the page-not-found
 * screen. A false status, a null body or a network failure close the screen and open the
 * connection-failure screen.
 */
package app.subjects;

import android.content.Intent;
import android.view.View;

import app.api.ApiClient;
import app.api.ApiService;

import com.alsavia.rankplus.ConnectionFail;
import com.alsavia.rankplus.Home.Subjects.Subjects_3;
import com.alsavia.rankplus.Model.NotesResponse;
import com.alsavia.rankplus.Model.NotesResult;
import com.alsavia.rankplus.PageNotFound;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotesFetcher {

    public interface NotesCallback {

    }

    /**
     * row selects the page and is passed with subjectId, status and userId to the notes request.
     */
    public void fetchNotes(NotesCallback callback, int subjectId,int status, int row, int userId){
        ApiService api = ApiClient.getRetrofit().create(ApiService.class);
        Call<NotesResponse> call = api.getNotes("YOUR_API_KEY", subjectId, row,status,userId);
        call.enqueue(new Callback<NotesResponse>() {
            @Override
            public void onResponse(Call<NotesResponse> call, Response<NotesResponse> response) {
                // A null body (an error status) is handled as a network failure.
                if (response.body() != null) {
                    NotesResponse body = response.body();
                    if (body.getStatus()) {

                        List<NotesResult> list=body.getNotesResults();
                        // A null list on the first page means the subject has no notes; on later
                        // pages it only ends paging.
                        if(list==null){
                            Subjects_3 activity = (Subjects_3) callback;
                            if(activity.adapter.getItemCount()==0){
                                // no notes available at all
                                activity.finish();
                                activity.startActivity(new Intent(activity,PageNotFound.class));
                            }
                            else {
                                activity.reachedEnd = true;
                            }
                        }else {
                            // A full page is 20 items. Example: 12 returned items are still
                            // appended, but reachedEnd stops further requests; exactly 20 allows
                            // another.
                            if(list.size()<20){
                                Subjects_3 activity = (Subjects_3) callback;
                                activity.reachedEnd=true;
                            }
                            Subjects_3 activity = (Subjects_3) callback;
                            NotesAdapter adapter=activity.adapter;
                            // Appends rather than replaces, so earlier pages stay in the list.
                            adapter.notes.addAll(list);
                            adapter.notifyDataSetChanged();
                        }

                        Subjects_3 activity = (Subjects_3) callback;
                        // Reset after both list branches, even when the screen has just been
                        // finished, so another page can be requested.
                        activity.loading =false;
                        activity.progressBar.setVisibility(View.GONE);

                    } else {
                        Subjects_3 activity = (Subjects_3) callback;
                        activity.finish();
                        // Finishing first keeps the failed screen off the back stack.
                        activity.startActivity(new Intent(activity,ConnectionFail.class));
                    }
                } else onFailure(call, new IllegalStateException(response.message()));

            }

            @Override
            public void onFailure(Call<NotesResponse> call, Throwable t) {
                Subjects_3 activity = (Subjects_3) callback;
                activity.finish();
                activity.startActivity(new Intent(activity,ConnectionFail.class));
            }
        });
    }
}
