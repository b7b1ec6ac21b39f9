/*
 * Runs the registration screen against a local HTTP server from AppServer, started before each
 * test and stopped after it. register() types a name, clicks the register button and then waits
 * with real sleeps, idling the main looper, until the dialog shown on the click has closed. The
 * tests cover three cases: a free name leads to ResetPassActivity, a taken name gives a toast, and
 * a stopped server gives a toast mentioning "Connect".
 */
package com.solrinor.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.solrinor.activity.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private HttpServer server;
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        // AppServer.start reads the taken names from a path relative to the working directory, so
        // the tests have to run from the project folder.
        server = AppServer.start(8089);
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server without waiting for open exchanges, so the fixed port is free
        // for the next test.
        server.stop(0);
    }

    private void register(String name) throws InterruptedException {
        activity.edUserName.setText(name);
        // The button must be clickable for the given name, whereas the three-letter name in the
        // first test leaves it unclickable.
        assertTrue(activity.btnRegister.isClickable());
        activity.btnRegister.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        BooleanSupplier answered = () -> !ShadowDialog.getLatestDialog().isShowing();
        // This polls at most 300 times with 50 ms sleeps, about 15 seconds in all. Each pass idles
        // the main looper so that work posted to the main thread can close the dialog.
        for (int i = 0; i < 300 && !answered.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The test fails if the dialog is still showing when the polling runs out.
        assertTrue(answered.getAsBoolean());
    }

    @Test
    public void freeNameOpensTheNextStepWhichClosesRegistration() throws Exception {
        activity.edUserName.setText("abc");
        assertFalse(activity.btnRegister.isClickable());
        register("abcd");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResetPassActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is used to build the next screen, which checks that the name was
        // passed on into tvUid.
        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class, next).setup().get();
        assertEquals("abcd", ((TextView) reset.findViewById(R.id.tvUid)).getText().toString());
        // Feeding RESULT_OK back to the registration screen is what makes it finish.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void takenNameShowsAlreadyInUse() throws Exception {
        // The server answers REPEAT only for names listed in its taken-names file, so "taken" has
        // to be listed there.
        register("taken");
        assertEquals(activity.getString(R.string.register_name_already_use), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void serverDownShowsTheFailure() throws Exception {
        // With the server stopped before the click, the request cannot connect and the resulting
        // toast must mention "Connect".
        server.stop(0);
        register("abcd");
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Connect"));
    }
}
