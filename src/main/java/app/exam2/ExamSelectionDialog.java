/*
 * Asks how an exam should be taken: an offline choice opens the physical-exam instructions, while
 * an online choice shows a full-screen confirmation popup on the host activity. The host must be
 * the today-exam activity, since both buttons cast it. The popup's views and window are stored in
 * that activity's fields, where DismissDialogListener later reads the window to close it. Each
 * choice dismisses this dialog.
 */
package app.exam2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alsavia.rankplus.Home.TodayExam.PhysicalExam.PhysicalExamInstructions;
import com.alsavia.rankplus.Model.TodayExamList;
import com.alsavia.rankplus.R;

public class ExamSelectionDialog extends Dialog {

    /**
     * Empty marker type; the host passed in must also be the today-exam activity class for the
     * casts below.
     */
    public interface ExamSelectionHost {}

    public TodayExamList exam;
    public ExamSelectionHost host;

    public ExamSelectionDialog(Context context, ExamSelectionHost host, TodayExamList exam) {
        super(context);
        this.host = host;
        this.exam = exam;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.online_offline_selection);
        // Touching outside or pressing back closes the dialog without choosing.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Button offline = findViewById(R.id.offline);
        Button online = findViewById(R.id.online);

        offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.alsavia.rankplus.Home.TodayExam.TodayExamList activity = (com.alsavia.rankplus.Home.TodayExam.TodayExamList) host;
                Intent i = new Intent(activity, PhysicalExamInstructions.class);
                // The exam's question count, marks, duration, end time and id travel as extras;
                // exam_type 1 and level 5 are fixed values.
                i.putExtra("total_ques", exam.getTotal_ques());
                i.putExtra("total_mark", exam.getTotal_mark());
                i.putExtra("duration", exam.getDuration());
                i.putExtra("end_time", exam.getEndtime());
                i.putExtra("exam_id", exam.getId());
                i.putExtra("exam_type", 1);
                i.putExtra("level", 5);
                activity.startActivity(i);
                // Finishing the list screen means back from the instructions skips it.
                activity.finish();
                dismiss();
            }
        });

        online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.alsavia.rankplus.Home.TodayExam.TodayExamList activity = (com.alsavia.rankplus.Home.TodayExam.TodayExamList) host;
                LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View customView = inflater.inflate(R.layout.pop_up_exam,null);
                activity.popupClose = customView.findViewById(R.id.popup_close);
                // popupLayout and popupContainer both point at the same layoutPopUpExam view.
                activity.popupLayout = customView.findViewById(R.id.layoutPopUpExam);
                activity.popupLayout.setVisibility(View.VISIBLE);
                LinearLayout startTest = customView.findViewById(R.id.popup_start);
                activity.popupContainer = customView.findViewById(R.id.layoutPopUpExam);
                // Assigned before the close listener is attached, because DismissDialogListener
                // reads activity.popupWindow when clicked.
                activity.popupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                // Requires anchorView to be attached to a window for showAtLocation to work.
                activity.popupWindow.showAtLocation(activity.anchorView, Gravity.CENTER, 0, 0);

                activity.popupClose.setOnClickListener(new DismissDialogListener(activity));
                startTest.setOnClickListener(new StartExamListener(activity, exam));
                // Only this dialog is dismissed; the popup stays until closed or until the exam
                // starts.
                dismiss();
            }
        });
    }

}
