package app.course;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.alsavia.rankplus.R;

/**
 * Tells the student that a course is not purchased yet. "Call institute" asks the owning screen
 * for the call permission with request code 101; the screen's permission result places the call.
 */
public class NonPurchasedDialog extends Dialog {

    /**
     * The course list; an Activity already has this method.
     */
    public interface CourseListOwner {
        void requestPermissions(String[] permissions, int requestCode);
    }

    public final String courseName;
    public final CourseListOwner owner;

    public NonPurchasedDialog(Activity activity, String courseName, CourseListOwner owner) {
        super(activity);
        this.courseName = courseName;
        this.owner = owner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.non_purchased);
        ((TextView) findViewById(R.id.message)).setText("You have not purchased " + courseName
                + " yet. Call the institute to join the course.");
        findViewById(R.id.closeBtn).setOnClickListener(v -> dismiss());
        findViewById(R.id.callBtn).setOnClickListener(v -> {
            owner.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 101);
            dismiss();
        });
    }
}
