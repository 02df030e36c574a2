// Plain stand-in for the flipboard bottomsheet-commons library (com.flipboard:bottomsheet-commons),
// which no registry here serves; only what the app calls, written from its callers.
package com.flipboard.bottomsheet.commons;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;

/**
 * A sheet listing the visible items of a menu under a title, one row each (the items of a
 * submenu follow its title row); a tap on an item goes to the listener.
 */
public class MenuSheetView extends ScrollView {

    public enum MenuType { LIST }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final Menu menu;
    private final LinearLayout rows;
    private final OnMenuItemClickListener listener;

    public MenuSheetView(Context context, MenuType menuType, CharSequence title, OnMenuItemClickListener listener) {
        super(context);
        this.listener = listener;
        this.menu = new MenuBuilder(context);
        setBackgroundColor(Color.WHITE);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        TextView titleView = row(title);
        titleView.setTextColor(Color.GRAY);
        rows.addView(titleView);
    }

    public void inflateMenu(int menuRes) {
        new SupportMenuInflater(getContext()).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            if (item.hasSubMenu()) {
                rows.addView(row(item.getTitle()));
                SubMenu sub = item.getSubMenu();
                for (int j = 0; j < sub.size(); j++) {
                    if (sub.getItem(j).isVisible()) addItem(sub.getItem(j));
                }
            } else {
                addItem(item);
            }
        }
    }

    private void addItem(MenuItem item) {
        TextView view = row(item.getTitle());
        view.setTextColor(Color.BLACK);
        view.setOnClickListener(v -> listener.onMenuItemClick(item));
        rows.addView(view);
    }

    private TextView row(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return view;
    }
}
