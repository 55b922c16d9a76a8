/*
 * Runs one of fourteen click actions, chosen by the int fixed at construction, on the object
 * passed in with it. onClick casts that target to the type its branch expects: a game or other
 * activity, a colour adapter, a fragment or a popup dialog. It then acts on that object's public
 * fields and methods. Most branches only finish an activity or dismiss a dialog. The one-line-draw
 * hint branch keeps a count and the last used hint id in default SharedPreferences. Two branches
 * build colour picker dialogs, and one reports the selected template page through a callback.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdSdkInitializer;
import app.binding.ChatBadgeBinding;
import app.binding.GameCanvasBinding;
import app.binding.TopicDetailBinding;
import bus.EventBus2;
import app.fendano.callbacks.ColorPickListener;
import app.fendano.callbacks.ColorSelectListener;
import app.fendano.callbacks.DialogDismissListener;
import app.click.IndexedDialogListener;
import app.click.RewardAdDialogListener;
import app.colorpicker.ColorPickerDialogBuilder;
import app.colorpicker.DialogDpUtils;
import app.fendano.ArtRankHelper;
import app.state.GameStateHandler;
import app.util.SvgUnitUtils;
import app.works.GuessFragment;
import app.works.ProfileFragment;

import com.lxj.xpopup.core.BasePopupView;
import com.jaltevo.guess.ui.GuessGameActivity;
import com.jaltevo.onedraw.OneDrawActivity;
import com.jaltevo.onedraw.OneDrawRankActivity;
import com.jaltevo.onedraw.view.GameCanvasView;
import com.jaltevo.puzzle.PuzzleHomeActivity;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppTopic;
import com.jaltevo.fendano.tuya.bean.ThirdLoginBean;
import com.jaltevo.fendano.tuya.presenter.WorksPresenter;
import com.jaltevo.fendano.tuya.ui.ChatActivity;
import com.jaltevo.fendano.tuya.ui.CircleCropActivity;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.LoginActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.ui.TopicDetailActivity;
import com.jaltevo.fendano.tuya.widget.HintDrawDialog;
import com.jaltevo.fendano.tuya.widget.PuzzleResultDialog;
import com.jaltevo.fendano.tuya.widget.TemplateDialog;
import com.jaltevo.fendano.tuya.widget.VideoDialog;
import com.skydoves.colorpickerview.ColorPickerView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityClickHandler implements View.OnClickListener {
   /**
    * Selects the branch of onClick that runs. Any value outside 0 to 13 falls to the default
    * branch.
    */
   public final int actionId;
   /**
    * Must be an instance of the type the chosen branch casts to. Otherwise the cast throws
    * ClassCastException when the view is clicked.
    */
   public final Object target;

   public ActivityClickHandler(Object target, int actionId) {
      this.actionId = actionId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int actionId = this.actionId;
      // Starts at 1. Case 8 uses it as the sort order, and case 13 keeps it when the template
      // pager is on page 1.
      Integer value = 1;
      // Kept null on purpose, so case 8 passes a null topic id when the activity has no topic.
      Integer noTopicId = null;
      int pageIndex = 0;
      switch (actionId) {
         case 0:
            GuessGameActivity guessActivity = (GuessGameActivity)this.target;
            guessActivity.questionIndex = 1;
            // nextQuestion() is stored into currentQuestion first, so the state change to IDLE is
            // dispatched only when a question exists.
            if ((guessActivity.currentQuestion = guessActivity.nextQuestion()) != null) {
               SvgUnitUtils.dispatchStateChange(guessActivity, GameStateHandler.GameState.IDLE);
            }
            break;
         case 1:
            OneDrawActivity oneDrawActivity = (OneDrawActivity)this.target;
            GameCanvasView canvasView;
            // If the saved hint id matches this puzzle's hintId, the hint was already paid for, so
            // the edges animate again without spending a chance.
            if (PreferenceManager.getDefaultSharedPreferences(oneDrawActivity).getInt("one_line_draw_hint_id", -1) == oneDrawActivity.hintId) {
               canvasView = oneDrawActivity.gameCanvasView;
            } else {
               int chance = PreferenceManager.getDefaultSharedPreferences(oneDrawActivity).getInt("one_line_draw_hint_chance", 0);
               // Zero or negative means no chances are left. Either a reward-ad offer or a toast
               // is shown, and the method returns before animateEdges.
               if (chance <= 0) {
                  // The yes/no dialog appears only when the ad SDK flag is set and
                  // ArtRankHelper.isSandEnabled() returns true. In every other case the long toast
                  // below is used.
                  if (AdSdkInitializer.initialized && ArtRankHelper.isSandEnabled()) {
                     com.google.android.material.dialog.MaterialAlertDialogBuilder dialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(oneDrawActivity);
                     dialogBuilder.setMessage(R.string.get_more_chance);
                     dialogBuilder.setNegativeButton(R.string.no, IndexedDialogListener.INDEX0);
                     dialogBuilder.setPositiveButton(R.string.yes, new RewardAdDialogListener(oneDrawActivity));
                     dialogBuilder.show();
                     return;
                  }

                  Toast.makeText(oneDrawActivity, oneDrawActivity.getString(R.string.no_hint_chance), Toast.LENGTH_LONG).show();
                  return;
               }

               // Example: a stored chance of 3 becomes 2, so the label reads "2次" and 2 is written
               // back.
               int remaining = chance - 1;
               GameCanvasBinding gameBinding = oneDrawActivity.binding;
               gameBinding.label.setText(remaining + "次");
               PreferenceManager.getDefaultSharedPreferences(oneDrawActivity).edit().putInt("one_line_draw_hint_chance", remaining).apply();
               int hintId = oneDrawActivity.hintId;
               // Saving the current hintId makes later taps on the same puzzle take the free path
               // above.
               PreferenceManager.getDefaultSharedPreferences(oneDrawActivity).edit().putInt("one_line_draw_hint_id", hintId).apply();
               canvasView = oneDrawActivity.gameCanvasView;
            }

            // Both paths reach this point with canvasView set, either when the hint is already
            // paid or after a chance is spent.
            canvasView.animateEdges();
            break;
         case 2:
            Activity rankActivity = (OneDrawRankActivity)this.target;
            rankActivity.finish();
            break;
         case 3:
            Activity puzzleActivity = (PuzzleHomeActivity)this.target;
            puzzleActivity.finish();
            break;
         case 4:
            ComponentActivity cropActivity = (CircleCropActivity)this.target;
            cropActivity.onBackPressed();
            break;
         case 5:
            // The target here is the sand screen's colour adapter, and its activity field supplies
            // the context, the strings and the current colour.
            DrawOnSandActivity.SandColorAdapter sandAdapter = (DrawOnSandActivity.SandColorAdapter)this.target;
            ColorPickerDialogBuilder sandBuilder = new ColorPickerDialogBuilder(sandAdapter.activity.getContext());
            sandBuilder.setTitle("选择颜色");
            ColorPickerView sandPicker = sandBuilder.colorPickerView;
            if (sandPicker != null) {
               sandPicker.setPreferenceName("MyColorPickerDialog");
            }

            // The confirm button gets a ColorPickListener built with the adapter and 0. Case 7
            // uses 1 with its own adapter.
            sandBuilder.setPositiveButton(sandAdapter.activity.getString(R.string.confirm), new ColorPickListener(sandAdapter, 0));
            sandBuilder.setNegativeButton(sandAdapter.activity.getString(R.string.cancel), DialogDismissListener.SECOND);
            sandBuilder.colorSelectListener = new ColorSelectListener(sandAdapter);
            // Alpha stays off for sand colours, while the magic-draw picker in case 7 turns it on.
            sandBuilder.alphaSliderEnabled = false;
            sandBuilder.brightnessSliderEnabled = true;
            // The picker opens on the colour currently set on the sand drawing, but only if the
            // builder created a picker view.
            int sandColor = sandAdapter.activity.sandDrawing.getColor();
            ColorPickerView sandInitialPicker = sandBuilder.colorPickerView;
            if (sandInitialPicker != null) {
               sandInitialPicker.setInitialColor(sandColor);
            }

            // Padding is 10 dp converted to pixels for the builder's own context.
            sandBuilder.paddingPx = DialogDpUtils.dpToPx(sandBuilder.getContext(), 10);
            sandBuilder.show();
            break;
         case 6:
            LoginActivity loginActivity = (LoginActivity)this.target;
            // While the agreement is required, login goes ahead only when the agreement checkbox
            // is ticked. Otherwise a long toast is shown and nothing is sent.
            if (loginActivity.agreementRequired && !((CheckBox)loginActivity.findViewById(R.id.agree_checkbox)).isChecked()) {
               loginActivity.showLongToast("请先同意《服务协议》和《隐私政策》");
            } else {
               SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(loginActivity);
               String uid = "";
               String savedUid = preferences.getString("uid", "");
               // uid stays "" if getString returns null, so the isEmpty test below never sees
               // null.
               if (savedUid != null) {
                  uid = savedUid;
               }

               boolean empty = TextUtils.isEmpty(uid);
               // No saved uid sends a ThirdLoginBean with both fields null. Otherwise the saved
               // uid is sent as the first field.
               loginActivity.presenter.loginWithThird(empty ? new ThirdLoginBean(null, null) : new ThirdLoginBean(uid, null));
            }
            break;
         case 7:
            MagicDrawActivity.ColorAdapter magicAdapter = (MagicDrawActivity.ColorAdapter)this.target;
            ColorPickerDialogBuilder magicBuilder = new ColorPickerDialogBuilder(magicAdapter.activity.getContext());
            magicBuilder.setTitle("选择颜色");
            ColorPickerView magicPicker = magicBuilder.colorPickerView;
            if (magicPicker != null) {
               magicPicker.setPreferenceName("MyColorPickerDialog");
            }

            magicBuilder.setPositiveButton(magicAdapter.activity.getString(R.string.confirm), new ColorPickListener(magicAdapter, 1));
            magicBuilder.setNegativeButton(magicAdapter.activity.getString(R.string.cancel), DialogDismissListener.THIRD);
            magicBuilder.alphaSliderEnabled = true;
            magicBuilder.brightnessSliderEnabled = true;
            int magicColor = magicAdapter.activity.drawView.getColor();
            ColorPickerView magicInitialPicker = magicBuilder.colorPickerView;
            if (magicInitialPicker != null) {
               magicInitialPicker.setInitialColor(magicColor);
            }

            magicBuilder.paddingPx = DialogDpUtils.dpToPx(magicBuilder.getContext(), 10);
            magicBuilder.show();
            break;
         case 8:
            TopicDetailActivity topicActivity = (TopicDetailActivity)this.target;
            // Sets sortOrder to value, which is still 1 here.
            topicActivity.sortOrder = value;
            TopicDetailBinding topicBinding = topicActivity.binding;
            topicBinding.tabHot.setSelected(true);
            TopicDetailBinding topicBinding1 = topicActivity.binding;
            // The latest tab always takes the opposite state of the hot tab, so only one of the
            // two shows as selected.
            topicBinding1.tabLatest.setSelected(!topicBinding1.tabHot.isSelected());
            WorksPresenter worksPresenter = topicActivity.presenter;
            AppTopic topic = topicActivity.topic;
            // The topic id is null when the activity has no topic, and sortOrder was just set to 1
            // above.
            worksPresenter.loadFilteredWorks(true, 1, 0, topic != null ? topic.getId() : noTopicId, topicActivity.sortOrder);
            break;
         case 9:
            GuessFragment guessFragment = (GuessFragment)this.target;
            guessFragment.openGuessHome();
            break;
         case 10:
            ProfileFragment profileFragment = (ProfileFragment)this.target;
            // Resets TuyaApplication.launchCount to 0, and the same 0 is the unread count posted
            // below.
            Integer unreadCount = TuyaApplication.launchCount = 0;
            ChatBadgeBinding badgeBinding = profileFragment.binding;
            View badge = badgeBinding.tvBadge;
            // GONE, so the badge takes no layout space.
            badge.setVisibility(View.GONE);
            // Posts 0 on the unread-message channel so that observers of that event can clear
            // their counts as well.
            EventBus2.EventBusChannels.CommentEventBus.channel("EVENT_UNREAD_MSG_CHANGE").postValue(unreadCount);
            profileFragment.startActivity(new Intent(profileFragment.getBaseActivity(), ChatActivity.class));
            break;
         case 11:
            BasePopupView hintDialog = (HintDrawDialog)this.target;
            hintDialog.dismiss();
            break;
         case 12:
            PuzzleResultDialog puzzleDialog = (PuzzleResultDialog)this.target;
            puzzleDialog.dismiss();
            // dismiss() runs before the callback, so the callback sees the dialog after dismiss().
            puzzleDialog.callback.invoke();
            break;
         case 13:
            TemplateDialog templateDialog = (TemplateDialog)this.target;
            // The callback is read into a local before dismiss() is called.
            Function1<Integer, Unit> removeCallback = templateDialog.removeCallback;
            templateDialog.dismiss();
            ViewPager pager = templateDialog.viewPager;
            // Report the current page, any page past the second counts as 2
            if (pager.getCurrentItem() != 0) {
               ViewPager pager1 = templateDialog.viewPager;
               if (pager1.getCurrentItem() != 1) {
                  pageIndex = 2;
                  value = pageIndex;
               }
            } else {
               value = pageIndex;
            }

            // removeCallback was read before dismiss() above, so this call uses that saved
            // reference.
            removeCallback.invoke(value);
            break;
         // Any actionId other than 0 to 13 lands here and expects a VideoDialog target.
         default:
            BasePopupView videoDialog = (VideoDialog)this.target;
            videoDialog.dismiss();
      }

   }
}
