/*
 * Builds a dialog that shows either a formula or a hint for a question. The title comes from
 * isFormula and the description is shown as given. The image is fetched with Picasso from the
 * solution uploads folder, but only when a file name is supplied.
 */
package app.exam.summary;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

/**
 * Shows a question's formula (isFormula) or hint: its text and, when it has one, its image.
 */
public class FormulaDialog extends Dialog {

    public FormulaDialog(Context context, String description, String hintImage, boolean isFormula) {
        super(context);
        setContentView(R.layout.formula_dialog);
        ((TextView) findViewById(R.id.title)).setText(isFormula ? "Formula" : "Hint");
        ((TextView) findViewById(R.id.description)).setText(description);
        ImageView image = findViewById(R.id.image);
        // A null or empty name removes the image view (GONE), so the layout closes up instead of
        // leaving a blank area.
        if (TextUtils.isEmpty(hintImage)) {
            image.setVisibility(View.GONE);
        } else {
            Picasso.get().load("https://content.example/my/uploads/solution/" + hintImage).into(image);
        }
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
