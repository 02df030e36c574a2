/*
 * Opens UpdateDetails for one update-history entry, putting the WhatsNewModel itself under the
 * details extra. The model captured at bind time is sent, so the details match the row that was
 * tapped.
 */
package app.updatehistory;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.Home.SideMenu.UpdateHistory.UpdateDetails;
import com.alsavia.rankplus.Model.WhatsNewModel;

public class UpdateDetailsClickListener implements View.OnClickListener {
    public final UpdateHistoryAdapter adapter;
    public final WhatsNewModel model;

    public UpdateDetailsClickListener(UpdateHistoryAdapter adapter, WhatsNewModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, UpdateDetails.class);
        i.putExtra("details", model);
        adapter.context.startActivity(i);
    }
}
