/*
 * Tests OtherActivity, the web dashboard, against the test backend. After a token check it opens
 * the user's dashboard page in a WebView with JavaScript and DOM storage on. The tests then drive
 * its WebViewClient and WebChromeClient directly: link handling, progress, error reloads,
 * pull-to-refresh, UPI payment answers, JavaScript dialogs and back navigation. A refused token
 * logs the user out, and an unreachable backend is reported by a toast.
 */
package com.welnedex.ncrockymatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.shreyaspatil.easyupipayment.EasyUpiPayment;
import com.shreyaspatil.easyupipayment.model.TransactionStatus;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class OtherActivityTest extends AppTest {

    /**
     * webView is assigned later than setup, so opening waits until it is non-null.
     */
    private OtherActivity open() {
        OtherActivity activity = Robolectric.buildActivity(OtherActivity.class).setup().get();
        await(() -> activity.webView != null);
        return activity;
    }

    private static String lastUrl(OtherActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    /**
     * EasyUpiPayment's test answer is set through a static call and shared across tests. Each test
     * therefore ends by putting it back to FAILURE, the answer paymentAnswersLoadTheirPage starts
     * from.
     */
    @After
    public void unpaid() {
        EasyUpiPayment.answerForTests(TransactionStatus.FAILURE);
    }

    @Test
    public void webDashboardLoadsTheUsersPage() throws Exception {
        String token = signIn("9876543210", "pw");
        OtherActivity activity = open();

        // The page URL carries the saved username and the session token as query parameters.
        assertEquals(backend.url() + "dashboard.php?username=9876543210&token=" + token, lastUrl(activity));
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
        assertTrue(activity.webView.getSettings().getDomStorageEnabled());
        View progress = activity.findViewById(R.id.progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The progress view shows while the page loads and is hidden after one second of looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void aRefusedUserIsLoggedOutAndAnUnreachableBackendIsReported() throws Exception {
        ShareprefManager.setValue("USERNAME", "9876543210", app);
        ShareprefManager.setValue("TOKEN", "stale", app);
        // A stale token gets the blocked toast and wipes the session: both preference values read
        // empty, and LoginActivity starts in a cleared new task.
        assertEquals("You are blocked !", toastAfter(() -> Robolectric.buildActivity(OtherActivity.class).setup()));
        assertEquals("", ShareprefManager.getValue("TOKEN", app) + ShareprefManager.getValue("USERNAME", app));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());

        backendUnreachable();
        // An unreachable port and a 404 both give the network toast.
        assertEquals("Check Your Network Connection !", toastAfter(() -> Robolectric.buildActivity(OtherActivity.class).setup()));
        backendAnswersNotFound();
        assertEquals("Check Your Network Connection !", toastAfter(() -> Robolectric.buildActivity(OtherActivity.class).setup()));
    }

    @Test
    public void linksThePageOpensAreHandled() throws Exception {
        signIn("9876543210", "pw");
        OtherActivity activity = open();
        ShadowWebView web = shadowOf(activity.webView);
        WebViewClient client = web.getWebViewClient();
        View progress = activity.findViewById(R.id.progress);
        String dashboard = web.getLastLoadedUrl();

        // Pages on the backend return false, so the WebView loads them itself. A tel: link returns
        // true and is handed on as an ACTION_VIEW intent.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, backend.url() + "games.php"));
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "tel:9000000000"));
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("tel:9000000000"), view.getData());

        client.onPageStarted(activity.webView, backend.url(), null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(activity.webView, backend.url());
        assertEquals(View.GONE, progress.getVisibility());
        // An error on any other page reloads the dashboard URL. An error on the dashboard itself
        // loads nothing, so the about:blank set just before stays the last URL.
        client.onReceivedError(activity.webView, -2, "offline", backend.url() + "games.php");
        assertEquals(dashboard, web.getLastLoadedUrl());
        activity.webView.loadUrl("about:blank");
        client.onReceivedError(activity.webView, -2, "offline", dashboard);
        assertEquals("about:blank", web.getLastLoadedUrl());

        // SwipeRefreshLayout keeps its refresh listener in a private field, so reflection fetches
        // it to fire a refresh, which must reload the page exactly once.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipeContainer))).onRefresh();
        assertEquals(1, web.getReloadInvocations());

        // A link to login.php is taken over: it starts LoginActivity and clears the saved token.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, backend.url() + "login.php"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", ShareprefManager.getValue("TOKEN", app));
    }

    @Test
    public void paymentAnswersLoadTheirPage() throws Exception {
        signIn("9876543210", "pw");
        OtherActivity activity = open();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        String link = backend.url();
        // Each run intercepts the same paynow.php link for an amount of 100 with a UPI id.
        Runnable pay = () -> client.shouldOverrideUrlLoading(activity.webView, link + "paynow.php?amount=100&upi=ncrockymatka@upi");

        assertEquals("No UPI app found, please install one to continue", toastAfter(pay));

        ResolveInfo upiApp = new ResolveInfo();
        upiApp.activityInfo = new ActivityInfo();
        upiApp.activityInfo.packageName = "upi.app";
        upiApp.activityInfo.name = "upi.app.Pay";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), upiApp);

        // The failure, submitted and cancelled answers each load plain addPoint.php. Only success
        // adds success=TID followed by a number, which may be negative, then UpdateTokens and the
        // amount 100.
        assertEquals("Failed", toastAfter(pay));
        assertEquals(link + "addPoint.php", lastUrl(activity));
        EasyUpiPayment.answerForTests(TransactionStatus.SUCCESS);
        assertEquals("Successfully Payment Complete", toastAfter(pay));
        assertTrue(lastUrl(activity), lastUrl(activity).matches(java.util.regex.Pattern.quote(link)
                + "addPoint\\.php\\?success=TID-?\\d+&UpdateTokens=1234&amount=100"));
        EasyUpiPayment.answerForTests(TransactionStatus.SUBMITTED);
        assertEquals("Pending | Submitted", toastAfter(pay));
        assertEquals(link + "addPoint.php", lastUrl(activity));
        // A null answer is read as the user cancelling.
        EasyUpiPayment.answerForTests(null);
        assertEquals("Cancelled by user", toastAfter(pay));
        assertEquals(link + "addPoint.php", lastUrl(activity));
    }

    @Test
    public void javascriptAlertAndConfirmAnswerThePage() throws Exception {
        signIn("9876543210", "pw");
        OtherActivity activity = open();
        WebChromeClient chrome = shadowOf(activity.webView).getWebChromeClient();
        List<Boolean> confirmed = new ArrayList<>();
        // Every JsResult here reports to this receiver, so the list records each confirmed result
        // in order.
        JsResult.ResultReceiver page = result -> confirmed.add(result.getResult());

        // An alert becomes a toast and is confirmed at once, which gives the first true. The
        // positive button on the confirm dialog gives the second.
        assertEquals("Saved", toastAfter(() -> chrome.onJsAlert(activity.webView, "", "Saved", new JsResult(page) {})));
        chrome.onJsConfirm(activity.webView, "", "Play?", new JsResult(page) {});
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Play?", shadowOf(confirm).getMessage());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true, true), confirmed);

        // Both the negative button and cancelling the dialog must cancel the JsResult, so each
        // counts as a no to the page.
        JsResult declined = new JsResult(page) {};
        chrome.onJsConfirm(activity.webView, "", "Play?", declined);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(declined).wasCancelled());

        JsResult dismissed = new JsResult(page) {};
        chrome.onJsConfirm(activity.webView, "", "Play?", dismissed);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(dismissed).wasCancelled());
    }

    @Test
    public void backGoesBackInHistoryElseAsksToExit() throws Exception {
        signIn("9876543210", "pw");
        OtherActivity activity = open();
        // With history, back calls goBack once. Without it, back shows an exit dialog, and the
        // activity finishes only after the positive button is pressed.
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());

        shadowOf(activity.webView).setCanGoBack(false);
        activity.onBackPressed();
        androidx.appcompat.app.AlertDialog exit = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are You Sure You Want To Exit ?", ((android.widget.TextView) exit.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
