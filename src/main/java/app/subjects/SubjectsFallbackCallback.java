package app.subjects;

import com.alsavia.rankplus.Model.SubjectsResponse;

import l.b0;

/**
 * Handles a response exactly like SubjectsCallback. Results reach onSubjectsLoaded only on a true
 * status; otherwise onError gets "Something wrong".
 */
public class SubjectsFallbackCallback implements l.d_2<SubjectsResponse> {
    public final SubjectsApi.SubjectsListener listener;

    public SubjectsFallbackCallback(SubjectsApi api, SubjectsApi.SubjectsListener listener) {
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
