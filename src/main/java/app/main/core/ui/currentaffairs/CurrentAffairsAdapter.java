/*
 * Supplies ViewPager pages for current-affairs items. instantiateItem inflates and fills each
 * page, adds it to the container and returns the page view itself as its key. isViewFromObject
 * compares that key by identity, and destroyItem removes it. The items list is shared with the
 * presenter, which clears and refills it in place.
 */
package app.main.core.ui.currentaffairs;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.alsavia.rankplus.Model.Current_Affairs_Result;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One page per current-affairs item: its date, heading, picture and text.
 */
public class CurrentAffairsAdapter extends PagerAdapter {
    public ArrayList<Current_Affairs_Result> items;
    public Context context;

    public CurrentAffairsAdapter(ArrayList<Current_Affairs_Result> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Current_Affairs_Result item = items.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.current_affairs_item, container, false);
        ((TextView) page.findViewById(R.id.date)).setText(item.getDate());
        ((TextView) page.findViewById(R.id.heading)).setText(item.getHeading());
        ((TextView) page.findViewById(R.id.description)).setText(Html.fromHtml(String.valueOf(item.getDescription())));
        // The picture is requested only for a non-empty file name, and Picasso loads it
        // asynchronously into the page's image view.
        if (item.getImage() != null && !item.getImage().isEmpty()) {
            Picasso.get().load("https://media.example/my/uploads/current_affair/" + item.getImage())
                    .into((ImageView) page.findViewById(R.id.image), null);
        }
        // The pager needs instantiateItem to attach the page itself; returning the same view makes
        // key and page one object.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so it can be cast and removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // A reload replaces every page.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
