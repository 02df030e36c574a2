package app.main.core.ui.menu.ranklist;

/**
 * Presenter of the rank list screen; replies reach RankList.showRank through RankListCallback.
 */
public class RankListPresenter {
    public interface RankListView {
    }
}
