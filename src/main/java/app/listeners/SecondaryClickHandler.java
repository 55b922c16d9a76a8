/*
 * Runs one of eighteen click actions, picked by the int set at construction, against a target
 * object of the type that branch casts to. Most branches finish an activity, dismiss a popup or
 * start another screen. Others undo a one-line-draw move, return a circle crop, ask for WeChat
 * authorisation or send a nickname and avatar update through RxJava. The eraser branch switches
 * the sand drawing into mode 5. It builds OpenCV mats from the drawing's bitmap and stores them on
 * the SandDrawing view for later use.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import app.base.BaseActivity;
import app.binding.UserInfoBinding;
import app.network.SandServiceHolder;
import app.mvp2.ClearStringAction;
import app.mvp2.UserInfoLoadedAction;
import app.support.SoundPlayer;
import wechat.WeChatApiHolder;
import app.works.GuessFragment;
import app.works.ProfileFragment;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.jaltevo.guess.ui.GuessGameActivity;
import com.jaltevo.guess.ui.GuessHintDialog;
import com.jaltevo.guess.ui.GuessRankActivity;
import com.jaltevo.guess.ui.widget.GameChanceShareDialog;
import com.jaltevo.mvp.base.BasePresenter;
import com.jaltevo.mvp.bean.BaseBean;
import com.jaltevo.onedraw.OneDrawActivity;
import com.jaltevo.onedraw.view.GameCanvasView;
import com.jaltevo.puzzle.PuzzleHomeActivity;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;
import com.jaltevo.fendano.tuya.presenter.LoginPresenter;
import com.jaltevo.fendano.tuya.ui.CircleCropActivity;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.LoginActivity;
import com.jaltevo.fendano.tuya.ui.PhotoPreviewActivity;
import com.jaltevo.fendano.tuya.ui.PolicyActivity;
import com.jaltevo.fendano.tuya.ui.TopicDetailActivity;
import com.jaltevo.fendano.tuya.ui.UserInfoActivity;
import com.jaltevo.fendano.tuya.ui.WorksDetailActivity;
import com.jaltevo.fendano.tuya.widget.AnswerCorrectDialog;
import com.jaltevo.fendano.tuya.widget.PuzzleResultDialog;
import com.jaltevo.fendano.tuya.widget.SandDrawing;
import com.jaltevo.fendano.tuya.widget.TemplateDialog;
import com.jaltevo.simulate.SandBoxActivity;
import com.jaltevo.widget.dialog.UploadWorkDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Objects;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Scalar;
import org.opencv.core.Size;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

public final class SecondaryClickHandler implements View.OnClickListener {
   /**
    * Chooses the branch in onClick, and any value outside 0 to 16 goes to the UploadWorkDialog
    * branch.
    */
   public final int actionId;
   /**
    * Its runtime type has to match the cast in the branch selected by actionId, or the click
    * throws ClassCastException.
    */
   public final Object target;

   public SecondaryClickHandler(Object target, int actionId) {
      this.actionId = actionId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch (this.actionId) {
         case 0:
            Activity guessActivity = (GuessGameActivity)this.target;
            guessActivity.startActivity(new Intent(guessActivity, GuessRankActivity.class));
            break;
         case 1:
            BasePopupView hintDialog = (GuessHintDialog)this.target;
            hintDialog.dismiss();
            break;
         case 2:
            BottomPopupView shareDialog = (GameChanceShareDialog)this.target;
            shareDialog.dismiss();
            break;
         case 3:
            OneDrawActivity oneDrawActivity = (OneDrawActivity)this.target;
            GameCanvasView canvasView = oneDrawActivity.gameCanvasView;
            // Undo the last drawn edge
            if (canvasView.completedEdges.size() > 0) {
               // The last completed edge is marked available again, and the selected vertex goes
               // back to the last stored previous vertex. The two lists are trimmed together, so
               // they must stay the same length.
               CollectionsKt.last(canvasView.completedEdges).setAvailable(Boolean.TRUE);
               canvasView.selectedVertice = CollectionsKt.last(canvasView.previousVertices);
               CollectionsKt.removeLast(canvasView.completedEdges);
               CollectionsKt.removeLast(canvasView.previousVertices);
               canvasView.invalidate();
            } else {
               // With nothing to undo, the selection is only cleared and the canvas is not
               // invalidated.
               canvasView.selectedVertice = null;
            }

            SoundPlayer soundPlayer = oneDrawActivity.soundPoolUtil;
            // The sound plays with false whether or not an edge was undone.
            soundPlayer.playSound(false);
            break;
         case 4:
            CircleCropActivity cropActivity = (CircleCropActivity)this.target;
            // The crop is passed back through a static field rather than through the Intent.
            CircleCropActivity.croppedBitmap = cropActivity.cropImageView.getCroppedBitmap();
            // The result is set before finish() so the caller receives RESULT_OK along with the
            // empty Intent.
            cropActivity.setResult(Activity.RESULT_OK, new Intent());
            cropActivity.finish();
            break;
         case 5:
            DrawOnSandActivity sandActivity = (DrawOnSandActivity)this.target;
            // Saves the drawing's mode before any change, so it can be read back later from
            // modeBeforeEraser.
            sandActivity.modeBeforeEraser = sandActivity.sandDrawing.getMode();
            sandActivity.eraserButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.eraser_normal, 0, 0);
            sandActivity.setEraserActive(true);
            sandActivity.bucketButton.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bucket_press, 0, 0);
            SandDrawing drawView = sandActivity.sandDrawing;
            // The mats are rebuilt only when the drawing is not already in mode 5, so repeated
            // taps reuse the existing mat1 and mat2.
            if (drawView.mode != 5) {
               // The previous mats are released before they are replaced, because native Mat
               // memory is not freed just because the Java reference changes.
               Mat oldMat1 = drawView.mat1;
               if (oldMat1 != null) {
                  oldMat1.release();
               }

               Mat oldMat2 = drawView.mat2;
               if (oldMat2 != null) {
                  oldMat2.release();
               }

               drawView.mode = 5;
               // Blend the drawing onto a white background and prepare a blank mask two pixels larger
               Bitmap pathBitmap = drawView.pathBitmap;
               // The work is done on a mutable copy, so pathBitmap itself is left unchanged. The
               // copy is recycled once the mats are built.
               Bitmap bitmap = pathBitmap.copy(pathBitmap.getConfig(), true);
               Mat source = new Mat();
               Utils.bitmapToMat(bitmap, source);
               Size size = source.size();
               int type = source.type();
               Scalar white = new Scalar(255.0, 255.0, 255.0, 255.0);
               Mat background = new Mat(size, type, white);
               ArrayList<Mat> channels = new ArrayList<>();
               Core.split(source, channels);
               Mat alpha = channels.get(3);
               // On these 8-bit channels the division rounds, so alpha becomes 0 or 1. For
               // example, 200/255 gives 1 and 100/255 gives 0.
               Core.divide(alpha, new Scalar(255.0), alpha);
               Mat inverseAlpha = new Mat();
               Mat ones = Mat.ones(alpha.size(), alpha.type());
               // inverseAlpha is 1 − alpha, so each pixel either keeps its colour or takes the
               // white background below.
               Core.subtract(ones, alpha, inverseAlpha);
               ones.release();
               ArrayList<Mat> backgroundChannels = new ArrayList<>();
               Core.split(background, backgroundChannels);

               // For each colour channel the result is channel×alpha + 255×(1 − alpha). A pixel
               // with alpha 0 becomes 255 and one with alpha 1 keeps its value.
               for (int i = 0; i < 3; i++) {
                  Core.multiply(channels.get(i), alpha, channels.get(i));
                  Core.multiply(backgroundChannels.get(i), inverseAlpha, backgroundChannels.get(i));
                  Core.add(channels.get(i), backgroundChannels.get(i), channels.get(i));
               }

               Mat merged = new Mat();
               // Only the first three channels are merged, so mat1 has no alpha channel.
               Core.merge(channels.subList(0, 3), merged);
               source.release();
               background.release();
               alpha.release();
               inverseAlpha.release();
               for (Mat channel : channels) {
                  channel.release();
               }
               for (Mat channel : backgroundChannels) {
                  channel.release();
               }
               bitmap.recycle();
               drawView.mat1 = merged;
               drawView.mat2 = new Mat();
               // Example: an 800×600 drawing gives an 802×602 single-channel mask, which is then
               // filled with zeros.
               double width = drawView.mat1.cols() + 2;
               double height = drawView.mat1.rows() + 2;
               Size maskSize = new Size(width, height);
               drawView.mat2.create(maskSize, CvType.CV_8UC1);
               drawView.mat2.setTo(new Scalar(0.0));
            }
            break;
         case 6:
            LoginActivity loginActivity = (LoginActivity)this.target;
            // This uses the same agreement gate as the third-party login branch: a required
            // agreement must be ticked first.
            if (loginActivity.agreementRequired && !((CheckBox)loginActivity.findViewById(R.id.agree_checkbox)).isChecked()) {
               loginActivity.showLongToast("请先同意《服务协议》和《隐私政策》");
            } else {
               // The WeChat holder is created on first use and kept in the static INSTANCE for
               // later clicks.
               if (WeChatApiHolder.INSTANCE == null) {
                  WeChatApiHolder.INSTANCE = new WeChatApiHolder(null);
               }

               WeChatApiHolder holder = WeChatApiHolder.INSTANCE;
               SendAuth.Req request = new SendAuth.Req();
               request.scope = "snsapi_userinfo";
               request.state = "wechat_sdk_login";
               IWXAPI api = holder.api;
               // When the holder has no api, the request is built but never sent, and the user
               // sees no message.
               if (api != null) {
                  api.sendReq(request);
               }
            }
            break;
         case 7:
            ComponentActivity previewActivity = (PhotoPreviewActivity)this.target;
            previewActivity.onBackPressed();
            break;
         case 8:
            Activity topicActivity = (TopicDetailActivity)this.target;
            topicActivity.finish();
            break;
         case 9:
            UserInfoActivity userInfoActivity = (UserInfoActivity)this.target;
            UserInfoBinding userBinding = userInfoActivity.binding;
            EditText nickNameEdit = userBinding.nickNameEdit;
            // An empty nickname shows a short toast and sends no request.
            if (String.valueOf(nickNameEdit != null ? nickNameEdit.getText() : null).length() == 0) {
               Toast.makeText(userInfoActivity, R.string.nick_name_empty_tip, Toast.LENGTH_SHORT).show();
            } else {
               UserInfoBean bean = new UserInfoBean();
               UserInfoBinding userBinding1 = userInfoActivity.binding;
               EditText nickNameEdit1 = userBinding1.nickNameEdit;
               bean.setNickName(String.valueOf(nickNameEdit1 != null ? nickNameEdit1.getText() : null));
               // When the activity has no new avatarUrl, the current user's existing avatar URL is
               // sent instead.
               bean.setAvatarUrl(TextUtils.isEmpty(userInfoActivity.avatarUrl) ? TuyaApplication.currentUser.getAvatarUrl() : userInfoActivity.avatarUrl);
               LoginPresenter presenter = userInfoActivity.getPresenter();
               // Throws NullPointerException before any request is built if the activity has no
               // presenter.
               Objects.requireNonNull(presenter);
               Observable<BaseBean<UserInfoBean>> request = SandServiceHolder.getSandService().updateUserInfo(bean);
               Scheduler ioScheduler = Schedulers.io();
               Scheduler mainScheduler = AndroidSchedulers.mainThread();
               // The request runs on the io scheduler, and its result and errors are delivered on
               // the Android main thread.
               Observable scheduled = request.subscribeOn(ioScheduler).observeOn(mainScheduler);
               Consumer onNext = presenter.createSuccessConsumer(new UserInfoLoadedAction(presenter));
               Consumer onError = presenter.createErrorConsumer(false, ClearStringAction.INSTANCE);
               Action onComplete = Functions.EMPTY_ACTION;
               Consumer onSubscribe = Functions.emptyConsumer();
               LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
               scheduled.subscribe(observer);
               // The observer is added to the presenter's disposables so the presenter can dispose
               // the running request.
               presenter.disposables.add(observer);
            }
            break;
         case 10:
            WorksDetailActivity worksActivity = (WorksDetailActivity)this.target;
            // shareWork runs only when the storage permission check returns true. Otherwise this
            // click does nothing more here.
            if (androidx.activity.ShareHelper.checkStoragePermission(worksActivity)) {
               worksActivity.shareWork();
            }
            break;
         case 11:
            GuessFragment guessFragment = (GuessFragment)this.target;
            BaseActivity guessContext = guessFragment.getBaseActivity();
            // The Intent is built with the fragment's BaseActivity as context, but it is started
            // through the fragment.
            guessFragment.startActivity(new Intent(guessContext, PuzzleHomeActivity.class));
            break;
         case 12:
            ProfileFragment profileFragment = (ProfileFragment)this.target;
            BaseActivity profileContext = profileFragment.getBaseActivity();
            profileFragment.startActivity(new Intent(profileContext, PolicyActivity.class));
            break;
         case 13:
            AnswerCorrectDialog answerDialog = (AnswerCorrectDialog)this.target;
            answerDialog.dismiss();
            // dismiss() is called before the callback, in the same order as the other dialog cases.
            answerDialog.callback.invoke();
            break;
         case 14:
            PuzzleResultDialog puzzleDialog = (PuzzleResultDialog)this.target;
            puzzleDialog.dismiss();
            // The dialog is dismissed first, then the exit callback runs. The other
            // PuzzleResultDialog handler calls callback instead.
            puzzleDialog.exitCallback.invoke();
            break;
         case 15:
            BasePopupView templateDialog = (TemplateDialog)this.target;
            templateDialog.dismiss();
            break;
         case 16:
            Activity sandBoxActivity = (SandBoxActivity)this.target;
            sandBoxActivity.finish();
            break;
         // Every actionId outside 0 to 16 comes here and requires an UploadWorkDialog target.
         default:
            BasePopupView uploadDialog = (UploadWorkDialog)this.target;
            uploadDialog.dismiss();
      }

   }
}
