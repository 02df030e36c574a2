package app.exam.scert;

import app.api.ApiClient;
import app.api.ApiService;

import com.alsavia.rankplus.Model.SubjectsResponse;
import com.alsavia.rankplus.Model.SubjectsResult;

import java.util.List;

import l.b0;
import l.b_2;
import l.d_2;

public class SubjectsLoader {
    public interface SubjectsCallback {
        void onSubjectsLoaded(List<SubjectsResult> subjects, SubjectsResponse response);
        void onError(String errorMessage);
    }

    /**
     * Requests subjects for these filters; the callback then receives either the results or an
     * error message, never both.
     */
    public void loadSubjects(SubjectsCallback callback, int cls, int type, int exam_status, int SubjectSearch) {
        String authToken = "YOUR_API_KEY";
        ApiClient.getRetrofit().b(ApiService.class)
            .getSubSubjects(authToken, cls, type, exam_status, SubjectSearch)
            .K(new d_2<SubjectsResponse>() {
                // Called with the server response
                @Override
                public void a(b_2<SubjectsResponse> call, b0<SubjectsResponse> response) {
                    SubjectsResponse subjectsResponse = response.b;
                    // A null body or false status gets the same message as a network failure. With
                    // a true status, the results are passed on without a null check.
                    if (subjectsResponse != null && subjectsResponse.getStatus()) {
                        callback.onSubjectsLoaded(subjectsResponse.getSubjectsResults(), subjectsResponse);
                    } else {
                        callback.onError("Something wrong");
                    }
                }

                // Called when the request fails
                @Override
                public void b(b_2<SubjectsResponse> call, Throwable t) {
                    callback.onError("Something wrong");
                }
            });
    }
}
