/*
 * One-argument function used as the click callback for keywords in the privacy dialog's agreement
 * text. It compares the clicked keyword with the two strings it holds and opens PolicyActivity
 * from the dialog's activity.
 */
package app.decor;

import android.content.Intent;

import com.jaltevo.fendano.tuya.ui.PolicyActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PolicyClickHandler extends Lambda implements Function1 {
    public final String privacyUrl;
    public final PrivacyPolicyDialog dialog;
    public final String termsUrl;

    @Override
    public Object invoke(Object obj) {
        // Text equal to neither keyword does nothing; Unit is always returned, as a Kotlin
        // function must return.
        String text = (String) obj;
        Intrinsics.checkNotNullParameter(text, "it");
        if (Intrinsics.areEqual(text, privacyUrl)) {
            Intent intent = new Intent(dialog.getContext_2(), PolicyActivity.class);

            dialog.getContext_2().startActivity(intent);
        } else if (Intrinsics.areEqual(text, termsUrl)) {
            Intent intent2 = new Intent(dialog.getContext_2(), PolicyActivity.class);

            dialog.getContext_2().startActivity(intent2);
        }
        return Unit.INSTANCE;
    }

    public PolicyClickHandler(String privacyUrl, PrivacyPolicyDialog privacyPolicyDialog, String termsUrl) {
        // Arity 1 for the Kotlin Lambda base class.
        super(1);
        this.privacyUrl = privacyUrl;
        this.dialog = privacyPolicyDialog;
        this.termsUrl = termsUrl;
    }
}
