/*
 * Shows a dialog after an exam is submitted whose only exit is a button that closes the given
 * activity and opens the home screen.
 */
package app.exam2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.R;

public class ExamSubmittedDialog extends Dialog {

    public Activity activity;
    public ExamSubmittedDialog(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.psc_exam_submitted_dialog);
        // Not cancelable by touch or back, so the button is the only way out.
        setCanceledOnTouchOutside(false);

        setCancelable(false);
        TextView goHome = findViewById(R.id.goHome);

        goHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
                Intent intent = new Intent(activity, Home.class);
                // The activity is finished just before this call; request code 65 is passed with
                // the home intent.
                activity.startActivityForResult(intent, 65);
                dismiss();
            }
        });
    }
}
