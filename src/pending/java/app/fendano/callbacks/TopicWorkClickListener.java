package app.fendano.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevo.mvp.base.BasePresenter;
import com.jaltevo.mvp.bean.BaseBean;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.CommentBean;
import com.jaltevo.fendano.tuya.bean.LikeBean;
import com.jaltevo.fendano.tuya.presenter.WorksPresenter;
import com.jaltevo.fendano.tuya.ui.TopicDetailActivity;

import app.binding.TopicDetailBinding2;
import app.binding.WorksItemBinding;
import app.network.SandServiceHolder;
import app.mvp2.WorksListAction;
import app.works.WorksFragment;

import java.util.List;

/**
 * kind 0 loads comments for a work on TopicDetailActivity with a TopicDetailBinding2; any other
 * kind likes a work in WorksFragment with a WorksItemBinding. owner and binding must match that
 * pair or the casts throw.
 */
public final class TopicWorkClickListener implements View.OnClickListener {
    public final int kind;
    public final AppWork work;
    public final Object owner;
    public final Object binding;

    public TopicWorkClickListener(AppWork work, Object owner, Object binding, int kind) {
        this.kind = kind;
        this.work = work;
        this.owner = owner;
        this.binding = binding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        List<CommentBean> comments;
        CommentBean commentBean;
        Integer emptyCount = null;
        boolean alreadyLiked = false;
        switch (this.kind) {
            case 0:
                final AppWork topicWork = this.work;
                final TopicDetailActivity activity = (TopicDetailActivity) this.owner;
                final TopicDetailBinding2 topicBinding = (TopicDetailBinding2) this.binding;
                v9.q_2.f(activity, "this$0");
                v9.q_2.f(topicBinding, "$binding");
                // A null work, a null comment list, or a null result from c0 sends no request.
                if (topicWork != null && (comments = topicWork.getComments()) != null) {
                    commentBean = i9.z_2.c0(comments);
                } else {
                    commentBean = null;
                }
                if (commentBean != null) {
                    Integer id = commentBean.getId();
                    Integer worksId = commentBean.getWorksId();
                    WorksPresenter worksPresenter = activity.presenter;
                    // The presenter must be set before the click; a null one ends in an exception,
                    // not a silent skip.
                    if (worksPresenter == null) {
                        v9.q_2.m("presenter");
                        throw null;
                    }
                    v9.q_2.e(worksId, "worksId");
                    // Unboxing makes a non-null worksId a requirement; a null one throws here.
                    int worksIdValue = worksId;
                    RecyclerView commentList = topicBinding.commentList;
                    v9.q_2.f(topicWork, "appWork");
                    p8.i_2<BaseBean<List<CommentBean>>> commentsObservable = SandServiceHolder.getSandService().listComments(id, worksIdValue);
                    p8.o_2 ioScheduler = g9.a_2.b;
                    v9.q_2.e(ioScheduler, "io()");
                    p8.o_2 mainScheduler = q8.a_2.a();
                    p8.i_2 scheduledObservable = commentsObservable.g(ioScheduler).d(mainScheduler);
                    // The success consumer wraps a WorksListAction built with this screen's
                    // comment list and the work.
                    t8.b onNext = BasePresenter.createSuccessConsumer(worksPresenter, false, new WorksListAction(worksPresenter, true, commentList, topicWork), 1, null);
                    t8.b onError = BasePresenter.createErrorConsumer(worksPresenter, true, false, false, null, 14, null);
                    t8.a_2 onComplete = v8.a_2.b;
                    t8.b onSubscribe = v8.a_2.c;
                    x8.e_2 observer = new x8.e_2<>(onNext, onError, onComplete, onSubscribe);
                    scheduledObservable.a(observer);
                    // The observer is added to the presenter's disposables right after
                    // subscribing.
                    worksPresenter.disposables.b(observer);
                }
                return;
            default:
                final AppWork itemWork = this.work;
                final WorksFragment worksFragment = (WorksFragment) this.owner;
                final WorksItemBinding itemBinding = (WorksItemBinding) this.binding;
                v9.q_2.f(worksFragment, "this$0");
                v9.q_2.f(itemBinding, "$binding");
                // Liking is one way: a work whose like is already TRUE is ignored, while null or
                // FALSE counts as not liked. A null work also takes the like path.
                if (itemWork != null ? !v9.q_2.a(itemWork.getLike(), Boolean.TRUE) : !alreadyLiked) {
                    WorksPresenter presenter = worksFragment.getWorksPresenter();
                    // TuyaApplication.currentUser must be non-null here.
                    LikeBean likeBean = new LikeBean(TuyaApplication.currentUser.getId(), itemWork != null ? itemWork.getId() : null,
                            TuyaApplication.currentUser.getNickName(), itemWork != null ? itemWork.getName() : null, null, 16, null);
                    // The local state changes right after the request is sent, without waiting for
                    // its result.
                    presenter.like(likeBean);
                    if (itemWork != null) {
                        itemWork.setLike(Boolean.TRUE);
                    }
                    if (itemWork != null) {
                        Integer likeCount = itemWork.getLikeCount();
                        // A null count stays null rather than becoming 1.
                        itemWork.setLikeCount(likeCount != null ? Integer.valueOf(likeCount.intValue() + 1) : null);
                    }
                    itemBinding.likesText.setText(String.valueOf(itemWork != null ? itemWork.getLikeCount() : emptyCount));
                    itemBinding.likeButton.setImageResource(R.drawable.ic_like);
                }
                return;
        }
    }
}
