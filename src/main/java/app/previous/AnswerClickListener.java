/*
 * Opens the RelatedAnswers screen from the adapter's context on click, passing this item's answer
 * string under the "answer" extra for that screen to read.
 */
package app.previous;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.Home.RelatedAnswers.RelatedAnswers;

public class AnswerClickListener implements View.OnClickListener {
    public final QuestionAdapter adapter;
    public final String answer;

    public AnswerClickListener(QuestionAdapter adapter, String answer) {
        this.adapter = adapter;
        this.answer = answer;
    }

    @Override 
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, RelatedAnswers.class);
        intent.putExtra("answer", answer);
        adapter.context.startActivity(intent);
    }
}
