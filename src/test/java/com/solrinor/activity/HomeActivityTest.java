/*
 * Robolectric tests that run HomeActivity through its full startup and check the tab bar, the
 * pager and back handling. The saved showIndex decides the layout: "1" gives five pages with rb_05
 * shown, and nothing saved gives four pages with rb_05 gone. The tests also check that tabs and
 * pages follow each other both ways, that swipes are ignored, and what the title bar's right
 * button and the Mine page's About row open.
 */
package com.solrinor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.solrinor.activity.mine.AboutActivity;
import com.solrinor.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Index 1 of getCompoundDrawables is the top drawable; the shadow reports the resource it was
     * made from.
     */
    private int icon(RadioButton tab) {
        Drawable top = tab.getCompoundDrawables()[1];
        return shadowOf(top).getCreatedFromResId();
    }

    @Test
    public void fiveTabsOverFivePagesWhenShowIndexIsOne() {
        // Saved before start() so the activity sees it while it sets up its tabs.
        SpUtil.putShareData("showIndex", "1");
        HomeActivity home = start();
        assertEquals(5, home.mViewPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.rb_05.getVisibility());
        assertEquals(R.drawable.selector_tab_home, icon(home.rb_01));
        assertEquals(R.drawable.selector_tab_mine, icon(home.rb_05));

        home.rb_03.setChecked(true);
        // The third tab maps to page index 2: tabs are counted from 1, pages from 0.
        assertEquals(2, home.mViewPager.getCurrentItem());
        home.mViewPager.setCurrentItem(4);
        assertTrue(home.rb_05.isChecked());
    }

    @Test
    public void fourTabsWithoutShowIndex() {
        // Relies on having no saved showIndex; Robolectric resets app state between tests.
        HomeActivity home = start();
        assertEquals(4, home.mViewPager.getAdapter().getCount());
        assertEquals(View.GONE, home.rb_05.getVisibility());
        assertEquals(R.drawable.selector_tab_cashback_business, icon(home.rb_01));
        assertEquals(R.drawable.selector_tab_message, icon(home.rb_03));
        assertEquals(R.drawable.selector_tab_mine, icon(home.rb_04));
        assertTrue(home.rb_01.isChecked());
        assertEquals(0, home.mViewPager.getCurrentItem());
    }

    @Test
    public void swipingDoesNotPage() {
        HomeActivity home = start();
        long now = SystemClock.uptimeMillis();
        // One down event at (300, 100) is enough, because with scrolling off both hooks return
        // false before ViewPager looks at the event.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0);
        assertFalse(home.mViewPager.onInterceptTouchEvent(down));
        assertFalse(home.mViewPager.onTouchEvent(down));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws InterruptedException {
        HomeActivity home = start();
        home.onBackPressed();
        assertEquals(home.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        ShadowToast.reset();
        // Waits past the two-second window, so this press again counts as a first press and only
        // shows the toast.
        Thread.sleep(2100);
        home.onBackPressed();
        assertEquals(home.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // This third press comes within two seconds of the second one, so the activity finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void titleRightOpensProgressAndMineOpensAbout() {
        HomeActivity home = start();
        home.findViewById(R.id.tvRight).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        ArrayList<View> about = new ArrayList<>();
        // Finds the Mine page's About row inside the pager by its text.
        home.mViewPager.findViewsWithText(about, home.getString(R.string.mine_about), View.FIND_VIEWS_WITH_TEXT);
        about.get(0).performClick();
        // Robolectric records started intents instead of launching them; the next one must name
        // AboutActivity.
        assertEquals(AboutActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
