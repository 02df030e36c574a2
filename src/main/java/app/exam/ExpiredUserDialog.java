/*
 * Shows a dialog that back presses and outside touches cannot close; its OK button closes both the
 * dialog and the activity that opened it.
 */
package app.exam;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsavia.rankplus.R;

public class ExpiredUserDialog extends Dialog {

    public Activity activity;
    
    public ExpiredUserDialog(Activity activit) {
        super(activit);
        this.activity = activit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expired_user);
        // With both flags off, the OK button is the only way to leave the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        ((TextView) findViewById(R.id.okBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Finishing the stored activity means that leaving the dialog also leaves the
                // screen behind it.
                activity.finish();
            }
        });
    }
}
