package app.exam.summary;

import android.content.Context;

import com.alsavia.rankplus.Model.CorrectAns_Result;

import java.util.List;

/** The questions of an attempt left unanswered (UnAnswered). */
public class UnAnsweredAdapter extends ReviewAdapter {
    public UnAnsweredAdapter(List<CorrectAns_Result> results, Context context) {
        super(results, context);
    }
}
