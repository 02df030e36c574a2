/*
 * Click listener that dismisses the AlertDialog given to its constructor whenever the view it is
 * attached to is clicked.
 */
package app.preliminary;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alsavia.rankplus.Home.Preliminary.PreliminarySubjects;

public class DialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(PreliminarySubjects subjects, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
