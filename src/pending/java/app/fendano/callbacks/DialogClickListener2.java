package app.fendano.callbacks;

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
 * Click handler shared by five screens. kind fixes which types receiver and argument must have,
 * and any kind above 3 takes the last branch.
 */
public final class DialogClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public DialogClickListener2(Object obj, Object obj2, int i) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PenGuideStep penGuideStep = (PenGuideStep) this.receiver;
                z.c_2 guideController = (z.c_2) this.argument;
                Objects.requireNonNull(penGuideStep);
                // a() on the current controller runs before the settingsView page is built. In
                // DrawOnSandActivity's guide chain, ColorModeGuideStep comes next.
                guideController.a();
                DrawOnSandActivity drawOnSandActivity = penGuideStep.activity;
                ArrayList<Integer> arrayList = DrawOnSandActivity.undoStack;
                Objects.requireNonNull(drawOnSandActivity);
                z.a_2 guideBuilder = new z.a_2(drawOnSandActivity);
                guideBuilder.b = "\u8bbe\u7f6e\u6a21\u5f0f";
                guideBuilder.c = true;
                c0.a_2 guidePage = new c0.a_2();
                guidePage.a(drawOnSandActivity.settingsView);
                guidePage.a(drawOnSandActivity.settingsView);
                guidePage.b = false;
                int[] dismissIds = new int[0];
                guidePage.c = R.layout.common_guide;
                guidePage.d = dismissIds;
                guidePage.e = new ColorModeGuideStep(drawOnSandActivity);
                guideBuilder.d.add(guidePage);
                guideBuilder.a();
                return;
            // Same sequence for MagicDrawActivity, with PenModeTipBinder next. Edits to one guide
            // chain usually apply to both.
            case 1:
                PenGuideBinder penGuideBinder = (PenGuideBinder) this.receiver;
                z.c_2 guideController2 = (z.c_2) this.argument;
                Objects.requireNonNull(penGuideBinder);
                guideController2.a();
                MagicDrawActivity magicDrawActivity = penGuideBinder.activity;
                ArrayList<Integer> arrayList2 = MagicDrawActivity.undoStack;
                Objects.requireNonNull(magicDrawActivity);
                z.a_2 guideBuilder2 = new z.a_2(magicDrawActivity);
                guideBuilder2.b = "\u8bbe\u7f6e\u6a21\u5f0f";
                guideBuilder2.c = true;
                c0.a_2 guidePage2 = new c0.a_2();
                guidePage2.a(magicDrawActivity.settingsView);
                guidePage2.a(magicDrawActivity.settingsView);
                guidePage2.b = false;
                int[] dismissIds2 = new int[0];
                guidePage2.c = R.layout.common_guide;
                guidePage2.d = dismissIds2;
                guidePage2.e = new PenModeTipBinder(magicDrawActivity);
                guideBuilder2.d.add(guidePage2);
                guideBuilder2.a();
                return;
            case 2:
                TopicDetailActivity topicDetailActivity = (TopicDetailActivity) this.receiver;
                BannerBean bannerBean = (BannerBean) this.argument;
                // A null banner fails the check below before any popup is built.
                int viewType = TopicDetailActivity.BannerAdapter.BannerHolder.viewType;
                Intrinsics.checkNotNullParameter(topicDetailActivity, "this$0");
                Intrinsics.checkNotNullParameter(bannerBean, "$bean");
                topicDetailActivity.getContext();
                e5.c_2 popupInfo = new e5.c_2();
                BasePopupView largeImageViewerPopup = new LargeImageViewerPopup(topicDetailActivity.getContext(), bannerBean.getUrl());
                if (!(largeImageViewerPopup instanceof CenterPopupView) && !(largeImageViewerPopup instanceof BottomPopupView)
                        && !(largeImageViewerPopup instanceof AttachPopupView) && !(largeImageViewerPopup instanceof ImageViewerPopupView)) {
                    boolean isPositionPopup = largeImageViewerPopup instanceof PositionPopupView;
                }
                // A new popup info is assigned to b_3 before C() is called.
                largeImageViewerPopup.b_3 = popupInfo;
                largeImageViewerPopup.C();
                return;
            case 3:
                String[] strArr = (String[]) this.receiver;
                ProfileFragment profileFragment = (ProfileFragment) this.argument;
                int i = ProfileFragment.stabilityParam;
                Intrinsics.checkNotNullParameter(strArr, "$permissionsRequest");
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // Before API 23 permissions are granted at install, so works management opens
                // directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    int length = strArr.length;
                    int i2 = 0;
                    while (true) {
                        // Works management opens only once every permission reports 0
                        // (PERMISSION_GRANTED). An empty array opens it at once.
                        if (i2 >= length) {
                            profileFragment.openWorksManage();
                            return;
                        }
                        String str = strArr[i2];
                        if (!(ContextCompat.checkSelfPermission(profileFragment.getContext(), str) == 0)) {
                            // The first missing permission stops the loop. Confirm hands the whole
                            // array to PermissionRetryListener, and cancel uses
                            // NoOpClickListener.defaultNoop.
                            new AlertDialog.Builder(profileFragment.requireContext()).setTitle("\u5b58\u50a8\u6743\u9650\u8bf7\u6c42").setMessage("\u6211\u4eec\u9700\u8981\u5b58\u50a8\u6743\u9650\u6765\u4f7f\u7528\u6b64\u529f\u80fd\u3002").setPositiveButton("\u786e\u8ba4", new PermissionRetryListener(profileFragment, strArr)).setNegativeButton("\u53d6\u6d88", NoOpClickListener.defaultNoop).show();
                            return;
                        }
                        i2++;
                    }
                } else {
                    profileFragment.openWorksManage();
                    return;
                }
            default:
                WorksFragment worksFragment = (WorksFragment) this.receiver;
                AppWork appWork = (AppWork) this.argument;
                Intrinsics.checkNotNullParameter(worksFragment, "this$0");
                // A null work passes a null author uid.
                UserCenterActivity.Companion.startActivity(worksFragment.getContext(), appWork != null ? appWork.getAuthorUid() : null);
                return;
        }
    }
}
