/*
 * Runs each screen's onCreate in a fixed order: extras, layout, view binding, title-bar click,
 * then the subclass's setup. It also offers helpers to set the title and start other screens.
 * Every screen's tvRight click reaches onClick, which does nothing unless a subclass overrides it.
 */
package com.solrinor.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solrinor.activity.R;
import com.solrinor.lib.eventbus.EventCenter;

/**
 * Base of the app's screens: hands the intent's extras to getBundleExtras, sets the layout, binds
 * the @Bind fields and calls initViewsAndEvents. Each layout holds the title bar.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // getExtras() is null when the intent carries none; the hook is then skipped, and the
        // fields it would set keep their defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        setContentView(getContentViewLayoutID());
        // Binding needs the view tree from setContentView, so it comes after it.
        // initViewsAndEvents runs last, so it can use the bound fields.
        ButterKnife.bind(this);
        // Each layout must contain tvRight, because this lookup is used without a null check.
        findViewById(R.id.tvRight).setOnClickListener(this);
        initViewsAndEvents();
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();

    protected void getBundleExtras(Bundle extras) {
    }

    protected View getLoadingTargetView() {
        return null;
    }

    protected boolean isBindEventBusHere() {
        return false;
    }

    protected void onEventComming(EventCenter eventCenter) {
    }

    protected void setTitleString(String title) {
        ((TextView) findViewById(R.id.tvTitle)).setText(title);
    }

    protected void setTitleString(int titleId) {
        setTitleString(getString(titleId));
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        // request code -1 is how startActivity itself starts a screen without a result
        readyGoForResult(clazz, -1, bundle);
    }

    /**
     * The readyGo methods end here. With a negative requestCode, such as -1, no result comes back
     * to onActivityResult.
     */
    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onClick(View v) {
    }
}
