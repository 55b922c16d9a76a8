/*
 * Runs one action chosen by kind, using a text value and a target screen stored at construction.
 * run casts target to the screen that branch expects and acts on it. Kind 0 moves the game
 * screen's current guess into a second label and shows a new guess from its name map. Kind 1 loads
 * tutorial details for a non-empty URL. Every other kind shares the renderer's captured frame as
 * an image, but only if one is ready. A target whose type does not match its kind throws a
 * ClassCastException in run.
 */
package app.listeners;

import android.text.TextUtils;

import androidx.activity.ShareHelper;
import androidx.appcompat.app.AppCompatActivity;

import app.binding.DetailBinding;
import app.sandbox2.EmuRenderer;
import app.util2.ImageUtils;
import app.base.BaseActivity;

import com.jaltevo.guess.ui.GuessGameActivity;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.presenter.TutorialPresenter;
import com.jaltevo.fendano.tuya.ui.RecordVideoActivity;
import com.jaltevo.simulate.SandBoxActivity;

import java.io.File;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run; every value other than 0 and 1 takes the share branch.
     */
    public final int kind; // 0: game 1: record 2: simulate
    /**
     * Branch input: the English name to look up, the tutorial URL, or the file name for the saved
     * image.
     */
    public final String text;
    public final Object target;
    
    public ActionRunnable(AppCompatActivity activity, String text, int type) {
        this.kind = type;
        this.target = activity;
        this.text = text;
    }

    /**
     * Always builds a record action, kind 1.
     */
    public ActionRunnable(String text, RecordVideoActivity activity){
        this.kind = 1;
        this.text = text;
        this.target = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:// game
                GuessGameActivity activity0 = (GuessGameActivity) this.target;
                String name = this.text;
                Intrinsics.checkNotNullParameter(activity0, "this$0");
                Intrinsics.checkNotNullParameter(name, "$nameEn");
                Map namesEnCn = activity0.namesEnCn;
                if (namesEnCn == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("namesEnCn");
                }
                // A name with no entry in the map leaves both labels unchanged.
                String nameCn = (String) namesEnCn.get(name);
                if (nameCn != null) {
                    DetailBinding binding = activity0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    // Copies the current guess into the second label before overwriting the first,
                    // so the previous guess stays on screen.
                    binding.textSecond.setText(binding.textFirst.getText());
                    binding = activity0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    binding.textFirst.setText((CharSequence) ("我猜这是" + nameCn));
                    binding = activity0.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }

                    binding.textFirst.setTextColor(activity0.getResources().getColor(R.color.font_black_color));
                }

                return;
            case 1: // record
                String url = this.text;
                RecordVideoActivity activity = (RecordVideoActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (!TextUtils.isEmpty((CharSequence) url)) {
                    activity.getPresenter().loadTutorialDetail(url);
                }
                return;
            default:
                BaseActivity sandBoxActivity = (SandBoxActivity) this.target;
                String fileName = this.text;
                Intrinsics.checkNotNullParameter(sandBoxActivity, "this$0");
                Intrinsics.checkNotNullParameter(fileName, "$fileName");
                Boolean captureDone = EmuRenderer.captureDone;
                Intrinsics.checkNotNullExpressionValue(captureDone, "bitmapIsReady");
                // Nothing happens until the renderer has flagged a captured frame as ready.
                if (captureDone) {
                    // The flag is cleared before saving, so a second run for the same capture does
                    // nothing, even if the save fails.
                    EmuRenderer.captureDone = Boolean.FALSE;
                    File imageFile = ImageUtils.saveBitmapToCache(sandBoxActivity.getContext(), EmuRenderer.capturedFrame, fileName);
                    // A failed save shows a short toast and skips sharing.
                    if (imageFile == null) {
                        sandBoxActivity.showShortToast("分享失败");
                        return;
                    }

                    ShareHelper.shareImage(sandBoxActivity, imageFile, "快来和我一起画画吧");
                }
        }
    }
}
