/*
 * Binds a list of comments into rows. The commenter's name and picture come from the constructor
 * and are the same for every row, while the text, date and reply come from each Comment. Pictures
 * are fetched by Picasso from a file name appended to a fixed address.
 */
package app.exam.core.home.videos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.Comment;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The student's comments, each under the student's name and picture, with the institute's reply
 * (under the institute's name and logo) when it has one.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {
    /**
     * Not final, so the list can be swapped, but the adapter must then be notified.
     */
    public List<Comment> comments;
    public final String userImage, instiImage, userName, instiName;

    public CommentAdapter(List<Comment> comments, String userImage, String instiImage, String userName, String instiName) {
        this.comments = comments;
        this.userImage = userImage;
        this.instiImage = instiImage;
        this.userName = userName;
        this.instiName = instiName;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, int position) {
        Comment comment = comments.get(position);
        holder.userName.setText(userName);
        holder.comment.setText(comment.getComment());
        holder.date.setText(comment.getDate());
        // The student's picture is requested again on each bind, even though it is the same file
        // for every row.
        Picasso.get().load("https://media.example/my/uploads/student_reg/" + userImage).into(holder.userImage);
        // A reply counts only when it is non-null and non-empty, so an empty string hides the
        // reply block just as null does.
        boolean replied = comment.getReply() != null && !comment.getReply().isEmpty();
        // Visibility is set on every bind so that a reused holder does not keep an earlier row's
        // reply showing.
        holder.replyLyt.setVisibility(replied ? View.VISIBLE : View.GONE);
        if (replied) {
            holder.instiName.setText(instiName);
            holder.reply.setText(comment.getReply());
            // The institute's name, reply and logo are written only for replied rows; for other
            // rows the block is hidden, so stale values in it are not seen.
            Picasso.get().load("https://portal.example/app/uploads/institute/crop/" + instiImage).into(holder.instiImage);
        }
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public static class CommentHolder extends RecyclerView.ViewHolder {
        public final ImageView userImage, instiImage;
        public final TextView userName, comment, date, instiName, reply;
        public final View replyLyt;

        public CommentHolder(View view) {
            super(view);
            userImage = view.findViewById(R.id.userImage);
            userName = view.findViewById(R.id.userName);
            comment = view.findViewById(R.id.comment);
            date = view.findViewById(R.id.date);
            replyLyt = view.findViewById(R.id.replyLyt);
            instiImage = view.findViewById(R.id.instiImage);
            instiName = view.findViewById(R.id.instiName);
            reply = view.findViewById(R.id.reply);
        }
    }
}
