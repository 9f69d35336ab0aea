/*
 * Tests MainActivity, the native dashboard, and its DashboardAdapter against the test backend.
 * Each dashboard test signs in through the API, opens the activity and waits until the progress
 * overlay is hidden. It then checks the wallet, greeting and result rows, the values saved to
 * preferences, where the side menu leads and the ticking clock text. Refused, unreachable and 404
 * replies must hide the overlay too, and a user with a status is sent on to OtherActivity.
 */
package com.welnedex.ncrockymatka;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.welnedex.ncrockymatka.modal.DashboardResponseData2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class MainActivityTest extends AppTest {

    /**
     * Waits, within AppTest's ten-second limit, for the progress view to be GONE. That marks the
     * end of loading, whether it succeeded or failed.
     */
    private MainActivity openLoaded() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        return activity;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Joins the texts of a layout's circles with commas and asserts that each circle uses the
     * green background. A layout with no children gives an empty string.
     */
    private static String circles(View row, int id) {
        LinearLayout layout = row.findViewById(id);
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView circle = (TextView) layout.getChildAt(i);
            assertEquals(R.drawable.circle_green, shadowOf(circle.getBackground()).getCreatedFromResId());
            values.append(i == 0 ? "" : ",").append(circle.getText());
        }
        return values.toString();
    }

    @Test
    public void dashboardShowsWalletNameAndResultRows() throws Exception {
        signIn("9876543210", "pw");
        MainActivity activity = openLoaded();

        assertEquals("0", text(activity, R.id.points));
        assertEquals("Welcome \nAsha", text(activity, R.id.names));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // RecyclerView creates child views only during layout, so the list is measured and laid
        // out at a fixed 480 by 800 before its children are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Milan Day", text(row, R.id.name));
        assertEquals("5|1,3|2,4,6|7|8", circles(row, R.id.layout1) + "|" + circles(row, R.id.layout2) + "|"
                + circles(row, R.id.layout3) + "|" + circles(row, R.id.layout4) + "|" + circles(row, R.id.layout5));
        // The dashboard reply is also saved under these preference keys, which is where MyProfile
        // reads name and wallet from.
        for (String[] saved : new String[][]{{"upi", "ncrockymatka@upi"}, {"wallet", "0"}, {"call", "9000000000"}, {"whatsapp", "9000000000"}, {"name", "Asha"}}) {
            assertEquals(saved[1], ShareprefManager.getValue(saved[0], app));
        }
        // This user is not sent on to OtherActivity, so no activity is started.
        assertNull(nextStarted());
    }

    @Test
    public void adapterDrawsOneCirclePerValueAndRedrawsARecycledHolder() {
        // The second row has a single value, an empty string and two nulls. The empty and null
        // lists must draw no circles.
        List<DashboardResponseData2> rows = Arrays.asList(new DashboardResponseData2("A", "1,2,3", "4", "5,6", "7", "8,9"),
                new DashboardResponseData2("B", "0", "", null, null, "3"));
        DashboardAdapter adapter = new DashboardAdapter(app, rows);
        // One holder is bound twice, so the second bind must replace the first row's circles
        // rather than add to them: layout1 goes from 1,2,3 to just 0.
        DashboardAdapter.UserViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);

        adapter.onBindViewHolder(holder, 0);
        assertEquals("A", text(holder.itemView, R.id.name));
        assertEquals("1,2,3", circles(holder.itemView, R.id.layout1));
        assertEquals("8,9", circles(holder.itemView, R.id.layout5));

        adapter.onBindViewHolder(holder, 1);
        assertEquals("B", text(holder.itemView, R.id.name));
        assertEquals("0", circles(holder.itemView, R.id.layout1));
        assertEquals("||", circles(holder.itemView, R.id.layout2) + "|" + circles(holder.itemView, R.id.layout3) + "|" + circles(holder.itemView, R.id.layout4));
        assertEquals("3", circles(holder.itemView, R.id.layout5));
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void refusedOrUnreachableDashboardHidesTheOverlay() throws Exception {
        // A stale token makes the backend refuse, which shows the session-expired toast. The
        // unreachable and 404 cases below assert only that the overlay gets hidden, since
        // openLoaded times out otherwise.
        ShareprefManager.setValue("USERNAME", "9876543210", app);
        ShareprefManager.setValue("TOKEN", "stale", app);
        assertEquals("Session expired, please login again", toastAfter(this::openLoaded));

        backendUnreachable();
        openLoaded();
        backendAnswersNotFound();
        openLoaded();
    }

    @Test
    public void aUserWithAStatusGoesToTheWebDashboard() throws Exception {
        signIn("9000000001", "web123");
        openLoaded();
        Intent next = nextStarted();
        assertEquals(OtherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    @Test
    public void anEmptyResultListSetsNoAdapter() throws Exception {
        // Replaces the backend's rows with an empty array, so the dashboard reply has no result
        // rows and the list is left with no adapter.
        backend.data.add("rows", new JsonArray());
        signIn("9876543210", "pw");
        RecyclerView list = openLoaded().findViewById(R.id.recycler_view);
        assertNull(list.getAdapter());
    }

    @Test
    public void buyPlanCreditsTheWalletThatTheDashboardShows() throws Exception {
        // BUYPLAN is accepted with the session token and refused with a stale one. Only the
        // accepted 250 reaches the wallet, which rises from 0 to 250.
        String token = signIn("9876543210", "pw");
        assertTrue(api().BUYPLAN(token, "9876543210", "250", "ORD1", "TID1").execute().body().isStatus());
        assertEquals("Invalid token", api().BUYPLAN("stale", "9876543210", "250", "ORD2", "TID2").execute().body().getMessage());
        assertEquals("250", text(openLoaded(), R.id.points));
    }

    @Test
    public void sideMenuOpensEachSection() throws Exception {
        signIn("9876543210", "pw");
        MainActivity activity = openLoaded();
        View nav = activity.findViewById(R.id.nav_view);

        // The menu button shows the navigation view and the extraa view hides it again.
        activity.findViewById(R.id.menu).performClick();
        assertEquals(View.VISIBLE, nav.getVisibility());
        activity.findViewById(R.id.extraa).performClick();
        assertEquals(View.GONE, nav.getVisibility());

        // section1 restarts this activity with CLEAR_TOP. section2 opens MyProfile, built here
        // from the started intent, so it reads the same preferences.
        activity.findViewById(R.id.section1).performClick();
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());

        activity.findViewById(R.id.section2).performClick();
        MyProfile profile = Robolectric.buildActivity(MyProfile.class, nextStarted()).setup().get();
        assertEquals("Asha|9876543210|0", text(profile, R.id.name) + "|" + text(profile, R.id.number) + "|" + text(profile, R.id.points));

        // section13 wraps a text share in a chooser, and the shared text carries the backend's
        // base URL.
        activity.findViewById(R.id.section13).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Share NC Rocky Matka With") && shared.contains(backend.url()));

        // section15 logs out: TOKEN and USERNAME both read empty, and LoginActivity starts in a
        // cleared new task.
        activity.findViewById(R.id.section15).performClick();
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("", ShareprefManager.getValue("TOKEN", app) + ShareprefManager.getValue("USERNAME", app));
    }

    @Test
    public void datetimeTicksEverySecondUntilDestroyed() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TextView datetime = controller.get().findViewById(R.id.datetime);
        String first = datetime.getText().toString();
        // Parsing with the display pattern both checks the format and gives a time within two
        // seconds of now.
        long shown = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.getDefault()).parse(first).getTime();
        assertTrue(first, Math.abs(System.currentTimeMillis() - shown) < 2000);

        // The real sleep moves the wall clock that the text is read from, and idleFor runs the
        // delayed tick on the paused looper, so the shown second changes.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotEquals(first, datetime.getText().toString());

        // After destroy the tick must stop: another second passes and the text stays the same.
        controller.destroy();
        String last = datetime.getText().toString();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(last, datetime.getText().toString());
    }
}
