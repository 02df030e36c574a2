/*
 * Runs a search screen where the user types a query and taps one of nine category tabs to see
 * matching content. Each tab's click handler stores a numeric category code in selectedType. It
 * then restyles all nine tabs so only the tapped one shows a green background with white text, and
 * calls showResults if the query is non-empty. showResults is static but reads the instance's
 * selectedType, searchView and instituteId, so it only works once onCreate has assigned them. It
 * picks the fragment for the code and swaps it into frameLayout, passing the query, code and
 * institute id as arguments.
 */
package com.alsavia.rankplus.Home.Search;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;

import app.exam.AllFragment;
import app.exam.BlogFragment;
import app.exam.CapsuleFragment;
import app.exam.NotesFragment;
import app.exam.PqFragment;
import app.exam.QuestionsFragment;
import app.exam.ScertFragment;
import app.exam.SpecialQuestionsFragment;
import app.exam.VideosFragment;

import app.util.AppUtils;

import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.R;

public class Search extends BaseActivity {

    /**
     * Read once in onCreate from the "user_and_institute_id" preferences and handed to every
     * results fragment under the "institute_id" key; it stays 0 when no value was saved.
     */
    public int instituteId;

    /**
     * Supplies the query text that every tab handler checks and that showResults copies into the
     * fragment arguments; it is never cleared here, so switching tabs reruns the same query in the
     * new category.
     */
    public SearchView searchView;
    public LinearLayout allLayout;
    public LinearLayout capsuleLayout;
    public LinearLayout notesLayout;
    public LinearLayout scertLayout;
    public LinearLayout videosLayout;
    public LinearLayout pqLayout;
    public LinearLayout questionsLayout;
    public LinearLayout blogLayout;
    public LinearLayout specialQuestionsLayout;
    public TextView allTV;
    public TextView capsuleTV;
    public TextView notesTV;
    public TextView scertTV;
    public TextView videosTV;
    public TextView pqTV;
    public TextView questionsTV;
    public TextView blogTV;
    public TextView specialQuestionsTV;

    /**
     * Holds the category code of the last tapped tab, which showResults maps to a fragment: -1
     * all, 1 capsule, 3 notes, 4 pq, 5 videos, 6 scert, 7 questions, 9 blog, 10 specialQuestions.
     * It starts at -1 to match the all tab, though that tab is not styled as selected until it is
     * tapped.
     */
    public int selectedType = -1;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which look views up in this layout and
        // would return null without it.
        setContentView(R.layout.activity_search);

        // Each LinearLayout is a tappable tab and each TextView is its label. The handlers below
        // restyle the layout background and the label colour together for all nine tabs.
        allLayout = findViewById(R.id.all);

        scertLayout=findViewById(R.id.scert);
        capsuleLayout = findViewById(R.id.capsule);

        videosLayout=findViewById(R.id.videos);
        notesLayout = findViewById(R.id.notes);
        pqLayout=findViewById(R.id.pq);
        questionsLayout = findViewById(R.id.questions);


        allTV = findViewById(R.id.allTV);
        capsuleTV = findViewById(R.id.capsuleTV);
        notesTV = findViewById(R.id.notesTV);
        scertTV = findViewById(R.id.scertTV);
        videosTV = findViewById(R.id.videosTV);
        pqTV = findViewById(R.id.pqTV);
        questionsTV = findViewById(R.id.questionsTV);


        searchView = findViewById(R.id.search_word);
        blogLayout = findViewById(R.id.blog);
        blogTV = findViewById(R.id.blogTV);
        specialQuestionsLayout = findViewById(R.id.specialQuestions);
        specialQuestionsTV = findViewById(R.id.specialQuestionsTV);

        // MODE_PRIVATE limits the preferences file to this app. The default of 0 in the next line
        // is what reaches the fragments if the key was never written.
        SharedPreferences preferences = getSharedPreferences("user_and_institute_id", Context.MODE_PRIVATE);
        instituteId = preferences.getInt("institute_id", 0);


        // Both callbacks return false, so the SearchView keeps its default behaviour. Neither
        // typing nor submitting loads results here; in this class, results load only when a tab is
        // tapped.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });


        /*Work on Status Bar*/
        int sdkVersion = Build.VERSION.SDK_INT;
        // setStatusBarColor needs API 21 or later; it paints the status bar white to match the
        // screen.
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M). It switches the status bar icons
        // to dark so they stay visible on the white bar. On older versions the icons stay light on
        // white.
        if(sdkVersion >=Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // FLAG_SECURE stops screenshots and screen recording of this window and shows it blank in
        // the recent-apps view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);



        // Selects the all category. Like every tab handler below, it first updates selectedType
        // and the nine tab styles, then checks the query, so the highlight changes even when no
        // search is run.
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 is the code showResults maps to AllFragment; it is also the initial value of
                // selectedType.
                selectedType = -1;

                AppUtils.setBackground(Search.this, R.drawable.search_green_bg, allLayout);
                // The colours are ARGB ints: 0xFFFFFFFF is opaque white for the selected label,
                // and 0xFF000000 is opaque black for the others.
                allTV.setTextColor(0xFFFFFFFF);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, capsuleLayout);
                capsuleTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, scertLayout);
                scertTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, videosLayout);
               videosTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, notesLayout);
               notesTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, pqLayout);
               pqTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, questionsLayout);
               questionsTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, blogLayout);
                blogTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, specialQuestionsLayout);
                specialQuestionsTV.setTextColor(0xFF000000);


                // TextUtils.isEmpty is true for a null or zero-length query, which triggers only
                // the toast. A query of spaces such as "   " has length 3 and still calls
                // showResults.
                if(TextUtils.isEmpty(searchView.getQuery())) {
                    Toast.makeText(Search.this,  "Enter a Query", Toast.LENGTH_SHORT).show();
                }else {
                    // The activity itself is passed because showResults is static and reads its
                    // fields through this parameter.
                    showResults(Search.this);
                }

            }
        });

        // Selects the specialQuestions tab with code 10, which showResults maps to
        // SpecialQuestionsFragment. The other eight tabs go back to a white background with black
        // text.
        specialQuestionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 10 is the highest code used; no tab sets 2 or 8, and showResults has no case for
                // them.
                selectedType = 10;

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, allLayout);
                allTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, capsuleLayout);
                capsuleTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, scertLayout);
                scertTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, videosLayout);
               videosTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, notesLayout);
               notesTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, pqLayout);
               pqTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, questionsLayout);
               questionsTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, blogLayout);
                blogTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_green_bg, specialQuestionsLayout);
                specialQuestionsTV.setTextColor(0xFFFFFFFF);


                if(TextUtils.isEmpty(searchView.getQuery())) {
                    Toast.makeText(Search.this,  "Enter a Query", Toast.LENGTH_SHORT).show();
                }else {
                    showResults(Search.this);
                }

            }
        });

        // Selects the scert tab with code 6, which showResults maps to ScertFragment, and resets
        // the other eight tabs to white with black text.
        scertLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = 6;

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, allLayout);
                allTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, capsuleLayout);
                capsuleTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_green_bg, scertLayout);
                scertTV.setTextColor(0xFFFFFFFF);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, videosLayout);
               videosTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, notesLayout);
               notesTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, pqLayout);
               pqTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, questionsLayout);
               questionsTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, blogLayout);
                blogTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, specialQuestionsLayout);
                specialQuestionsTV.setTextColor(0xFF000000);


                if(TextUtils.isEmpty(searchView.getQuery())) {
                    Toast.makeText(Search.this,  "Enter a Query", Toast.LENGTH_SHORT).show();
                }else {
                    showResults(Search.this);
                }


            }
        });

        // Selects the capsule tab with code 1, which showResults maps to CapsuleFragment. The
        // remaining tabs are reset so only one tab appears selected.
        capsuleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = 1;

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, allLayout);
                allTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_green_bg, capsuleLayout);
                capsuleTV.setTextColor(0xFFFFFFFF);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, scertLayout);
                scertTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, videosLayout);
               videosTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, notesLayout);
               notesTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, pqLayout);
               pqTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, questionsLayout);
               questionsTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, blogLayout);
                blogTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, specialQuestionsLayout);
                specialQuestionsTV.setTextColor(0xFF000000);

                if(TextUtils.isEmpty(searchView.getQuery())) {
                    Toast.makeText(Search.this,  "Enter a Query", Toast.LENGTH_SHORT).show();
                }else {
                    showResults(Search.this);
                }

            }
        });

        // Selects the videos tab with code 5, which showResults maps to VideosFragment. The tabs
        // are reset in a different order from the other handlers, but each of the nine is still
        // set exactly once.
        videosLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = 5;

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, allLayout);
                allTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_green_bg, videosLayout);
                videosTV.setTextColor(0xFFFFFFFF);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, scertLayout);
               scertTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, capsuleLayout);
                capsuleTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, notesLayout);
               notesTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, pqLayout);
               pqTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, questionsLayout);
               questionsTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, blogLayout);
                blogTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, specialQuestionsLayout);
                specialQuestionsTV.setTextColor(0xFF000000);

                if(TextUtils.isEmpty(searchView.getQuery())) {
                    Toast.makeText(Search.this,  "Enter a Query", Toast.LENGTH_SHORT).show();
                }else {
                    showResults(Search.this);
                }

            }
        });

        // Selects the notes tab with code 3, which showResults maps to NotesFragment, and resets
        // the other eight tabs to the unselected style.
        notesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = 3;

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, allLayout);
                allTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_green_bg, notesLayout);
                notesTV.setTextColor(0xFFFFFFFF);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, scertLayout);
               scertTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, capsuleLayout);
                capsuleTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, videosLayout);
                videosTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, pqLayout);
               pqTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, questionsLayout);
               questionsTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, blogLayout);
                blogTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, specialQuestionsLayout);
                specialQuestionsTV.setTextColor(0xFF000000);

                if(TextUtils.isEmpty(searchView.getQuery())) {
                    Toast.makeText(Search.this,  "Enter a Query", Toast.LENGTH_SHORT).show();
                }else {
                    showResults(Search.this);
                }

            }
        });

        // Selects the pq tab with code 4, which showResults maps to PqFragment, and resets the
        // other eight tabs.
        pqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               selectedType = 4;

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, allLayout);
                allTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_green_bg, pqLayout);
                pqTV.setTextColor(0xFFFFFFFF);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, scertLayout);
               scertTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, capsuleLayout);
                capsuleTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, videosLayout);
               videosTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, notesLayout);
               notesTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, questionsLayout);
               questionsTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, blogLayout);
                blogTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, specialQuestionsLayout);
                specialQuestionsTV.setTextColor(0xFF000000);

                if(TextUtils.isEmpty(searchView.getQuery())) {
                    Toast.makeText(Search.this,  "Enter a Query", Toast.LENGTH_SHORT).show();
                }else {
                    showResults(Search.this);
                }

            }
        });

        // Selects the questions tab with code 7, which showResults maps to QuestionsFragment. If
        // the query is empty, only the toast appears and the previous results stay in the frame.
        questionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = 7;


                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, allLayout);
                allTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_green_bg, questionsLayout);
                questionsTV.setTextColor(0xFFFFFFFF);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, scertLayout);
               scertTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, capsuleLayout);
                capsuleTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, videosLayout);
               videosTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, notesLayout);
               notesTV.setTextColor(0xFF000000);

               AppUtils.setBackground(Search.this, R.drawable.search_white_bg, pqLayout);
               pqTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, blogLayout);
                blogTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, specialQuestionsLayout);
                specialQuestionsTV.setTextColor(0xFF000000);

                if(TextUtils.isEmpty(searchView.getQuery())) {
                    Toast.makeText(Search.this,  "Enter a Query", Toast.LENGTH_SHORT).show();
                }else {
                    showResults(Search.this);
                }

            }
        });

        // Selects the blog tab with code 9, which showResults maps to BlogFragment. If a query is
        // present, it replaces whatever results fragment was showing.
        blogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedType = 9;

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, allLayout);
                allTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_green_bg, blogLayout);
                blogTV.setTextColor(0xFFFFFFFF);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, scertLayout);
                scertTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, capsuleLayout);
                capsuleTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, videosLayout);
                videosTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, notesLayout);
                notesTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, pqLayout);
                pqTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, questionsLayout);
                questionsTV.setTextColor(0xFF000000);

                AppUtils.setBackground(Search.this, R.drawable.search_white_bg, specialQuestionsLayout);
                specialQuestionsTV.setTextColor(0xFF000000);

                if(TextUtils.isEmpty(searchView.getQuery())) {
                    Toast.makeText(Search.this,  "Enter a Query", Toast.LENGTH_SHORT).show();
                }else {
                    showResults(Search.this);
                }

            }
        });
    }



    /**
     * Takes a View parameter so it fits the click-handler signature. It closes this activity and
     * returns to whatever screen started it.
     */
    public void onClickHome(View v) {
        this.finish();
    }



    /**
     * Builds a new results fragment on every call, even when the same tab is tapped twice, so the
     * chosen fragment always starts fresh with the current query.
     */
    public static void showResults(Search search) {

        Fragment fragment;

        // Maps the code stored by the tab handlers to a fragment class. Example: after the scert
        // tab is tapped, selectedType is 6, so a ScertFragment is created.
        switch(search.selectedType) {
            case -1:
                fragment = new AllFragment();
                break;
            case 1:
                fragment = new CapsuleFragment();
                break;
            case 3:
                fragment = new NotesFragment();
                break;
            case 4:
                fragment = new PqFragment();
                break;
            case 5:
                fragment = new VideosFragment();
                break;
            case 7:
                fragment = new QuestionsFragment();
                break;
            case 10:
                fragment = new SpecialQuestionsFragment();
                break;
            case 6:
                fragment = new ScertFragment();
                break;
            case 9:
                fragment = new BlogFragment();
                break;
            // Any code without a case, such as 2 or 8, falls back to AllFragment, so fragment is
            // always assigned before use.
            default:
                fragment = new AllFragment();
        }

        // Each fragment gets the same three keys: "query", "type" and "institute_id". Fragments
        // that share a code path can tell categories apart by "type", which is -1 for the all
        // view.
        Bundle args = new Bundle();
        // getQuery returns a CharSequence, so it is turned into a String for the Bundle. This is
        // the text at the moment of the tap; later typing does not update the fragment.
        args.putString("query", search.searchView.getQuery().toString());
        args.putInt("type", search.selectedType);
        args.putInt("institute_id", search.instituteId);
        fragment.setArguments(args);

        // Uses the platform FragmentManager from getFragmentManager, matching the
        // android.app.Fragment classes imported above.
        FragmentTransaction fragmentTransaction = search.getFragmentManager().beginTransaction();
        // replace removes any fragment already in frameLayout before adding the new one, so
        // repeated searches swap the results instead of stacking them. Because the transaction is
        // not added to the back stack, Back leaves the activity instead of restoring earlier
        // results.
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // commit schedules the transaction to run on the main thread rather than applying it at
        // once.
        fragmentTransaction.commit();

    }
}
