/*
 * Submits a finished exam's answer counts, time spent and result to one of several summary
 * endpoints and routes the reply to a PracticeSummaryView. Each load method builds an ApiService
 * from ApiClient's Retrofit instance and picks the request. It then enqueues the request with a
 * callback class from this package or, in loadSummaryOrOffline, an inline one. The view's
 * showSummary and showError are the only outputs: nothing is returned, and no state is kept
 * between calls besides the shared key.
 */
package app.exam.summary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.alsavia.rankplus.Model.Exam;
import com.alsavia.rankplus.Model.PracticeResult_Parentwise;
import com.alsavia.rankplus.Model.PracticeSummeryResponse;
import com.alsavia.rankplus.Model.PracticeSummeryResult;
import com.alsavia.rankplus.Model.PracticeSummery_Parent;

import java.util.List;

import app.api.ApiClient;
import app.api.ApiService;

public class PracticeSummaryLoader {
    /**
     * shouldFinish is true on every error path except the offline-status message in
     * loadSummaryOrOffline, which passes false.
     */
    public interface PracticeSummaryView {
        void showSummary(List<PracticeResult_Parentwise> parentList, List<PracticeSummery_Parent> courseList, PracticeSummeryResult summaryResult, PracticeSummeryResponse response);
        void showError(String message, boolean shouldFinish);
    }

    /**
     * Passed as the first argument of every request built in this class.
     */
    private static final String AUTHORIZATION_KEY = "YOUR_API_KEY";

    public void loadSummary(PracticeSummaryView view, int userId, int timeSpent, int attendQ, int missQ, int correctAns, int wrongAns, String result, int examType, String examId, String originalExamId) {
        // Arguments follow getTodayExamSummaryX1's parameter order, which takes the exam id before
        // the result, unlike this method's signature.
        ApiClient.getRetrofit().create(ApiService.class).getTodayExamSummaryX1(AUTHORIZATION_KEY, userId, timeSpent, attendQ, missQ, correctAns, wrongAns, examId, result, examType, originalExamId)
                .enqueue(new PracticeSummaryFallbackCallback(this, view));
    }

    public void loadSummaryOrOffline(PracticeSummaryView view, int userId, int timeSpent, int attendQ, int missQ, int correctAns, int wrongAns, String result, int examType, int examId, boolean isPsc, int districtId, int instituteId, String studentId) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        Call<PracticeSummeryResponse> call;
        // isPsc picks the endpoint. The PSC one uses districtId and instituteId and never receives
        // studentId.
        if (isPsc) {
            call = apiService.getPscTodayExamSummary(AUTHORIZATION_KEY, userId, timeSpent, attendQ, missQ, correctAns, wrongAns, examId, result, examType, districtId, instituteId);
        } else {
            // The non-PSC endpoint receives studentId and the literal "offline" after the exam
            // type.
            call = apiService.getTestTodayExamSummary(AUTHORIZATION_KEY, userId, timeSpent, attendQ, missQ, correctAns, wrongAns, examId, result, examType, studentId, "offline");
        }
        call.enqueue(new Callback<PracticeSummeryResponse>() {
            @Override
            public void onResponse(Call<PracticeSummeryResponse> request, Response<PracticeSummeryResponse> response) {
                PracticeSummeryResponse body = response.body();
                // Used when the HTTP status message is null or empty.
                String fallbackMessage = "Something wrong";
                if (body != null) {
                    if (body.isStatus()) {
                        // A non-empty offline status is shown as a message instead of the summary
                        if (body.getOfflineStatus() != null && !body.getOfflineStatus().isEmpty()) {
                            // The offline status text becomes the message with shouldFinish false;
                            // every other showError call in this package passes true.
                            view.showError(body.getOfflineStatus(), false);
                        } else {
                            view.showSummary(body.getPracticeResult_parentwises(), body.getPracticeSummeryParents(), body.getPracticeSummeryResult(), body);
                        }
                    } else {
                        // A false status reports the reason phrase of the raw OkHttp response, so
                        // a 200 reply with phrase OK shows "OK". It falls back to the fixed text
                        // when the phrase is null or empty.
                        String message = response.raw().message();
                        view.showError(message != null && !message.isEmpty() ? response.raw().message() : fallbackMessage, true);
                    }
                } else {
                    // A null body, which includes any non-2xx reply, never reads the raw message.
                    view.showError("Something wrong", true);
                }
            }

            @Override
            public void onFailure(Call<PracticeSummeryResponse> request, Throwable t) {
                // A transport failure ignores the Throwable and passes shouldFinish true.
                view.showError("Something wrong", true);
            }
        });
    }

    /**
     * examName is sent as the last argument, and PqPracticeSummaryCallback handles the reply.
     */
    public void loadPqPracticeSummary(PracticeSummaryView view, int userId, int timeSpent, int attendQ, int missQ, int correctAns, int wrongAns, String result, int examType, String examId, String examName) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        Call<PracticeSummeryResponse> call = apiService.getPqPracticeSummary(AUTHORIZATION_KEY, userId, timeSpent, attendQ, missQ, correctAns, wrongAns, examId, result, examType, examName);
        call.enqueue(new PqPracticeSummaryCallback(this, view));
    }

    public void loadPracticeExamSummary(PracticeSummaryView view, int userId, int timeSpent, int attendQ, int missQ, int correctAns, int wrongAns, String result, int examType, String examId) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        // getPracticeExamSummary takes result and examType before examId, so its argument order
        // differs from the other summary endpoints.
        Call<PracticeSummeryResponse> call = apiService.getPracticeExamSummary(AUTHORIZATION_KEY, userId, timeSpent, attendQ, missQ, correctAns, wrongAns, result, examType, examId);
        call.enqueue(new PracticeSummaryErrorCallback(this, view));
    }

    /**
     * examId is an int here, unlike the string id taken by loadSummary, loadPqPracticeSummary and
     * loadPracticeExamSummary.
     */
    public void loadTodayExamSummary(PracticeSummaryView view, int userId, int timeSpent, int attendQ, int missQ, int correctAns, int wrongAns, String result, int examType, int examId, boolean isPsc, int districtId, int instituteId) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        Call<PracticeSummeryResponse> call;
        if (isPsc) {
            call = apiService.getPscTodayExamSummary(AUTHORIZATION_KEY, userId, timeSpent, attendQ, missQ, correctAns, wrongAns, examId, result, examType, districtId, instituteId);
        } else {
            // The non-PSC branch sends no student id, and districtId and instituteId only reach the
            // PSC request.
            call = apiService.getTodayExamSummary(AUTHORIZATION_KEY, userId, timeSpent, attendQ, missQ, correctAns, wrongAns, examId, result, examType);
        }
        call.enqueue(new PracticeSummaryStatusCallback(this, view));
    }

    public void loadExamSummary(PracticeSummaryView view, Exam exam) {
        ApiService apiService = ApiClient.getRetrofit().create(ApiService.class);
        // A null exam id is sent as 0. A non-numeric one makes Integer.parseInt throw
        // NumberFormatException before any request is enqueued.
        Call<PracticeSummeryResponse> call = apiService.getTodayExamSummary(AUTHORIZATION_KEY, exam.getId(), exam.getTime(), exam.getAttend_qs(), exam.getMiss_qs(), exam.getCorrect_ans(), exam.getWrong_ans(), exam.getExamId() != null ? Integer.parseInt(exam.getExamId()) : 0, exam.getResult(), exam.getType());
        call.enqueue(new PracticeSummaryErrorCallback(this, view));
    }
}
