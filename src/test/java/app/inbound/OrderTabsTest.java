/*
 * Drives the order screens under Robolectric against StubServerRule: the register, pending and
 * inbound order fragments, the tabbed OrderActivity and its drawer. Each fragment test stores a
 * mobile number and a role flag in shared preferences, attaches the fragment to a bare activity,
 * then drains the main looper until the fragment's order list or message views change. Location
 * fixes come through the shadow LocationManager. Order statuses are changed by calling the stub's
 * status URL directly, so the next load sees a different list.
 */
package app.inbound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.prefs.Preferences;
import com.google.android.material.navigation.NavigationView;
import com.melmemex.software.pepsico_vb.FeedbackForm;
import com.melmemex.software.pepsico_vb.OrderActivity;
import com.melmemex.software.pepsico_vb.ResetPassword;
import com.melmemex.software.pepsico_vb.TePodActivity;
import com.melmemex.software.pepsico_vb.R;
import com.melmemex.software.pepsico_vb.models.OrderModel;
import java.net.URL;
import java.util.function.BooleanSupplier;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class OrderTabsTest {
    /**
     * Each test gets the stub server from this rule; the direct URL calls below change its order
     * statuses, and reach reads back what an order recorded.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Saves the number and sets the named flag to true, with "none" used when no role applies,
     * then attaches the fragment to a fresh activity. Instead of committing a transaction, it
     * builds a BackStackRecord and runs the FragmentManager's own steps in order: prepare,
     * generate the operations, execute them and clean up. These run synchronously, so the
     * fragment's view exists when show returns and tests can read message views at once.
     */
    static <F extends Fragment> F show(F fragment, String number, String flag) {
        Context app = RuntimeEnvironment.getApplication();
        Preferences.getSharedPrefs(app).edit().putString("number", number).putBoolean(flag, true).commit();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        // Id 7 is the container id that record.add targets below.
        root.setId(7);
        activity.setContentView(root);
        FragmentManager fm = activity.getSupportFragmentManager();
        BackStackRecord record = new BackStackRecord(fm);
        record.add(7, fragment, "page");
        fm.ensureExecReady(true);
        record.generateOps(fm.mTmpRecords, fm.mTmpIsPop);
        fm.removeRedundantOperationsAndExecute(fm.mTmpRecords, fm.mTmpIsPop);
        fm.cleanupExec();
        return fragment;
    }

    /**
     * Polls the condition every 5 ms and drains the main looper between checks so posted UI work
     * and server callbacks run; after 20 seconds it fails with an AssertionError. A condition that
     * is already true returns without idling.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("screen did not update");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Lists are read as a ViewGroup whose first child holds the row views, and position indexes
     * those children.
     */
    static View row(View list, int position) {
        return ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildAt(position);
    }

    /**
     * Counts rows in the same child that row reads from.
     */
    static int rows(View list) {
        return ((ViewGroup) ((ViewGroup) list).getChildAt(0)).getChildCount();
    }

    /**
     * Drags a finger downward from y 10 through 200 to 400 at one timestamp, the gesture the swipe
     * layout needs to start a refresh.
     */
    static void pull(View swipe) {
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 200, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    /**
     * Grants fine location, feeds a GPS fix with these coordinates to the shadow LocationManager,
     * then idles the looper so location listeners receive it.
     */
    static void fix(double lat, double lon) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void registerMarksAnAcceptedOrderReachedWithTheLastFix() throws Exception {
        // Setting ORD101's status to True on the stub before loading is why this list has four
        // rows while the decline test, without it, has three.
        new URL("https://orders.example/UpdateUid.asmx/UpDateStatus?Mobile=9000000001&OrderNo=ORD101&Status=True").openStream().close();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        OrderRegisterFragment register = show(new OrderRegisterFragment(), "9000000001", "none");
        await(() -> register.orders != null);
        assertEquals(4, rows(register.ordersList));
        View first = row(register.ordersList, 0);
        assertEquals("ORD101", text(first, R.id.order_id_field));
        assertEquals(View.VISIBLE, first.findViewById(R.id.detail_layout1).getVisibility());
        fix(18.52, 73.85);
        // The fragment keeps the latest fix; clicking detail_layout1 then reports the order, and
        // once the loading layout hides, the row shows detail_layout2 and the model is marked
        // received.
        assertEquals(18.52, register.latitude, 0);
        first.findViewById(R.id.detail_layout1).performClick();
        await(() -> register.loadingLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, first.findViewById(R.id.detail_layout1).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.detail_layout2).getVisibility());
        assertTrue(register.orders.get(0).isMarkOrderAsReceived());
    }

    @Test
    public void registerDeclineLeavesTheListAfterPullToRefresh() throws Exception {
        OrderRegisterFragment register = show(new OrderRegisterFragment(), "9000000001", "none");
        await(() -> register.orders != null);
        assertEquals(3, rows(register.ordersList));
        // Declining the first order clears its accept status; after a refresh the list drops from
        // three rows to two, led by ORD103.
        register.declineOrder(register.orders.get(0));
        await(() -> !register.orders.get(0).isAcceptStatus() && register.loadingLayout.getVisibility() == View.GONE);
        pull(register.swipeRefresh);
        await(() -> register.orders != null && register.orders.size() == 2);
        assertEquals("ORD103", text(row(register.ordersList, 0), R.id.order_id_field));
        // Setting the two remaining orders to False on the stub leaves nothing for the next load.
        for (String id : new String[] {"ORD103", "ORD104"}) {
            new URL("https://orders.example/UpdateUid.asmx/UpDateStatus?Mobile=9000000001&OrderNo=" + id + "&Status=False").openStream().close();
        }
        pull(register.swipeRefresh);
        await(() -> register.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, register.ordersList.getVisibility()); // no stale row left under it
    }

    @Test
    public void registerRowsOpenOnlyTheirEpodAndShortRowsShowTheirDetails() throws Exception {
        // With no role flag, rows hide the info layout and the fifth detail field.
        OrderRegisterFragment transporter = show(new OrderRegisterFragment(), "9000000001", "none");
        await(() -> transporter.orders != null);
        assertEquals(View.GONE, row(transporter.ordersList, 0).findViewById(R.id.info_layout).getVisibility());
        assertEquals(View.GONE, row(transporter.ordersList, 0).findViewById(R.id.detail_field5).getVisibility());
        // For a distributor, pending rows join invoice and time, vehicle and transporter, and
        // driver and phone, each pair separated by " | ".
        PendingOrdersFragment distributor = show(new PendingOrdersFragment(), "9000000002", "isDistributor");
        await(() -> distributor.orders != null);
        View pending = row(distributor.ordersList, 0);
        assertEquals("INV7002 | 2024-03-02 10:15", text(pending, R.id.detail_field3));
        assertEquals("MH12AB102 | Ravi Transport", text(pending, R.id.detail_field4));
        assertEquals("Suresh | 9000000009", text(pending, R.id.detail_field5));
        // For the isFromSap role a single order loads; its feedback layout is hidden, and its info
        // layout opens FeedbackForm with that OrderModel and DISABLE set to true.
        OrderRegisterFragment register = show(new OrderRegisterFragment(), "9000000003", "isFromSap");
        await(() -> register.orders != null);
        assertEquals(1, rows(register.ordersList));
        assertEquals(View.GONE, row(register.ordersList, 0).findViewById(R.id.feedback_layout).getVisibility());
        row(register.ordersList, 0).findViewById(R.id.info_layout).performClick();
        Intent form = shadowOf(register.requireActivity()).getNextStartedActivity();
        assertEquals(FeedbackForm.class.getName(), form.getComponent().getClassName());
        assertEquals("INV7003", ((OrderModel) form.getSerializableExtra("ORDER_MODEL")).getInvoiceNo());
        assertTrue(form.getBooleanExtra("DISABLE", false));
    }

    @Test
    public void registerShowsWhyNothingLoaded() throws Exception {
        // A distributor number with no register orders ends with the empty text showing.
        OrderRegisterFragment empty = show(new OrderRegisterFragment(), "9000000002", "isDistributor");
        await(() -> empty.emptyText.getVisibility() == View.VISIBLE);
        // An empty stored number is caught before any request, and its message is set as soon as
        // the fragment is shown.
        OrderRegisterFragment noNumber = show(new OrderRegisterFragment(), "", "none");
        assertEquals("Mobile number not found, please login again", noNumber.messageText.getText().toString());
        // With no active network, the offline message shows at once; idling four seconds shows
        // that the message layout hides itself by then.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        OrderRegisterFragment offline = show(new OrderRegisterFragment(), "9000000001", "none");
        assertEquals(View.VISIBLE, offline.messageLayout.getVisibility());
        assertEquals("Not connected to internet, please check your net connection", offline.messageText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(View.GONE, offline.messageLayout.getVisibility());
    }

    @Test
    public void inboundAsksOnceForLocationThenMarksTheOrderReceived() throws Exception {
        // The inbound page opens a location disclosure dialog when first shown, and calling
        // onResume again must not open a second one.
        InboundOrdersFragment inbound = show(new InboundOrdersFragment(), "9000000001", "none");
        Dialog disclosure = ShadowDialog.getLatestDialog();
        assertTrue(disclosure.isShowing());
        inbound.onResume();
        assertEquals(disclosure, ShadowDialog.getLatestDialog());
        await(() -> inbound.orders != null);
        assertEquals(2, rows(inbound.ordersList));
        // Permission is granted before the positive button is clicked, and the fix that follows
        // gives the location used when accepting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        disclosure.findViewById(R.id.dialog_positive).performClick();
        assertTrue(!disclosure.isShowing());
        fix(19.07, 72.87);
        String received = text(row(inbound.ordersList, 0), R.id.order_id_field);
        // Accepting the first row sends its reach record to the stub, which stores a yyyy/MM/dd
        // HH:mm:ss time followed by longitude,latitude, so the fix 19.07, 72.87 is kept as
        // 72.87,19.07. The row then leaves the list, going from two rows to one, and ORD104
        // remains.
        row(inbound.ordersList, 0).findViewById(R.id.accept_button).performClick();
        await(() -> inbound.orders.size() == 1);
        assertTrue(StubServerRule.reach(received).matches("\\d{4}/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d 72.87,19.07"));
        assertEquals(1, rows(inbound.ordersList));
        assertEquals("The order has been marked as received", inbound.messageText.getText().toString());
        assertEquals("ORD104", text(row(inbound.ordersList, 0), R.id.order_id_field));
    }

    @Test
    public void locusReportsAMissingPermissionAndAsksForIt() {
        OrderRegisterFragment register = show(new OrderRegisterFragment(), "", "none");
        Object[] got = new Object[1];
        // No permission is granted in this test, so the location helper reports a result with a
        // null location and asks for the permission with request code 7.
        com.calrira.locus.Locus.INSTANCE.startLocationUpdates(register, r -> got[0] = r);
        assertNull(((com.calrira.locus.LocusResult) got[0]).getLocation());
        assertEquals(7, shadowOf(register.requireActivity()).getLastRequestedPermission().requestCode);
    }

    @Test
    public void pagerShowsATabPerPageAndDetachesThePageLeft() {
        // The tab strip holds one child besides the page tabs: children 1 and 2 open the pending
        // and register pages, so index 0 is not a page.
        OrderActivity activity = Robolectric.setupActivity(OrderActivity.class);
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        assertEquals(1 + 3, tabs.getChildCount());
        // The pending page shows first, with its view parented by the pager.
        Fragment pending = activity.shownPage;
        assertTrue(pending instanceof PendingOrdersFragment);
        assertEquals(activity.pager, pending.mView.getParent());
        // Switching tabs detaches the previous page's view, leaving the pager one child, the shown
        // page's view; going back reattaches the same fragment instance and leaves no pending
        // adapter transaction.
        tabs.getChildAt(2).performClick();
        assertTrue(activity.shownPage instanceof OrderRegisterFragment);
        assertNull(pending.mView);
        assertEquals(1, activity.pager.getChildCount());
        assertEquals(activity.shownPage.mView, activity.pager.getChildAt(0));
        tabs.getChildAt(1).performClick();
        assertEquals(pending, activity.shownPage);
        assertEquals(pending.mView, activity.pager.getChildAt(0));
        assertNull(activity.pagerAdapter.transaction);
        // Recreating the activity after setting isDistributor gives one page fewer, three tab
        // children instead of four.
        Preferences.getSharedPrefs(activity).edit().putBoolean("isDistributor", true).commit();
        tabs = Robolectric.setupActivity(OrderActivity.class).findViewById(R.id.tabs);
        assertEquals(1 + 2, tabs.getChildCount());
    }

    @Test
    public void drawerMenuOpensResetPasswordAndPod() {
        // The navigation view starts hidden and the menu button reveals it; resetPwd opens
        // ResetPassword, and pod opens TePodActivity with a pending transition whose animation ids
        // are compared as raw numbers.
        OrderActivity activity = Robolectric.setupActivity(OrderActivity.class);
        View navigation = activity.findViewById(R.id.nav_view);
        assertEquals(View.GONE, navigation.getVisibility());
        activity.findViewById(R.id.menu_button).performClick();
        assertEquals(View.VISIBLE, navigation.getVisibility());
        navigation.findViewById(R.id.resetPwd).performClick();
        assertEquals(ResetPassword.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        navigation.findViewById(R.id.pod).performClick();
        assertEquals(TePodActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2130772003, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(2130772002, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
        // A NavigationView inflated with the same menu but not set up by the activity starts
        // nothing, so the launches above come from the activity's own item handling.
        NavigationView bare = new NavigationView(activity, null);
        bare.inflateMenu(R.menu.drawer_menu);
        bare.findViewById(R.id.resetPwd).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
