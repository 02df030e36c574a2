/*
 * Shows a version label and a logout action. Tapping the logout row opens a confirmation dialog.
 * Confirming clears every value in the user_and_institute_id preferences and starts Login. It then
 * finishes this activity and those below it in the task with the same affinity. Cancel only
 * dismisses the dialog.
 */
package com.alsavia.rankplus.Home.SideMenu;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.Login.Login;
import com.alsavia.rankplus.R;

public class Settings extends BaseActivity {

    /**
     * Inner rather than static, so it can reach Settings.this for the dialog context and
     * resources.
     */
    class LogoutClickListener implements View.OnClickListener {
        LogoutClickListener() {
        }

        @Override
        public void onClick(View v) {
            // The message is built from app_name, so an app_name of X gives "Do you want to logout
            // from X?".
            new AlertDialog.Builder(Settings.this).setTitle("Logout").setMessage(new StringBuilder("Do you want to logout from ").append(Settings.this.getResources().getString(R.string.app_name)).append("?").toString()).setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Drop the stored session and go back to the login screen
                    SharedPreferences.Editor editor = Settings.this.getSharedPreferences("user_and_institute_id", MODE_PRIVATE).edit();
                    // Removes both stored ids, so screens opened later read 0 as their user and
                    // institute ids; apply updates memory at once and writes to disk in the
                    // background.
                    editor.clear();
                    editor.apply();
                    Intent intent = new Intent(Settings.this, Login.class);
                    Settings.this.startActivity(intent);
                    // Called after startActivity so Login is already launched, and back from Login
                    // does not return to the finished screens.
                    Settings.this.finishAffinity();
                }
            }).setNegativeButton("Cancel", null).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // FLAG_SECURE: block screenshots and screen recording
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        ((TextView) findViewById(R.id.version)).setText("1.02");
        ((LinearLayout) findViewById(R.id.logoutLyt)).setOnClickListener(new LogoutClickListener());
    }

    public void onClickHome(View view) {
        finish();
    }
}
