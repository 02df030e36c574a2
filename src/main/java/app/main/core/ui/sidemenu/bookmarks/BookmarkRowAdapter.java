/*
 * Base of the bookmark list adapters. It inflates one shared row layout, draws each item through
 * the subclass's bind, and wires the row's Remove button. A tap builds the subclass's toggle
 * request on a fresh API service and hands it to BookmarkRemover, together with this adapter and
 * its items list. BookmarkRemover then edits items in place and reports to the context, so the
 * context has to implement BookmarkRemover.RemoveView.
 */
package app.main.core.ui.sidemenu.bookmarks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.Bm_List_Result;
import com.alsavia.rankplus.Model.Bookmark_Response;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.ApiService;
import retrofit2.Call;

/**
 * What the bookmark lists share: the rows in items, each with a Remove button that sends the row's
 * bookmark toggle through BookmarkRemover.
 */
public abstract class BookmarkRowAdapter extends RecyclerView.Adapter<BookmarkRowAdapter.RowHolder> {
    /**
     * Passed to BookmarkRemover, which removes entries from it. getItemCount reads its size
     * directly, so it must stay in step with the notifications.
     */
    public ArrayList<Bm_List_Result> items;
    public Context context;

    BookmarkRowAdapter(ArrayList<Bm_List_Result> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, text;
        public Button remove;

        public RowHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            text = view.findViewById(R.id.text);
            remove = view.findViewById(R.id.remove);
        }
    }

    /** Shows the item in the row. */
    abstract void bind(RowHolder holder, Bm_List_Result item);

    /** The toggle request that drops the item's bookmark. */
    abstract Call<Bookmark_Response> removal(ApiService api, Bm_List_Result item);

    /**
     * The cast runs only when Remove is tapped, because the click lambda calls this method. A
     * context that does not implement RemoveView throws ClassCastException at that moment, not at
     * construction.
     */
    BookmarkRemover.RemoveView removeView() {
        return (BookmarkRemover.RemoveView) context;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        Bm_List_Result item = items.get(position);
        bind(holder, item);
        // The request is built per tap, not per bind. The lambda captures the item from this bind,
        // so a recycled holder's button always refers to the item it was bound to last.
        holder.remove.setOnClickListener(v -> BookmarkRemover.remove(
                removal(ApiClient.getClient().create(ApiService.class), item), removeView(), this, items, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
