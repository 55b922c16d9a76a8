/*
 * Click handler that selects one of six actions by kind, casting target and data to the types each
 * case expects. Kinds 0 and 1 chain guide tours: each removes the current guide step and then
 * builds and shows a single-page guide, highlighting the sand screen's anchorView or the magic
 * screen's clearCard. Kinds 2 to 4 open the user center or a photo preview for a comment, a
 * followed user or a work. Any other kind confirms the privacy dialog, but only when its checkbox
 * is ticked.
 */
package app.fendano.callbacks;

import app.guide.core.GuideStep;
import guide.GuideBuilder;
import guidepage.GuidePage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import app.decor.PrivacyPolicyDialog;
import app.works.FollowFragment;
import app.works.WorksFragment;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.CommentBean;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.fendano.tuya.ui.PhotoPreviewActivity;
import com.jaltevo.fendano.tuya.ui.TopicDetailActivity;
import com.jaltevo.fendano.tuya.ui.UserCenterActivity;

public final class MultiClickListener implements View.OnClickListener {
	public final Object target;
	public final Object data;
	/**
	 * Values 0 and 1 are guide steps, 2 to 4 navigate, and every other value is the privacy
	 * confirm; if target and data do not match the case's types, the casts fail.
	 */
	public final int kind;

	public MultiClickListener(Object target, Object data, int kind) {
		this.kind = kind;
		this.target = target;
		this.data = data;
	}

	@Override
	public final void onClick(View v) {
		Object payload = this.data;
		Object owner = this.target;
		int type = this.kind;
		String value = null;
		switch (type) {
			case 0:
				ColorModeGuideStep colorModeGuideStep = (ColorModeGuideStep) owner;
				GuideStep guideStep = (GuideStep) payload;
				// The current step is removed before the next guide is built, so the old tip is
				// gone before the new one appears.
				guideStep.remove();
				DrawOnSandActivity drawOnSandActivity = colorModeGuideStep.activity;
				GuideBuilder guideBuilder = new GuideBuilder(drawOnSandActivity);
				guideBuilder.label = "海浪模式";
				guideBuilder.alwaysShow = true;
				GuidePage guidePage = new GuidePage();
				guidePage.addHighLight(drawOnSandActivity.anchorView);
				guidePage.everywhereCancelable = false;
				// No view ids are registered for click dismissal, and everywhereCancelable is
				// false.
				int[] viewIds = new int[0];
				guidePage.layoutRes = R.layout.common_guide;
				guidePage.clickToDismissIds = viewIds;
				// TipViewBinder fills in the next page's tip view, just as this step's own binder
				// did for the current page.
				guidePage.listener = new TipViewBinder(drawOnSandActivity);
				guideBuilder.pages.add(guidePage);
				guideBuilder.show();
				return;
			case 1:
				PenModeTipBinder penModeTipBinder = (PenModeTipBinder) owner;
				GuideStep magicGuideStep = (GuideStep) payload;
				magicGuideStep.remove();
				MagicDrawActivity magicDrawActivity = penModeTipBinder.activity;
				GuideBuilder magicGuideBuilder = new GuideBuilder(magicDrawActivity);
				magicGuideBuilder.label = "海浪模式";
				magicGuideBuilder.alwaysShow = true;
				GuidePage magicGuidePage = new GuidePage();
				// Same chain as case 0, but it highlights clearCard and binds the tip with
				// EraseTipBinder.
				magicGuidePage.addHighLight(magicDrawActivity.clearCard);
				magicGuidePage.everywhereCancelable = false;
				int[] magicViewIds = new int[0];
				magicGuidePage.layoutRes = R.layout.common_guide;
				magicGuidePage.clickToDismissIds = magicViewIds;
				magicGuidePage.listener = new EraseTipBinder(magicDrawActivity);
				magicGuideBuilder.pages.add(magicGuidePage);
				magicGuideBuilder.show();
				return;
			case 2:
				TopicDetailActivity topicDetailActivity = (TopicDetailActivity) owner;
				CommentBean commentBean = (CommentBean) payload;
				UserCenterActivity.Companion companion = UserCenterActivity.Companion;
				Context context = topicDetailActivity.getContext();
				// A null comment still opens the user center, passing a null uid.
				if (commentBean != null) {
					value = commentBean.getFromUid();
				}
				companion.startActivity(context, value);
				return;
			case 3:
				FollowFragment followFragment = (FollowFragment) owner;
				UserInfoBean userInfoBean = (UserInfoBean) payload;
				UserCenterActivity.Companion userCenter = UserCenterActivity.Companion;
				Context fragmentContext = followFragment.getContext();
				// A null user likewise opens the user center with a null id.
				if (userInfoBean != null) {
					value = userInfoBean.getId();
				}
				userCenter.startActivity(fragmentContext, value);
				return;
			case 4:
				androidx.fragment.app.Fragment worksFragment = (androidx.fragment.app.Fragment) owner;
				AppWork appWork = (AppWork) payload;
				Intent intent = new Intent(worksFragment.getContext(),
						PhotoPreviewActivity.class);
				if (appWork != null) {
					value = appWork.getUrl();
				}
				// With a null work, the ImagePath extra is set to null.
				intent.putExtra("ImagePath", value);
				worksFragment.startActivity(intent);
				return;
			default:
				CheckBox checkBox = (CheckBox) owner;
				PrivacyPolicyDialog privacyPolicyDialog = (PrivacyPolicyDialog) payload;
				// A ticked box passes "2" to onConfirm and dismisses the dialog; an unticked box
				// only shows the agree_privacy toast and leaves the dialog open.
				if (checkBox.isChecked()) {
					privacyPolicyDialog.onConfirm.invoke("2");
					privacyPolicyDialog.dismiss();
				} else {
					Activity activity = privacyPolicyDialog.activity;
					Toast.makeText(activity,
							activity.getString(R.string.agree_privacy),
							Toast.LENGTH_SHORT).show();
				}
		}
	}
}
