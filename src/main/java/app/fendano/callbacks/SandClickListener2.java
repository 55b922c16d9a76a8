/*
 * Click handler for five actions around choosing sand and opening works, chosen by kind. Kind 0
 * opens the liker's user page, kind 1 opens the policy screen and closes a popup, kind 2 shows the
 * sand picker for a tutorial, kind 3 shows a video dialog for a work when its cached drawing file
 * exists, and any other kind starts a drawing screen for the picked sand. owner and extra are cast
 * per kind; kind 3 and the default keep the data object in owner and the screen or dialog in
 * extra, the reverse of kinds 0 to 2.
 */
package app.fendano.callbacks;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.util.XPopupUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.LikeBean;
import com.jaltevo.fendano.tuya.bean.SandBean;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.LikeActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.ui.PolicyActivity;
import com.jaltevo.fendano.tuya.ui.SelectSandActivity;
import com.jaltevo.fendano.tuya.ui.TutorialDetailActivity;
import com.jaltevo.fendano.tuya.ui.UserCenterActivity;
import com.jaltevo.fendano.tuya.widget.SelectSandDialog;
import com.jaltevo.fendano.tuya.widget.VideoDialog;

import app.util2.ImageStorage;
import app.works.WorksFragment3;

import java.io.File;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class SandClickListener2 implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 to 3 have their own cases, and any other value runs the
     * sand-start branch.
     */
    public final int kind;
    public final Object owner;
    public final Object extra;

    public SandClickListener2(Object owner, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int sandIndex;
        String url;
        String userId = null;
        switch (this.kind) {
            case 0:
                final LikeActivity likeActivity = (LikeActivity) this.owner;
                final LikeBean likeBean = (LikeBean) this.extra;
                Intrinsics.checkNotNullParameter(likeActivity, "this$0");
                Context context = likeActivity.getContext();
                // A null like record still opens the user page, with a null user id.
                if (likeBean != null) {
                    userId = likeBean.getUserId();
                }
                UserCenterActivity.Companion.startActivity(context, userId);
                return;
            case 1:
                final SelectSandActivity selectSandActivity = (SelectSandActivity) this.owner;
                final PopupWindow popupWindow = (PopupWindow) this.extra;
                Objects.requireNonNull(selectSandActivity);
                // popupWindow must not be null, or dismiss throws after the policy screen has
                // already been started.
                selectSandActivity.startActivity(new Intent(selectSandActivity, PolicyActivity.class));
                popupWindow.dismiss();
                return;
            case 2:
                final TutorialDetailActivity tutorialDetailActivity = (TutorialDetailActivity) this.owner;
                final String svgUrl = (String) this.extra;
                Intrinsics.checkNotNullParameter(tutorialDetailActivity, "this$0");
                // A null svgUrl throws here, before any dialog is built.
                Intrinsics.checkNotNullParameter(svgUrl, "$svgUrl");
                BasePopupView dialog = new SelectSandDialog(tutorialDetailActivity.getContext(), -1, svgUrl, tutorialDetailActivity.imageUrl);
                tutorialDetailActivity.getContext();
                // This popup cannot be closed by touching outside it, is offset by 22 vertically,
                // and is capped at the app's width.
                PopupInfo popupConfig = new PopupInfo();
                popupConfig.isDismissOnTouchOutside = Boolean.FALSE;
                popupConfig.offsetY = 22;
                popupConfig.maxWidth = XPopupUtils.getAppWidth(tutorialDetailActivity.getContext());
                if (!(dialog instanceof CenterPopupView) && !(dialog instanceof BottomPopupView)
                        && !(dialog instanceof AttachPopupView) && !(dialog instanceof ImageViewerPopupView)) {
                    boolean isPositionPopup = dialog instanceof PositionPopupView;
                }
                // The config is assigned to the dialog before show() is called on it.
                dialog.popupInfo = popupConfig;
                dialog.show();
                return;
            case 3:
                final AppWork appWork = (AppWork) this.owner;
                final WorksFragment3 worksFragment3 = (WorksFragment3) this.extra;
                Intrinsics.checkNotNullParameter(worksFragment3, "this$0");
                // A null work or url ends the click; the assignment inside the condition keeps the
                // url for the steps below.
                if (appWork == null || (url = appWork.getUrl()) == null) {
                    return;
                }
                // The cached drawing takes the work file's base name with a .dg extension. For url
                // "/x/pic_7.png", the name is "pic_7.png", the last dot is at 5, the base is
                // "pic_7", and the file is getPartCacheDir(false) + "pic_7.dg"; a name with no dot
                // is used whole. The directory string is joined with no separator added.
                File file = new File(url);
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "path");
                int dotIndex = name.lastIndexOf('.');
                String baseName = dotIndex < 0 ? name : name.substring(0, dotIndex);
                Intrinsics.checkNotNullExpressionValue(baseName, "substring(...)");
                File drawingFile = new File(ImageStorage.getPartCacheDir(false) + baseName + ".dg");
                // Without the cached drawing the click does nothing; with it, a VideoDialog gets
                // the work and that file.
                if (drawingFile.exists()) {
                    worksFragment3.getContext();
                    // Unlike kind 2, only the maximum width is set on this popup's config.
                    PopupInfo videoPopupConfig = new PopupInfo();
                    videoPopupConfig.maxWidth = XPopupUtils.getAppWidth(worksFragment3.getContext());
                    BasePopupView videoDialog = new VideoDialog(worksFragment3.getContext(), appWork, drawingFile, null);
                    if (!(videoDialog instanceof CenterPopupView) && !(videoDialog instanceof BottomPopupView)
                            && !(videoDialog instanceof AttachPopupView) && !(videoDialog instanceof ImageViewerPopupView)) {
                        boolean isPositionPopup = videoDialog instanceof PositionPopupView;
                    }
                    videoDialog.popupInfo = videoPopupConfig;
                    videoDialog.show();
                    return;
                }
                return;
            default:
                final SandBean sandBean = (SandBean) this.owner;
                final SelectSandDialog selectSandDialog = (SelectSandDialog) this.extra;
                Intrinsics.checkNotNullParameter(selectSandDialog, "this$0");
                if (sandBean != null) {
                    sandBean.getSandIndex();
                }
                // A null sand record falls back to index 0.
                if (sandBean != null) {
                    sandIndex = sandBean.getSandIndex();
                } else {
                    sandIndex = 0;
                }
                // index 101 opens the magic drawing board instead of the sand canvas
                if (sandIndex == 101) {
                    // This path passes only the index; topicId and the hint urls are not
                    // forwarded, and dismiss() is not called on the dialog.
                    Intent intent = new Intent(selectSandDialog.getContext(), (Class<?>) MagicDrawActivity.class);
                    intent.putExtra("position", sandIndex);
                    selectSandDialog.getContext().startActivity(intent);
                    return;
                }
                Context dialogContext = selectSandDialog.getContext();
                Integer topicId = selectSandDialog.topicId;
                String hintUrl = selectSandDialog.svgUrl;
                String hintImageUrl = selectSandDialog.imageUrl;
                Intent drawIntent = new Intent();
                drawIntent.setClass(dialogContext, (Class<?>) DrawOnSandActivity.class);
                drawIntent.putExtra("position", sandIndex);
                // Each extra is put only when present, so the drawing screen finds it absent
                // rather than null. topicId is put when non-null, hintUrl when neither null nor
                // empty, and hintImageUrl whenever it is non-null, so an empty image URL is still
                // sent.
                if (topicId != null) {
                    drawIntent.putExtra("topicId", topicId);
                }
                if (!TextUtils.isEmpty(hintUrl)) {
                    drawIntent.putExtra("hintUrl", hintUrl);
                }
                if (hintImageUrl != null) {
                    drawIntent.putExtra("hintImageUrl", hintImageUrl);
                }
                dialogContext.startActivity(drawIntent);
                // dismiss() is called on the dialog only after the drawing screen has been started.
                selectSandDialog.dismiss();
                return;
        }
    }
}
