/*
 * Dispatches view clicks on an integer kind fixed at construction, casting the stored target per
 * branch. Besides closing screens and dialogs, it asks before quitting the guess game. It sends a
 * chat message through the sand service, subscribing on an IO thread and delivering results on the
 * main thread. It saves images behind permission checks. For the sandbox, it offers a save dialog
 * that either captures a frame locally or opens the upload form. Dialog follow-ups are delegated
 * to DialogClickListener, NoOpClickListener and the permission listeners.
 */
package app.listeners;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.util.XPopupUtils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.appcompat.app.AlertDialog;

import app.click.IndexedDialogListener;
import app.mvp2.ExchangeErrorAction;
import app.mvp2.ExchangeResultAction;
import app.mvp2.FlatMapAdapter;
import app.network.SandServiceHolder;
import app.fendano.callbacks.DialogDismissListener;
import app.sandbox2.RequestPermissionsListener;
import app.sandbox2.RequestStoragePermissionListener;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.jaltevo.simulate.Drawing;
import com.jaltevo.widget.dialog.UploadWorkDialog;
import app.sandbox2.NickNameDialogListener;
import app.tasks.TaskRunnable;
import com.jaltevo.guess.ui.GuessGameActivity;
import com.jaltevo.guess.ui.GuessHomeActivity;
import com.jaltevo.mvp.base.BasePresenter;
import com.jaltevo.mvp.bean.BaseBean;
import com.jaltevo.mvp.bean.EmptyBean;
import com.jaltevo.onedraw.OneDrawHomeActivity;
import com.jaltevo.onedraw.OneDrawRankActivity;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.Exchange;
import com.jaltevo.fendano.tuya.presenter.ExchangePresenter;
import com.jaltevo.fendano.tuya.ui.ChatActivity;
import com.jaltevo.fendano.tuya.ui.GuessActivity;
import com.jaltevo.fendano.tuya.ui.LikeActivity;
import com.jaltevo.fendano.tuya.ui.PhotoPreviewActivity;
import com.jaltevo.fendano.tuya.ui.UserCenterActivity;
import com.jaltevo.fendano.tuya.widget.AiTipDialog;
import com.jaltevo.fendano.tuya.widget.ConfirmDialog;
import com.jaltevo.fendano.tuya.widget.SelectSandDialog;
import com.jaltevo.simulate.SandBoxActivity;
import com.jaltevo.widget.filtrate.FiltrateTemplateView;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Object the click acts on; its runtime type must match the class the branch for kind casts it
     * to.
     */
    public final Object target;
    /**
     * 0 to 10 pick a named case, and any other value reaches the filter-template branch.
     */
    public final int kind;
    public ViewClickListener(Object which, int kind) {
        target = which;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // Quit confirmation: No uses the shared no-op listener, and Yes uses
            // DialogClickListener kind 0, which clears the drawing and finishes the game.
            case 0:
                final com.google.android.material.dialog.MaterialAlertDialogBuilder dialog =
                        new com.google.android.material.dialog.MaterialAlertDialogBuilder((GuessGameActivity) target);
                dialog.setMessage(R.string.quit);
                dialog.setNegativeButton(R.string.no, NoOpClickListener.guessNoop);
                dialog.setPositiveButton(R.string.yes, new DialogClickListener((GuessGameActivity) target, 0));
                dialog.show();
                break;
            case 1:
                ((GuessHomeActivity) target).finish();
                break;
            case 2:
                ((OneDrawHomeActivity) target).startActivity(
                        new Intent((OneDrawHomeActivity) target, OneDrawRankActivity.class));
                break;
            case 3:
                // Empty input sends nothing; the text is read from the field a second time to fill
                // the message content.
                if (!TextUtils.isEmpty(String.valueOf(
                        ((ChatActivity) target).binding.inputEdit.getText()))) {
                    // Source and mobile both get the current user's id, and category and read flag
                    // are both the string "0".
                    final Exchange exchangeItem = new Exchange();
                    exchangeItem.setContent(
                            String.valueOf(((ChatActivity) target).binding.inputEdit.getText()));
                    // A new presenter is created for this send, and the observer is added to its
                    // disposables so it can be disposed along with them.
                    ExchangePresenter presenter = ((ChatActivity) target).createPresenter();
                    exchangeItem.setSource(TuyaApplication.currentUser.getId());
                    exchangeItem.setMobile(TuyaApplication.currentUser.getId());
                    exchangeItem.setCategory("0");
                    exchangeItem.setIzRead("0");
                    Observable<BaseBean<EmptyBean>> request =
                            SandServiceHolder.getSandService().addExchange(exchangeItem);
                    Scheduler ioScheduler = Schedulers.io();
                    Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    // The request subscribes on the IO scheduler and delivers onNext and onError
                    // on the Android main thread.
                    Observable scheduled = request.subscribeOn(ioScheduler).observeOn(mainScheduler);
                    // Success goes through the presenter's success consumer wrapped around
                    // ExchangeResultAction, and errors go to ExchangeErrorAction through
                    // FlatMapAdapter. Completion and subscription use RxJava's empty defaults.
                    Consumer onNext = presenter.createSuccessConsumer(
                            new ExchangeResultAction(presenter));
                    ExchangeErrorAction errorAction = new ExchangeErrorAction(presenter);
                    FlatMapAdapter onError = new FlatMapAdapter(errorAction);
                    Action onComplete = Functions.EMPTY_ACTION;
                    Consumer onSubscribe = Functions.emptyConsumer();
                    LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
                    scheduled.subscribe(observer);
                    presenter.disposables.add(observer);
                }
                break;
            case 4:
                GuessActivity activity = (GuessActivity) target;
                // saveImage runs only when the storage-permission check returns true.
                if (androidx.activity.ShareHelper.checkStoragePermission(activity)) activity.saveImage();
                break;
            case 5:
                ((LikeActivity) target).finish();
                break;
            case 6:
                // Opens the user center for the userId of the previewed photo.
                UserCenterActivity.Companion.startActivity(((PhotoPreviewActivity) target).getContext(),
                        ((PhotoPreviewActivity) target).userId);
                break;
            case 7:
                ((AiTipDialog) target).dismiss();
                break;
            case 8:
                final CheckedTextView ctv;
                // The checkbox state is read before dismiss() is called on the dialog, so the callback
                // gets the state as it was at click time.
                ctv = (CheckedTextView) ((ConfirmDialog) target).findViewById(R.id.ctv);
                ((ConfirmDialog) target).callback.invoke(ctv.isChecked());
                ((ConfirmDialog) target).dismiss();
                break;
            case 9:
                ((SelectSandDialog) target).dismiss();
                break;
            case 10:
                // Permission gate before saving. Below API 23 no runtime check is made. On API 33
                // and above, both READ_MEDIA_VIDEO and READ_MEDIA_IMAGES must be granted. In
                // between, WRITE_EXTERNAL_STORAGE must be granted.
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= Build.VERSION_CODES.M) {
                    if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                        String[] permissions = {Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES};
                        boolean permissionsGranted = true;
                        // Stops at the first permission not granted; one missing permission is
                        // enough to ask.
                        for (String permission : permissions) {
                            if (((SandBoxActivity) target).checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                                permissionsGranted = false;
                                break;
                            }
                        }
                        // Confirm hands the whole two-permission array to
                        // RequestPermissionsListener, and cancel uses
                        // DialogDismissListener.FOURTH. Because the click then returns, the save
                        // dialog appears only on a later click made after the permissions are
                        // granted.
                        if (!permissionsGranted) {
                            // 要求权限
                            new AlertDialog.Builder((SandBoxActivity) target)
                                    .setTitle("存储权限请求")
                                    .setMessage("我们需要存储权限来保存文件。")
                                    .setPositiveButton("确认",
                                            new RequestPermissionsListener((SandBoxActivity) target, permissions))
                                    .setNegativeButton("取消", DialogDismissListener.FOURTH)
                                    .show();
                            return; // 权限请求后需要用户授予权限才能继续
                        }
                    } else {
                        // Confirm goes to RequestStoragePermissionListener and cancel to
                        // IndexedDialogListener.INDEX2; as above, the click returns before the
                        // save dialog.
                        if (((SandBoxActivity) target).checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // 要求存储权限
                            new AlertDialog.Builder((SandBoxActivity) target)
                                    .setTitle("存储权限请求")
                                    .setMessage("我们需要存储权限来保存文件。")
                                    .setPositiveButton("确认",
                                            new RequestStoragePermissionListener((SandBoxActivity)target))
                                    .setNegativeButton("取消", IndexedDialogListener.INDEX2)
                                    .show();
                            return; // 权限请求后需要用户授予权限才能继续
                        }
                    }
                }
                // 通用的保存逻辑
                PopupInfo popupConfig = new PopupInfo();
                // Popups are capped at 90% of the app width using integer math; for example, 1080
                // px gives 972 px.
                popupConfig.maxWidth = XPopupUtils.getAppWidth((SandBoxActivity) target) * 90 / 100;
                SandBoxActivity sandBox = (SandBoxActivity) target;
                // "保存到本地" captures the frame; TaskRunnable saves it to the gallery a second later.
                OnCancelListener saveToLocal = () -> {
                    Drawing.capture = true;
                    // The file name takes the time at which this button is pressed, not the time
                    // the dialog opened.
                    sandBox.binding.getRoot().postDelayed(new TaskRunnable(sandBox, "sand_" + System.currentTimeMillis() + ".jpg", 2), 1000L);
                };
                // "保存并上传" asks for the nickname and title, then uploads.
                OnConfirmListener uploadWorks = () -> {
                    // The upload form shares the same PopupInfo, so it gets the same 90% width
                    // cap.
                    BasePopupView uploadDialog = new UploadWorkDialog(sandBox, new NickNameDialogListener(sandBox));
                    uploadDialog.popupInfo = popupConfig;
                    uploadDialog.show();
                };
                // 显示保存作品的对话框
                ConfirmPopupView popup = new ConfirmPopupView((SandBoxActivity) target,
                        R.layout.popup_save_works);
                String title = null;
                popup.title = title;
                String content = "保存并上传到涂鸦墙";
                popup.content = content;
                String cancel = null;
                // Title and hint are left null; only the content carries prompt text.
                popup.hint = cancel;
                String confirm = "保存到本地";
                popup.cancelText = confirm;
                String hint = "保存并上传";
                popup.confirmText = hint;
                popup.cancelListener = saveToLocal;
                popup.confirmListener = uploadWorks;

                // The cancel button stays visible because it carries the local-save action.
                popup.isHideCancel = false;
                popup.popupInfo = popupConfig;
                popup.show();
                break;
            // Any kind above 10 invokes the filter view's onTemplateSelected callback with null.
            default:
                ((FiltrateTemplateView) target).onTemplateSelected.invoke(null);
        }
    }
}
