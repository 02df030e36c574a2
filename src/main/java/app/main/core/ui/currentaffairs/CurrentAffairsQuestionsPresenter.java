package app.main.core.ui.currentaffairs;

/**
 * Holds the View type of the current-affairs questions screen, which QuestionsCallback fills.
 */
public class CurrentAffairsQuestionsPresenter {

    public interface View {
    }
}
