/*
 * Fetches the exams for a subject and level through Retrofit and reports the outcome through
 * ExamCallback. The request is queued with enqueue, so the outcome arrives later through one of
 * the callback's two methods.
 */
package app.previous;

import app.api.ApiClient;
import app.api.ApiService;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.alsavia.rankplus.Model.Pq_Exam_Response;
import com.alsavia.rankplus.Model.Pq_Exam_Result;

import java.util.List;

public class ExamFetcher {

    /**
     * Loads exams for subject and level. Unlike the district fetch, a null body also reports
     * "Something wrong", as do status false and a thrown failure.
     */
    public void fetchExams(final ExamCallback callback, String subject, int level) {
        ApiClient.getRetrofit().create(ApiService.class)
                .getPqExam("YOUR_API_KEY", subject, level)
                .enqueue(new Callback<Pq_Exam_Response>() {
                    @Override
                    public void onResponse(Call<Pq_Exam_Response> call, Response<Pq_Exam_Response> response) {
                        Pq_Exam_Response resp = response.body();
                        // The && stops before isStatus when the body is null, so an HTTP error
                        // status, which gives a null body, takes the else branch without a
                        // NullPointerException.
                        if (resp != null && resp.isStatus()) {
                            // The result list is passed as is, without a null check, together with
                            // the whole response for any other fields.
                            callback.onExamsLoaded(resp.getPq_exam_results(), resp);
                        } else {
                            callback.onExamsError("Something wrong");
                        }
                    }

                    @Override
                    public void onFailure(Call<Pq_Exam_Response> call, Throwable t) {
                        // The Throwable is discarded, so the caller cannot tell network failures
                        // apart from bad bodies.
                        callback.onExamsError("Something wrong");
                    }
                });
    }

    public interface ExamCallback {
        void onExamsLoaded(List<Pq_Exam_Result> exams, Pq_Exam_Response response);
        void onExamsError(String message);
    }
}
