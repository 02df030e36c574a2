package app.exam.main.home.capsule;

import android.content.Context;

import com.alsavia.rankplus.Model.SubjectsResult;

import java.util.ArrayList;

/**
 * The sub-subjects of one capsule subject (Capsule_2); rows open the same way as the top level.
 */
public class SubjectAdapter extends CapsuleAdapter {

    public SubjectAdapter(ArrayList<SubjectsResult> items, Context context, int type) {
        super(items, context, type);
    }
}
