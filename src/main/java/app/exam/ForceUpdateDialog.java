/*
 * Shows an update prompt that cannot be cancelled, with a title built from the app name. Its
 * button sends the user to the app's store listing. The dialog is dismissed after the attempt,
 * whether or not a store app was found to open it.
 */
package app.exam;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alsavia.rankplus.R;

public class ForceUpdateDialog extends Dialog {

    public Context context;
    
    public ForceUpdateDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.force_update);
        setCanceledOnTouchOutside(false);
        // With cancelling off, back presses and outside touches do nothing, so the update button
        // is the only control that closes the dialog.
        setCancelable(false);
        ((TextView) findViewById(R.id.appNameTV)).setText(String.format(context.getResources().getString(R.string.update_title), context.getResources().getString(R.string.app_name)));
        ((Button) findViewById(R.id.update)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listing opened is the one for the package name of the context that was
                // passed in.
                String appPackageName = context.getPackageName();
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(context, "Play Store app not found in your phone", Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });
    }
}
