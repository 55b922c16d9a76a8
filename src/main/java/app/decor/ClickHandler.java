/*
 * Handles a click by one of four actions, chosen by the kind passed to the constructor; the other
 * three arguments are cast to the types that kind needs. Kind 0 hides the play button and replays
 * a saved drawing from the video dialog's file. Kinds 1 and 2 handle a sticker or a template: a
 * locked item opens an unlock dialog with a reward-ad option, and an unlocked one goes to the
 * view's selection callback. Any other kind passes a tutorial card to the filter popup, which
 * either unlocks or selects it.
 */
package app.decor;

import app.ads.AdSdkInitializer;
import app.ui2.BaseViewHolder;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import app.binding.CardImageBinding;
import app.fendano.callbacks.DialogDismissListener;

import com.google.gson.Gson;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppTutorial;
import com.jaltevo.fendano.tuya.bean.DrawModel;
import com.jaltevo.fendano.tuya.bean.StickerBean;
import com.jaltevo.fendano.tuya.bean.Template;
import com.jaltevo.fendano.tuya.widget.SandDrawing;
import com.jaltevo.fendano.tuya.widget.VideoDialog;
import com.jaltevo.widget.filtrate.FiltrateStickerView;
import com.jaltevo.widget.filtrate.FiltrateTemplateView;
import com.jaltevo.widget.filtrate.TutorialFilterPopup;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ui.RewardAdClickListener;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0, 1 and 2 have their own cases, and every other value goes
     * to the tutorial case.
     */
    public final int kind;
    /**
     * The first constructor argument, cast per kind to an ImageButton, FiltrateStickerView,
     * FiltrateTemplateView or TutorialFilterPopup.
     */
    public final Object target;
    public final Object bean;
    public final Object holder;

    public ClickHandler(View view, Object bean, Object holder, int kind) {
        this.kind = kind;
        this.target = view;
        this.bean = bean;
        this.holder = holder;
    }


    @Override
    public final void onClick(View view) {
        // The kind fixes the runtime types of target, bean and holder, so a kind built with
        // mismatched arguments fails at its cast.
        int c = this.kind;
        Object parsed = null;
        Object obj = this.target;

        switch (c) {
            case 0:
                // Case 0: target is the play button, bean is the VideoDialog that owns the
                // recording file, and holder is the SandDrawing that replays it.
                ImageButton imageButton = (ImageButton) obj;
                VideoDialog dialog = (VideoDialog) this.bean;
                SandDrawing drawing = (SandDrawing) this.holder;

                Intrinsics.checkNotNullParameter(dialog, "this$0");
                Intrinsics.checkNotNullExpressionValue(imageButton, "playPauseButton");
                // The play button is hidden during replay, and PlayButtonListener
                // shows it again when playback finishes.
                imageButton.setVisibility(View.GONE);

                File file = dialog.file;
                // With no file, or a file that does not exist, nothing is replayed and the button
                // stays hidden.
                if (file != null && file.exists()) {
                    // The whole recording is read as UTF-8 text and parsed as one JSON DrawModel.
                    String json = FilesKt.readText(dialog.file, Charsets.UTF_8);
                    try {
                        parsed = new Gson().fromJson(json, DrawModel.class);
                    } catch (Exception e) {
                        Log.i("JsonUtil", "数据解析失败:" + e);
                        e.printStackTrace();
                    }

                    DrawModel model = (DrawModel) parsed;
                    if (model != null) {
                        // Brush tiles for the model's sand index are loaded before the model is
                        // handed to the drawing.
                        drawing.loadBrushTiles(1, 10, model.getSandIndex());
                        drawing.loadDrawModel(model, new PlayButtonListener(imageButton));
                    }
                }
                break;
            case 1:
                FiltrateStickerView filtrateStickerView = (FiltrateStickerView) obj;
                StickerBean stickerBean = (StickerBean) this.bean;
                BaseViewHolder viewHolder = (BaseViewHolder) this.holder;

                Intrinsics.checkNotNullParameter(filtrateStickerView, "this$0");
                Intrinsics.checkNotNullParameter(stickerBean, "$bean");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");

                // A locked sticker opens a confirm dialog and the selection callback is not
                // called.
                if (FiltrateStickerView.isStickerLocked(filtrateStickerView, stickerBean)) {
                    // The ad SDK is initialized with the view's context before the dialog is
                    // built.
                    AdSdkInitializer.initialize(filtrateStickerView.getContext());
                    AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(filtrateStickerView.getContext());
                    // The message gives the sticker's required level and offers unlocking by
                    // watching an ad.
                    confirmDialogBuilder.setMessage("需要" + stickerBean.getLevel() + "级解锁,也可以通过观看广告解锁");
                    confirmDialogBuilder.setNegativeButton(R.string.no, DialogDismissListener.FIFTH);
                    // Yes hands the sticker and its view holder to RewardAdClickListener with kind
                    // 0, the sticker variant.
                    confirmDialogBuilder.setPositiveButton(R.string.yes, new RewardAdClickListener(filtrateStickerView, stickerBean, viewHolder, 0));
                    confirmDialogBuilder.show();
                    break;
                } else {
                    // An unlocked sticker goes to onStickerSelected; a null callback throws an
                    // uninitialized-property exception and is not skipped.
                    Function1 callback = filtrateStickerView.onStickerSelected;

                    if (callback != null) {
                        callback.invoke(stickerBean);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("callback");
                        throw null;
                    }
                }
            case 2:
                FiltrateTemplateView filtrateTemplateView = (FiltrateTemplateView) obj;
                Template template = (Template) this.bean;
                BaseViewHolder holder = (BaseViewHolder) this.holder;

                Intrinsics.checkNotNullParameter(filtrateTemplateView, "this$0");
                Intrinsics.checkNotNullParameter(template, "$bean");
                Intrinsics.checkNotNullParameter(holder, "$holder");

                // Same flow as the sticker case, with the template's level,
                // DialogDismissListener.SIXTH for No and RewardAdClickListener kind 1.
                if (FiltrateTemplateView.isTemplateLocked(filtrateTemplateView, template)) {
                    AdSdkInitializer.initialize(filtrateTemplateView.getContext());
                    AlertDialog.Builder templateDialogBuilder = new AlertDialog.Builder(filtrateTemplateView.getContext());
                    templateDialogBuilder.setMessage("需要" + template.getLevel() + "级解锁,也可以通过观看广告解锁");
                    templateDialogBuilder.setNegativeButton(R.string.no, DialogDismissListener.SIXTH);
                    templateDialogBuilder.setPositiveButton(R.string.yes, new RewardAdClickListener(filtrateTemplateView, template, holder, 1));
                    templateDialogBuilder.show();
                } else {
                    Function1 templateCallback = filtrateTemplateView.onTemplateSelected;
                    if (templateCallback == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("callback");
                        throw null;
                    }

                    templateCallback.invoke(template);
                }
                break;
            default:
                // Default case: target is the tutorial popup, bean the tutorial, and holder the
                // card's binding, which the unlock dialog needs.
                TutorialFilterPopup popup = (TutorialFilterPopup) obj;
                AppTutorial bean = (AppTutorial) this.bean;
                CardImageBinding binding = (CardImageBinding) this.holder;

                Intrinsics.checkNotNullParameter(popup, "this$0");
                Intrinsics.checkNotNullParameter(bean, "$bean");
                Intrinsics.checkNotNullParameter(binding, "$binding");

                // The popup decides the lock state and handles both outcomes.
                if (popup.isLocked(bean)) {
                    popup.showUnlockDialog(bean, binding);
                } else {
                    popup.dispatchTutorialSelected(bean);
                }
                break;
        }

    }
}
