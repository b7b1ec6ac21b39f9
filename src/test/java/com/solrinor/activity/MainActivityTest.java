/*
 * Tests the start screen. Without the isStartUp extra it waits two seconds of looper time, then
 * either forwards to LoginActivity and finishes or shows the login and register buttons with the
 * demo row gone. Forwarding depends on saved accounts, read first from SpUtil and then from an
 * older preferences file, which may hold AES-encrypted text. Accounts are comma-separated entries
 * of three slash-separated fields, and only the third field of the first entry decides. Clicking
 * login starts LoginActivity and finishes, while register and the demo row start their own
 * screens.
 */
package com.solrinor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.solrinor.activity.login.LoginActivity;
import com.solrinor.activity.login.RegisterActivity;
import com.solrinor.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.time.Duration;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The paused main looper is advanced by two seconds, so whichever delayed branch applies, the
     * login redirect or the buttons, has already run when the activity is returned.
     */
    private MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private void assertButtonsShown(MainActivity activity) {
        assertEquals(View.VISIBLE, activity.btnLogin.getVisibility());
        assertEquals(View.VISIBLE, activity.btnRegister.getVisibility());
        // On the button screen the demo row is GONE, not merely invisible.
        assertEquals(View.GONE, activity.ll_video_demo.getVisibility());
    }

    /** Whether the start screen goes on to login, with these accounts saved under both keys. */
    private boolean opensLogin(String accounts, String oldAccounts) {
        // Both stores are overwritten on every call, so values from an earlier call in the same
        // test never leak into the next one. commit() finishes writing the older file before the
        // activity is built.
        SpUtil.putShareData("userName_userpass", accounts);
        RuntimeEnvironment.getApplication().getSharedPreferences("userName_userpass", Context.MODE_PRIVATE)
                .edit().putString("userName_userpass", oldAccounts).commit();
        // start() has already idled two seconds, so any redirect has happened by this point.
        MainActivity activity = start(null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The result is true only if LoginActivity was started and the start screen finished
        // itself. Another started screen, or none at all, gives false.
        return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName())
                && activity.isFinishing();
    }

    @Test
    public void withoutAccountShowsButtonsAfterTwoSeconds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before any looper time passes, the buttons are INVISIBLE; they appear only after the
        // two-second delay.
        assertEquals(View.INVISIBLE, activity.btnLogin.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertButtonsShown(activity);
        // With no saved account, nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startUpShowsButtonsAtOnce() {
        // With isStartUp set to true, the buttons are visible straight after setup without idling
        // the looper.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("isStartUp", true)).setup().get();
        assertButtonsShown(activity);
    }

    @Test
    public void rememberedFirstAccountOpensLogin() {
        // The first entry "a/p1/true" has third field true, so login opens.
        assertTrue(opensLogin("a/p1/true,b/p2/false", ""));
    }

    @Test
    public void encryptedOldAccountOpensLogin() throws Exception {
        // Builds the value the older file is expected to hold: AES/ECB with PKCS5 padding, keyed
        // by an MD5 digest (16 bytes, so AES-128), then Base64 without line breaks.
        byte[] key = MessageDigest.getInstance("MD5").digest("AES_KEY_PLACEHOLDER".getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        String encrypted = Base64.encodeToString(cipher.doFinal("b/p2/true".getBytes("UTF-8")), Base64.NO_WRAP);
        // SpUtil holds nothing, so the decrypted "b/p2/true" is the first account and its flag
        // opens login.
        assertTrue(opensLogin("", encrypted));
    }

    @Test
    public void onlyTheFirstAccountCounts() {
        // Only the first entry's false counts, even though the second entry is true.
        assertFalse(opensLogin("a/p1/false,b/p2/true", ""));
        assertTrue(opensLogin("a/p1/true,a/p2/false", ""));
        // the older file's accounts come after SpUtil's; a value that is no cipher text is used as it is
        assertFalse(opensLogin("a/p1/false", "b/p2/true"));
        assertTrue(opensLogin("", "b/p2/true"));
        // An entry with no slash fields does not open login.
        assertFalse(opensLogin("nobody", ""));
    }

    @Test
    public void loginOpensLoginAndCloses() {
        MainActivity activity = start(null);
        activity.btnLogin.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void registerAndDemoOpenTheirScreens() {
        MainActivity activity = start(null);
        activity.btnRegister.performClick();
        // Register starts RegisterActivity but leaves the start screen running, unlike login.
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
        activity.ll_video_demo.performClick();
        // getNextStartedActivity removes each intent as it returns it, so this one belongs to the
        // demo row.
        assertEquals(DemoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
