package z5;

/** What runs after a permission request: all granted, denied, or denied for good (false shows the settings hint). */
public interface PermissionHandler {
    void onGranted();

    void onDenied();

    boolean onNeverAskAgain();
}
