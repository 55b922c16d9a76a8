/*
 * Routes view clicks to one of sixteen actions, chosen by an integer kind fixed at construction.
 * Each branch casts the stored target to the type it expects, so a kind paired with the wrong
 * target fails with ClassCastException only when clicked. Kinds 0 to 4 finish an activity and 11
 * to 12 dismiss a dialog. The rest spend a stored hint chance, share a canvas, reload topic works,
 * open a large image, tick a checkbox, schedule a sandbox capture, or copy template selections
 * into a filter view's saved lists. The hint branch keeps its state in default SharedPreferences
 * across clicks.
 */
package app.listeners;

import com.lxj.xpopup.core.PopupInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import app.decor.PrivacyPolicyDialog;
import app.fendano.callbacks.ConfirmDialogClickListener2;
import app.fendano.callbacks.DrawOnSandDialogCallbacks;
import app.ads.AdSdkInitializer;
import app.works.GuessFragment;
import app.works.ProfileFragment;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PositionPopupView;
import com.jaltevo.guess.ui.GuessGameActivity;
import com.jaltevo.guess.ui.GuessRankActivity;
import com.jaltevo.onedraw.OneDrawActivity;
import com.jaltevo.onedraw.OneDrawHomeActivity;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.Template;
import com.jaltevo.fendano.tuya.ui.ChatActivity;
import com.jaltevo.fendano.tuya.ui.GuessActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.ui.TopicDetailActivity;
import com.jaltevo.fendano.tuya.ui.WorksDetailActivity;
import com.jaltevo.fendano.tuya.widget.AiTipDialog;
import com.jaltevo.fendano.tuya.widget.ExpGetDialog;
import com.jaltevo.fendano.tuya.widget.LargeImageViewerPopup;
import com.jaltevo.fendano.tuya.widget.SandDrawing;
import com.jaltevo.simulate.Drawing;
import com.jaltevo.simulate.SandBoxActivity;
import com.jaltevo.widget.filtrate.FiltrateTemplateView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Object the click acts on; it is only cast inside onClick, so its runtime type must match
     * what the branch for kind expects, for example a GuessActivity for kind 5.
     */
    public final Object target;
    /**
     * Selects the branch in onClick: 0 to 14 pick a named case, and any other value falls through
     * to the filter-template branch.
     */
    public final int kind;
    public ActionClickListener(Object that, int kind) {
        target = that;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((GuessGameActivity) target).finish();
                break;
            case 1:
                ((GuessRankActivity) target).finish();
                break;
            case 2:
                ((OneDrawActivity) target).finish();
                break;
            case 3:
                ((OneDrawHomeActivity) target).finish();
                break;
            case 4:
                ((ChatActivity) target).finish();
                break;
            case 5:
                // 判断当前卡面是否提供过提示请求
                final GuessActivity activity = (GuessActivity) target;
                // With no current card there is nothing to hint, so the click does nothing.
                if (activity.currentResource == null) {
                    break;
                }
                // hint_id remembers the card whose hint was last paid for. When it equals the
                // current card id, the charge is skipped and the hint is shown again for free. The
                // default of -1 sends the first click on any card through the charge path, unless
                // a card id is itself -1.
                if (PreferenceManager.getDefaultSharedPreferences(activity).getLong("hint_id", -1)
                        != activity.currentResource.getId()) {
                    // 判断用户是否拥有提示机会，没有则提示无机会
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
                    // A missing key counts as zero chances.
                    int chance = prefs.getInt("hint_chance", 0);
                    if (chance <= 0) {
                        // When out of chances, the offer to earn more is only shown if the ad SDK
                        // is initialized and the GET_LAVA preference is true; in every other case
                        // a long toast reports no chances left.
                        if (AdSdkInitializer.initialized) {
                            Context context = activity.getContext();
                            boolean isEng =
                                    PreferenceManager.getDefaultSharedPreferences(context).getBoolean("GET_LAVA", false);
                            if (isEng) {
                                final com.google.android.material.dialog.MaterialAlertDialogBuilder dialog =
                                        new com.google.android.material.dialog.MaterialAlertDialogBuilder(activity);
                                dialog.setMessage(R.string.get_more_chance);
                                dialog.setNegativeButton(R.string.no, DrawOnSandDialogCallbacks.GUESS_CALLBACK);
                                // Yes hands off to ConfirmDialogClickListener2 with kind 1; either
                                // way, the hint is not shown on this click.
                                dialog.setPositiveButton(R.string.yes, new ConfirmDialogClickListener2(activity, 1));
                                dialog.show();
                                return;
                            }
                        }
                        Toast.makeText(activity, activity.getString(R.string.no_hint_chance),
                                Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        // 减少机会次数，并刷新界面
                        chance--;
                        // Worked example: with 3 stored chances the label becomes "2次" and 2 is
                        // written back to hint_chance.
                        activity.binding.countText.setText(chance + "次");
                        // Each preference goes through its own edit().apply(), so the three writes
                        // are queued separately, with hint_id written last after the count and the
                        // timestamp.
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                .putInt("hint_chance", chance).apply();
                        // Records the time of this spend as epoch milliseconds under
                        // last_get_hint_time.
                        Date date = new Date();
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                .putLong("last_get_hint_time", date.getTime()).apply();
                        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                .putLong("hint_id", activity.currentResource.getId()).apply();
                    }
                }
                // 显示提示内容(设置为可见)
                activity.binding.hintText.setText(activity.currentResource.getContent());
                // Reached both after a fresh spend and for a card whose hint was already paid for,
                // so the content is visible in both cases.
                activity.binding.hintText.setVisibility(View.VISIBLE);
                break;
            case 6:
                MagicDrawActivity magicDrawActivity = (MagicDrawActivity) target;
                // Sharing runs only when the storage-permission check returns true; otherwise this
                // click does nothing more.
                if (androidx.activity.ShareHelper.checkStoragePermission(magicDrawActivity))
                    magicDrawActivity.shareCanvas();
                break;
            // Switches the topic list to the latest tab. sortOrder is cleared to null first, so
            // the reload passes null as the order. The hot tab is set to the inverse of the latest
            // tab, which deselects it. Works are then reloaded with the topic id, or null when no
            // topic is set.
            case 7:
                ((TopicDetailActivity) target).sortOrder = null;
                ((TopicDetailActivity) target).binding.tabLatest.setSelected(true);
                ((TopicDetailActivity) target).binding.tabHot.setSelected(!((TopicDetailActivity) target).binding.tabLatest.isSelected());
                ((TopicDetailActivity) target).presenter.loadFilteredWorks(true, 1, 0,
                        ((TopicDetailActivity) target).topic != null ? ((TopicDetailActivity) target).topic.getId() : null,
                        ((TopicDetailActivity) target).sortOrder);
                break;
            case 8:
                // Nothing opens when the work or its URL is null.
                AppWork work = ((WorksDetailActivity) target).work;
                if (work != null) {
                    String url = work.getUrl();
                    if (url != null) {
                        ((WorksDetailActivity) target).getContext();
                        // A fresh PopupInfo gives the viewer default popup settings; it is
                        // attached to the popup before show().
                        PopupInfo popupConfig = new PopupInfo();
                        BasePopupView dialog =
                                new LargeImageViewerPopup(((WorksDetailActivity) target).getContext(), url);
                        if (dialog instanceof CenterPopupView)
                            ;
                        else if (dialog instanceof BottomPopupView)
                            ;
                        else if (dialog instanceof AttachPopupView)
                            ;
                        else if (dialog instanceof ImageViewerPopupView)
                            ;
                        else if (dialog instanceof PositionPopupView)
                            ;
                        dialog.popupInfo = popupConfig;
                        dialog.show();
                    }
                }
                break;
            case 9:
                ((GuessFragment) target).openGuess();
                break;
            case 10:
                ((ProfileFragment) target).getLoginPresenter().loadUserInfo();
                break;
            case 11:
                ((AiTipDialog) target).dismiss();
                break;
            case 12:
                ((ExpGetDialog) target).dismiss();
                break;
            // Clicking only ever forces the checkbox on; this branch never unchecks it.
            case 13:
                ((CheckBox) target).setChecked(true);
                break;
            case 14:
                // The name is sand_ plus the current epoch milliseconds plus .jpg, so clicks yield
                // distinct names unless two land in the same millisecond.
                String fileName = "sand_" + System.currentTimeMillis() + ".jpg";
                ((SandBoxActivity) target).uploading = true;
                // Both flags are set before ActionRunnable (mode 2) is posted on the drawing view,
                // so they are already in place when it runs about 1000 ms later on the UI thread.
                Drawing.capture = true;
                // 延迟执行截屏操作
                ((SandBoxActivity) target).binding.drawing.postDelayed(
                        new ActionRunnable((SandBoxActivity) target, fileName, 2), 1000L);
                break;
            // Every kind not listed above ends here, so the target must be a FiltrateTemplateView.
            default:
                FiltrateTemplateView templateView = (FiltrateTemplateView) target;
                // Both saved lists are cleared first so that repeated clicks replace the stored
                // selection instead of appending duplicates.
                templateView.getSaveData().clear();
                templateView.getSaveCenterData().clear();
                Template selected = templateView.templateAdapter.selectedTemplate;
                // With no selected template, saveData stays empty.
                if (selected != null) {
                    templateView.getSaveData().add(selected);
                }
                // The center list receives every child template of the adapter, in the adapter's
                // order.
                List<Template> allTemplates = templateView.getSaveCenterData();
                allTemplates.addAll(templateView.templateAdapter.childTemplates);
        }
    }
}
