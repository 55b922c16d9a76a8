/*
 * Click handler for a tutorial card. The owning popup decides whether the tutorial is locked. A
 * locked one opens the unlock dialog with its card binding, while an unlocked one is selected at
 * once.
 */
package app.ui;

import android.view.View;

import com.jaltevo.fendano.tuya.bean.AppTutorial;
import com.jaltevo.widget.filtrate.TutorialFilterPopup;

import app.binding.CardImageBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialToggleListener implements View.OnClickListener {
    public final AppTutorial bean;
    public final CardImageBinding binding;
    public final TutorialFilterPopup owner;

    public TutorialToggleListener(TutorialFilterPopup owner, AppTutorial bean, CardImageBinding binding) {
        this.owner = owner;
        this.bean = bean;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        TutorialFilterPopup owner = this.owner;
        AppTutorial bean = this.bean;
        CardImageBinding binding = this.binding;
        // All three captured values must be non-null; a null one throws here before the lock check
        // runs.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(bean, "$bean");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        if (owner.isLocked(bean)) {
            owner.showUnlockDialog(bean, binding);
        } else {
            owner.dispatchTutorialSelected(bean);
        }
    }
}
