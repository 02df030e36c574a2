/*
 * Shows each promotion as a row with only its image, loaded from a fixed uploads folder by file
 * name. A tap opens the promotion's link in whichever app handles it, or shows a short "Empty
 * Link" toast when there is no link.
 */
package app.rank.core.exam.promo;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.Home;
import com.alsavia.rankplus.Model.PromoResult;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Home's row of promotions; a tap opens the promotion's link, as a banner does.
 */
public class PromoAdapter extends RecyclerView.Adapter<PromoAdapter.PromoHolder> {
    public ArrayList<PromoResult> promoResultList;
    /**
     * Home supplies both the context for the toast and the activity that starts the viewer.
     */
    public final Home home;

    public PromoAdapter(ArrayList<PromoResult> promoResultList, Home home) {
        this.promoResultList = promoResultList;
        this.home = home;
    }

    public static class PromoHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public PromoHolder(View view) {
            super(view);
            image = view.findViewById(R.id.promoImage);
        }
    }

    @Override
    public PromoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PromoHolder holder, int position) {
        PromoResult promo = promoResultList.get(position);
        // Only the file name comes from the promotion; the folder is fixed.
        Picasso.get().load("https://portal.example/app/uploads/promo/" + promo.getImage()).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            // The link is read at tap time from the promotion bound to this row.
            String link = promo.getLink();
            // Null and "" both count as no link; any other text, even spaces, is parsed and sent
            // as an ACTION_VIEW intent.
            if (link != null && link.length() > 0) {
                home.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } else {
                Toast.makeText(home, "Empty Link", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return promoResultList.size();
    }
}
