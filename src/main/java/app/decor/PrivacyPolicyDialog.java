/*
 * Builds a centred, full-width dialog from the privacy-policy layout that cannot be dismissed by
 * outside taps or the back key. All setup happens in the constructor: window attributes, then the
 * content view, then the listeners. Cancel goes to ClickRouter kind 12, and confirm goes to
 * MultiClickListener with the agree checkbox. The two bracketed keywords in the tips text become
 * coloured links handled by PolicyClickHandler, which reaches the activity through getContext_2.
 */
package app.decor;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;

import app.fendano.callbacks.MultiClickListener;

import com.jaltevo.fendano.tuya.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.listeners.ActionClickListener;
import app.listeners.ClickRouter;
import app.util2.TextLinkUtil;

@StabilityInferred(parameters = 0)
public final class PrivacyPolicyDialog extends Dialog {

    public static final int DEFAULT_VALUE = 0;
    public final AppCompatActivity activity;
    public final Function1<String, Unit> onConfirm;
    public final View contentView;

    public PrivacyPolicyDialog(final AppCompatActivity activity, final Function1<? super String, Unit> onConfirm) {
        super(activity, R.style.dialogBase);
        this.activity = activity;
        this.onConfirm = (Function1) onConfirm;

        // Inflated without a parent, so it becomes the window content only at setContentView
        // below.
        View inflaterView = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy_policy, null);
        this.contentView = inflaterView;
        // Feature 1 removes the title bar; Android requires window features to be requested before
        // setContentView.
        requestWindowFeature(1);
        Window window = getWindow();
        if (window != null) {
            final View decorView = window.getDecorView();
            if (decorView != null) {
                // Zero padding lets the MATCH_PARENT width below reach the screen edges.
                decorView.setPadding(0, 0, 0, 0);
            }
        }
        Window window2 = getWindow();
        final WindowManager.LayoutParams attributes = window2 != null ? window2.getAttributes() : null;
        if (attributes != null) {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.gravity = Gravity.CENTER;
            Window window3 = getWindow();
            Intrinsics.checkNotNull(window3);
            window3.setAttributes(attributes);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(inflaterView);
        final TextView cancelButton = (TextView) inflaterView.findViewById(R.id.btnCancel);
        // Both the cancel and confirm listeners receive this dialog.
        cancelButton.setOnClickListener(new ClickRouter(this, 12));

        final TextView textView = (TextView) inflaterView.findViewById(R.id.btnConfirm);
        final CheckBox checkBox = (CheckBox) inflaterView.findViewById(R.id.agree_checkbox);

        // The confirm handler also receives the checkbox, so it can read whether the user agreed.
        textView.setOnClickListener(new MultiClickListener(checkBox, this, 5));

        final TextView tv = (TextView) inflaterView.findViewById(R.id.tvAgreeTips);
        tv.setOnClickListener(new ActionClickListener(checkBox, 13));
        // The keyword strings must equal those given to PolicyClickHandler, because it matches
        // clicks by string equality.
        TextLinkUtil.setClickableKeywords(tv, activity.getResources().getColor(R.color.colorPrimary), tv.getText().toString(),
                new String[]{"《隐私政策》", "《用户协议》"}, new PolicyClickHandler("《隐私政策》", this, "《用户协议》"));
    }

    /**
     * Returns the activity passed to the constructor, not the dialog's own context;
     * PolicyClickHandler starts activities from it.
     */
    public final AppCompatActivity getContext_2() {
        return this.activity;
    }
}
