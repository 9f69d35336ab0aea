/*
 * Drives LoginActivity on Robolectric against the test backend. Each login types a number and
 * password, clicks Login and returns the toast that follows. The tests then check the started
 * activity and its flags and the session values saved through ShareprefManager. They also cover
 * the validation and network messages, the saved-token shortcut and the link to registration.
 */
package com.welnedex.ncrockymatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.welnedex.ncrockymatka.modal.Registration_SendData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginActivityTest extends AppTest {

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Returns the resulting toast and asserts that the progress view is hidden afterwards, so
     * every outcome (success, refusal or network failure) must hide it.
     */
    private String login(LoginActivity activity, String number, String pass) {
        type(activity, R.id.number, number);
        type(activity, R.id.pass, pass);
        String toast = toastAfter(() -> click(activity, "Login"));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        return toast;
    }

    @Test
    public void loginStoresTheSessionAndOpensTheWebDashboard() {
        LoginActivity activity = open();

        // The backend marks this account with status web, so login stores STATUS as web and opens
        // OtherActivity.
        assertEquals("Welcome Web Player", login(activity, "9000000001", "web123"));

        Intent next = nextStarted();
        assertEquals(OtherActivity.class.getName(), next.getComponent().getClassName());
        // Clearing the task means back cannot return to the login screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertFalse(ShareprefManager.getValue("TOKEN", app).isEmpty());
        assertEquals("9000000001", ShareprefManager.getValue("USERNAME", app));
        assertEquals("web", ShareprefManager.getValue("STATUS", app));
    }

    @Test
    public void loginIsRefusedWithAReason() throws Exception {
        api().REGISTER(new Registration_SendData("Asha", "9876543210", "pw")).execute();
        LoginActivity activity = open();

        // Five digits fail the phone check. A password of only spaces fails as blank. A wrong
        // password brings the backend's refusal message.
        assertEquals("Invalid Phone Number !", login(activity, "98765", "pw"));
        assertEquals("Fill Password", login(activity, "9876543210", "  "));
        assertEquals("Wrong number or password !", login(activity, "9876543210", "nope"));
        // An unreachable port and a 404 both give the same connection message, and none of these
        // attempts starts an activity.
        backendUnreachable();
        assertEquals("Check Internet Connection ! Ask Your Administer", login(activity, "9876543210", "pw"));
        backendAnswersNotFound();
        assertEquals("Check Internet Connection ! Ask Your Administer", login(activity, "9876543210", "pw"));
        assertEquals(null, nextStarted());
    }

    @Test
    public void aStoredTokenSkipsTheLoginScreen() {
        // A saved token alone is enough: opening the screen goes straight to OtherActivity.
        ShareprefManager.setValue("TOKEN", "abc", app);
        open();
        assertEquals(OtherActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void forgetPasswordMovesBetweenLoginAndRegistration() {
        click(open(), "Register");
        Intent next = nextStarted();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());

        click(Robolectric.buildActivity(RegisterActivity.class).setup().get(), "Login");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
