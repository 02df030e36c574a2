/*
 * Opens the news detail screen for the tapped row. onClick copies the item's id, title,
 * description, author and image into the adapter's shared fields. It then puts those same values
 * into an Intent as extras and starts the activity from the adapter's context. The position was
 * fixed when the row was bound, so it indexes the list as it stood then.
 */
package app.news;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.Home.News.News_2;

public class NewsClickListener implements View.OnClickListener {
    public final NewsAdapter adapter;
    public final int position;

    public NewsClickListener(NewsAdapter newsAdapter, int position) {
        adapter = newsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.newsId = (adapter.newsList.get(position).getId());
        adapter.title = (adapter.newsList.get(position).getTitle());
        adapter.description = adapter.newsList.get(position).getDescription();
        adapter.author = adapter.newsList.get(position).getAuthor();
        adapter.image = adapter.newsList.get(position).getImage();

        Intent intent = new Intent(adapter.context, News_2.class);
        intent.putExtra("id",adapter.newsId );
        intent.putExtra("title", adapter.title);
        intent.putExtra("description",adapter.description);
        intent.putExtra("image", adapter.image);
        intent.putExtra("author", adapter.author);
        adapter.context.startActivity(intent);
    }
}
