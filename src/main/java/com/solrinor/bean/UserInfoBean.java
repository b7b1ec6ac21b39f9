package com.solrinor.bean;

import com.solrinor.utils.SpUtil;

/**
 * The signed-in user's settings, kept through SpUtil.
 */
public class UserInfoBean {
    private static final UserInfoBean instance = new UserInfoBean();

    public static UserInfoBean getInstance() {
        return instance;
    }

    /**
     * "1" when the home screen shows its first tab; "" when nothing is saved.
     */
    public String getShowIndex() {
        return SpUtil.getShareData("showIndex");
    }
}
