/*
 * Click handler that calls selectSand on a SelectSandActivity, passing 15 for kind 0 and 7 for any
 * other kind. Kind is fixed at construction, so each instance always selects the same value.
 */
package app.fendano.callbacks;

public final class SelectSandClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final com.jaltevo.fendano.tuya.ui.SelectSandActivity activity;
    
    public SelectSandClickListener(com.jaltevo.fendano.tuya.ui.SelectSandActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }
    
    @java.lang.Override()
    public final void onClick(android.view.View it) {
        switch (kind) {
            case 0:
                activity.selectSand(15);
                return;
            default:
                activity.selectSand(7);
                return;
        }
    }
}
