/*
 * RecyclerView adapter over rank rows, each inflated from rank_item and bound with rank, name,
 * score and a photo loaded by Picasso. isMyExam is fixed at construction and decides for every row
 * whether the score shows. items is a public List, so callers can swap in another list and then
 * notify.
 */
package app.main.core.ui.menu.ranklist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.Ranklist_Model;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The rank list rows: rank, photo and name; the score too when the list is of the student's own
 * exam (isMyExam).
 */
public class RankListAdapter extends RecyclerView.Adapter<RankListAdapter.RankHolder> {
    /**
     * Declared as List even though the constructor takes an ArrayList, so any List can be assigned
     * later.
     */
    public List<Ranklist_Model> items;
    public final boolean isMyExam;

    public RankListAdapter(ArrayList<Ranklist_Model> items, boolean isMyExam) {
        this.items = items;
        this.isMyExam = isMyExam;
    }

    public static class RankHolder extends RecyclerView.ViewHolder {
        public TextView rank, name, score;
        public ImageView image;

        public RankHolder(View view) {
            super(view);
            rank = view.findViewById(R.id.rank);
            name = view.findViewById(R.id.name);
            score = view.findViewById(R.id.score);
            image = view.findViewById(R.id.image);
        }
    }

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RankHolder holder, int position) {
        Ranklist_Model model = items.get(position);
        // valueOf turns the rank into text; an int passed straight to setText would be taken as a
        // string resource id.
        holder.rank.setText(String.valueOf(model.getRank()));
        holder.name.setText(model.getName());
        holder.score.setText(model.getScore());
        // Visibility is set on every bind, both ways, because a recycled row keeps whatever state
        // it last had.
        holder.score.setVisibility(isMyExam ? View.VISIBLE : View.GONE);
        // The photo name is appended to the student upload folder.
        Picasso.get().load("https://uploads.example/my/uploads/student_reg/" + model.getImage()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
