/*
 * Hosts the main tab screen: a ViewPager of lazily loaded fragments driven by a RadioGroup tab
 * bar, with the two kept in step through currentIndex. initViewsAndEvents builds the fragment list
 * and tab icons from UserInfoBean's show-index flag, then wires the listeners. Checking a tab
 * moves the pager through onCheckedChanged and selectPager. A page change rechecks the matching
 * tab through onPageSelected and refreshBottomBarViews. Back must be pressed twice within two
 * seconds to exit the app.
 */
package com.solrinor.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.solrinor.BaseApplication;
import com.solrinor.adapter.VPFragmentAdapter;
import com.solrinor.base.BaseActivity;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.lib.base.BaseLazyFragment;
import com.solrinor.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.ToastAlone;
import com.solrinor.widgets.XViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    @Bind(R.id.xvpContainer)
    XViewPager mViewPager;
    @Bind(R.id.rb_01)
    RadioButton rb_01;
    @Bind(R.id.rb_02)
    RadioButton rb_02;
    @Bind(R.id.rb_03)
    RadioButton rb_03;
    @Bind(R.id.rb_04)
    RadioButton rb_04;
    @Bind(R.id.rb_05)
    RadioButton rb_05;
    @Bind(R.id.rgTabbar)
    RadioGroup rgTabbar;
    /**
     * Zero at start, so the first back press always falls outside the two-second window and only
     * shows the toast.
     */
    private long firstBackPressTime = 0;// 记录第一次的时间
    /**
     * Index shared by the tab and pager callbacks; rb_01 to rb_05 map to 0 to 4.
     */
    private int currentIndex = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    protected void initViewsAndEvents() {
        setTitleString("标题");
        List<BaseLazyFragment> fragments = new ArrayList<>();

        // When the show-index flag is "1", HomeFrag leads, all five tabs show and five fragments
        // are added. Otherwise the first three tabs take the next three icons, rb_05 is hidden and
        // only four fragments are added. getShowIndex() must not return null here, since equals is
        // called on its result.
        if (UserInfoBean.getInstance().getShowIndex().equals("1")) {
            fragments.add(new HomeFrag());
            rb_01.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_home), null, null);
            rb_02.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_cashback_business), null, null);
            rb_03.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_customer_remind), null, null);
            rb_04.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_message), null, null);
            rb_05.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_mine), null, null);
            rb_05.setVisibility(View.VISIBLE);
        } else {
            rb_01.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_cashback_business), null, null);
            rb_02.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_customer_remind), null, null);
            rb_03.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.selector_tab_message), null, null);
            rb_05.setVisibility(View.GONE);
        }
        fragments.add(new CameraFrag());
        fragments.add(new GateWayFrag());
        fragments.add(new MessageFrag());
        fragments.add(new MineFrag());
        // The first tab is checked before the listener is attached, so this check does not reach
        // selectPager while the pager still has no adapter.
        rgTabbar.check(R.id.rb_01);
        rgTabbar.setOnCheckedChangeListener(this);
        mViewPager.setEnableScroll(false);
        // A limit equal to the page count keeps every fragment alive instead of letting off-screen
        // pages be destroyed and rebuilt.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), fragments));
        mViewPager.setOnPageChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvRight:
                // Opens the progress dialog with an empty message.
                CustomProgress.openprogress(mContext, "");
                break;
        }
    }

    /**
     * The second argument false switches pages without the smooth-scroll animation.
     */
    private void selectPager(int position) {
        if (position >= 0 && position <= mViewPager.getAdapter().getCount())
            mViewPager.setCurrentItem(currentIndex, false);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_01:
                currentIndex = 0;
                selectPager(currentIndex);
                break;
            case R.id.rb_02:
                currentIndex = 1;
                selectPager(currentIndex);
                break;
            case R.id.rb_03:
                currentIndex = 2;
                selectPager(currentIndex);
                break;
            case R.id.rb_04:
                currentIndex = 3;
                selectPager(currentIndex);
                break;
            case R.id.rb_05:
                currentIndex = 4;
                selectPager(currentIndex);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        refreshBottomBarViews();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void refreshBottomBarViews() {
        switch (currentIndex) {
            case 0:
                rgTabbar.check(R.id.rb_01);
                break;
            case 1:
                rgTabbar.check(R.id.rb_02);
                break;
            case 2:
                rgTabbar.check(R.id.rb_03);
                break;
            case 3:
                rgTabbar.check(R.id.rb_04);
                break;
            case 4:
                rgTabbar.check(R.id.rb_05);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10,000 ms after a last press at 9,000 ms is within 2000 ms and
        // exits; a press at 12,000 ms shows the toast again and restarts the window.
        if ((System.currentTimeMillis() - firstBackPressTime) > 2000) {
            ToastAlone.showToast(this, this.getString(R.string.double_click_exit), Toast.LENGTH_SHORT);
            firstBackPressTime = System.currentTimeMillis();
        } else {
            // Finishes this screen and then asks the application object to exit the whole app.
            finish();
            BaseApplication.getInstance().exitApp();
        }
    }
}
