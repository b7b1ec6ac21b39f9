package com.solrinor.activity;

import com.solrinor.base.BaseActivity;

/**
 * The demo screen; its content is not part of these files.
 */
public class DemoActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_demo;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(R.string.demo);
    }
}
