/*
 * Fills the title, date and features views from a WhatsNewModel passed as the "details" extra,
 * joining the feature names into one bulleted block.
 */
package com.alsavia.rankplus.Home.SideMenu.UpdateHistory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.Model.NewFeatureModel;
import com.alsavia.rankplus.Model.WhatsNewModel;
import com.alsavia.rankplus.R;

/**
 * One update of the app: its title, date and the features it brought, one a line.
 */
public class UpdateDetails extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_details);
        // The extra must be present and be a WhatsNewModel, because the calls below use it without
        // a null check.
        WhatsNewModel details = (WhatsNewModel) getIntent().getSerializableExtra("details");
        ((TextView) findViewById(R.id.title)).setText(details.getTitle());
        ((TextView) findViewById(R.id.dateTV)).setText(details.getDate());
        // Appends "• name" and a newline for each feature, and trim drops the final newline; two
        // features give two lines with no blank tail, and null or empty features give an empty
        // text.
        StringBuilder features = new StringBuilder();
        if (details.getFeatures() != null) {
            for (NewFeatureModel feature : details.getFeatures()) {
                features.append("\u2022 ").append(feature.getName()).append('\n');
            }
        }
        ((TextView) findViewById(R.id.features)).setText(features.toString().trim());
    }

    public void onClickBack(View view) {
        finish();
    }
}
