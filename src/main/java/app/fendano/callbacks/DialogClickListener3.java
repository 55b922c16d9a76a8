/*
 * Dialog button handler whose kind selects one of four actions, each casting owner to the screen
 * it serves. Kind 0 asks for storage write permission on the sand drawing screen. Kind 1 clears
 * the guess screen's drawing and closes it. Kind 2 loads a rewarded video on the sand selection
 * screen, and any other kind logs out from the profile. If owner does not match the kind, the cast
 * throws ClassCastException when the button is clicked.
 */
package app.fendano.callbacks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.GuessActivity;
import com.jaltevo.fendano.tuya.ui.LoginActivity;
import com.jaltevo.fendano.tuya.ui.SelectSandActivity;
import com.jaltevo.fendano.tuya.widget.SandDrawing;
import app.works.ProfileFragment;

import java.util.ArrayList;

public final class DialogClickListener3 implements DialogInterface.OnClickListener {
	/**
	 * Values 0 to 2 select the first three cases; every other value falls to logout and needs a
	 * ProfileFragment owner.
	 */
	public final int kind;
	public final Object owner;

	public DialogClickListener3(Object owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int which) {
		switch (kind) {
			case 0:
				DrawOnSandActivity drawOnSandActivity = (DrawOnSandActivity) this.owner;
				// Request code 102 is what the activity's permission result will carry for this
				// request.
				ActivityCompat.requestPermissions(drawOnSandActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
				return;
			case 1:
				GuessActivity guessActivity = (GuessActivity) this.owner;
				// clearDrawing runs on the static instance shared through GuessActivity, not on a
				// field of this activity.
				GuessActivity.sandDrawing.clearDrawing();
				guessActivity.finish();
				return;
			case 2:
				SelectSandActivity selectSandActivity = (SelectSandActivity) this.owner;
				Toast.makeText(selectSandActivity,
						selectSandActivity.getString(R.string.ad_loading),
						Toast.LENGTH_LONG).show();
				// Each click creates a new AdNative and stores it on the activity, so every tap
				// starts a fresh load.
				selectSandActivity.adNative = TTAdSdk.getAdManager()
						.createAdNative(selectSandActivity);
				// Requests exactly one reward video for the activity's codeId; its reward is the
				// "lava" sand that SelectSandRewardAdListener unlocks.
				AdSlot build = new AdSlot.Builder().setCodeId(
								selectSandActivity.codeId).setRewardName("lava")
						.setAdLoadType(TTAdLoadType.LOAD).setAdCount(1).build();
				selectSandActivity.adNative.loadRewardVideoAd(build,
						new SelectSandRewardAdListener(selectSandActivity));
				return;
			default:
				ProfileFragment profileFragment = (ProfileFragment) this.owner;
				// The user is cleared first, then the host activity is finished and LoginActivity
				// is started from the fragment.
				TuyaApplication.currentUser = null;
				Activity activity = profileFragment.getActivity();
				if (activity != null) {
					activity.finish();
				}
				profileFragment.startActivity(new Intent(profileFragment.getActivity(), LoginActivity.class));
				return;
		}
	}
}
