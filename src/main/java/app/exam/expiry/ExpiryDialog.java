/*
 * Builds a dialog from the expire_soon layout that shows a given expiry date text and offers two
 * actions: one opens the phone dialer with the stored number, and the other just closes the
 * dialog. The constructor only stores the context, number and date. onCreate reads them when the
 * dialog is first built, so they must be set before show() is called.
 */
package app.exam.expiry;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.alsavia.rankplus.R;

public class ExpiryDialog extends Dialog {
    public Context context;
    public String expiryDate;
    public String phoneNumber;

    public ExpiryDialog(Context context, String phoneNumber, String expiryDate) {
        super(context);
        this.context = context;
        this.phoneNumber = phoneNumber;
        this.expiryDate = expiryDate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // window features requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.expire_soon);

        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own background show without the
            // default dialog frame behind it.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Set up the "Call Institute" button
        TextView callInstitute = (TextView) findViewById(R.id.callInstitute);
        callInstitute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty number, such as "", takes the else branch and shows a toast
                // instead of opening the dialer.
                if (phoneNumber != null && phoneNumber.length() > 0) {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call. Uri.fromParts puts the number in as the scheme-specific part of a
                    // tel URI.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, "No number provided", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Set up the expiry date text view
        TextView expiryDateText = (TextView) findViewById(R.id.expiryDate);
        // The date string is shown exactly as given, with no parsing or formatting, and a null
        // value shows as empty text.
        expiryDateText.setText(expiryDate);

        // Set up the "Remind Me Later" button
        TextView remindLater = (TextView) findViewById(R.id.remindLater);
        remindLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
