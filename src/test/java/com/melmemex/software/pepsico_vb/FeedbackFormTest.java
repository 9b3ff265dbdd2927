/*
 * Drives FeedbackForm under Robolectric, with StubServerRule answering its requests. The helpers
 * open the form with an OrderModel extra, pump the main looper until the asynchronous load
 * settles, pick spinner entries, read the message bar and draw on the signature pad. The tests
 * cover loading, the per-row entries in feedbackResponses, clearing the pad, submitting, refusals
 * and the read-only e-POD view. After a submit, the test queries the stub for what it received.
 */
package com.melmemex.software.pepsico_vb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.prefs.Preferences;
import app.sync.OrderSyncTask;
import com.google.gson.Gson;
import com.melmemex.software.pepsico_vb.models.OrderModel;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class FeedbackFormTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * setup runs create, start and resume before returning; DISABLE is put only when asked for, so
     * otherwise the extra is absent rather than false.
     */
    static FeedbackForm open(OrderModel order, boolean disable) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackForm.class).putExtra("ORDER_MODEL", order);
        if (disable) intent.putExtra("DISABLE", true);
        return Robolectric.buildActivity(FeedbackForm.class, intent).setup().get();
    }

    static FeedbackForm loaded(String invoice) throws Exception {
        // commit writes synchronously, so the form finds this mobile number in preferences when it
        // starts.
        Preferences.getSharedPrefs(RuntimeEnvironment.getApplication()).edit().putString("number", "9000000002").commit();
        OrderModel order = new OrderModel();
        order.setInvoiceNo(invoice);
        FeedbackForm form = open(order, false);
        // Done when the load finished cleanly, with skuOptions filled and both the overlay and the
        // message bar hidden, or when the message bar shows an error such as an unknown invoice.
        until(() -> form.loadingOverlay.getVisibility() == View.GONE && form.findViewById(R.id.message_bar).getVisibility() == View.GONE && form.skuOptions != null
                || form.findViewById(R.id.message_bar).getVisibility() == View.VISIBLE);
        return form;
    }

    /**
     * Runs queued main-looper work between checks, sleeping 5 ms so background loads can post
     * their results, and fails the test after 20 s.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    static void select(View spinner, int position) {
        ((Spinner) spinner).setSelection(position);
        // Idling lets the spinner's posted selection callback run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(FeedbackForm form) {
        // Null while the bar is hidden, so text left behind in a hidden bar never counts.
        return form.messageBar.getVisibility() == View.VISIBLE ? ((TextView) form.findViewById(R.id.message_text)).getText().toString() : null;
    }

    /**
     * A down event and a move from (10,10) to (60,40), which the tests treat as a signature.
     */
    static void sign(FeedbackForm form) {
        form.signaturePad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        form.signaturePad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 60, 40, 0));
    }

    @Test
    public void openingLoadsTheInvoiceSkusAndFaultReasons() throws Exception {
        FeedbackForm form = loaded("INV7001");
        assertEquals(Arrays.asList("Cola 250ml", "Lime 500ml"), form.skuOptions);
        assertEquals(4, ((Spinner) form.findViewById(R.id.fault_spinner)).getAdapter().getCount());
        assertEquals("LM500", form.lookupSkuCode("Lime 500ml"));
        assertNull(message(form));
    }

    @Test
    public void skuRowsRecordSkuTotalQuantityAndFault() throws Exception {
        FeedbackForm form = loaded("INV7001");
        select(form.findViewById(R.id.sku_spinner), 1);
        assertEquals("Total Qty:12", form.totalQtyText.getText().toString());
        EditText qty = form.findViewById(R.id.sku_qty);
        // The first row records skuQty as its text changes, so the second edit wins.
        qty.setText("4");
        qty.setText("5");
        assertTrue(new Gson().toJson(form.feedbackResponses).contains("\"skuQty\":\"5\""));
        form.findViewById(R.id.add_sku).performClick();
        View row = ((ViewGroup) form.findViewById(R.id.sku_rows)).getChildAt(1);
        select(row.findViewById(R.id.fault_spinner), 1);
        assertEquals("Total Qty:24", ((TextView) row.findViewById(R.id.total_qty)).getText().toString());
        EditText rowQty = row.findViewById(R.id.sku_qty);
        rowQty.setText("3");
        rowQty.requestFocus();
        qty.requestFocus(); // leaving the row's field records its quantity
        // The second row's skuQty goes in %s; the whole JSON string is compared, so key order and
        // spacing must match Gson's output.
        String rows = "[{\"skuItem\":\"Lime 500ml\",\"skuCode\":\"LM500\",\"skuQty\":\"5\",\"faultReason\":\"Leakage\"},"
                + "{\"skuItem\":\"Cola 250ml\",\"skuCode\":\"CL250\",\"skuQty\":\"%s\",\"faultReason\":\"Bust\"}]";
        assertEquals(String.format(rows, "3"), new Gson().toJson(form.feedbackResponses));
        // After that first focus change, the row records further edits straight away.
        rowQty.setText("30");
        assertEquals(String.format(rows, "30"), new Gson().toJson(form.feedbackResponses));
        form.findViewById(R.id.add_sku).performClick();
        form.findViewById(R.id.add_sku).performClick();
        EditText last = ((ViewGroup) form.findViewById(R.id.sku_rows)).getChildAt(3).findViewById(R.id.sku_qty);
        last.setText("6"); // typed before rows 2 and 3 take their first SKU and fault
        // Idling delivers the new rows' first spinner selections, which must keep the 6 already
        // typed.
        shadowOf(Looper.getMainLooper()).idle();
        String added = "{\"skuItem\":\"Cola 250ml\",\"skuCode\":\"CL250\",%s\"faultReason\":\"Leakage\"}";
        // The third row has no skuQty key, as nothing was typed there and Gson skips null fields;
        // both new rows default to Cola 250ml and Leakage.
        assertEquals(String.format(rows, "30").replace("}]", "}," + String.format(added, "") + "," + String.format(added, "\"skuQty\":\"6\",") + "]"),
                new Gson().toJson(form.feedbackResponses));
    }

    @Test
    public void clearEmptiesTheSignaturePad() throws Exception {
        FeedbackForm form = loaded("INV7001");
        sign(form);
        // The test expects the pad's m to be false after a stroke and true again once clear is
        // clicked.
        assertFalse(form.signaturePad.m);
        form.findViewById(R.id.clear_pad).performClick();
        assertTrue(form.signaturePad.m);
    }

    @Test
    public void submitPostsTheFeedbackShowsTheMessageAndFinishes() throws Exception {
        // INV7005's item name holds non-ASCII characters, which the read-back below checks.
        FeedbackForm form = loaded("INV7005");
        EditText qty = form.findViewById(R.id.sku_qty);
        qty.requestFocus();
        qty.setText("7"); // still focused at Submit
        sign(form);
        form.findViewById(R.id.submit).performClick();
        until(() -> message(form) != null);
        assertEquals("Feedback saved, thank you!", message(form));
        // Three seconds of looper time let the message hide itself and the form close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, form.messageBar.getVisibility());
        assertEquals(View.GONE, form.loadingOverlay.getVisibility());
        assertTrue(form.isFinishing());
        // The stub's reply for the stored number must hold the invoice and the 7 typed into the
        // still-focused field, so Submit records it without any focus change.
        String pod = new String(new URL("https://orders.example/UpdateUId.asmx/OrderRegister_POD?Mobile=9000000002").openStream().readAllBytes());
        assertTrue(pod, pod.contains("\"INV7005\"") && pod.contains("\"Jaljeera \u091c\u0932\u091c\u0940\u0930\u093e\",\"7\",\"Leakage\""));
    }

    @Test
    public void submitRefusesWithoutSignatureOrNetworkAndShowsFailures() throws Exception {
        FeedbackForm form = loaded("INV9999");
        // No SKUs for INV9999 leave the message bar up, which is the second way loaded returns.
        assertEquals("No SKU data found for this invoice!", message(form));
        // Without a signature, Submit answers at once, with no looper pumping needed.
        form.findViewById(R.id.submit).performClick();
        assertEquals("Please sign, to accept!", message(form));
        sign(form);
        form.findViewById(R.id.submit).performClick();
        until(() -> "Service request failed, please contact service admin!".equals(message(form)));
        assertFalse(form.isFinishing());
        // With no active network, Submit fails at once and the overlay stays hidden.
        shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        form.findViewById(R.id.submit).performClick();
        assertEquals("No internet connection", message(form));
        assertEquals(View.GONE, form.loadingOverlay.getVisibility());
    }

    @Test
    public void disabledFormShowsTheEpodReadOnlyAndCloseFinishes() throws Exception {
        String raw = new String(new URL("https://orders.example/UpdateUId.asmx/OrderRegister_POD?Mobile=9000000003").openStream().readAllBytes());
        // Builds the order the way OrderSyncTask parses the stub's list for another number,
        // passing HIDE_ACCEPT_PROP as the fourth option and taking the first order.
        OrderModel order = OrderSyncTask.parseOrders(OrderSyncTask.toIndexedJson(raw), new String[] {null, null, null, "HIDE_ACCEPT_PROP"}, false).get(0);
        FeedbackForm form = open(order, true);
        assertEquals(View.GONE, form.findViewById(R.id.form_inputs).getVisibility());
        // The summary lists the invoice and e-POD date, then one line per SKU with its quantity
        // and fault; skuOptions stays null because nothing is loaded.
        assertEquals("Invoice INV7003, e-POD 2024-02-20\nCola 250ml  2  Leakage\nLime 500ml  1  Bust\n", ((TextView) form.findViewById(R.id.epod_text)).getText().toString());
        assertNull(form.skuOptions);
        form.findViewById(R.id.close).performClick();
        assertTrue(form.isFinishing());
    }
}
