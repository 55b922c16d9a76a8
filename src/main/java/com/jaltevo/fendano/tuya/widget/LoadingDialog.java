/*
 * Centered popup from pop_share_loading that shows one string resource in tvTip; the activity
 * passed in serves as the popup's context and is exposed through a getter.
 */
package com.jaltevo.fendano.tuya.widget;

import com.lxj.xpopup.core.CenterPopupView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.fendano.tuya.R;

@StabilityInferred(parameters = 0)
public final class LoadingDialog extends CenterPopupView {

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_share_loading;
    }


    /**
     * setText with an int treats text as a resource id, so it must name a string resource.
     */
    @Override
    public void onCreate() {
        ((TextView)this.findViewById(R.id.tvTip)).setText(this.text);
    }


    public final AppCompatActivity activity;
    /**
     * The string resource shown under the spinner.
     */
    public final int text;

    public final AppCompatActivity getActivity() {
        return activity;
    }

    public LoadingDialog(AppCompatActivity activity, int text) {
        super(activity);
        this.activity = activity;
        // Kept as given and not resolved until onCreate.
        this.text = text;
    }
}
