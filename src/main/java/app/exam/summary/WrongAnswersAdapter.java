package app.exam.summary;

import android.content.Context;

import com.alsavia.rankplus.Model.CorrectAns_Result;

import java.util.List;

/** The wrongly answered questions of an attempt (WrongAnswers). */
public class WrongAnswersAdapter extends ReviewAdapter {
    public WrongAnswersAdapter(List<CorrectAns_Result> results, Context context) {
        super(results, context);
    }
}
