package com.solrinor.activity.login;

import com.solrinor.activity.R;
import com.solrinor.base.BaseActivity;

/**
 * The login screen; its form is not part of these files.
 */
public class LoginActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(R.string.login);
    }
}
