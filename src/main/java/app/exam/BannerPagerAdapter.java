/*
 * Supplies banner pages to a ViewPager. Each page inflates the pager item layout and uses Picasso
 * to load the banner image, whose file name is appended to a fixed upload directory URL. Tapping a
 * page opens the banner's link with an ACTION_VIEW intent. The pager calls getCount for the page
 * total, instantiateItem to build and attach a page, and destroyItem to detach it again.
 */
package app.exam;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;

import com.alsavia.rankplus.Model.HomeBanner;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter class to load all banners in the ViewPager.
 */
public class BannerPagerAdapter extends PagerAdapter {

    public Context context;
    public List<HomeBanner> banners;
    public LayoutInflater inflater;

    /**
     * The list is kept by reference, not copied, so later changes to it are seen by getCount and
     * instantiateItem.
     */
    public BannerPagerAdapter(Context context, ArrayList<HomeBanner> banners, String path) {
        this.context = context;
        this.banners = banners;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity only: object must be the exact view instantiateItem() returned for that
        // position.
        return view == (LinearLayout) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with attachToRoot false so the view is added explicitly below. The layout root
        // must be a LinearLayout, because isViewFromObject and destroyItem cast the page object to
        // one.
        View view = inflater.inflate(R.layout.pager_item, container, false);

        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        // Final so the click listener below captures this page's banner.
        final HomeBanner banner = banners.get(position);

        // The load runs asynchronously, and the null callback means no success or error notice
        // comes back.
        Picasso.get().load("https://portal.example/app/uploads/banner/" + banner.getImage()).into(imageView, null);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String link = banner.getLink();
                Intent httpIntent = new Intent(Intent.ACTION_VIEW);
                // A null or zero-length link only shows a short toast. Any other text is parsed as
                // a URI and started as an ACTION_VIEW intent from the adapter's context.
                if (link != null && link.length() > 0) {
                    httpIntent.setData(Uri.parse(link));
                    context.startActivity(httpIntent);
                } else {
                    Toast.makeText(context, "Empty Link", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The added view is also returned so that isViewFromObject() and destroyItem() can match it later by identity.
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned for this position.
        container.removeView((LinearLayout) object);
    }


}
