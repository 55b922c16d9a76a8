/*
 * Routes a view click to one of five handlers chosen by the kind given at construction, and casts
 * the untyped receiver and argument to what that branch needs. Kinds 0 and 1 close the current
 * guide step and show a one-page guide that highlights the pen or paint control. That page's
 * listener is PenGuideStep or PenGuideBinder, the receiver types DialogClickListener2 expects for
 * its matching kinds. Kind 2 records a view of a work and opens its detail screen. Kind 3 either
 * asks to unlock a locked sand or opens drawing with it, and the default branch opens a work
 * through the works adapter.
 */
package app.fendano.callbacks;

import app.guide.core.GuideStep;
import guide.GuideBuilder;
import guidepage.GuidePage;

import android.view.View;

import app.ads.AdSdkInitializer;
import androidx.appcompat.app.AlertDialog;
import app.works.SandSelectFragment;
import app.works.WorksFragment;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.SandBean;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.ui.UserCenterActivity;
import com.jaltevo.fendano.tuya.ui.WorksDetailActivity;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class GuideClickListener implements View.OnClickListener {
    /**
     * 0 to 3 each select a case, and every other value runs the default branch.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    /**
     * Uses the same (receiver, argument, kind) order as DialogClickListener2.
     */
    public GuideClickListener(Object receiver, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GuideViewBinder guideViewBinder = (GuideViewBinder) this.receiver;
                GuideStep guideController = (GuideStep) this.argument;
                Objects.requireNonNull(guideViewBinder);
                // remove() on the current controller runs before the next guide builder is created.
                // Keep this order when adding steps.
                guideController.remove();
                DrawOnSandActivity drawOnSandActivity = guideViewBinder.activity;
                Objects.requireNonNull(drawOnSandActivity);
                // Builds one page that highlights penView, using the common_guide layout.
                // Tap-anywhere cancel is off and the click-to-dismiss id list is empty.
                GuideBuilder guideBuilder = new GuideBuilder(drawOnSandActivity);
                guideBuilder.label = "\u753b\u7b14\u6a21\u5f0f";
                guideBuilder.alwaysShow = true;
                GuidePage guidePage = new GuidePage();
                guidePage.addHighLight(drawOnSandActivity.penView);
                guidePage.addHighLight(drawOnSandActivity.penView);
                guidePage.everywhereCancelable = false;
                int[] dismissIds = new int[0];
                guidePage.layoutRes = R.layout.common_guide;
                guidePage.clickToDismissIds = dismissIds;
                // DialogClickListener2 kind 0 casts its receiver to PenGuideStep and reads this
                // same activity from it to build the settings page.
                guidePage.listener = new PenGuideStep(drawOnSandActivity);
                guideBuilder.pages.add(guidePage);
                guideBuilder.show();
                return;
            // Same steps as case 0, for MagicDrawActivity. It highlights paintCard and gives the
            // page to PenGuideBinder, the receiver type DialogClickListener2 kind 1 expects.
            case 1:
                MagicDrawGuideBinder magicDrawGuideBinder = (MagicDrawGuideBinder) this.receiver;
                GuideStep guideController2 = (GuideStep) this.argument;
                Objects.requireNonNull(magicDrawGuideBinder);
                guideController2.remove();
                MagicDrawActivity magicDrawActivity = magicDrawGuideBinder.activity;
                Objects.requireNonNull(magicDrawActivity);
                GuideBuilder guideBuilder2 = new GuideBuilder(magicDrawActivity);
                guideBuilder2.label = "\u753b\u7b14\u6a21\u5f0f";
                guideBuilder2.alwaysShow = true;
                GuidePage guidePage2 = new GuidePage();
                guidePage2.addHighLight(magicDrawActivity.paintCard);
                guidePage2.addHighLight(magicDrawActivity.paintCard);
                guidePage2.everywhereCancelable = false;
                int[] dismissIds2 = new int[0];
                guidePage2.layoutRes = R.layout.common_guide;
                guidePage2.clickToDismissIds = dismissIds2;
                guidePage2.listener = new PenGuideBinder(magicDrawActivity);
                guideBuilder2.pages.add(guidePage2);
                guideBuilder2.show();
                return;
            // The receiver is the adapter and the argument is the tapped work, which may be null.
            // A null work gives a null id both to the recorded view and to the detail launch.
            case 2:
                UserCenterActivity.UserWorksAdapter userWorksAdapter = (UserCenterActivity.UserWorksAdapter) this.receiver;
                AppWork appWork = (AppWork) this.argument;
                Intrinsics.checkNotNullParameter(userWorksAdapter, "this$0");
                // recordView receives a new AppWork that carries only the id, not the adapter's
                // own item.
                AppWork appWork2 = new AppWork();
                appWork2.setId(appWork != null ? appWork.getId() : null);
                // The view is recorded on the outer activity's presenter before the detail screen
                // starts.
                UserCenterActivity.getPresenter(userWorksAdapter.outer).recordView(appWork2);
                WorksDetailActivity.Companion.startActivity(userWorksAdapter.outer.getContext(), appWork != null ? appWork.getId() : null);
                return;
            // The receiver is the tapped sand, which may be null, and the argument is the
            // fragment.
            case 3:
                SandBean sandBean = (SandBean) this.receiver;
                SandSelectFragment sandSelectFragment = (SandSelectFragment) this.argument;
                Intrinsics.checkNotNullParameter(sandSelectFragment, "this$0");
                // The index defaults to 0 when sandBean is null, so a null sand opens drawing with
                // index 0.
                Integer valueOf = sandBean != null ? Integer.valueOf(sandBean.getSandIndex()) : 0;
                // A locked sand does not open drawing. Its index is stored in selectedPosition,
                // the ad SDK is initialised, and an unlock dialog is shown. Yes hands the fragment
                // to DeleteConfirmListener with kind 1, and no uses
                // ConfirmDialogClickListener.FOURTH.
                if (sandBean != null && sandBean.isLock()) {
                    sandSelectFragment.selectedPosition = sandBean.getSandIndex();
                    AdSdkInitializer.initialize(sandSelectFragment.getContext());
                    AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(sandSelectFragment.getContext());
                    confirmDialogBuilder.setMessage(R.string.unlock_sand);
                    confirmDialogBuilder.setNegativeButton(R.string.no, ConfirmDialogClickListener.FOURTH);
                    confirmDialogBuilder.setPositiveButton(R.string.yes, new DeleteConfirmListener(sandSelectFragment, 1));
                    confirmDialogBuilder.show();
                    return;
                }
                if (sandBean != null) {
                    sandBean.getSandIndex();
                }
                int intValue = valueOf.intValue();
                // Reached for an unlocked or null sand, and uses the index worked out above.
                sandSelectFragment.openDrawActivity(intValue);
                return;
            // The argument may be null and is passed to openDetail unchanged.
            default:
                WorksFragment.WorksAdapter worksAdapter = (WorksFragment.WorksAdapter) this.receiver;
                AppWork appWork3 = (AppWork) this.argument;
                Intrinsics.checkNotNullParameter(worksAdapter, "this$0");
                worksAdapter.openDetail(appWork3);
                return;
        }
    }
}
