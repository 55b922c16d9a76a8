/*
 * Handles clicks on a guess-game screen: kind 0 closes the activity, and every other kind opens a
 * bottom share sheet whose message embeds the drawing count derived from questionIndex.
 */
package app.listeners;

import com.lxj.xpopup.core.PopupInfo;

import android.view.View;

import app.decor.ShareArgs;
import app.binding.DetailBinding;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.jaltevo.guess.ui.GuessGameActivity;
import com.jaltevo.fendano.tuya.widget.BottomShareDialog;

public final class ActivityClickListener implements View.OnClickListener {
    public final GuessGameActivity activity;
    public final int kind;
    public ActivityClickListener(GuessGameActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            default:
                activity.getContext();
                PopupInfo popupConfig = new PopupInfo();
                // One is subtracted from questionIndex, so a count of 5 reads as "画了4幅画".
                final String text =
                        "我在'沙滩涂鸦画'中画了" + (activity.questionIndex - 1) + "幅画，快来挑战我，看看你能画出什么来！";
                final DetailBinding binding = activity.binding;
                // The share sheet gets an empty first argument, a fixed store link, a challenge
                // headline, the generated text and the binding's panelMain view.
                BasePopupView dialog =
                        new BottomShareDialog(activity,
                                new ShareArgs("", "https://appgallery.huawei.com/app/YOUR_APP_ID", "沙滩艺术家在此，你敢来挑战我吗？",
                                        text, binding.panelMain));
                if (dialog instanceof CenterPopupView) ;


                // A fresh default PopupInfo is attached before the sheet is shown.
                dialog.popupInfo = popupConfig;
                dialog.show();
        }
    }
}
