/*
 * Robolectric tests that drive PendingOrdersFragment against the stub server for three kinds of
 * user, chosen by the phone number and the preference flag passed to open: none, isDistributor or
 * isFromSap. The fragment is shown through OrderTabsTest's show, and that class's rows, row, text,
 * pull and await read and drive its list. A click changes the orders held by server.StubServer,
 * and stored reads them back by reflection to check what a request actually wrote. Every step that
 * starts a request is followed by an await on the loading layout before anything is asserted.
 */
package app.inbound;

import static app.inbound.OrderTabsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.photo.PhotoHelperTest;
import app.prefs.Preferences;
import com.melmemex.software.pepsico_vb.FeedbackForm;
import com.melmemex.software.pepsico_vb.R;
import com.melmemex.software.pepsico_vb.models.OrderModel;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import se.warting.signatureview.views.SignaturePad;
import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class PendingOrdersTest {
    /**
     * The rule wraps every test, so the fragment's requests are answered by the stub server whose
     * orders list stored inspects.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    static PendingOrdersFragment open(String number, String flag) throws Exception {
        // Cleared first because one test may open several user kinds in a row, and a flag left by
        // an earlier open would otherwise still be set for the next user.
        Preferences.getSharedPrefs(RuntimeEnvironment.getApplication()).edit().clear().commit();
        PendingOrdersFragment pending = show(new PendingOrdersFragment(), number, flag);
        // Both conditions mark the first load as over; even the null-number error case ends in
        // this state.
        await(() -> pending.loadingLayout.getVisibility() == View.GONE && pending.swipeRefresh.getVisibility() == View.VISIBLE);
        return pending;
    }

    static void reload(PendingOrdersFragment pending) throws Exception {
        // Starts a refresh the way a user does and returns once the loading layout is hidden
        // again.
        pull(pending.swipeRefresh);
        await(() -> pending.loadingLayout.getVisibility() == View.GONE);
    }

    static SignatureFragment sheet(PendingOrdersFragment pending) {
        // Idling the main looper first lets a pending fragment transaction commit, so a dismissed
        // sheet is gone and null comes back; the tests rely on this to check that cancel and save
        // closed it.
        shadowOf(Looper.getMainLooper()).idle();
        return (SignatureFragment) pending.getChildFragmentManager().findFragmentByTag("Sign-Sheet");
    }

    static void sign(SignatureFragment sheet) {
        // All three events share one timestamp, and x is 10 + action * 20, so DOWN (0) lands at
        // 10, MOVE (2) at 50 and UP (1) at 30, all at y 20, giving the pad a stroke over distinct
        // points.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            sheet.signaturePad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10 + action * 20, 20, 0));
        }
    }

    static Object get(Object o, String name) throws Exception {
        // A Class argument reads a static field declared on that class, and Field.get then ignores
        // the object passed; any other object reads a field declared on its own runtime class, so
        // inherited fields are not found. setAccessible lets private fields through.
        Field f = (o instanceof Class ? (Class<?>) o : o.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static Object stored(String id, String field) throws Exception {
        // server.StubServer is loaded by name and its static orders list scanned; the named field
        // of the first order whose id matches is returned, or null if none does. id itself must
        // not be null.
        for (Object order : (List<?>) get(Class.forName("server.StubServer"), "orders")) {
            if (id.equals(get(order, "id"))) return get(order, field);
        }
        return null;
    }

    @Test
    public void eachKindOfUserSeesItsPendingList() throws Exception {
        PendingOrdersFragment plain = open("9000000001", "none");
        assertEquals(2, rows(plain.ordersList));
        assertEquals("ORD105", text(row(plain.ordersList, 1), R.id.order_id_field));
        PendingOrdersFragment distributor = open("9000000002", "isDistributor");
        assertEquals(1, rows(distributor.ordersList));
        assertEquals("SAP5002", distributor.orders.get(0).getOrderSapNo());
        PendingOrdersFragment sap = open("9000000003", "isFromSap");
        assertEquals("INV7004", sap.orders.get(0).getInvoiceNo());
    }

    @Test
    public void emptyListMissingNumberAndNoNetworkShowTheirMessagesAndPullReloads() throws Exception {
        // A number with no orders ends in the empty text, while a null number ends in the
        // unknown-error message.
        PendingOrdersFragment nobody = open("9000000099", "none");
        assertEquals(View.VISIBLE, nobody.emptyText.getVisibility());
        PendingOrdersFragment unknown = open(null, "none");
        assertEquals(unknown.getResources().getString(R.string.unknown_error), unknown.messageText.getText().toString());
        PendingOrdersFragment plain = open("9000000001", "none");
        // Accepting ORD101 directly against the stub, outside the fragment, lets the pull below
        // show the list shrinking from two rows to one.
        new URL("https://orders.example/UpdateUid.asmx/UpDateStatus?Mobile=9000000001&OrderNo=ORD101&Status=True").openStream().close();
        reload(plain);
        assertEquals(1, rows(plain.ordersList));
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pull(plain.swipeRefresh);
        assertEquals(plain.getResources().getString(R.string.network_error), plain.messageText.getText().toString());
        // Three seconds of main-looper time are enough for the error message to hide itself.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(View.GONE, plain.messageLayout.getVisibility());
    }

    @Test
    public void plainUserAcceptsAndDeclinesDirectly() throws Exception {
        PendingOrdersFragment plain = open("9000000001", "none");
        // A plain user's accept goes straight to the server with no signature sheet.
        row(plain.ordersList, 0).findViewById(R.id.accept_fab).performClick();
        await(() -> plain.loadingLayout.getVisibility() == View.GONE);
        assertEquals("ACCEPTED", stored("ORD101", "status"));
        // Row 1 is ORD105; declining it keeps the row's feedback section hidden, whereas a
        // distributor's decline starts FeedbackForm.
        row(plain.ordersList, 1).findViewById(R.id.reject_fab).performClick();
        await(() -> plain.loadingLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, row(plain.ordersList, 1).findViewById(R.id.feedback_layout).getVisibility());
        assertEquals("DECLINED", stored("ORD105", "status"));
    }

    @Test
    public void distributorSignsToAccept() throws Exception {
        PendingOrdersFragment pending = open("9000000002", "isDistributor");
        row(pending.ordersList, 0).findViewById(R.id.accept_fab).performClick();
        SignatureFragment sheet = sheet(pending);
        assertEquals(3, sheet.bottomSheetBehavior.state);
        // Cancelling dismisses the sheet without sending anything.
        sheet.mView.findViewById(R.id.cel).performClick();
        assertNull(sheet(pending));
        reload(pending);
        row(pending.ordersList, 0).findViewById(R.id.accept_fab).performClick();
        SignatureFragment again = sheet(pending);
        sign(again);
        // Clearing the pad after signing leaves nothing to save, so save shows the sign prompt and
        // keeps the same sheet open.
        again.mView.findViewById(R.id.clear_pad).performClick();
        again.mView.findViewById(R.id.save).performClick();
        assertEquals("Please sign, to accept!", ShadowToast.getTextOfLatestToast());
        sign(again);
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored after the offline save attempt.
        android.net.NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        again.mView.findViewById(R.id.save).performClick();
        assertSame(again, sheet(pending)); // offline, the signature stays on the pad
        assertEquals(pending.getResources().getString(R.string.no_internet), pending.messageText.getText().toString());
        shadowOf(net).setActiveNetworkInfo(online);
        // Back online, the same signature is saved without signing again; the sheet closes and the
        // order goes to the server.
        again.mView.findViewById(R.id.save).performClick();
        assertNull(sheet(pending));
        await(() -> pending.loadingLayout.getVisibility() == View.GONE);
        // The MIME decoder tolerates line separators inside the stored Base64, which the basic
        // decoder rejects; only the first decoded byte is compared.
        assertEquals((byte) 0xFF, java.util.Base64.getMimeDecoder().decode((String) stored("ORD102", "image"))[0]);
        reload(pending);
        assertEquals(View.VISIBLE, pending.emptyText.getVisibility());
        assertEquals(View.GONE, pending.ordersList.getVisibility()); // no stale row left under it
    }

    @Test
    public void sapUserSendsChallanPhotoAndConsent() throws Exception {
        // The SAP user's accept starts a photo capture first, and the consent sheet appears only
        // after answerCamera returns the JPEG.
        PendingOrdersFragment pending = open("9000000003", "isFromSap");
        row(pending.ordersList, 0).findViewById(R.id.accept_fab).performClick();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // An 8 by 8 bitmap compressed at quality 90 gives real JPEG bytes for the capture to
        // return.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        PhotoHelperTest.answerCamera(pending.requireActivity(), Activity.RESULT_OK, jpeg.toByteArray());
        SignatureFragment consent = sheet(pending);
        sign(consent);
        consent.mView.findViewById(R.id.save).performClick();
        await(() -> pending.loadingLayout.getVisibility() == View.GONE);
        // The fragment's signatureBase64 is what the server stored as the challan, and the stored
        // signature must be a different non-empty string, so the photo and the drawn signature
        // land in separate fields.
        assertEquals(pending.signatureBase64, stored("ORD104", "challan"));
        String sig = (String) stored("ORD104", "signature");
        assertFalse(sig.isEmpty() || sig.equals(pending.signatureBase64));
    }

    @Test
    public void distributorDeclineOpensFeedbackAndReloadsOnReturn() throws Exception {
        PendingOrdersFragment pending = open("9000000002", "isDistributor");
        // A distributor's decline starts FeedbackForm for a result, with request code 101 and the
        // order passed as ORDER_MODEL.
        row(pending.ordersList, 0).findViewById(R.id.reject_fab).performClick();
        ShadowActivity host = shadowOf(pending.requireActivity());
        ShadowActivity.IntentForResult form = host.getNextStartedActivityForResult();
        assertEquals(FeedbackForm.class.getName(), form.intent.getComponent().getClassName());
        assertEquals(101, form.requestCode);
        assertEquals("SAP5002", ((OrderModel) form.intent.getSerializableExtra("ORDER_MODEL")).getOrderSapNo());
        // Even a cancelled result clears the orders at once and starts a reload, which the await
        // below waits for.
        host.receiveResult(form.intent, Activity.RESULT_CANCELED, null);
        assertNull(pending.orders);
        await(() -> pending.orders != null);
    }
}
