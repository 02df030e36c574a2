/*
 * Lists question-bank items as numbered questions with their answers and a bookmark button. A tap
 * on the button sends the bookmark through BookmarkManager to one of three lists chosen by the
 * adapter's flags. It then flips the item's bookmark_status locally and redraws that row, so the
 * icon changes without waiting for a reply. The hosting context is cast to BookmarkListener on
 * each tap and passed to the manager.
 */
package app.client.core.feature.qna;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.exam.BookmarkManager;
import app.util.AppUtils;

import com.alsavia.rankplus.Model.QnAResult;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Questions of the question bank with their answers. The bookmark goes to the source's own list:
 * preliminary (with the preliminary type), LDC (with pscType), institute questions (type 28, kept
 * as bookmark type 13) or the question bank (type 4). context must be a BookmarkListener.
 */
public class QnaAdapter extends RecyclerView.Adapter {
    public List<QnAResult> items;
    public Context context;
    public int userId, type;
    public boolean isPreliminary, isLDC;
    public String pscType;
    public BookmarkManager bookmarkManager = new BookmarkManager();

    public QnaAdapter(ArrayList<QnAResult> items, Context context, int userId, boolean isPreliminary,
                      int type, boolean isLDC, String pscType) {
        this.items = items;
        this.context = context;
        this.userId = userId;
        this.isPreliminary = isPreliminary;
        this.type = type;
        this.isLDC = isLDC;
        this.pscType = pscType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QnaViewHolder(AppUtils.inflate(parent, R.layout.qna_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        QnaViewHolder viewHolder = (QnaViewHolder) holder;
        final QnAResult item = items.get(position);
        // Numbering is 1-based from the adapter position, so item 0 shows as 1.
        viewHolder.questionText.setText((position + 1) + ". " + item.getQuestion());
        viewHolder.answerText.setText(item.getAnswer());
        // Status 1 picks bookmark_24; any other value picks bookmark_first_24.
        viewHolder.bookmarkButton.setImageResource(item.getBookmark_status() == 1
                ? R.drawable.bookmark_24 : R.drawable.bookmark_first_24);
        viewHolder.bookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookmarkManager.BookmarkListener listener = (BookmarkManager.BookmarkListener) context;
                // Preliminary wins over LDC when both flags are set. The LDC branch always passes
                // 4 together with pscType. The general branch maps type 28 to 13 and every other
                // type to 4, so type 5, for example, is bookmarked as 4.
                if (isPreliminary) {
                    bookmarkManager.addPreliminaryBookmark(listener, userId, type, item.getId());
                } else if (isLDC) {
                    bookmarkManager.addLdcBookmark(listener, userId, 4, item.getId(), pscType);
                } else {
                    bookmarkManager.addBookmark(listener, userId, type == 28 ? 13 : 4, item.getId());
                }
                // The local flip happens as soon as the request is handed to the manager, not
                // after a reply. A status of 0 becomes 1, and any other status becomes 0.
                item.setBookmark_status(item.getBookmark_status() == 0 ? 1 : 0);
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class QnaViewHolder extends RecyclerView.ViewHolder {
        public TextView questionText, answerText;
        public ImageButton bookmarkButton;

        public QnaViewHolder(View view) {
            super(view);
            questionText = view.findViewById(R.id.question);
            answerText = view.findViewById(R.id.answer);
            bookmarkButton = view.findViewById(R.id.bookmark);
        }
    }
}
