/*
 * Click handler that calls selectSand on a SelectSandActivity, passing 14 for kind 0 and 6 for any
 * other kind. Kind is fixed at construction, so each instance always selects the same value.
 */
package app.fendano.callbacks;

public final class SandClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final com.jaltevo.fendano.tuya.ui.SelectSandActivity activity;
    
    public SandClickListener(com.jaltevo.fendano.tuya.ui.SelectSandActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }
    
    @java.lang.Override()
    public final void onClick(android.view.View it) {
        switch (kind) {
            case 0:
                activity.selectSand(14);
                return;
            default:
                activity.selectSand(6);
                return;
        }
    }
}
