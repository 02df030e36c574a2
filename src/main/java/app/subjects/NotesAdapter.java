/*
 * Shows subject notes as list rows with heading, description and a bookmark icon chosen by each
 * note's bookmark status. Bookmark, row and more-button clicks are handed to separate listener
 * classes that receive this adapter and the row position. Rows are read from the notes list, which
 * NotesFetcher appends to before notifying the adapter.
 */
package app.subjects;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.exam.BookmarkManager;

import com.alsavia.rankplus.Model.NotesResult;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.NoteViewHolder> {

    /**
     * One bookmark manager per adapter, shared by all rows.
     */
    public BookmarkManager bookmarkManager=new BookmarkManager();
    /**
     * Must not be null, since getItemCount and binding read it directly.
     */
    public ArrayList<NotesResult> notes;
    public Context context;
    public String fileName;
    public String heading;
    public int userId;

    public NotesAdapter(ArrayList<NotesResult> notes, Context context, int userId) {
        this.notes = notes;
        this.context = context;
        this.userId =userId;
    }

    @NonNull
    @Override
    public NotesAdapter.NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching; RecyclerView adds the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.subjects_3_item,parent,false);
        return new NoteViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final NotesAdapter.NoteViewHolder holder, final int position) {
        holder.icon.setImageResource(R.drawable.notes_capsules);
        holder.heading.setText(notes.get(position).getHeading());
        holder.description.setText(notes.get(position).getDescription());
        final int notes_id = notes.get(position).getNotes_id();
        final NotesResult note =notes.get(position);
        // Gets the note's id, position and object, so it can act on this row without looking it up
        // again.
        holder.bookmarkButton.setOnClickListener(new NotesBookmarkListener(this,notes_id,position,note));
        // Only status 1 shows the filled icon; 0 or any other value shows the outline.
        if(note.getBookmark_status()==1){
            Log.e("TAG", "onClick: book_1");
            holder.bookmarkButton.setImageResource(R.drawable.bookmark_24);
        }
        else {
            Log.e("TAG", "onClick: book_0");
            holder.bookmarkButton.setImageResource(R.drawable.bookmark_first_24);
        }
        holder.itemView.setOnClickListener(new NotesClickListener(this,position));
        // The more button itself is passed, so its listener can anchor to it.
        holder.moreButton.setOnClickListener(new NotesMoreListener(this,position,holder.moreButton));
    }


    @Override
    public int getItemCount() {
        // Counts every loaded page; NotesFetcher checks this for zero to tell a first empty page
        // from the end of the list.
        return notes.size();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class NoteViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView heading;
        public TextView description;
        public ImageButton moreButton;
        public ImageButton bookmarkButton;

        public NoteViewHolder(View itemView) {
            super(itemView);
            icon=itemView.findViewById(R.id.image1);
            heading=itemView.findViewById(R.id.text1);
            description=itemView.findViewById(R.id.text2);
            moreButton=itemView.findViewById(R.id.more);
            bookmarkButton=itemView.findViewById(R.id.bookmark);
        }
    }

}
