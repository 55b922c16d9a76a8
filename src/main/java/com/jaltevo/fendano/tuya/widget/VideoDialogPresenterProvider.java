/*
 * Singleton Kotlin function that builds a new TutorialPresenter each time it is invoked.
 * VideoDialog passes it to LazyKt.lazy, so each dialog calls it at most once and gets its own
 * presenter.
 */
package com.jaltevo.fendano.tuya.widget;

import com.jaltevo.fendano.tuya.presenter.TutorialPresenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoDialogPresenterProvider extends Lambda<TutorialPresenter> implements Function0<TutorialPresenter> {
   public static final VideoDialogPresenterProvider INSTANCE = new VideoDialogPresenterProvider();

   @Override
   public final TutorialPresenter invoke() {
      return new TutorialPresenter();
   }

   public VideoDialogPresenterProvider() {
      // Arity 0 matches Function0.
      super(0);
   }
}
