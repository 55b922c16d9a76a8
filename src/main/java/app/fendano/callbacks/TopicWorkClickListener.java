/*
 * Click handler with two kinds, chosen at construction. Kind 0, on the topic detail screen, asks
 * the sand service for comments keyed by the last comment of a work and hands the result to a
 * WorksListAction bound to the comment list. Any other kind likes a work from a works-list item
 * and updates that item's label and icon at once, by the same rules as the like branch of
 * ActionClickListener. owner and binding are cast per kind, so they must match the branch the kind
 * selects.
 */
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
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

public final class TopicWorkClickListener implements View.OnClickListener {
    /**
     * 0 runs the comment request, and any other value runs the like branch.
     */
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
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(topicBinding, "$binding");
                // A null work, a null comment list, or an empty one (lastOrNull) sends no request.
                if (topicWork != null && (comments = topicWork.getComments()) != null) {
                    commentBean = kotlin.collections.CollectionsKt.lastOrNull(comments);
                } else {
                    commentBean = null;
                }
                // The request is keyed by the last comment's id and its worksId. A null worksId
                // throws just below, before any request is made, while a null id is passed through
                // as is.
                if (commentBean != null) {
                    Integer id = commentBean.getId();
                    Integer worksId = commentBean.getWorksId();
                    WorksPresenter worksPresenter = activity.presenter;
                    // An unset presenter throws, so no request starts without the presenter that
                    // collects its subscription.
                    if (worksPresenter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }
                    Intrinsics.checkNotNullExpressionValue(worksId, "worksId");
                    int worksIdValue = worksId;
                    RecyclerView commentList = topicBinding.commentList;
                    Intrinsics.checkNotNullParameter(topicWork, "appWork");
                    Observable<BaseBean<List<CommentBean>>> commentsObservable = SandServiceHolder.getSandService().listComments(id, worksIdValue);
                    Scheduler ioScheduler = Schedulers.io();
                    Intrinsics.checkNotNullExpressionValue(ioScheduler, "io()");
                    Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    // The request runs on the IO scheduler, and its results arrive on the main
                    // thread, where the consumers can touch the RecyclerView.
                    Observable scheduledObservable = commentsObservable.subscribeOn(ioScheduler).observeOn(mainScheduler);
                    // Success goes through the presenter's consumer into WorksListAction with the
                    // comment list and work. Errors go to the presenter's error consumer, and
                    // completion and subscription do nothing.
                    Consumer onNext = worksPresenter.createSuccessConsumer(new WorksListAction(worksPresenter, true, commentList, topicWork));
                    Consumer onError = worksPresenter.createErrorConsumer(true);
                    Action onComplete = Functions.EMPTY_ACTION;
                    Consumer onSubscribe = Functions.emptyConsumer();
                    LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
                    scheduledObservable.subscribe(observer);
                    // The observer is added to the presenter's disposables so it can be disposed
                    // together with the presenter's other subscriptions.
                    worksPresenter.disposables.add(observer);
                }
                return;
            default:
                final AppWork itemWork = this.work;
                final WorksFragment worksFragment = (WorksFragment) this.owner;
                final WorksItemBinding itemBinding = (WorksItemBinding) this.binding;
                Intrinsics.checkNotNullParameter(worksFragment, "this$0");
                Intrinsics.checkNotNullParameter(itemBinding, "$binding");
                // Only a work whose like flag is not TRUE is liked; a null work still sends a
                // LikeBean with a null work id and name.
                if (itemWork != null ? !Intrinsics.areEqual(itemWork.getLike(), Boolean.TRUE) : !alreadyLiked) {
                    // Unlike kind 0, the presenter comes from a getter and is not checked for null
                    // here.
                    WorksPresenter presenter = worksFragment.getWorksPresenter();
                    LikeBean likeBean = new LikeBean(TuyaApplication.currentUser.getId(), itemWork != null ? itemWork.getId() : null,
                            TuyaApplication.currentUser.getNickName(), itemWork != null ? itemWork.getName() : null, null);
                    presenter.like(likeBean);
                    if (itemWork != null) {
                        itemWork.setLike(Boolean.TRUE);
                    }
                    // Local state changes right after like() is called, not from its result: the
                    // flag becomes TRUE and a count of 9 becomes 10, shown as "10". A null count
                    // stays null, and the label shows "null".
                    if (itemWork != null) {
                        Integer likeCount = itemWork.getLikeCount();
                        itemWork.setLikeCount(likeCount != null ? Integer.valueOf(likeCount.intValue() + 1) : null);
                    }
                    itemBinding.likesText.setText(String.valueOf(itemWork != null ? itemWork.getLikeCount() : emptyCount));
                    itemBinding.likeButton.setImageResource(R.drawable.ic_like);
                }
                return;
        }
    }
}
