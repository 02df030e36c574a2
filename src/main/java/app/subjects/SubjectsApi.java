package app.subjects;

import app.api.ApiClient;
import app.api.ApiService;

import com.alsavia.rankplus.Model.SubjectsResponse;
import com.alsavia.rankplus.Model.SubjectsResult;

import java.util.List;

import retrofit2.Response;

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
         * Receives "Something wrong" for a false status, a null body and a failed call
         * alike.
         */
        void onError(String error);
    }
    
    /**
     * Requests the subjects and reports the result to the listener.
     */
    public void loadSubjects(SubjectsListener listener, int subject, int type, int level, int instituteId) {
        retrofit2.Call<SubjectsResponse> call = ApiClient.getRetrofit().create(ApiService.class).getSubSubjects("YOUR_API_KEY", subject, type, level, instituteId);
        call.enqueue(new retrofit2.Callback<SubjectsResponse>() {
            @Override
            public void onResponse(retrofit2.Call<SubjectsResponse> call, Response<SubjectsResponse> response) {
                SubjectsResponse resp = response.body();
                if (resp != null && resp.getStatus()) {
                    listener.onSubjectsLoaded(resp.getSubjectsResults(), resp);
                } else {
                    listener.onError("Something wrong");
                }
            }
            
            @Override
            public void onFailure(retrofit2.Call<SubjectsResponse> call, Throwable throwable) {
                listener.onError("Something wrong");
                throwable.getMessage();
            }
        });
    }

    /** Requests the preliminary subjects under subject (0 for the top level) of a preliminary type. */
    public void loadPreliminarySubjects(SubjectsListener listener, int subject, int type) {
        ApiClient.getRetrofit().create(ApiService.class).getPreliminarySubSubjects("YOUR_API_KEY", subject, type)
                .enqueue(new SubjectsCallback(this, listener));
    }

    /** Requests the LDC subjects under subject (0 for the top level) of a PSC type ("ldc", "lgs", ...). */
    public void loadLdcSubjects(SubjectsListener listener, int subject, String pscType) {
        ApiClient.getRetrofit().create(ApiService.class).getLdcSubSubjects("YOUR_API_KEY", subject, pscType)
                .enqueue(new SubjectsFallbackCallback(this, listener));
    }
}
