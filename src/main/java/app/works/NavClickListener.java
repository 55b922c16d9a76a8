/*
 * Click listener for ProfileFragment that starts one of two activities from the owner fragment's
 * context, chosen by an integer kind fixed at construction.
 */
package app.works;

import android.content.Intent;
import android.view.View;

import com.jaltevo.fendano.tuya.ui.LikeActivity;
import com.jaltevo.fendano.tuya.ui.SettingActivity;

public final class NavClickListener implements View.OnClickListener {

    public final int kind;

    public final ProfileFragment owner;

    public NavClickListener(ProfileFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ProfileFragment fragment = owner;
                Intent intent = new Intent(fragment.getContext(), SettingActivity.class);
                fragment.startActivity(intent);
                return;

            // Any kind other than 0, negative values included, opens LikeActivity, so every click
            // starts some activity.
            default:
                ProfileFragment likeFragment = owner;
                Intent likeIntent = new Intent(likeFragment.getContext(), LikeActivity.class);
                likeFragment.startActivity(likeIntent);
                return;
        }
    }
}
