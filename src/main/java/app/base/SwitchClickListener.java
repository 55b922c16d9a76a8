/*
 * Routes each click to one UI action picked by caseId on the object held in target, in the same
 * pattern as ActionClickListener2 but with a different set of actions. Cases 0 to 13 cast target
 * to a fixed type, and any other caseId casts it to TutorialFilterPopup, so the constructor
 * arguments must agree or the click throws ClassCastException. Most branches close a screen, reset
 * a view or forward to a callback. Case 6 opens a configured popup, case 8 builds a comment and
 * posts it through the works presenter, and case 12 switches the sandbox drawing mode.
 */
package app.base;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.util.XPopupUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.network.SandServiceHolder;
import app.binding.DrawingDetailBinding;
import app.binding.SandBoxBinding;
import app.mvp2.CommentPostAction;
import app.mvp2.WorksErrorAction;
import app.works.ProfileFragment;
import app.fendano.callbacks.DialogActionListener;
import app.fendano.callbacks.DialogNoOpListener;

import com.isseiaoki.simplecropview.CropImageView;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.jaltevo.guess.ui.GuessGameActivity;
import com.jaltevo.mvp.base.BasePresenter;
import com.jaltevo.mvp.bean.BaseBean;
import com.jaltevo.mvp.bean.EmptyBean;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppTopic;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.CommentBean;
import com.jaltevo.fendano.tuya.presenter.WorksPresenter;
import com.jaltevo.fendano.tuya.ui.CircleCropActivity;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.FollowActivity;
import com.jaltevo.fendano.tuya.ui.MySandCreationActivity;
import com.jaltevo.fendano.tuya.ui.PhotoPreviewActivity;
import com.jaltevo.fendano.tuya.ui.TopicDetailActivity;
import com.jaltevo.fendano.tuya.ui.TutorialActivity;
import com.jaltevo.fendano.tuya.ui.WorksDetailActivity;
import com.jaltevo.fendano.tuya.widget.LevelUpgradeDialog;
import com.jaltevo.fendano.tuya.widget.SandDrawing;
import com.jaltevo.fendano.tuya.widget.SelectSandDialog;
import com.jaltevo.fendano.tuya.widget.TutorialDrawDialog;
import com.jaltevo.fendano.tuya.widget.TutorialSvgView;
import com.jaltevo.simulate.Drawing;
import com.jaltevo.simulate.SandBoxActivity;
import com.jaltevo.widget.filtrate.FiltrateStickerView;
import com.jaltevo.widget.filtrate.TutorialFilterPopup;









import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps no state beyond its two final fields; every side effect of a branch lands in the target
 * object.
 */
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Selects the branch; any value other than 0 to 13 reaches the default branch.
     */
    public final int caseId;
    /**
     * Cast only when clicked, so its type is checked at click time, not at construction.
     */
    public final Object target;

    /**
     * Performs no validation; an unknown caseId is not rejected here and simply selects the
     * default branch on click.
     */
    public SwitchClickListener(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;

    }

    @Override
    public final void onClick(View v) {
        switch (this.caseId) {
            case 0:
                ActionDialog dialog = (ActionDialog) this.target;
                // Throws NullPointerException naming this$0 for a null target; cases 2 to 5 have
                // no such check.
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // Forwards to the primary clickListener, where ActionClickListener2 forwards to
                // secondClickListener; dismissal follows in either case.
                View.OnClickListener onClickListener = dialog.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }

                dialog.dismiss();
                return;
            case 1:
                GuessGameActivity guessActivity = (GuessGameActivity) this.target;
                Intrinsics.checkNotNullParameter(guessActivity, "this$0");
                SandDrawing sandDrawing = guessActivity.sandDrawing;
                if (sandDrawing != null) {
                    // Erases the guess drawing; a sandDrawing never assigned throws with its name.
                    sandDrawing.clearDrawing();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sandDrawing");
                    throw null;
                }
            case 2:
                CircleCropActivity cropActivity = (CircleCropActivity) this.target;
                // The square and circle buttons go back to the plain background and font color,
                // and otherButton gets the selected background with white text before the crop
                // view switches to free mode.
                cropActivity.squareButton.setBackgroundResource(R.drawable.crop_back);
                cropActivity.squareButton.setTextColor(cropActivity.getResources().getColor(R.color.font_color));
                cropActivity.circleButton.setBackgroundResource(R.drawable.crop_back);
                cropActivity.circleButton.setTextColor(cropActivity.getResources().getColor(R.color.font_color));
                cropActivity.otherButton.setBackgroundResource(R.drawable.select_crop_back);
                cropActivity.otherButton.setTextColor(Color.parseColor("#ffffff"));
                cropActivity.cropImageView.setCropMode(CropImageView.CropMode.FREE);
                return;
            case 3:
                DrawOnSandActivity drawActivity = (DrawOnSandActivity) this.target;
                // The reset button is hidden even when the scale is already 1.0.
                drawActivity.resetScaleButton.setVisibility(View.GONE);
                SandDrawing drawingView = drawActivity.sandDrawing;
                // Exact float comparison: only a scale that differs from exactly 1.0F triggers the
                // matrix reset and redraw, and at 1.0F nothing is redrawn.
                if (drawingView.canvasScale != 1.0F) {
                    drawingView.canvasScale = 1.0F;
                    drawingView.matrix.reset();
                    drawingView.invalidate();
                }
                return;
            case 4:
                MySandCreationActivity creationActivity = (MySandCreationActivity) this.target;
                // Delegates to the activity's own back handling, so this button behaves like the
                // system back key.
                creationActivity.onBackPressed();
                return;
            case 5:
                PhotoPreviewActivity previewActivity = (PhotoPreviewActivity) this.target;
                // deleteImage runs only from the yes button; no uses
                // DialogNoOpListener.NO_OP_CANCEL.
                new AlertDialog.Builder(previewActivity).setMessage(previewActivity.getString(R.string.delete_the_image))
                        .setPositiveButton(R.string.yes, (d, which) -> previewActivity.deleteImage())
                        .setNegativeButton(R.string.no, DialogNoOpListener.NO_OP_CANCEL)
                        .create().show();
                return;
            case 6:
                TopicDetailActivity topicActivity = (TopicDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(topicActivity, "this$0");
                AppTopic topic = topicActivity.topic;
                // Without a topic or a topic id, the click does nothing.
                if (topic != null) {
                    Number topicId = topic.getId();
                    if (topicId != null) {
                        int id = topicId.intValue();
                        AppTopic currentTopic;
                        // topic is read again for the svg url and url, and a null topic at that
                        // point passes null for both.
                        BasePopupView sandDialog = new SelectSandDialog(topicActivity.getContext(),
                                id, (currentTopic = topicActivity.topic) != null ? currentTopic.getSvgUrl() : null,
                                (currentTopic = topicActivity.topic) != null ? currentTopic.getUrl() : null);
                        topicActivity.getContext();
                        PopupInfo popupInfo = new PopupInfo();
                        // Outside taps do not dismiss, offsetY is 22, and maxWidth is the full app
                        // width, unlike the 90 percent cap on the upload dialog in
                        // ActionClickListener2.
                        popupInfo.isDismissOnTouchOutside = Boolean.FALSE;
                        popupInfo.offsetY = 22;
                        popupInfo.maxWidth = XPopupUtils.getAppWidth(topicActivity.getContext());
                        if (!(sandDialog instanceof CenterPopupView) && !(sandDialog instanceof BottomPopupView) && !(sandDialog instanceof AttachPopupView)
                                && !(sandDialog instanceof ImageViewerPopupView)) {
                            boolean isPositionPopup = sandDialog instanceof PositionPopupView;
                        }

                        // PopupInfo is set before show(), so it applies on first display.
                        sandDialog.popupInfo = popupInfo;
                        sandDialog.show();
                        return;
                    }
                }
                return;
            case 7:
                TutorialActivity tutorialActivity = (TutorialActivity) this.target;
                Intrinsics.checkNotNullParameter(tutorialActivity, "this$0");
                tutorialActivity.finish();
                return;
            case 8:
                WorksDetailActivity worksActivity = (WorksDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(worksActivity, "this$0");
                DrawingDetailBinding detailBinding = worksActivity.binding;
                if (detailBinding != null) {
                    // An empty input box ends the click before anything is built or sent.
                    if (TextUtils.isEmpty(String.valueOf(detailBinding.inputEdit.getText()))) {
                        return;
                    }

                    CommentBean comment = new CommentBean();
                    // TuyaApplication.currentUser supplies the sender id, nickname and avatar, so
                    // a null currentUser throws NullPointerException here.
                    comment.setFromUid(TuyaApplication.currentUser.getId());
                    AppWork work = worksActivity.work;
                    // worksId stays null when the activity has no work set.
                    comment.setWorksId(work != null ? work.getId() : null);
                    detailBinding = worksActivity.binding;
                    if (detailBinding != null) {
                        // The content is read again from the input box, so it is the same text
                        // that passed the emptiness check above.
                        comment.setContent(String.valueOf(detailBinding.inputEdit.getText()));
                        comment.setToUid(worksActivity.toUid);
                        comment.setToNickname(worksActivity.toNickname);
                        comment.setFromNickname(TuyaApplication.currentUser.getNickName());
                        comment.setFromAvatar(TuyaApplication.currentUser.getAvatarUrl());
                        comment.setAuditStatus("2");
                        // presenter is checked only after the comment is built; when it is unset
                        // nothing is sent and the exception names presenter.
                        WorksPresenter presenter = worksActivity.presenter;
                        if (presenter != null) {
                            Observable<BaseBean<EmptyBean>> commentObservable = SandServiceHolder.getSandService().addComment(comment);
                            Scheduler ioScheduler = Schedulers.io();
                            Intrinsics.checkNotNullExpressionValue(ioScheduler, "io()");
                            Scheduler mainScheduler = AndroidSchedulers.mainThread();
                            // Request runs on the io scheduler, results arrive on the main thread
                            Observable scheduledObservable = commentObservable.subscribeOn(ioScheduler).observeOn(mainScheduler);
                            // On success the presenter's success consumer runs CommentPostAction
                            // with this comment. Errors go through the error consumer built with
                            // false and WorksErrorAction, and the completion and subscription
                            // callbacks do nothing.
                            Consumer onNext = presenter.createSuccessConsumer(new CommentPostAction(presenter, comment));
                            WorksErrorAction errorAction = new WorksErrorAction(presenter);
                            Consumer onError = presenter.createErrorConsumer(false, errorAction);
                            Action onComplete = Functions.EMPTY_ACTION;
                            Consumer onSubscribe = Functions.emptyConsumer();
                            LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
                            scheduledObservable.subscribe(observer);
                            // The observer is added to presenter.disposables after subscribe, when
                            // the request has already been scheduled on the io scheduler.
                            presenter.disposables.add(observer);
                            return;
                        }

                        Intrinsics.throwUninitializedPropertyAccessException("presenter");
                        throw null;
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 9:
                BaseFragment profileFragment = (ProfileFragment) this.target;
                Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // Same null-host rule as ActionClickListener2 case 10, but passes 0 to
                // FollowActivity.start.
                BaseActivity hostActivity = profileFragment.getBaseActivity();
                if (hostActivity != null) {
                    Context context = hostActivity.getContext();
                    if (context != null) {
                        FollowActivity.start(context, 0);
                    }
                }

                return;
            case 10:
                LevelUpgradeDialog upgradeDialog = (LevelUpgradeDialog) this.target;
                Intrinsics.checkNotNullParameter(upgradeDialog, "this$0");
                upgradeDialog.dismiss();
                return;
            case 11:
                TutorialDrawDialog tutorialDialog = (TutorialDrawDialog) this.target;
                Intrinsics.checkNotNullParameter(tutorialDialog, "this$0");
                TutorialSvgView svgView = tutorialDialog.svgView;
                if (svgView != null) {
                    // Restart the tutorial animation from the beginning
                    svgView.enabled = true;
                    // Setting currentPathIndex to 0 is what makes this a restart;
                    // ActionClickListener2 case 12 resumes without touching it.
                    svgView.currentPathIndex = 0;
                    svgView.invalidate();
                    svgView.handler.postDelayed(svgView.animationRunnable, 1000L);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("svgView");
                    throw null;
                }
            case 12:
                SandBoxActivity sandBoxActivity = (SandBoxActivity) this.target;
                Intrinsics.checkNotNullParameter(sandBoxActivity, "this$0");
                // mode 1 is set before the engine call; colorIndex 2 sends {108, 9}, and
                // colorIndex 0 sends {108, 1}.
                sandBoxActivity.mode = 1;
                // Pass the selected mode to the native drawing engine
                Drawing.sendarray(new short[]{108, (short) (sandBoxActivity.colorIndex * 4 + 1)}, (short) 2);
                SandBoxBinding sandBoxBinding = sandBoxActivity.binding;
                if (sandBoxBinding != null) {
                    // The eraser and share cards get normal icons and the sand card its pressed
                    // one. binding is re-read before each card, and a null at any step throws.
                    sandBoxBinding.eraserCard.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.eraser_normal, 0, 0);
                    sandBoxBinding = sandBoxActivity.binding;
                    if (sandBoxBinding != null) {
                        sandBoxBinding.shareCard.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.sanddraw_normal, 0, 0);
                        sandBoxBinding = sandBoxActivity.binding;
                        if (sandBoxBinding != null) {
                            sandBoxBinding.sandCard.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.sand_press, 0, 0);
                            return;
                        }
                    }

                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 13:
                FiltrateStickerView stickerView = (FiltrateStickerView) this.target;
                Intrinsics.checkNotNullParameter(stickerView, "this$0");
                // Same as ActionClickListener2 case 14: the view's onDismissRequest runs, and an
                // unset one throws with the name removeCallback.
                Function0<Unit> removeCallback = stickerView.onDismissRequest;
                if (removeCallback != null) {
                    removeCallback.invoke();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("removeCallback");
                    throw null;
                }
            default:
                TutorialFilterPopup filterPopup = (TutorialFilterPopup) this.target;
                Intrinsics.checkNotNullParameter(filterPopup, "this$0");
                // Invokes the popup's onDismiss; an unset one also throws with the name
                // removeCallback.
                Function0<Unit> dismissCallback = filterPopup.onDismiss;
                if (dismissCallback != null) {
                    dismissCallback.invoke();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("removeCallback");
                    throw null;
                }
        }
    }
}
