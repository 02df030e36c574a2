package com.alsavia.rankplus.OMR.object;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.lifecycle.ViewModel;

import com.alsavia.rankplus.Model.PhysicalOMRDataModel;
import com.alsavia.rankplus.Model.ResultData_Model;
import com.alsavia.rankplus.Model.TExamQuestResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the institute's paper answer sheet, cropped to its border and scaled to 720 x 735.
 * The layout is fixed: at the top, one row of 36 bubbles (0-9, then A-Z) for each of the six
 * characters of the student id; below it the answer bubbles A-D of up to 100 questions, in four
 * blocks of 25 (question 1 at the top of the first block). A bubble counts as marked when the
 * mean darkness of the square round its centre is more than half.
 */
public class OMRSheet extends ViewModel {
    public static final String ID_CHARACTERS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    public static final int ID_LENGTH = 6, OPTIONS = 4, ROWS_PER_BLOCK = 25;
    private static final int ID_X0 = 45, ID_DX = 18, ID_Y0 = 20, ID_DY = 22;
    private static final int ANSWER_X0 = 70, BLOCK_DX = 170, OPTION_DX = 28, ANSWER_Y0 = 175, ANSWER_DY = 22;
    private static final int READ_RADIUS = 4;

    public final int questionCount, offsetX, offsetY;

    public OMRSheet(int questionCount, int offsetX, int offsetY) {
        this.questionCount = questionCount;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /** Centre of bubble k (0-35) of the id's character at position p (0-5). */
    public int[] idBubble(int p, int k) {
        return new int[]{offsetX + ID_X0 + k * ID_DX, offsetY + ID_Y0 + p * ID_DY};
    }

    /** Centre of option o (0-3) of question q (0-based). */
    public int[] answerBubble(int q, int o) {
        return new int[]{offsetX + ANSWER_X0 + (q / ROWS_PER_BLOCK) * BLOCK_DX + o * OPTION_DX,
                offsetY + ANSWER_Y0 + (q % ROWS_PER_BLOCK) * ANSWER_DY};
    }

    /**
     * Reads the student id and the marks of the exam's questions, judges each singly marked
     * question against its right option and records it in its result row (rows in question
     * order); a question with no mark or more than one is not answered.
     */
    public PhysicalOMRDataModel read(Bitmap sheet, List<TExamQuestResult> questions, ArrayList<ResultData_Model> results) {
        StringBuilder studentId = new StringBuilder();
        for (int p = 0; p < ID_LENGTH; p++) {
            List<Integer> marked = new ArrayList<>();
            for (int k = 0; k < ID_CHARACTERS.length(); k++) {
                if (isMarked(sheet, idBubble(p, k))) marked.add(k);
            }
            if (marked.size() == 1) studentId.append(ID_CHARACTERS.charAt(marked.get(0)));
            else if (marked.size() > 1) studentId.append('?');
        }
        int count = Math.min(questions.size(), questionCount);
        int attended = 0, correct = 0;
        ArrayList<String> marks = new ArrayList<>();
        for (int q = 0; q < count; q++) {
            StringBuilder options = new StringBuilder();
            int chosen = 0;
            for (int o = 0; o < OPTIONS; o++) {
                if (isMarked(sheet, answerBubble(q, o))) {
                    options.append(options.length() > 0 ? ", " : "").append((char) ('A' + o));
                    chosen = chosen == 0 ? o + 1 : -1;
                }
            }
            marks.add(options.toString());
            if (chosen > 0) {
                boolean right = chosen == questions.get(q).getRight_option();
                results.get(q).setAnswer(String.valueOf(chosen), right ? ResultData_Model.RIGHT : ResultData_Model.WRONG, 0);
                attended++;
                if (right) correct++;
            } else {
                results.get(q).setAnswer("null", ResultData_Model.NOT_ANSWERED, 0);
            }
        }
        return new PhysicalOMRDataModel(studentId.toString(), attended, correct, results, marks);
    }

    public boolean isMarked(Bitmap sheet, int[] centre) {
        return darkness(sheet, centre[0], centre[1]) > 0.5f;
    }

    /** Mean darkness (0 white to 1 black) of the square of side 2 * READ_RADIUS + 1 round (x, y). */
    public static float darkness(Bitmap sheet, int x, int y) {
        float sum = 0;
        int n = 0;
        for (int dx = -READ_RADIUS; dx <= READ_RADIUS; dx++) {
            for (int dy = -READ_RADIUS; dy <= READ_RADIUS; dy++) {
                int px = x + dx, py = y + dy;
                if (px < 0 || py < 0 || px >= sheet.getWidth() || py >= sheet.getHeight()) continue;
                int c = sheet.getPixel(px, py);
                sum += 1f - (0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c)) / 255f;
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }
}
