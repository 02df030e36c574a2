/*
 * RecyclerView adapter for the profile's featured classes, filled by InstituteCallback through its
 * public classes list. Binding sets the heading and thumbnail and installs a click listener. The
 * listener copies seven fields of the class into an Intent for Videos2. The profile activity
 * serves as the Intent's context and starts it.
 */
package app.main.core.ui.institute.featured;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Home.InstituteProfile.InstituteProfile;
import com.alsavia.rankplus.Home.Videos.Videos2;
import com.alsavia.rankplus.Model.Class_Model;
import com.alsavia.rankplus.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The institute's featured video classes: thumbnail and heading; a row plays the class in Videos2.
 */
public class FeaturedAdapter extends RecyclerView.Adapter<FeaturedAdapter.FeaturedHolder> {
    /**
     * Public and mutable; callers append to it and then notify, as InstituteCallback does.
     */
    public ArrayList<Class_Model> classes;
    public final InstituteProfile profile;

    public FeaturedAdapter(ArrayList<Class_Model> classes, InstituteProfile profile) {
        this.classes = classes;
        this.profile = profile;
    }

    public static class FeaturedHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public FeaturedHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
        }
    }

    @Override
    public FeaturedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeaturedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.institute_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FeaturedHolder holder, int position) {
        // The lambda captures this object, so a click sends the class bound at that moment;
        // rebinding a recycled row replaces the listener.
        Class_Model video = classes.get(position);
        holder.title.setText(video.getHeading());
        // Thumbnails come from a different upload folder than the course icons.
        Picasso.get().load("https://media.example/uploads/videos/" + video.getThumb()).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            // The receiving screen gets each value only under these exact key names, so a key
            // renamed here must be renamed where it is read.
            Intent i = new Intent(profile, Videos2.class);
            i.putExtra("id", video.getId());
            i.putExtra("sub_id", video.getSubId());
            i.putExtra("thumbnail", video.getThumb());
            i.putExtra("video_url", video.getUrl());
            i.putExtra("heading", video.getHeading());
            i.putExtra("description", video.getDescription());
            i.putExtra("upload_time", video.getUploadTime());
            // Started from the profile rather than finished, so the video screen opens over it and
            // back returns to the profile.
            profile.startActivity(i);
        });
    }

    @Override
    public int getItemCount() {
        return classes.size();
    }
}
