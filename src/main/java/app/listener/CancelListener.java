package app.listener;

/** Told when a download or a load did not deliver its result. */
public interface CancelListener {
    void onCancel();
}
