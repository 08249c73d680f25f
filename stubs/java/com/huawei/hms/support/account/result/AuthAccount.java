/*
 * Stand-in for the signed-in HMS account.
 */
package com.huawei.hms.support.account.result;

import android.net.Uri;

import java.io.Serializable;

public class AuthAccount implements Serializable {

    private final String displayName;
    private final String avatarUri;
    private final String unionId;
    private final String uid;

    public AuthAccount(String displayName, String avatarUri, String unionId, String uid) {
        this.displayName = displayName;
        this.avatarUri = avatarUri;
        this.unionId = unionId;
        this.uid = uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getAvatarUri() {
        return Uri.parse(avatarUri);
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUid() {
        return uid;
    }
}
