/*
 * Tests RegisterActivity against the test backend. Each registration types a name, number and
 * password, clicks Register, asserts that the progress view is hidden and returns the toast that
 * follows.
 */
package com.welnedex.ncrockymatka;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RegisterActivityTest extends AppTest {

    private String register(RegisterActivity activity, String name, String number, String pass) {
        type(activity, R.id.name, name);
        type(activity, R.id.number, number);
        type(activity, R.id.pass, pass);
        String toast = toastAfter(() -> click(activity, "Register"));
        assertEquals(View.GONE, activity.findViewById(R.id.progress).getVisibility());
        return toast;
    }

    @Test
    public void registrationLetsTheUserLogIn() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        assertEquals("Registered, please login", register(activity, "Asha", "9876543210", "pw"));
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        // Logging in through the API with the new credentials shows the account was stored under
        // the given name.
        assertEquals("Welcome Asha", api().LOGIN(new com.welnedex.ncrockymatka.modal.Login_SendData("9876543210", "pw", "123")).execute().body().getMessage());
    }

    @Test
    public void registrationIsRefusedWithAReason() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        // Empty name, nine-digit number and empty password are each refused. None of them creates
        // an account, since the next valid attempt still succeeds.
        assertEquals("Fill Name", register(activity, "", "9876543210", "pw"));
        assertEquals("Invalid Phone Number !", register(activity, "Asha", "987654321", "pw"));
        assertEquals("Fill Password", register(activity, "Asha", "9876543210", ""));
        assertEquals("Registered, please login", register(activity, "Asha", "9876543210", "pw"));
        // Consumes the login screen started by the successful registration, so the final check
        // sees only what the later attempts start.
        nextStarted();
        // A second registration of the same number is refused, even with a different name and
        // password.
        assertEquals("This number is already registered !", register(activity, "Ravi", "9876543210", "pw2"));
        backendAnswersNotFound();
        assertEquals("Check Internet Connection ! Ask Your Administer", register(activity, "Ravi", "9876543211", "pw2"));
        assertEquals(null, nextStarted());
    }
}
