/*
 * Runs when a comment post succeeds. It ignores the returned EmptyBean and shows the comment
 * captured at construction on the presenter's view.
 */
package app.mvp2;

import app.mvp.WorkListView;
import com.jaltevo.mvp.bean.EmptyBean;
import com.jaltevo.fendano.tuya.bean.CommentBean;
import com.jaltevo.fendano.tuya.presenter.WorksPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CommentPostAction extends Lambda implements Function1 {
   public final WorksPresenter presenter;
   public final CommentBean comment;

   public CommentPostAction(WorksPresenter presenter, CommentBean comment) {
      super(1);
      this.presenter = presenter;
      this.comment = comment;
   }

   public Object invoke(Object value) {
      EmptyBean bean = (EmptyBean) value;
      WorkListView view = this.presenter.view;
      // The view is null once detached, and in that case the result is dropped without error.
      if(view != null) {
         view.showComment(this.comment);
      }

      return Unit.INSTANCE;
   }
}
