package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

/** Stand-in for the Douyin open SDK's JoinGroupObject: the group a join request is for. */
public class JoinGroupObject {
    public String groupId;
    public String extra;

    public void serialize(Bundle bundle) {
        bundle.putString("_aweme_open_sdk_join_group_id", groupId);
        bundle.putString("_aweme_open_sdk_join_group_extra", extra);
    }

    public static JoinGroupObject unserialize(Bundle bundle) {
        JoinGroupObject object = new JoinGroupObject();
        object.groupId = bundle.getString("_aweme_open_sdk_join_group_id");
        object.extra = bundle.getString("_aweme_open_sdk_join_group_extra");
        return object;
    }
}
