package app.previous;

import android.content.Context;

/**
 * A tab of previous questions: the screen whose context its question menus open from.
 */
public class QuestionTab {
    public final Context context;

    public QuestionTab(Context context) {
        this.context = context;
    }
}
