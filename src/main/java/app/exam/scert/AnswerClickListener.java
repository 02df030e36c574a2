/*
 * Click handler that opens the RelatedAnswers screen. It starts the screen from the adapter's
 * context and passes the answer text captured at construction as the "answer" extra.
 */
package app.exam.scert;

import android.content.Intent;
import android.view.View;

import com.alsavia.rankplus.Home.RelatedAnswers.RelatedAnswers;

public class AnswerClickListener implements View.OnClickListener {
    public final ScertAdapter adapter;
    public final String answer;

    public AnswerClickListener(ScertAdapter adapter, String answer) {
        this.adapter = adapter;
        this.answer = answer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, RelatedAnswers.class);
        intent.putExtra("answer", this.answer);
        this.adapter.context.startActivity(intent);
    }
}
