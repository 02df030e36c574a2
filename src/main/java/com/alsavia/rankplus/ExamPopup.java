/*
 * Popup for reporting a problem with a question. It sends the typed description with the "con_id"
 * and "type" extras and the stored user id, and hands the reply to IssueCallback with the
 * presenter and this view. Session handling comes from BaseActivity.
 */
package com.alsavia.rankplus;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.api.ApiClient;
import app.api.ApiService;
import app.exam.ExamPopupContract;
import app.exam.IssueCallback;

public class ExamPopup extends BaseActivity implements ExamPopupContract.ExamPopupView {

    public Button doneButton, cancelButton;
    public int conId;
    public ExamPopupContract presenter;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_popup);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Both extras default to 0 when the launching intent lacks them.
        conId = getIntent().getIntExtra("con_id",0);
        int type = getIntent().getIntExtra("type",0);
        EditText issue = findViewById(R.id.issue);
        doneButton = findViewById(R.id.done);
        cancelButton = findViewById(R.id.cancel);
        presenter = new ExamPopupContract();

        SharedPreferences ids = getSharedPreferences("user_and_institute_id",MODE_PRIVATE);
        int userId = ids.getInt("user_id",0);

        // The window is sized from the display, e.g. 1080x2340 pixels gives (int)(864.0)=864 by
        // (int)(936.0)=936.
        getWindow().setLayout((int)(width*.8),(int)(height*.4));

        doneButton.setOnClickListener((v)->{
            // Length counts every character, so text made only of spaces still counts as a
            // description.
            if (issue.getText().length()>0) {
                ApiClient.getClient().create(ApiService.class)
                        .reportQuestionIssue("YOUR_API_KEY",userId,type,conId,issue.getText().toString())
                        .enqueue(new IssueCallback(presenter,this));
            } else {
                Toast.makeText(this, "Please provide description of the issue", Toast.LENGTH_SHORT).show();
            }

        });

        cancelButton.setOnClickListener((v)->{
            finish();
        });

    }


}
