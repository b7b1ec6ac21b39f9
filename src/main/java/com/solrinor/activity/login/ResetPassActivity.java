package com.solrinor.activity.login;

import android.os.Bundle;
import android.widget.TextView;

import com.solrinor.activity.R;
import com.solrinor.base.BaseActivity;

/**
 * Next step of registration for the name in extra "uid"; its password form is not part of these
 * files.
 */
public class ResetPassActivity extends BaseActivity {
    private String uid;

    @Override
    protected void getBundleExtras(Bundle extras) {
        uid = extras.getString("uid");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reset_pass;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(R.string.reset_pass);
        ((TextView) findViewById(R.id.tvUid)).setText(uid);
    }
}
