package app.preliminary;

import android.view.View;

import b.b.c.g_2;

import com.alsavia.rankplus.Home.Preliminary.PreliminarySubjects;

/**
 * Dismisses the dialog given at construction, whatever view was clicked.
 */
public class DialogDismissListener implements View.OnClickListener {
    public final g_2 dialog;

    public DialogDismissListener(PreliminarySubjects subjects, g_2 dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
