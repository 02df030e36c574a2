/*
 * Dialog button handler whose click adds no action of its own; the constructor keeps nothing from
 * its argument.
 */
package app.core.image;

import android.content.DialogInterface;

public class DialogClickListener implements DialogInterface.OnClickListener {

    public DialogClickListener(OmrReadTask task) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The button only dismisses the dialog.
    }
}
