/*
 * Feeds a RecyclerView grid from a list of GridViewModel items. Each cell shows the item's name
 * and an icon chosen by the item's id, and a click hands the adapter and that item to a
 * GridItemClickListener. The Home screen and course id are only stored here, and the click
 * listener receives the whole adapter. getItemCount follows the list size, so changes to the list
 * need a notify call before they show.
 */
package app.exam.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import com.squareup.picasso.Picasso;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Model.GridViewModel;
import com.alsavia.rankplus.R;

import java.util.List;

public class GridAdapter extends RecyclerView.Adapter {
    public final List<GridViewModel> gridItems;
    public final Home home;
    public final int courseId;
    public int position;

    public GridAdapter(List<GridViewModel> gridItems, Home home, int courseId) {
        this.gridItems = gridItems;
        this.home = home;
        this.courseId = courseId;
    }

    // Creates the view holder for a grid cell
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflate(parent, R.layout.grid_item, parent, false);
        return new GridViewHolder(view);
    }

    // Binds a grid cell to its item
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder viewHolder = (GridViewHolder) holder;
        GridViewModel item = gridItems.get(position);

        viewHolder.labelText.setText(item.getName());

        // The icon is chosen by id: exactly 100 uses the notes drawable, anything above 100 uses
        // the log drawable, and lower ids load a remote image named by getImage. For example, id
        // 100 gives notes, 150 gives log, and 7 gives a fetched image.
        if (item.getId() == 100) {
            viewHolder.imageView.setImageResource(R.drawable.notes_capsules);
        } else if (item.getId() > 100) {
            viewHolder.imageView.setImageResource(R.drawable.log_img);
        } else {
            // Picasso loads the image asynchronously, and passing a null callback means load
            // errors are not reported here.
            Picasso.get().load("https://content.example/my/uploads/learning/crop/" + item.getImage()).into(viewHolder.imageView, null);
        }

        // A new listener is set on every bind so that a recycled cell always clicks through to the
        // item it currently shows.
        viewHolder.itemView.setOnClickListener(new GridItemClickListener(this, item));
    }

    // Number of grid cells
    @Override
    public int getItemCount() {
        return gridItems.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {
        public TextView labelText;
        public ImageView imageView;

        public GridViewHolder(View view) {
            super(view);
            labelText = (TextView) view.findViewById(R.id.labels);
            imageView = (ImageView) view.findViewById(R.id.image);
        }
    }
}
