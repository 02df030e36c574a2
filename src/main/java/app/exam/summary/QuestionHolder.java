package app.exam.summary;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsavia.rankplus.Model.PracticeResult;
import com.alsavia.rankplus.Model.ResultData_Model;
import com.alsavia.rankplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One question row of a timed exam: the numbered question and its four options, of which the
 * student picks one (and may change it until the exam is submitted).
 */
public class QuestionHolder extends RecyclerView.ViewHolder {
    public interface OnChoice {
        void onChoice(int option);
    }

    public final TextView question;
    public final RadioGroup options;
    public final RadioButton[] optionButtons = new RadioButton[4];

    public QuestionHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_question_item, parent, false));
        question = itemView.findViewById(R.id.question);
        options = itemView.findViewById(R.id.options);
        int[] ids = {R.id.option1, R.id.option2, R.id.option3, R.id.option4};
        for (int i = 0; i < 4; i++) optionButtons[i] = itemView.findViewById(ids[i]);
    }

    /** Shows the question with the option chosen so far (0 for none) and reports a new choice. */
    public void bind(int number, String text, String[] optionTexts, int chosen, OnChoice onChoice) {
        question.setText(number + ". " + text);
        options.setOnCheckedChangeListener(null);
        options.clearCheck();
        for (int i = 0; i < 4; i++) {
            optionButtons[i].setText(optionTexts[i]);
            if (chosen == i + 1) optionButtons[i].setChecked(true);
        }
        options.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < 4; i++) {
                if (optionButtons[i].getId() == checkedId) onChoice.onChoice(i + 1);
            }
        });
    }

    /** Shows question number index + 1 with the option its result row holds so far. */
    public void bind(int index, PracticeResult q, ResultData_Model row, OnChoice onChoice) {
        bind(index + 1, q.getQuestion(), new String[]{q.getOption(1), q.getOption(2), q.getOption(3), q.getOption(4)},
                chosen(row.getSelected()), onChoice);
    }

    /**
     * Records a choice in the question's result row, judged against its right option, with the
     * seconds since {@code since} (elapsed realtime, ms); returns now, when the next answer's clock starts.
     */
    public static long record(ResultData_Model row, PracticeResult q, int option, long since) {
        long now = SystemClock.elapsedRealtime();
        row.setAnswer(String.valueOf(option),
                option == q.getRight_option() ? ResultData_Model.RIGHT : ResultData_Model.WRONG, (now - since) / 1000);
        return now;
    }

    /** The questions whose result row (same position) is not answered yet. */
    public static <Q> ArrayList<Q> notAnswered(List<Q> questions, List<ResultData_Model> results) {
        ArrayList<Q> open = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            if (results.get(i).getAnsStatus() == ResultData_Model.NOT_ANSWERED) open.add(questions.get(i));
        }
        return open;
    }

    /** The number of result rows answered, and of those answered right. */
    public static int[] counts(List<ResultData_Model> results) {
        int[] counts = new int[2];
        for (ResultData_Model result : results) {
            if (result.getAnsStatus() != ResultData_Model.NOT_ANSWERED) counts[0]++;
            if (result.getAnsStatus() == ResultData_Model.RIGHT) counts[1]++;
        }
        return counts;
    }

    /** The chosen option of a result row: its "selected" text as a number, 0 while not answered. */
    public static int chosen(String selected) {
        try {
            return Integer.parseInt(selected);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
