/*
 * Dispatches a view click to one of five handlers chosen by the kind given at construction. Each
 * branch casts the untyped receiver and argument to the types it expects, so a listener built with
 * a kind and objects that do not match fails with ClassCastException on click. Kinds 0 and 1 close
 * the current guide step and show the next one-page guide on a drawing screen. Kind 2 shows a
 * banner image in a large image popup, kind 3 checks a permission list before opening works
 * management, and any other kind opens the user center of a work's author.
 */
package app.fendano.callbacks;

import app.guide.core.GuideStep;
import guide.GuideBuilder;
import guidepage.GuidePage;

import com.lxj.xpopup.core.PopupInfo;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.listeners.NoOpClickListener;
import app.works.PermissionRetryListener;
import app.works.ProfileFragment;
import app.works.WorksFragment;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.BannerBean;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.ui.TopicDetailActivity;
import com.jaltevo.fendano.tuya.ui.UserCenterActivity;
import com.jaltevo.fendano.tuya.widget.LargeImageViewerPopup;

import java.util.ArrayList;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

/**
 * All three fields are final, so the branch and the objects it works on are fixed once the
 * listener is built.
 */
public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * Chooses the onClick branch: 0, 1, 2 and 3 each have a case, and every other value falls to
     * the default branch.
     */
    public final int kind;
    /**
     * First object a branch works on. Its type depends on kind: PenGuideStep, PenGuideBinder,
     * TopicDetailActivity, String[] or WorksFragment.
     */
    public final Object receiver;
    /**
     * Second object. For kinds 0 and 1 it is the guide step being closed, and in the default
     * branch it may be null.
     */
    public final Object argument;

    /**
     * The argument order differs from the field order, with kind passed last.
     */
    public DialogClickListener2(Object receiver, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PenGuideStep penGuideStep = (PenGuideStep) this.receiver;
                GuideStep guideController = (GuideStep) this.argument;
                Objects.requireNonNull(penGuideStep);
                // remove() on the current controller runs before the settingsView page is built. In
                // DrawOnSandActivity's guide chain, ColorModeGuideStep comes next.
                guideController.remove();
                DrawOnSandActivity drawOnSandActivity = penGuideStep.activity;
                Objects.requireNonNull(drawOnSandActivity);
                // Builds one page that highlights settingsView, using the common_guide layout.
                // Tap-anywhere cancel is turned off and the click-to-dismiss id list is empty.
                GuideBuilder guideBuilder = new GuideBuilder(drawOnSandActivity);
                guideBuilder.label = "\u8bbe\u7f6e\u6a21\u5f0f";
                guideBuilder.alwaysShow = true;
                GuidePage guidePage = new GuidePage();
                guidePage.addHighLight(drawOnSandActivity.settingsView);
                guidePage.addHighLight(drawOnSandActivity.settingsView);
                guidePage.everywhereCancelable = false;
                int[] dismissIds = new int[0];
                guidePage.layoutRes = R.layout.common_guide;
                guidePage.clickToDismissIds = dismissIds;
                guidePage.listener = new ColorModeGuideStep(drawOnSandActivity);
                guideBuilder.pages.add(guidePage);
                guideBuilder.show();
                return;
            // Same steps as case 0, but for MagicDrawActivity: it closes the step, then shows a
            // page that highlights settingCard, with PenModeTipBinder as the page listener.
            case 1:
                PenGuideBinder penGuideBinder = (PenGuideBinder) this.receiver;
                GuideStep guideController2 = (GuideStep) this.argument;
                Objects.requireNonNull(penGuideBinder);
                guideController2.remove();
                MagicDrawActivity magicDrawActivity = penGuideBinder.activity;
                Objects.requireNonNull(magicDrawActivity);
                GuideBuilder guideBuilder2 = new GuideBuilder(magicDrawActivity);
                guideBuilder2.label = "\u8bbe\u7f6e\u6a21\u5f0f";
                guideBuilder2.alwaysShow = true;
                GuidePage guidePage2 = new GuidePage();
                guidePage2.addHighLight(magicDrawActivity.settingCard);
                guidePage2.addHighLight(magicDrawActivity.settingCard);
                guidePage2.everywhereCancelable = false;
                int[] dismissIds2 = new int[0];
                guidePage2.layoutRes = R.layout.common_guide;
                guidePage2.clickToDismissIds = dismissIds2;
                guidePage2.listener = new PenModeTipBinder(magicDrawActivity);
                guideBuilder2.pages.add(guidePage2);
                guideBuilder2.show();
                return;
            // The receiver is the activity showing the topic and the argument is the tapped
            // banner, whose URL is given to LargeImageViewerPopup.
            case 2:
                TopicDetailActivity topicDetailActivity = (TopicDetailActivity) this.receiver;
                BannerBean bannerBean = (BannerBean) this.argument;
                // These are null checks that use the names Kotlin gives a captured outer instance
                // and a captured variable. A null activity or bean throws here, before any popup
                // is created.
                Intrinsics.checkNotNullParameter(topicDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(bannerBean, "$bean");
                topicDetailActivity.getContext();
                // A fresh PopupInfo with default settings, so this popup takes none of its options
                // from earlier popups.
                PopupInfo popupInfo = new PopupInfo();
                BasePopupView largeImageViewerPopup = new LargeImageViewerPopup(topicDetailActivity.getContext(), bannerBean.getUrl());
                if (!(largeImageViewerPopup instanceof CenterPopupView) && !(largeImageViewerPopup instanceof BottomPopupView)
                        && !(largeImageViewerPopup instanceof AttachPopupView) && !(largeImageViewerPopup instanceof ImageViewerPopupView)) {
                    boolean isPositionPopup = largeImageViewerPopup instanceof PositionPopupView;
                }
                // A new popup info is assigned to b_3 before show() is called.
                largeImageViewerPopup.popupInfo = popupInfo;
                largeImageViewerPopup.show();
                return;
            // The receiver is the list of permissions to check and the argument is the fragment
            // they are checked for.
            case 3:
                String[] strArr = (String[]) this.receiver;
                ProfileFragment profileFragment = (ProfileFragment) this.argument;
                Intrinsics.checkNotNullParameter(strArr, "$permissionsRequest");
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // Below API 23 (Marshmallow), permissions are granted at install time, so the else
                // branch opens works management without any check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int length = strArr.length;
                    int i2 = 0;
                    while (true) {
                        // Works management opens only once every permission is granted. An empty array
                        // opens it at once.
                        if (i2 >= length) {
                            profileFragment.openWorksManage();
                            return;
                        }
                        String str = strArr[i2];
                        // The first permission not granted ends the scan and shows a rationale
                        // dialog. Its positive button passes the fragment and the full array to
                        // PermissionRetryListener, and its negative button does nothing. For
                        // example, with two permissions where only the second is missing, index 0
                        // passes, index 1 shows the dialog, and openWorksManage is not called.
                        if (!(ContextCompat.checkSelfPermission(profileFragment.getContext(), str) == PackageManager.PERMISSION_GRANTED)) {
                            new AlertDialog.Builder(profileFragment.requireContext()).setTitle("\u5b58\u50a8\u6743\u9650\u8bf7\u6c42").setMessage("\u6211\u4eec\u9700\u8981\u5b58\u50a8\u6743\u9650\u6765\u4f7f\u7528\u6b64\u529f\u80fd\u3002").setPositiveButton("\u786e\u8ba4", new PermissionRetryListener(profileFragment, strArr)).setNegativeButton("\u53d6\u6d88", NoOpClickListener.defaultNoop).show();
                            return;
                        }
                        i2++;
                    }
                } else {
                    profileFragment.openWorksManage();
                    return;
                }
            // Runs for every kind other than 0 to 3. The receiver is a WorksFragment and the
            // argument is the tapped work.
            default:
                WorksFragment worksFragment = (WorksFragment) this.receiver;
                AppWork appWork = (AppWork) this.argument;
                Intrinsics.checkNotNullParameter(worksFragment, "this$0");
                // A null work sends a null author uid to the UserCenterActivity starter instead of
                // throwing.
                UserCenterActivity.Companion.startActivity(worksFragment.getContext(), appWork != null ? appWork.getAuthorUid() : null);
                return;
        }
    }
}
