/*
 * Request that carries a JoinGroupObject through a Bundle: the Bundle constructor and fromBundle
 * read the base fields and then the object, while toBundle writes the base fields first and adds
 * the object's own entries only when the object is set.
 */
package app.share;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;

import com.bytedance.sdk.open.aweme.base.JoinGroupObject;

public class JoinGroupRequest extends BaseReq {
    public JoinGroupObject joinGroup;

    public JoinGroupRequest() {
    }

    public JoinGroupRequest(Bundle bundle) {
        super(bundle);
        super.fromBundle(bundle);
        this.joinGroup = JoinGroupObject.unserialize(bundle);
    }

    @Override
    public void fromBundle(Bundle bundle) {
        super.fromBundle(bundle);
        this.joinGroup = JoinGroupObject.unserialize(bundle);
    }

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        JoinGroupObject joinGroupObject = this.joinGroup;
        if (joinGroupObject != null) {
            joinGroupObject.serialize(bundle);
        }
    }
}
