/*
 * Opens the tutorial detail screen for one tutorial, passing its step URLs, URL and name. It
 * serves as the action of the reward dialog, and the Integer it receives is not used.
 */
package app.works;

import android.content.Context;

import com.jaltevo.fendano.tuya.bean.AppTutorial;
import com.jaltevo.fendano.tuya.ui.TutorialDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TutorialStartLambda
extends Lambda
implements Function1 {
    public final TutorialFragment fragment;
    public final AppTutorial tutorial;

    public TutorialStartLambda(TutorialFragment tutorialFragment, AppTutorial appTutorial) {
        super(1);
        this.fragment = tutorialFragment;
        this.tutorial = appTutorial;
    }

    @Override
    public Object invoke(Object object) {
        this.invoke((Integer) object);
        return Unit.INSTANCE;
    }

    public final void invoke(Integer n) {
        TutorialDetailActivity.Companion companion = TutorialDetailActivity.Companion;
        // Uses the fragment's current context, read at call time rather than when the lambda was
        // built.
        Context context = this.fragment.getContext();
        String stepUrls = this.tutorial.getStepUrls();
        String url = this.tutorial.getUrl();
        // url and name are checked non-null before the start, while stepUrls is passed unchecked
        // and may be null.
        Intrinsics.checkNotNullExpressionValue(url, "bean.url");
        String name = this.tutorial.getName();
        Intrinsics.checkNotNullExpressionValue(name, "bean.name");
        companion.startActivity(context, stepUrls, url, name);
    }
}
