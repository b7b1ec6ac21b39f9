/*
 * Checks the about screen built in a field, which is fresh for each test. It covers the version
 * text, which rows are shown or gone, the backup icons and texts, and three row actions: the web
 * row opens WebViewActivity with a title and a URL, the weibo row passes a url extra, and the call
 * row's dialog starts a dial intent.
 */
package com.solrinor.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.solrinor.activity.R;
import com.solrinor.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private final AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

    @Test
    public void showsVersionAndTheUokooerRows() {
        assertEquals("V1.0", about.versionTv.getText().toString());
        for (View shown : new View[]{about.server_LL, about.tv_copyright, about.rl_backup_1, about.rl_backup_2}) {
            assertEquals(View.VISIBLE, shown.getVisibility());
        }
        for (View hidden : new View[]{about.rlWechat, about.rlWeibo, about.rlCall}) {
            assertEquals(View.GONE, hidden.getVisibility());
        }
        // getCreatedFromResId tells which resource a drawable was loaded from, because drawables
        // cannot be compared directly.
        assertEquals(R.mipmap.skype, shadowOf(about.img_backup_1.getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.mail, shadowOf(about.img_backup_2.getDrawable()).getCreatedFromResId());
        assertEquals(about.getString(R.string.about_tv_backup_value_1), about.tv_backup_value_1.getText().toString());
        assertEquals(about.getString(R.string.mail_value), about.tv_backup_value_2.getText().toString());
    }

    @Test
    public void webRowOpensTheWebPage() {
        about.rlWeb.performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        // The started intent is fed into a real WebViewActivity to check how its extras are used,
        // giving the title "Web" and the URL that is loaded.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("Web", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("http://www.example.com", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        // rlWeibo is GONE, but performClick still runs its click listener, so its url extra can be
        // checked.
        about.rlWeibo.performClick();
        assertEquals(about.getString(R.string.weibo_url), shadowOf(about).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void callDialogRightButtonOpensTheDialer() {
        about.rlCall.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's positive button is the one the test treats as the right-hand button.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets anything the click posted run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number must arrive as a tel: URI in the intent's data.
        assertEquals("tel:000-0000", dial.getDataString());
    }
}
