package app.exam;

import android.app.Activity;
import android.widget.Toast;

import com.alsavia.rankplus.ExamPopup;
import com.alsavia.rankplus.Model.Q_Issue_Response;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports a question issue. On a true status it shows the server text and closes ExamPopup.
 */
public class IssueCallback implements Callback<Q_Issue_Response> {
    
    public final ExamPopupContract.ExamPopupView popup;

    public IssueCallback(ExamPopupContract contract, ExamPopupContract.ExamPopupView popup) {
        this.popup = popup;
    }

    @Override
    public void onResponse(Call<Q_Issue_Response> call, Response<Q_Issue_Response> response) {
        Q_Issue_Response body = response.body();
        // An error status has no body and is told as a failure. On a false status the result is
        // read but not shown, so the popup stays open.
        if (body == null) {
            onFailure(call, null);
            return;
        }
        if (body.isStatus()) {
            String result = body.getResult();
            Activity activity = (ExamPopup) popup;
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
            activity.finish();
        } else body.getResult();
    }

    @Override
    public void onFailure(Call<Q_Issue_Response> call, Throwable t) {
        // The popup stays open, so the report can be sent again.
        Toast.makeText((ExamPopup) popup, "Something wrong", Toast.LENGTH_SHORT).show();
    }
}
