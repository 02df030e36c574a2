/*
 * Collects a name and WhatsApp number for the user whose id arrives in the intent, and sends them
 * to the server when the Home button is clicked. onCreate wires the fields, creates the presenter
 * and reads a stored referral code from the "user_and_institute_id" preferences, which the other
 * screens also read. onClickHome checks the two fields and enqueues the register call.
 * RegisterCallback handles the reply with the presenter and this view, and this view can show
 * messages through showToast.
 */
package com.alsavia.rankplus.Details;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import app.api.ApiClient;
import app.api.ApiService;
import app.register.RegisterCallback;
import app.register.RegisterContract;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

/**
 * Screen that registers the user whose id is passed in the "id" extra. The server reply goes
 * to RegisterCallback together with the presenter.
 */
public class Details extends BaseActivity implements RegisterContract.RegisterView{

    /**
     * Filled from the "id" extra in onCreate; 0 when the extra is absent.
     */
    public int userId;
    public EditText nameField, referralField, whatsAppField;
    public RegisterContract presenter;

    public String referralCode;

    @Override
    public void showToast(String m){
        Toast.makeText(this, m, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // dials the first contact number
    public void onClickContact1(View v){
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getResources().getString(R.string.contact_num1), null)));
    }
    // dials the second contact number
    public void onClickContact2(View v){
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getResources().getString(R.string.contact_num2), null)));
    }

    public void onClickHome(View v){
        // The name is checked before the WhatsApp number, so with both empty only the name prompt
        // appears. Length counts any character, so a field holding only spaces passes.
        if(nameField.getText().length() > 0){
            if(whatsAppField.getText().length() > 0){
                // The request runs asynchronously, so this method returns at once and the reply
                // arrives later through RegisterCallback.
                ApiClient.getClient().create(ApiService.class).registerUser("YOUR_API_KEY", userId, nameField.getText().toString(), "", "", null, "", String.valueOf(596), 596, whatsAppField.getText().toString()).enqueue(new RegisterCallback(presenter, this));
            } else {
                Toast.makeText(this, "Enter your whatsApp number", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Enter your name", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // Created before any click so the callback built in onClickHome always receives a
        // presenter.
        presenter = new RegisterContract();
        nameField = findViewById(R.id.name);
        referralField = findViewById(R.id.referral);
        whatsAppField = findViewById(R.id.whatsApp);
        userId = getIntent().getIntExtra("id", 0);

        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        referralCode = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getString("referralCode", null);

        // hiding referral field if already exist in prefs
        if(referralCode != null){
            // The stored code is written into the field before it is hidden, so the field still
            // holds it.
            referralField.setText(referralCode);
            referralField.setVisibility(View.GONE);
            findViewById(R.id.referralLabel).setVisibility(View.GONE);
        }

    }
}
