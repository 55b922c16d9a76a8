/*
 * A no-argument Kotlin lambda that opens one tutorial according to its type string and always
 * returns Unit. Type "1" starts TutorialDetailActivity with the tutorial's url and name. Type "2"
 * shows a TutorialDrawDialog popup built from the step urls and url. Type "4", any other value,
 * and null do nothing. The branch first matches on hashCode and then confirms with equals, because
 * different strings can share a hash.
 */
package app.tutorial;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.util.XPopupUtils;

import android.content.Context;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.jaltevo.fendano.tuya.bean.AppTutorial;
import com.jaltevo.fendano.tuya.ui.TutorialDetailActivity;
import com.jaltevo.fendano.tuya.widget.TutorialDrawDialog;



import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TutorialClickAction extends Lambda implements Function0 {
    public final AppTutorial $tutorial;
    public final Context $context;

    public TutorialClickAction(AppTutorial appTutorial, Context context) {
        super(0);
        this.$tutorial = appTutorial;
        this.$context = context;
    }

    @Override
    public Object invoke() {
        String type = this.$tutorial.getType();
        if (type != null) {
            // A one-character string hashes to its character code: "1" gives 49, "2" gives 50 and
            // "4" gives 52.
            int hashCode = type.hashCode();
            if (hashCode != 49) {
                if (hashCode != 50) {
                    if (hashCode == 52 && type.equals("4")) {
                    }
                } else if (type.equals("2")) {
                    PopupInfo popupConfig = new PopupInfo();
                    popupConfig.isDismissOnTouchOutside = Boolean.FALSE;
                    // Width is capped at 80% of the app width, so 1080 gives 864. Multiplying
                    // before dividing keeps the integer result from truncating to zero.
                    popupConfig.maxWidth = XPopupUtils.getAppWidth(this.$context) * 80 / 100;
                    Context context = this.$context;
                    String stepUrls = this.$tutorial.getStepUrls();
                    // Throws NullPointerException if stepUrls or url is null, before any dialog is
                    // built.
                    Intrinsics.checkNotNullExpressionValue(stepUrls, "tutorial.stepUrls");
                    String url = this.$tutorial.getUrl();
                    Intrinsics.checkNotNullExpressionValue(url, "tutorial.url");
                    BasePopupView view = new TutorialDrawDialog(context, stepUrls, url);
                    if (!(view instanceof CenterPopupView) && !(view instanceof BottomPopupView) && !(view instanceof AttachPopupView) && !(view instanceof ImageViewerPopupView) && (view instanceof PositionPopupView)) {
                    }
                    view.popupInfo = popupConfig;
                    view.show();
                }
            } else if (type.equals("1")) {
                TutorialDetailActivity.Companion companion = TutorialDetailActivity.Companion;
                Context context = this.$context;
                String url = this.$tutorial.getUrl();
                // Fails the same way on a null url or name, so the activity is never started with
                // missing values.
                Intrinsics.checkNotNullExpressionValue(url, "tutorial.url");
                String name = this.$tutorial.getName();
                Intrinsics.checkNotNullExpressionValue(name, "tutorial.name");
                companion.startActivity(context, null, url, name);
            }
        }
        return Unit.INSTANCE;
    }
}
