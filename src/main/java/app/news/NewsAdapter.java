/*
 * Binds a list of news items to RecyclerView rows, showing each item's image, author and title,
 * and opens a detail screen when a row is tapped. onCreateViewHolder inflates the news_item layout
 * into a NewsViewHolder, which looks up its three views once. onBindViewHolder fills those views
 * by position and attaches a NewsClickListener. The public fields newsId, title, description,
 * image and author are shared state that the click listener writes before building its intent.
 */
package app.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import com.squareup.picasso.Picasso;

import com.alsavia.rankplus.Model.HomeNews;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<HomeNews> newsList;
    public Context context;
    public int newsId;
    public String title;
    public String description;
    public String image;
    public String author;

    public NewsAdapter(ArrayList<HomeNews> list, Context context, String menus) {
        this.newsList = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final NewsViewHolder holder = (NewsViewHolder) viewHolder;
        final HomeNews news = newsList.get(position);
        // The image URL is this uploads prefix with the item's image name appended; Picasso loads
        // it asynchronously into the row's ImageView.
        String link = "https://media.example/site/uploads/news/";
        Picasso.get().load(link + news.getImage()).into(holder.image, null);
        holder.author.setText(newsList.get(position).getAuthor());
        holder.title.setText(newsList.get(position).getTitle());
        // Each bind makes a fresh listener that captures the position current at bind time.
        holder.itemView.setOnClickListener(new NewsClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AppUtils.inflate(parent,R.layout.news_item,parent,false);
        return new NewsViewHolder(view);
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView  author;
        public TextView title;

        public NewsViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.images);
            author = itemView.findViewById(R.id.text1);
            title =itemView.findViewById(R.id.text2);
        }
    }
}
