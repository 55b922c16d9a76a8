/*
 * Contact-share response that can be filled from a Bundle, copying error code, message and extras
 * from fixed keys into the BaseResp fields.
 */
package app.share;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class ContactShareResponse extends BaseResp {
    public ContactShareResponse() {
    }

    public ContactShareResponse(Bundle bundle) {
        // A missing key yields 0 from getInt and null from getString and getBundle.
        this.errorCode = bundle.getInt("_aweme_share_contact_params_error_code");
        this.errorMsg = bundle.getString("_aweme_share_contact_params_error_msg");
        this.extras = bundle.getBundle("_aweme_share_contact_params_extra");
        bundle.getString("_aweme_open_sdk_share_contact_state_key");
    }
}
