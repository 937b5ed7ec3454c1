package com.huawei.hms.support.account.result;

/** Stand-in for a signed-in Huawei account; without HMS Core here no sign-in makes one. */
public class AuthAccount {
    private String displayName;
    private String openId;

    public String getDisplayName() {
        return displayName;
    }

    public String getOpenId() {
        return openId;
    }
}
