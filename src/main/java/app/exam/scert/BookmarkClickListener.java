/*
 * Click handler for a question's bookmark control. It sends a bookmark request through the
 * adapter's presenter, passing the listener, the user id, the value 1 and the content id. It then
 * flips the item's bookmark flag locally and asks the adapter to refresh that row.
 */
package app.exam.scert;

import android.view.View;

import com.alsavia.rankplus.Model.SCERTResult;

public class BookmarkClickListener implements View.OnClickListener {
    public final ScertAdapter adapter;
    public final int contentId;
    public final SCERTResult result;
    public final int position;

    public BookmarkClickListener(ScertAdapter adapter, int contentId, SCERTResult result, int position) {
        this.adapter = adapter;
        this.contentId = contentId;
        this.result = result;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.presenter.addBookmark(
                this.adapter.listener,
                this.adapter.userId,
                1,
                this.contentId
        );

        // The flag is read from the captured result but written to the list entry at position. A
        // status of 0 becomes 1, and any other value, such as 1 or 2, becomes 0.
        if (this.result.getBookmark_status() == 0) {
            this.adapter.items.get(this.position).setBookmark_status(1);
        } else {
            this.adapter.items.get(this.position).setBookmark_status(0);
        }

        this.adapter.refreshItem(this.position);
    }
}
