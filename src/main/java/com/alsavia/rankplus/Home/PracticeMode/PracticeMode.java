/*
 * Practice over page 0 of a LearningMode source, which LearningMode.loadPage picks from this
 * activity's intent extras. When the questions arrive, a PracticeStartTask given this activity is
 * posted for 3 seconds later, and Start runs one at once. startPractice shows the question at
 * index, choose records the first tap on each question as correct or wrong, and onClickNext
 * advances index until the list ends, then shows the score. questions, index, chosen and the
 * counters are the state these methods share, in that order of calls.
 */
package com.alsavia.rankplus.Home.PracticeMode;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.practice.PracticeStartTask;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsavia.rankplus.BaseActivity;
import com.alsavia.rankplus.Home.LearningMode.LearningMode;
import com.alsavia.rankplus.Model.Pq_Questions_Result;
import com.alsavia.rankplus.PageNotFound;
import com.alsavia.rankplus.R;

import java.util.List;

/**
 * Practice mode: the first page (20) of the same sources as LearningMode, asked one by one. Each
 * choice is judged against the question's right option, and the end shows the score. The practice
 * starts a few seconds after the questions arrive, or at once on "Start".
 */
public class PracticeMode extends BaseActivity {
    public List<Pq_Questions_Result> questions;
    public CircularProgressBar progressBar;
    public TextView countText, questionText, scoreText;
    public View startButton, nextButton;
    /**
     * Slots 0 to 3 hold options 1 to 4, so option n is options[n - 1].
     */
    public final TextView[] options = new TextView[4];
    public boolean started = false;
    /** The chosen option (1 to 4) of the question shown, 0 before a choice. */
    public int chosen;
    /**
     * index is the position in questions; correct and wrong count first choices only, and skipped
     * is derived from them at the end.
     */
    public int index, correct, wrong;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_mode);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        progressBar = findViewById(R.id.circularProgressBar);
        countText = findViewById(R.id.count);
        questionText = findViewById(R.id.question);
        scoreText = findViewById(R.id.score);
        startButton = findViewById(R.id.start);
        nextButton = findViewById(R.id.next);
        int[] ids = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
        for (int i = 0; i < ids.length; i++) {
            // A final copy per pass, so each listener keeps its own number 1 to 4 rather than the
            // loop variable.
            final int option = i + 1;
            options[i] = findViewById(ids[i]);
            options[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(option);
                }
            });
        }
        int userId = getSharedPreferences("user_and_institute_id", MODE_PRIVATE).getInt("user_id", 0);
        progressBar.setVisibility(View.VISIBLE);
        // Only row 0 is requested, so practice never goes beyond the first page.
        LearningMode.loadPage(this, 0, userId, new LearningMode.PageListener() {
            @Override
            public void onPage(List<Pq_Questions_Result> page) {
                progressBar.setVisibility(View.GONE);
                // With nothing to practise, the screen closes and PageNotFound opens.
                if (page == null || page.isEmpty()) {
                    finish();
                    startActivity(new Intent(PracticeMode.this, PageNotFound.class));
                    return;
                }
                questions = page;
                countText.setText(page.size() + " questions");
                startButton.setVisibility(View.VISIBLE);
                // Posted to the main looper to run 3000 ms later; Start can run an equal task
                // sooner.
                new Handler(Looper.getMainLooper()).postDelayed(new PracticeStartTask(PracticeMode.this), 3000);
            }
        });
    }

    public void startPractice() {
        started = true;
        startButton.setVisibility(View.GONE);
        showQuestion();
    }

    /**
     * Resets chosen to 0 so choose accepts a new tap, and clears the colours the previous
     * question's choice left.
     */
    public void showQuestion() {
        Pq_Questions_Result question = questions.get(index);
        chosen = 0;
        countText.setText("Question " + (index + 1) + " of " + questions.size());
        questionText.setText(question.getQuestion());
        String[] texts = {question.getOption1(), question.getOption2(), question.getOption3(), question.getOption4()};
        for (int i = 0; i < options.length; i++) {
            options[i].setText(texts[i]);
            options[i].setBackgroundColor(Color.TRANSPARENT);
            options[i].setVisibility(View.VISIBLE);
        }
        nextButton.setVisibility(View.VISIBLE);
    }

    /** The first choice counts: right shows green, wrong shows red with the right one in green. */
    public void choose(int option) {
        // Later taps on the same question are ignored until showQuestion resets chosen.
        if (chosen != 0) {
            return;
        }
        chosen = option;
        int right = questions.get(index).getRight_option();
        if (option == right) {
            correct++;
        } else {
            wrong++;
            // Only a wrong choice is marked red; the right option is coloured green below in both
            // cases.
            options[option - 1].setBackgroundColor(Color.parseColor("#e57373"));
        }
        // A right option outside 1 to 4 colours nothing green, though the choice still counts as
        // wrong. For right 3 and chosen 2: wrong rises by 1, option 2 turns red, option 3 green.
        if (right >= 1 && right <= options.length) {
            options[right - 1].setBackgroundColor(Color.parseColor("#81c784"));
        }
    }

    /** Moves to the next question (an unanswered one counts as skipped), or shows the score after the last. */
    public void onClickNext(View view) {
        // Pre-increment: with 20 questions, index 19 becomes 20, fails the test and falls through
        // to the score.
        if (++index < questions.size()) {
            showQuestion();
            return;
        }
        nextButton.setVisibility(View.GONE);
        questionText.setText("");
        for (TextView option : options) {
            option.setVisibility(View.GONE);
        }
        countText.setText("Practice over");
        // Skipped is the remainder: 20 questions, 12 correct and 5 wrong give Skipped 3.
        scoreText.setText("Score " + correct + " / " + questions.size() + "\nCorrect " + correct
                + "   Wrong " + wrong + "   Skipped " + (questions.size() - correct - wrong));
    }

    public void onClickStart(View view) {
        // Runs the task directly on the click's thread, the main thread, without waiting for the
        // delay.
        new PracticeStartTask(this).run();
    }

    public void onClickBack(View view) {
        finish();
    }
}
