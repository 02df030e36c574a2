/*
 * Click handler the adapter attaches to live rows; it opens the audio or video player for its
 * stored class through ClassAdapter.openPlayer.
 */
package app.schedule;

import android.view.View;

import com.alsavia.rankplus.Model.Class_Model;

public class ClassItemClickListener implements View.OnClickListener {
    public final ClassAdapter adapter;
    public final Class_Model classModel;


    public ClassItemClickListener(ClassAdapter classAdapter, Class_Model model) {
        this.adapter = classAdapter;
        this.classModel = model;


    }

    @Override
    public void onClick(View view) {
        ClassAdapter.openPlayer(adapter, classModel);

    }
}
