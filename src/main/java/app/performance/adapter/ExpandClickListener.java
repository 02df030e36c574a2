/*
 * Toggles which row of a PerformanceAdapter is expanded. Clicking the open row sets the shared
 * static position to -1, clicking any other row moves it there, and the whole list is then
 * rebound.
 */
package app.performance.adapter;

import android.view.View;

public class ExpandClickListener implements View.OnClickListener {
    public final PerformanceAdapter adapter;
    public final int position;

    public ExpandClickListener(PerformanceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        if (PerformanceAdapter.expandedPosition == position) {
            PerformanceAdapter.expandedPosition = -1;
        } else {
            PerformanceAdapter.expandedPosition = position;
        }
        adapter.notifyDataSetChanged();
    }
}
