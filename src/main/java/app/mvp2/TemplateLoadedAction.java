/*
 * Hands a loaded list of templates to the sticker template view. If the presenter has no view, the
 * list is dropped and Unit is returned.
 */
package app.mvp2;

import app.mvp.StickerTemplateView;
import com.jaltevo.fendano.tuya.presenter.TemplatePresenter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TemplateLoadedAction extends Lambda implements Function1 {
   public final TemplatePresenter presenter;

   public TemplateLoadedAction(TemplatePresenter presenter) {
      super(1);
      this.presenter = presenter;
   }

   public Object invoke(Object value) {
      // The emitted value is cast to a raw List, so its element type is not checked here.
      List templates = (List)value;
      StickerTemplateView view = this.presenter.view;
      if(view != null) {
         view.showTemplates(templates);
      }

      return Unit.INSTANCE;
   }
}
