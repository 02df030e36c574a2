/*
 * Runs the sheet reading as an AsyncTask. onPreExecute shows the page's progress bar, and
 * doInBackground calls omrSheet.read with the bitmap, the questions and the results list.
 * onPostExecute hides the bar and then either shows a warning or displays the reading. On success
 * it stores the reading on the page and the adapter, applies the page's all-questions filter, adds
 * a ringed copy of the sheet to omrLyt and reveals resultLyt.
 */
package app.core.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.alsavia.rankplus.Home.TodayExam.PhysicalExam.PhysicalOMRPage;
import com.alsavia.rankplus.Model.PhysicalOMRDataModel;
import com.alsavia.rankplus.Model.ResultData_Model;
import com.alsavia.rankplus.Model.TExamQuestResult;
import com.alsavia.rankplus.OMR.object.OMRSheet;

import java.util.ArrayList;

import app.shared.common.ui.physicalexam.scan.OmrResultAdapter;

/**
 * Reads a scanned answer sheet off the main thread, then shows what was read: the sheet with each
 * read mark ringed (green right, red wrong, orange more than one mark) in omrLyt and the
 * per-question list, and keeps the reading as the page's omrData for its submit. A sheet with
 * no marks at all is refused with a dialog.
 */
public class OmrReadTask extends AsyncTask<Void, Void, PhysicalOMRDataModel> {
    /** Marker for the page that asked for the reading. */
    public interface Callback {
    }

    public final PhysicalOMRPage page;
    public final Callback callback;
    public final Bitmap sheet;
    public final OMRSheet omrSheet;
    public final LinearLayout resultLyt, omrLyt;
    public final ArrayList<ResultData_Model> results;
    public final ArrayList<TExamQuestResult> questions;
    public final OmrResultAdapter adapter;

    public OmrReadTask(PhysicalOMRPage page, Callback callback, Bitmap sheet, OMRSheet omrSheet, LinearLayout resultLyt,
                       LinearLayout omrLyt, ArrayList<ResultData_Model> results, ArrayList<TExamQuestResult> questions,
                       OmrResultAdapter adapter) {
        this.page = page;
        this.callback = callback;
        this.sheet = sheet;
        this.omrSheet = omrSheet;
        this.resultLyt = resultLyt;
        this.omrLyt = omrLyt;
        this.results = results;
        this.questions = questions;
        this.adapter = adapter;
    }

    @Override
    protected void onPreExecute() {
        page.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected PhysicalOMRDataModel doInBackground(Void... voids) {
        // With no question list there is nothing to match marks against, so null is returned, and
        // onPostExecute treats that as an unread sheet.
        return questions == null ? null : omrSheet.read(sheet, questions, results);
    }

    @Override
    protected void onPostExecute(PhysicalOMRDataModel data) {
        page.progressBar.setVisibility(View.GONE);
        // A reading counts as empty when the student id is blank and the joined mark strings are
        // empty; for example, marks ["", ""] join to "".
        if (data == null || (data.getStudentId().isEmpty() && String.join("", data.getMarks()).isEmpty())) {
            new AlertDialog.Builder(page)
                    .setTitle("Answer sheet not read")
                    .setMessage("No marks were found on the answer sheet. Scan it again.")
                    .setPositiveButton("OK", new DialogClickListener(this))
                    .show();
            return;
        }
        // The reading is stored on the page and the adapter before the filter call, so that call
        // runs with these values already in place.
        page.omrData = data;
        adapter.scanResult = data;
        page.onClickOMRFilterAll(null);
        ImageView image = new ImageView(page);
        image.setAdjustViewBounds(true);
        image.setImageBitmap(ringMarks(data));
        omrLyt.addView(image);
        resultLyt.setVisibility(View.VISIBLE);
    }

    private Bitmap ringMarks(PhysicalOMRDataModel data) {
        // Drawing needs a mutable bitmap, so the rings go on an ARGB_8888 copy and the scanned
        // sheet itself is left unchanged.
        Bitmap copy = sheet.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(copy);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        for (int q = 0; q < data.getMarks().size(); q++) {
            String marks = data.getMarks().get(q);
            // A comma means several options were marked, which turns the ring orange whether the
            // answer was right or wrong; otherwise the colour follows the answer status of the
            // q-th exam data entry.
            paint.setColor(marks.contains(",") ? Color.rgb(255, 152, 0)
                    : data.getExamData().get(q).getAnsStatus() == ResultData_Model.RIGHT ? Color.GREEN : Color.RED);
            for (int o = 0; o < OMRSheet.OPTIONS; o++) {
                // Option o matches the letter 'A' + o, so o = 2 looks for C; each matching option
                // gets a ring of radius 9 at the centre that answerBubble returns.
                if (marks.indexOf('A' + o) >= 0) {
                    int[] centre = omrSheet.answerBubble(q, o);
                    canvas.drawCircle(centre[0], centre[1], 9, paint);
                }
            }
        }
        return copy;
    }
}
