/*
 * Click handler the adapter attaches to every row when end times are hidden; it opens the player
 * through ClassAdapter.openPlayer, which then sends an empty end_time.
 */
package app.schedule;

import android.view.View;

import com.alsavia.rankplus.Model.Class_Model;

public class ClassItemDetailClickListener implements View.OnClickListener {
    public final ClassAdapter adapter;
    public final Class_Model classModel;


    public ClassItemDetailClickListener(ClassAdapter classAdapter, Class_Model model) {
        this.adapter = classAdapter;
        this.classModel = model;


    }

    @Override
    public void onClick(View view) {
        ClassAdapter.openPlayer(adapter, classModel);

    }
}
