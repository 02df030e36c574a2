package app.main.core.ui.institute;

/**
 * Presenter of the institute profile; the reply is handled by InstituteCallback.
 */
public class InstitutePresenter {
    public interface View {
    }
}
