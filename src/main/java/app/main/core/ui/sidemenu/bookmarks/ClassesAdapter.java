/*
 * Shows a list of bookmarked classes, each row drawn from one model entry with its picture, name
 * and bookmark icon. Rows have no click handling. The list given to the constructor is kept and
 * read directly, so changes to it appear only after the caller notifies the adapter.
 */
package app.main.core.ui.sidemenu.bookmarks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.BookmarkClasses_Model;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

/**
 * The fixed list of bookmarked classes: picture, name and bookmark mark.
 */
public class ClassesAdapter extends RecyclerView.Adapter<ClassesAdapter.ClassHolder> {
    /**
     * Kept as given, not copied. Binding and getItemCount both read it directly.
     */
    public ArrayList<BookmarkClasses_Model> items;

    public ClassesAdapter(ArrayList<BookmarkClasses_Model> items) {
        this.items = items;
    }

    public static class ClassHolder extends RecyclerView.ViewHolder {
        public ImageView image, bookmark;
        public TextView title;

        public ClassHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            bookmark = view.findViewById(R.id.bookmark);
            title = view.findViewById(R.id.title);
        }
    }

    @Override
    public ClassHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClassHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bookmark_class_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ClassHolder holder, int position) {
        BookmarkClasses_Model item = items.get(position);
        // The model supplies drawable resource ids, so both the picture and the bookmark icon come
        // from app resources rather than the network.
        holder.image.setImageResource(item.getImage());
        holder.title.setText(item.getName());
        holder.bookmark.setImageResource(item.getBookmarkIcon());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
