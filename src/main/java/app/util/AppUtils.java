/*
 * Static helpers that wrap single platform or library calls: inflating a row, setting a drawable,
 * giving a RecyclerView a LinearLayoutManager, registering a local receiver for one action, and
 * binding a subject's name. No state is kept between calls, so each helper acts only on its
 * arguments.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.SubjectsResult;
import com.squareup.picasso.Picasso;

/**
 * Small view, text and list helpers shared by the screens and adapters.
 */
public class AppUtils {

    /**
     * The inflater comes from parent's context, but the layout is inflated against root; with
     * attachToRoot false, root only supplies layout params and the caller adds the view, as
     * RecyclerView adapters require.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    public static void setBackground(Context context, int drawable, View view) {
        view.setBackground(ContextCompat.getDrawable(context, drawable));
    }

    public static void setupRecyclerView(int orientation, boolean reverseLayout, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout));
    }

    /**
     * The filter matches exactly one action; unregistering is left to the caller through the same
     * manager.
     */
    public static void registerLocalReceiver(String action, LocalBroadcastManager manager, BroadcastReceiver receiver) {
        manager.registerReceiver(receiver, new IntentFilter(action));
    }

    // Shows the subject's name (HTML) and hands back Picasso for its icon.
    public static Picasso bindSubject(SubjectsResult subject, TextView nameView) {
        // Html.fromHtml turns markup in sub_name into styled text. The returned Picasso instance
        // has loaded nothing yet, so the caller chains load and into.
        nameView.setText(Html.fromHtml(subject.getSub_name()));
        return Picasso.get();
    }
}
