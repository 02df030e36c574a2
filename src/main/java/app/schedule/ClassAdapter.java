/*
 * Binds scheduled audio or video classes into list rows. At bind time it compares each class's
 * parsed start and end times with the current clock to decide whether the row is upcoming, live or
 * expired. Upcoming and live rows start a countdown timer that writes into the row and refreshes
 * the whole adapter when time runs out, so the row is bound again in its next state. Only live
 * rows are clickable, unless hideEndTime is set; then every row opens the player and the time text
 * is hidden. openPlayer starts the matching player activity.
 */
package app.schedule;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import com.alsavia.rankplus.Home.Audio.AudioPlayer;
import com.alsavia.rankplus.Home.Videos.Videos2;
import com.alsavia.rankplus.Model.Class_Model;
import com.alsavia.rankplus.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ClassAdapter extends RecyclerView.Adapter {
    public List<Class_Model> classes;
    public Context context;
    /**
     * Chooses both the thumbnail URL prefix and, in openPlayer, which player activity and media
     * URL are used.
     */
    public boolean isAudio;
    /**
     * When true, the time text is hidden, every row is clickable, and the player receives an empty
     * end_time.
     */
    public boolean hideEndTime;

    public ClassAdapter(Context context, ArrayList<Class_Model> classes, boolean isAudio, boolean hideEndTime) {
        this.classes = classes;
        this.context = context;
        this.isAudio = isAudio;
        this.hideEndTime = hideEndTime;
    }


    @Override
    public int getItemCount() {
        return classes.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ClassViewHolder holder = (ClassViewHolder) viewHolder;
        final Class_Model item = classes.get(position);
        // Starts from the model's countdown text; the branches below replace it with timer output
        // or "Expired".
        holder.time.setText(item.getCountDown());

        // A yyyy-MM-dd value is shown as the full month name and day of month in the device
        // locale. If parsing fails, the date view is left unchanged.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM d", Locale.getDefault());
        try {
            Date date = inputFormat.parse(item.getDate());
            if (date != null)
                holder.date.setText(outputFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holder.heading.setText(item.getHeading());
        // The thumbnail name is appended to the audio crop folder or the video folder, depending
        // on isAudio.
        Picasso.get().load(
                        (isAudio ? "https://media.example/uploads/audio/crop/"
                                : "https://media.example/uploads/videos/") + item.getThumb()
                )
                .into(holder.thumbnail, null);


        int playButtonDrawableId = R.drawable.circlei_orange;

        final long startTime, endTime;


        // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
        // over. A time that fails to parse stays 0. For example, if the end time fails, end is 0,
        // so a class that has already started falls into the expired branch.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.setLenient(false);
        long start = 0, end = 0;
        try {
            start = sdf.parse(item.getStartTime()).getTime();
            end = sdf.parse(item.getEndTime()).getTime();
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        startTime = start;
        endTime = end;
        // A one-element array, so the countdown timer can share and change the same bind-time
        // clock value; each tick decrements it.
        final long[] now = {System.currentTimeMillis()};
        // Only expired rows hide the play icon; a recycled row shows it again.
        holder.playIcon.setVisibility(View.VISIBLE);

        // if video is not started
        if (startTime > now[0]) {


            holder.moreButton.setVisibility(View.GONE);
            holder.timeLabel.setVisibility(View.VISIBLE);
            new StartCountdownTimer(this, startTime, 1000, now, holder).start();
            // Upcoming rows are not clickable. Clearing the listener also removes one left on a
            // recycled row.
            holder.itemView.setOnClickListener(null);

            // Upcoming rows get the transparent play icon; only live rows keep the orange one.
            playButtonDrawableId = R.drawable.circlei_trans_white;
        }
        // if video is live
        else if (endTime > now[0]) {
            holder.moreButton.setVisibility(View.GONE);
            holder.timeLabel.setVisibility(View.VISIBLE);
            // Live rows count down to the end time and open the player when tapped.
            new EndCountdownTimer(this, endTime, 1000, now, holder).start();
            holder.itemView.setOnClickListener(new ClassItemClickListener(this, item));

        }
        // video is expired
        else {
            holder.time.setText("Expired");
            holder.timeLabel.setVisibility(View.GONE);
            holder.playIcon.setVisibility(View.GONE);
            holder.moreButton.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);

            //set play button drawable = transparent
            playButtonDrawableId = R.drawable.circlei_trans_white;

        }


        // if hideEndTime, hide the time and let the item open the player
        if (hideEndTime) {
            holder.time.setVisibility(View.GONE);
            // Replaces any listener set by the branches above, so hidden-time lists open the
            // player even for upcoming or expired classes.
            holder.itemView.setOnClickListener(new ClassItemDetailClickListener(this, item));
        }

        // add play button drawable in holder
        holder.playIcon.setBackgroundResource(playButtonDrawableId);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scheduled_item, viewGroup, false);
        return new ClassViewHolder(view);
    }


    /**
     * Static so that both click-listener classes can start the player from an adapter reference.
     * Audio and video URLs both travel under the "video_url" key.
     */
    public static void openPlayer(ClassAdapter adapter, Class_Model classModel) {

        Intent i = new Intent(adapter.context, adapter.isAudio ? AudioPlayer.class : Videos2.class);
        i.putExtra("id", classModel.getId());
        i.putExtra("sub_id", classModel.getSubId());
        i.putExtra("thumbnail", classModel.getThumb());
        i.putExtra("video_url", adapter.isAudio ? classModel.getAudioUrl() : classModel.getUrl());
        i.putExtra("heading", classModel.getHeading());
        i.putExtra("description", classModel.getDescription());
        i.putExtra("type", 1);
        // An empty string is sent in place of the end time when the list hides end times.
        i.putExtra("end_time", adapter.hideEndTime ? "" : classModel.getEndTime());
        i.putExtra("upload_time", classModel.getUploadTime());
        adapter.context.startActivity(i);
    }

    public class ClassViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, playIcon;
        public TextView time, heading, date, timeLabel;
        public ImageButton moreButton;


        public ClassViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.image);
            time = view.findViewById(R.id.time);
            timeLabel = view.findViewById(R.id.timeLabel);
            date = view.findViewById(R.id.date);
            heading = view.findViewById(R.id.heading);
            moreButton = view.findViewById(R.id.more);
            playIcon = view.findViewById(R.id.playIcon);
        }

    }

}
