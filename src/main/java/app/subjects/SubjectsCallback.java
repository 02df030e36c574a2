package app.subjects;

import com.alsavia.rankplus.Model.SubjectsResponse;

import l.b0;

/**
 * Handles a response the same way as the callback in SubjectsApi.loadSubjects. A true status
 * passes the results on, and anything else reports "Something wrong".
 */
public class SubjectsCallback implements l.d_2<SubjectsResponse> {
    public final SubjectsApi.SubjectsListener listener;

    public SubjectsCallback(SubjectsApi api, SubjectsApi.SubjectsListener listener) {
        this.listener = listener;
    }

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
}
