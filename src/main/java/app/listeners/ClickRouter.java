/*
 * Routes a view click to one of many screen-specific actions, chosen by an integer kind fixed at
 * construction and applied to the object held in target. Each case casts target to the type it
 * expects, so pairing a kind with a target of another type fails with ClassCastException when the
 * click arrives. The actions start activities, close screens or dialogs, check a typed guess,
 * prepare a work's video, and copy filter selections into saved lists. Kinds 0 to 16 have their
 * own cases, and any other kind runs the tutorial filter popup branch.
 */
package app.listeners;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.util.XPopupUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;

import app.binding.DrawingDetailBinding;
import app.fendano.callbacks.GuessFinishAction;
import app.fendano.callbacks.WorkArchiveCallback;
import app.state.GameStateHandler;
import app.base.BaseActivity;
import app.works.ProfileFragment;
import app.decor.PrivacyPolicyDialog;
import app.decor.SandPainterView;
import app.ads.RewardAdManager;
import app.util.DateFormatUtils;
import app.download.DownloadTask;
import app.util.SvgUnitUtils;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.jaltevo.guess.ui.GuessGameActivity;
import com.jaltevo.guess.ui.GuessHomeActivity;
import com.jaltevo.guess.ui.widget.GameChanceShareDialog;
import com.jaltevo.onedraw.OneDrawActivity;
import com.jaltevo.onedraw.OneDrawHomeActivity;
import com.jaltevo.puzzle.PuzzleActivity;
import com.jaltevo.puzzle.PuzzleRankActivity;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppResource;
import com.jaltevo.fendano.tuya.bean.AppTutorial;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.StickerBean;
import com.jaltevo.fendano.tuya.bean.TutorialCategory;
import com.jaltevo.fendano.tuya.ui.FollowActivity;
import com.jaltevo.fendano.tuya.ui.GuessActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.ui.PhotoPreviewActivity;
import com.jaltevo.fendano.tuya.ui.UserCenterActivity;
import com.jaltevo.fendano.tuya.ui.WebUIActivity;
import com.jaltevo.fendano.tuya.ui.WorksDetailActivity;
import com.jaltevo.fendano.tuya.ui.WorksManageActivity;
import com.jaltevo.fendano.tuya.widget.AnswerCorrectDialog;
import com.jaltevo.fendano.tuya.widget.ConfirmDialog;
import com.jaltevo.fendano.tuya.widget.SandDrawing;
import com.jaltevo.fendano.tuya.widget.SelectSandDialog;
import com.jaltevo.fendano.tuya.wxapi.WXEntryActivity;
import com.jaltevo.widget.filtrate.FiltrateStickerView;
import com.jaltevo.widget.filtrate.FiltrateTemplateView;
import com.jaltevo.widget.filtrate.TutorialFilterPopup;

import java.util.HashMap;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClickRouter implements View.OnClickListener {

  /**
   * The clicked view v is never read; only kind and target decide what happens.
   */
  @Override
  public final void onClick(View v) {
    switch (kind) {
      // The index is incremented before nextQuestion() is called. When that returns null, the
      // index stays advanced and no state change is dispatched, so the screen is left as it was.
      case 0:
        GuessGameActivity guessGameActivity = (GuessGameActivity) target;
        Intrinsics.checkNotNullParameter(guessGameActivity, "this$0");
        guessGameActivity.questionIndex++;
        if ((guessGameActivity.currentQuestion = guessGameActivity.nextQuestion()) != null) {
          SvgUnitUtils.dispatchStateChange(guessGameActivity, GameStateHandler.GameState.IDLE);
          return;
        }
        return;
      case 1:
        GuessHomeActivity guessHomeActivity = (GuessHomeActivity) target;
        Intrinsics.checkNotNullParameter(guessHomeActivity, "this$0");
        // The popup is shown with a default PopupInfo, with no options changed.
        PopupInfo config = new PopupInfo();
        Drawable drawable = guessHomeActivity.getResources().getDrawable(R.mipmap.share_bg);
        Bitmap bitmap;
        // A drawable that is not already a BitmapDrawable is painted onto a new ARGB_8888 bitmap.
        // Sizes are clamped to at least 1 because Bitmap.createBitmap rejects zero or negative
        // sizes. For example, a drawable reporting an intrinsic size of -1 by -1 becomes a 1 by 1
        // bitmap.
        if (!(drawable instanceof BitmapDrawable)) {
          int intrinsicWidth = drawable.getIntrinsicWidth();
          int width = intrinsicWidth > 0 ? intrinsicWidth : 1;
          int intrinsicHeight = drawable.getIntrinsicHeight();
          bitmap = Bitmap.createBitmap(width, intrinsicHeight > 0 ? intrinsicHeight : 1, Bitmap.Config.ARGB_8888);
          Canvas canvas = new Canvas(bitmap);
          drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
          drawable.draw(canvas);
        } else {
          bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        Intrinsics.checkNotNullExpressionValue(bitmap, "drawableToBitmap(resourc\u2026wable(R.mipmap.share_bg))");
        RewardAdManager mRewardAdManager = guessHomeActivity.rewardAdManager;
        // rewardAdManager must be assigned before this click. Otherwise the branch throws
        // UninitializedPropertyAccessException and no dialog is shown.
        if (mRewardAdManager == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mRewardAdManager");
          throw null;
        }
        BasePopupView shareDialog = new GameChanceShareDialog(guessHomeActivity, bitmap, mRewardAdManager);
        boolean isCenterPopup = shareDialog instanceof CenterPopupView;
        shareDialog.popupInfo = config;
        shareDialog.show();
        return;
      case 2:
        Activity activity = (OneDrawHomeActivity) target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.startActivity(new Intent(activity, OneDrawActivity.class));
        return;
      case 3:
        PuzzleActivity puzzleActivity = (PuzzleActivity) target;
        puzzleActivity.getClass();
        // The rank screen receives the puzzle's id under the extra key "id".
        Intent intent = new Intent(puzzleActivity, PuzzleRankActivity.class);
        intent.putExtra("id", puzzleActivity.puzzleId);
        puzzleActivity.startActivity(intent);
        return;
      case 4:
        GuessActivity guessActivity = (GuessActivity) target;
        guessActivity.getClass();
        HashMap hashMap = new HashMap();
        // The report goes out before the answer is checked, so every tap on a loaded resource
        // counts, including taps with an empty answer.
        if (guessActivity.currentResource != null) {
          hashMap.put("id", guessActivity.currentResource.getId().toString());
          DateFormatUtils.report(hashMap);
        }
        // The answer is compared exactly, with no trimming and no case folding. For tags "cat,
        // dog" the split yields "cat" and " dog", so typing "dog" does not match.
        String answer = guessActivity.binding.inputEdit.getText().toString();
        String message;
        if (!TextUtils.isEmpty(answer)) {
          AppResource appResource = guessActivity.currentResource;
          // A non-empty answer with no loaded resource returns silently, without a message.
          if (appResource == null) {
            return;
          }
          boolean hasNext = false;
          // the answer is right when it equals one of the comma-separated tags
          for (String tag : appResource.getTags().split(",")) {
            if (tag.equals(answer)) {
              String guessId = guessActivity.currentResource.getId().toString();
              Context context = guessActivity.getContext();
              Intrinsics.checkNotNullParameter(context, "context");
              // The solved resource's id is stored under "guess_id" before currentResource moves
              // on, so it records the one just answered.
              PreferenceManager.getDefaultSharedPreferences(context).edit().putString("guess_id", guessId).apply();
              // The next resource is taken only when the current one is not last. If the current
              // resource is last, hasNext stays false and currentResource is unchanged. If it is
              // not in the list, indexOf gives -1 and, for a non-empty list, the first resource is
              // chosen.
              int indexOf = guessActivity.resources.indexOf(guessActivity.currentResource);
              if (indexOf < guessActivity.resources.size() - 1) {
                guessActivity.currentResource = guessActivity.resources.get(indexOf + 1);
                hasNext = true;
              }
              guessActivity.soundPool.play(guessActivity.correctSoundId, 1.0f, 1.0f, 0, 0, 1.0f);
              // The action reads currentResource when it runs, not when it is created. By then
              // currentResource has already been advanced, so it loads the next resource's photo.
              Function0<Unit> actionSupplier = () -> {
                guessActivity.new PhotoLoadTask().execute(guessActivity.currentResource.getPhoto());
                return Unit.INSTANCE;
              };
              GuessFinishAction guessFinishAction = new GuessFinishAction(guessActivity);
              BasePopupView answerCorrectDialog = new AnswerCorrectDialog(guessActivity, actionSupplier, guessFinishAction, hasNext);
              PopupInfo config2 = new PopupInfo();
              // Tapping outside cannot dismiss the dialog, so the user must pick one of its
              // actions. Its width is capped at 75% of the app width; for example, an app width of
              // 1080 gives 810.
              config2.isDismissOnTouchOutside = Boolean.FALSE;
              config2.maxWidth = XPopupUtils.getAppWidth(guessActivity) * 75 / 100;
              if (!(answerCorrectDialog instanceof CenterPopupView) && !(answerCorrectDialog instanceof BottomPopupView)
                  && !(answerCorrectDialog instanceof AttachPopupView)
                  && !(answerCorrectDialog instanceof ImageViewerPopupView)) {
                boolean isPositionPopup = answerCorrectDialog instanceof PositionPopupView;
              }
              answerCorrectDialog.popupInfo = config2;
              answerCorrectDialog.show();
              return;
            }
          }
          // A wrong answer shows the message ending in a period. An empty answer, handled below,
          // shows the same words without the period.
          message = "没答对哦.";
          guessActivity.showMessage(message);
          return;
        }
        message = "没答对哦";
        guessActivity.showMessage(message);
        return;
      case 5:
        MagicDrawActivity magicDrawActivity = (MagicDrawActivity) target;
        // Selects the eraser tool: the eraser icon shows its pressed image, the paint and bucket
        // icons are reset, and the painter switches to mode 1.
        magicDrawActivity.eraserCard.setImageResource(R.mipmap.eraser_press);
        magicDrawActivity.paintCard.setImageResource(R.mipmap.sanddraw_normal);
        magicDrawActivity.bucketCard.setImageResource(R.mipmap.bucket_normal);
        SandPainterView drawView = magicDrawActivity.drawView;
        drawView.setMode(1);
        return;
      case 6:
        PhotoPreviewActivity photoPreviewActivity = (PhotoPreviewActivity) target;
        // Opens the user center for the userId held by the preview screen.
        UserCenterActivity.Companion.startActivity(photoPreviewActivity.getContext(), photoPreviewActivity.userId);
        return;
      case 7:
        Activity activity2 = (WebUIActivity) target;
        activity2.finish();
        return;
      case 8:
        WorksDetailActivity worksDetailActivity = (WorksDetailActivity) target;
        Intrinsics.checkNotNullParameter(worksDetailActivity, "this$0");
        DrawingDetailBinding binding = worksDetailActivity.binding;
        DrawingDetailBinding viewDataBinding = null;
        if (binding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // The loader is shown and the play button hidden before any video source is tried. When
        // work or its videoUrl is null, the branch returns with both left in that state.
        View videoLoader = binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(videoLoader, "binding.progressBar");
        videoLoader.setVisibility(View.VISIBLE);
        DrawingDetailBinding binding2 = worksDetailActivity.binding;
        if (binding2 != null) {
          viewDataBinding = binding2;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        View playPauseButton = viewDataBinding.playButton;
        Intrinsics.checkNotNullExpressionValue(playPauseButton, "binding.playButton");
        playPauseButton.setVisibility(View.GONE);
        AppWork work = worksDetailActivity.work;
        if (work != null) {
          String videoUrl = work.getVideoUrl();
          if (videoUrl != null) {
            // The file name is the text after the last '/'. For example, "a/b/clip.mp4" gives
            // "clip.mp4". A URL with no '/' gives lastIndexOf -1, so the whole URL is used.
            String fileName = videoUrl.substring(videoUrl.lastIndexOf("/") + 1);
            Intrinsics.checkNotNullExpressionValue(fileName, "substring(...)");
            DrawingDetailBinding binding3 = worksDetailActivity.binding;
            if (binding3 == null) {
              Intrinsics.throwUninitializedPropertyAccessException("binding");
              throw null;
            }
            // When a local copy of the file can be played, the loader is hidden and no download
            // starts.
            if (worksDetailActivity.tryPlayLocalVideo(fileName, binding3)) {
              DrawingDetailBinding binding4 = worksDetailActivity.binding;
              if (binding4 != null) {
                viewDataBinding = binding4;
              } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
              }
              View videoLoader2 = viewDataBinding.progressBar;
              Intrinsics.checkNotNullExpressionValue(videoLoader2, "binding.videoLoader");
              videoLoader2.setVisibility(View.GONE);
              return;
            }
            // Otherwise the video is downloaded under fileName. WorkArchiveCallback receives the
            // finished file, and onVideoLoadFailed receives failures.
            DownloadTask downloadTask = new DownloadTask(worksDetailActivity.getContext(), fileName, new WorkArchiveCallback(worksDetailActivity, fileName), worksDetailActivity::onVideoLoadFailed);
            String[] input = {videoUrl};
            downloadTask.execute(input);
          }
        }
        return;
      case 9:
        WorksManageActivity worksManageActivity = (WorksManageActivity) target;
        Intrinsics.checkNotNullParameter(worksManageActivity, "this$0");
        worksManageActivity.finish();
        return;
      case 10:
        ProfileFragment profileFragment = (ProfileFragment) target;
        Intrinsics.checkNotNullParameter(profileFragment, "this$0");
        // When the fragment has no host activity, or that activity has no context, the click does
        // nothing. Otherwise FollowActivity opens with 0.
        BaseActivity hostActivity = profileFragment.getBaseActivity();
        if (hostActivity != null) {
          Context context2 = hostActivity.getContext();
          if (context2 != null) {
            FollowActivity.start(context2, 0);
            return;
          }
          return;
        }
        return;
      case 11:
        ConfirmDialog confirmDialog = (ConfirmDialog) target;
        Intrinsics.checkNotNullParameter(confirmDialog, "this$0");
        // The callback is optional. When it is set, it receives the checkbox state, and
        // confirmDialog.dismiss() runs either way.
        if (confirmDialog.cancelCallback != null) {
          boolean isChecked = ((CheckedTextView) confirmDialog.findViewById(R.id.ctv)).isChecked();
          confirmDialog.cancelCallback.invoke(Boolean.valueOf(isChecked));
        }
        confirmDialog.dismiss();
        return;
      case 12:
        PrivacyPolicyDialog privacyPolicyDialog = (PrivacyPolicyDialog) target;
        Intrinsics.checkNotNullParameter(privacyPolicyDialog, "this$0");
        // Confirming the privacy policy passes "1" to onConfirm before the dialog is dismissed.
        privacyPolicyDialog.onConfirm.invoke("1");
        privacyPolicyDialog.dismiss();
        return;
      case 13:
        SelectSandDialog selectSandDialog = (SelectSandDialog) target;
        Intrinsics.checkNotNullParameter(selectSandDialog, "this$0");
        selectSandDialog.dismiss();
        return;
      case 14:
        Activity activity3 = (WXEntryActivity) target;
        Intrinsics.checkNotNullParameter(activity3, "this$0");
        activity3.finish();
        return;
      case 15:
        FiltrateStickerView filtrateStickerView = (FiltrateStickerView) target;
        Intrinsics.checkNotNullParameter(filtrateStickerView, "this$0");
        // Both lists are cleared first, so repeated taps replace the saved state instead of adding
        // to it.
        filtrateStickerView.saveStickers.clear();
        filtrateStickerView.centerData.clear();
        FiltrateStickerView.StickerAdapter stickerAdapter = filtrateStickerView.stickerAdapter;
        if (stickerAdapter != null) {
          StickerBean selectedSticker = stickerAdapter.selectedSticker;
          if (selectedSticker != null) {
            // saveStickers ends up holding at most one sticker, the adapter's current selection, and
            // none if nothing is selected.
            filtrateStickerView.saveStickers.add(selectedSticker);
          }
          // centerData receives every sticker the adapter holds, not only the selected one. The
          // branch throws if stickerAdapter has not been assigned.
          List<StickerBean> list = filtrateStickerView.centerData;
          FiltrateStickerView.StickerAdapter stickerAdapter2 = filtrateStickerView.stickerAdapter;
          if (stickerAdapter2 != null) {
            list.addAll(stickerAdapter2.stickers);
            return;
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("stickerAdapter");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("stickerAdapter");
          throw null;
        }
      case 16:
        FiltrateTemplateView filtrateTemplateView = (FiltrateTemplateView) target;
        Intrinsics.checkNotNullParameter(filtrateTemplateView, "this$0");
        Function0<Unit> function0 = filtrateTemplateView.onDismissRequest;
        // onDismissRequest must be assigned before this click arrives; if it is null, the branch
        // throws.
        if (function0 != null) {
          function0.invoke();
          return;
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("onDismissRequest");
          throw null;
        }
      default:
        // The same clear-then-copy pattern as the sticker case is applied to tutorials.
        // savedCategories keeps only the adapter's selected category, if there is one, and
        // tutorials receives all of the adapter's items. The branch throws if tutorialAdapter is
        // unset.
        TutorialFilterPopup tutorialFilterPopup = (TutorialFilterPopup) target;
        Intrinsics.checkNotNullParameter(tutorialFilterPopup, "this$0");
        tutorialFilterPopup.savedCategories.clear();
        tutorialFilterPopup.tutorials.clear();
        TutorialFilterPopup.TutorialAdapter tutorialAdapter = tutorialFilterPopup.tutorialAdapter;
        if (tutorialAdapter != null) {
          TutorialCategory selectedCategory = tutorialAdapter.selectedCategory;
          if (selectedCategory != null) {
            tutorialFilterPopup.savedCategories.add(selectedCategory);
          }
          List<AppTutorial> list2 = tutorialFilterPopup.tutorials;
          TutorialFilterPopup.TutorialAdapter tutorialAdapter2 = tutorialFilterPopup.tutorialAdapter;
          if (tutorialAdapter2 != null) {
            list2.addAll(tutorialAdapter2.tutorialItems);
            return;
          } else {
            Intrinsics.throwUninitializedPropertyAccessException("tutorialAdapter");
            throw null;
          }
        } else {
          Intrinsics.throwUninitializedPropertyAccessException("tutorialAdapter");
          throw null;
        }
    }
  }
  /**
   * kind selects the case in onClick, and target must be an instance of the type that case casts
   * it to.
   */
  public final int kind;
  public final Object target;
  /**
   * Both values are final, so each listener performs one fixed action for its whole life. For
   * example, new ClickRouter(webActivity, 7) finishes that WebUIActivity on every click.
   */
  public ClickRouter(Object target,int kind) {
    this.kind = kind;
    this.target = target;
  }
}
