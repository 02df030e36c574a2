/*
 * Hosts a class-list fragment under a title chosen by the type extra. onCreate reads type (default
 * 2), sub_id, is_audio and a parcelable dataList from the intent, sets the title, colours the
 * status bar, marks the window secure and reads the user and institute ids from shared
 * preferences. It then picks SubjectClassListFragment or ClassListFragment by type, packs these
 * values into an arguments Bundle and swaps the fragment into frameLayout with a fade. After
 * onCreate, its only other job is onClickHome, which closes it.
 */
package com.alsavia.rankplus.Home.Class;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.schedule.ClassListFragment;
import app.schedule.SubjectClassListFragment;

import com.alsavia.rankplus.Model.Class_Model;
import com.alsavia.rankplus.R;

import java.util.ArrayList;

public class Class extends AppCompatActivity {

    public int type;
    public ArrayList<Class_Model> dataList;
    public int subId;
    public boolean isAudio;
    public void onClickHome(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class);

        // The default of 2 means a missing extra shows the scheduled-class title and uses
        // ClassListFragment.
        type = getIntent().getIntExtra("type", 2);
        subId = getIntent().getIntExtra("sub_id", 0);
        isAudio = getIntent().getBooleanExtra("is_audio", false);
        // This is null when the extra is absent, and it is passed on to the fragment as received.
        dataList = getIntent().getParcelableArrayListExtra("dataList");

        TextView titleTV = findViewById(R.id.titleTV);
        // Type must be 1, 2, 13, 15, 16 or 44; any other value leaves 0, and getString(0) throws
        // Resources.NotFoundException.
        int titleRes = 0;


        switch (type){
            case 1:{
                titleRes= R.string.videoClass;
                break;
            }
            case 2:{
                titleRes= R.string.scheduled_class;
                break;
            }
            case 13:{
                titleRes= R.string.special_class;
                break;
            }
            case 15:{
                // Type 15 is the only case where is_audio changes the title, choosing between
                // public audios and public videos. The flag is still passed to every fragment.
                if (isAudio){
                    titleRes= R.string.public_audios;
                }else{
                    titleRes= R.string.public_videos;
                }
                break;
            }
            case 16:{
                titleRes= R.string.private_class;
                break;
            }
            case 44:{
                titleRes= R.string.today_class;
                break;
            }
        }
        titleTV.setText(getResources().getString(titleRes));


        final int sdk = Build.VERSION.SDK_INT;

        // The status bar colour is set on every version, but the light status bar flag is applied
        // only from API 23 (M), where it turns the status bar icons dark so they show against the
        // light blue.
        getWindow().setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.v_light_blue));

        if (sdk >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);


        SharedPreferences sharedPref = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        int userId = sharedPref.getInt("user_id", 0);
        int instituteId = sharedPref.getInt("institute_id", 0);


        TextView videoClassTV = findViewById(R.id.videoClassTV);
        TextView scheduledTV = findViewById(R.id.scheduledTV);

        LinearLayout videoClass = findViewById(R.id.videoClass);
        LinearLayout scheduled = findViewById(R.id.scheduled);

        View videoUnderLine = findViewById(R.id.videoUnderLine);
        View scheduledUnderLine = findViewById(R.id.scheduledUnderLine);


        Fragment fragment;

        // Types 1, 15 and 16 use SubjectClassListFragment; 2, 13 and 44 use ClassListFragment.
        if (type == 1 || type == 15 || type == 16) {
            fragment = new SubjectClassListFragment();
        }else {
            fragment = new ClassListFragment();
        }


        // The fragment reads its arguments under these exact keys. Note that is_audio is in snake
        // case while the others are in camel case.
        Bundle bundle = new Bundle();
        bundle.putInt("userId", userId);
        bundle.putInt("instituteId", instituteId);
        bundle.putInt("subId", subId);
        bundle.putBoolean("is_audio", isAudio);
        bundle.putInt("type", type);
        bundle.putParcelableArrayList("dataList",dataList);

        fragment.setArguments(bundle);

        // Uses the framework android.app FragmentManager to match the android.app.Fragment import.
        // replace removes any fragment already in frameLayout, and commit is scheduled, so the
        // fragment attaches after onCreate returns.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.frameLayout, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();

    }
}
