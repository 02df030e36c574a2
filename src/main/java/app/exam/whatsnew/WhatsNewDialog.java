/*
 * Shows the changes of a new app version in a dialog with the title, the date and a bulleted
 * feature list. Views are filled in onCreate, after the layout is set. The OK button dismisses the
 * dialog.
 */
package app.exam.whatsnew;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Model.NewFeatureModel;
import com.alsavia.rankplus.Model.WhatsNewModel;
import com.alsavia.rankplus.R;

/**
 * Shows what a new app version brought: its title, date and one line per feature.
 */
public class WhatsNewDialog extends Dialog {
    public final WhatsNewModel model;

    public WhatsNewDialog(Home home, WhatsNewModel model) {
        super(home);
        this.model = model;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.whats_new);
        ((TextView) findViewById(R.id.title)).setText(model.getTitle());
        ((TextView) findViewById(R.id.date)).setText(model.getDate());
        StringBuilder features = new StringBuilder();
        // A null feature list leaves the text empty instead of throwing.
        if (model.getFeatures() != null) {
            for (NewFeatureModel feature : model.getFeatures()) {
                // Each feature becomes a bullet line ending in a newline; features A and B build
                // "• A\n• B\n", and the trim below drops that last newline.
                features.append("\u2022 ").append(feature.getName()).append('\n');
            }
        }
        ((TextView) findViewById(R.id.features)).setText(features.toString().trim());
        findViewById(R.id.okBtn).setOnClickListener(v -> dismiss());
    }
}
