/*
 * Click handler that opens a FormulaDialog for one result, giving it the description, the hint
 * image and a flag. The flag is true only when formula_status is exactly 1, so 0 or 2 give false.
 */
package app.exam.scert;

import android.view.View;

import app.exam.summary.FormulaDialog;

import com.alsavia.rankplus.Model.SCERTResult;

public class FormulaClickListener implements View.OnClickListener {
    public final ScertAdapter adapter;
    public final SCERTResult result;

    public FormulaClickListener(ScertAdapter adapter, SCERTResult result) {
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        FormulaDialog dialog = new FormulaDialog(
                this.adapter.context,
                result.getDescription(),
                result.getHintImage(),
                result.getFormula_status() == 1
        );
        dialog.show();
    }
}
