package app.subjects;

import app.api.ApiClient;
import app.api.ApiService;

import com.alsavia.rankplus.Model.SubjectsResponse;
import com.alsavia.rankplus.Model.SubjectsResult;

import java.util.List;

import l.b0;

public class SubjectsApi {
    
    /**
     * Callback interface for subject loading operations
     */
    public interface SubjectsListener {
        /**
         * Receives both the result list and the whole response, so callers can read other response
         * fields.
         */
        void onSubjectsLoaded(List<SubjectsResult> subjects, SubjectsResponse response);
        /**
         * Receives "Something wrong" for a false status, a null response.b and a failed call
         * alike.
         */
        void onError(String error);
    }
    
    /**
     * Requests the subjects and reports the result to the listener.
     */
    public void loadSubjects(SubjectsListener listener, int type1, int type2, int type3, int type4) {
        // The four type arguments are passed to getSubSubjects in the order given.
        l.b_2<SubjectsResponse> call = ApiClient.getRetrofit().b(ApiService.class).getSubSubjects("YOUR_API_KEY", type1, type2, type3, type4);
        call.K(new l.d_2<SubjectsResponse>() {
            @Override
            public void a(l.b_2<SubjectsResponse> call, b0<SubjectsResponse> response) {
                SubjectsResponse resp = response.b;
                if (resp != null && resp.getStatus()) {
                    listener.onSubjectsLoaded(resp.getSubjectsResults(), resp);
                } else {
                    listener.onError("Something wrong");
                }
            }
            
            @Override
            public void b(l.b_2<SubjectsResponse> call, Throwable throwable) {
                listener.onError("Something wrong");
                throwable.getMessage();
            }
        });
    }
}
