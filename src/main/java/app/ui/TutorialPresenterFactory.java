/*
 * Shared zero-argument function that builds a new TutorialPresenter on every invoke call, so each
 * caller gets its own instance.
 */
package app.ui;

import com.jaltevo.fendano.tuya.presenter.TutorialPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TutorialPresenterFactory extends Lambda implements Function0 {
    public static final TutorialPresenterFactory instance = new TutorialPresenterFactory();

    public TutorialPresenterFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new TutorialPresenter();
    }
}
