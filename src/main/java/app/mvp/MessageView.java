package app.mvp;

/**
 * Three severities of user feedback, each given a plain string.
 */
public interface MessageView {
    void showMessage(String msg);

    void showWarning(String msg);

    void showError(String msg);
}
