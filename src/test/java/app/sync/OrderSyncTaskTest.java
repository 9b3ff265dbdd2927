/*
 * Tests of OrderSyncTask against the stub server, one request per run: the varargs given to
 * execute are the URL, the method (GET, POST or POST_JSON), then optionally a mode such as FETCH
 * or LOGIN and an extra that depends on the mode, such as a body or an option string. The task
 * reports through OrderActionListener, and Screen records those callbacks in order so a test can
 * see which one followed the loading call and what it carried. Some tests chain runs to check that
 * one request changes what a later fetch returns, and the last ones call the static parsers
 * directly on literal replies.
 */
package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import app.prefs.Preferences;
import com.google.gson.Gson;
import com.melmemex.software.pepsico_vb.models.DistributorData;
import com.melmemex.software.pepsico_vb.models.DistributorPostResponse;
import com.melmemex.software.pepsico_vb.models.FeedbackRequest;
import com.melmemex.software.pepsico_vb.models.FeedbackResponse;
import com.melmemex.software.pepsico_vb.models.OrderModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServerRule;

@RunWith(RobolectricTestRunner.class)
public class OrderSyncTaskTest {
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Base of the order-service endpoints; other hosts are written out in the tests that use them.
     */
    static final String ORDERS = "https://orders.example/UpdateUid.asmx/";
    static final String API = "https://api.example/";

    /** Records the callbacks the way the screens receive them. */
    static final class Screen implements OrderActionListener {
        /**
         * Entry 0 is always the loading call, checked by run, and entry 1 is the outcome a test
         * inspects.
         */
        final List<String> calls = new ArrayList<>();
        ArrayList<OrderModel> orders;
        String data;
        String kind;
        FeedbackRequest request;

        public void showLoading() { calls.add("loading"); }
        public void onError(String message) { calls.add("error " + message); }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void onOrders(ArrayList<OrderModel> orders) { this.orders = orders; calls.add("orders"); }
        public void onSuccess() { calls.add("success"); }
        public void onResult(String data) { this.data = data; calls.add("result"); }
        public void onRawData(String data, String kind) { this.data = data; this.kind = kind; calls.add("raw"); }
        public void onFeedbackRequest(FeedbackRequest request) { this.request = request; calls.add("feedback"); }
    }

    static Screen run(Object... params) throws Exception {
        Screen screen = new Screen();
        OrderSyncTask task = new OrderSyncTask();
        // The listener is set before execute so the loading call is recorded too.
        task.listener = screen;
        task.execute(params);
        // Waiting on the rule lets the callbacks run before the screen is returned.
        StubServerRule.finish(task);
        assertEquals("loading", screen.calls.get(0));
        return screen;
    }

    static void login(String flag) {
        // Sets a flag in the app's shared preferences that the later runs of the test depend on.
        Preferences.getSharedPrefs(RuntimeEnvironment.getApplication()).edit().putBoolean(flag, true).commit();
    }

    @Test
    public void loginGivesTheUserRecordOrDenies() throws Exception {
        String url = "https://portal.example/Login.asmx/login_dId?uname=9000000002&dId=x&pwd=";
        // %40 is the URL-encoded @ of the password; a correct login hands back the user record as
        // numbered JSON.
        Screen ok = run(url + "dist%40123", "GET", "LOGIN");
        assertEquals("{\"1\":[\"Metro Distributors\",\"9000000002\",\"D2001\",\"\"]}", ok.data);
        // A wrong password does not reach onError; the task answers with an empty order list.
        Screen denied = run(url + "wrong", "GET", "LOGIN");
        assertEquals("orders", denied.calls.get(1));
        assertTrue(denied.orders.isEmpty());
    }

    @Test
    public void acceptingMovesAnOrderFromPendingToTheRegister() throws Exception {
        // With the option false, both pending orders come back and the first can still be
        // accepted.
        Screen pending = run(ORDERS + "PendingOrder?Mobile=9000000001", "GET", "FETCH", "false");
        assertEquals(2, pending.orders.size());
        OrderModel first = pending.orders.get(0);
        assertEquals("ORD101", first.getOrderId());
        assertEquals("SAP5001", first.getOrderSapNo());
        assertTrue(first.isAcceptStatus());
        assertFalse(first.isMarkOrderAsReceived());

        // Without a mode the status update ends in onResult, and the pending list then shrinks
        // from 2 to 1.
        Screen accept = run(ORDERS + "UpDateStatus?Mobile=9000000001&OrderNo=ORD101&Status=True", "GET");
        assertEquals("result", accept.calls.get(1));
        assertEquals(1, run(ORDERS + "PendingOrder?Mobile=9000000001", "GET", "FETCH", "false").orders.size());
        // HIDE_ACCEPT_PROP leaves the accepted order in the register without its accept flag.
        Screen register = run(ORDERS + "OrderRegister?Mobile=9000000001", "GET", "FETCH", "HIDE_ACCEPT_PROP");
        assertEquals("ORD101", register.orders.get(0).getOrderId());
        assertFalse(register.orders.get(0).isAcceptStatus());
    }

    @Test
    public void distributorGetsTheShortLayout() throws Exception {
        login("isDistributor");
        Screen screen = run(ORDERS + "PendingForReach?Mobile=9000000002", "GET", "FETCH", "true");
        OrderModel order = screen.orders.get(0);
        assertEquals("SAP5002", order.getOrderSapNo());
        assertEquals("INV7002", order.getInvoiceNo());
    }

    @Test
    public void feedbackRowsAreMergedPerInvoice() throws Exception {
        login("isFromSap");
        // Several feedback rows for INV7003 come back as one order carrying them all as its
        // feedback list; index 1 is the second row.
        Screen screen = run(ORDERS + "OrderRegister_POD?Mobile=9000000003", "GET", "FETCH", "HIDE_ACCEPT_PROP");
        assertEquals(1, screen.orders.size());
        assertEquals("INV7003", screen.orders.get(0).getInvoiceNo());
        assertEquals("Bust", screen.orders.get(0).getFeedbackResponseEPODArrayList().get(1).getFaultReason());
    }

    @Test
    public void inboundListDropsAReachedOrder() throws Exception {
        String list = "https://orders-api.example/UpdateUId.asmx/PendingGateOut?Mobile=9000000001";
        assertEquals("ORD102", run(list, "GET", "FETCH_INBOUND").orders.get(0).getOrderId());
        // Coordinates sent as the text null still record the reach, and the order leaves the
        // inbound list.
        run("https://orders-api.example/UpdateUid.asmx/UpdateReachStatus?OrderNo=ORD102&ReachDate=2024/03/05 14:07:09&Longitude=null&Latitude=null", "GET");
        ArrayList<OrderModel> left = run(list, "GET", "FETCH_INBOUND").orders;
        assertEquals(1, left.size());
        assertEquals("ORD104", left.get(0).getOrderId());
    }

    @Test
    public void reachRecordIsConfirmedOrRejected() throws Exception {
        String url = "https://orders.example/UpdateUid_V1.asmx/Transporter_Reach_Distributor?Longitude=1&Latitude=2&Invoice_No=";
        Screen ok = run(url + "SAP5002", "GET", "NRML_RECORD");
        // NRML_RECORD passes the server's message and the mode itself to onRawData.
        assertEquals("Record Updated Sucessfully", ok.data);
        assertEquals("NRML_RECORD", ok.kind);
        // The reach recorded above gives the first register order a plant-in time.
        assertNotNull(run(ORDERS + "OrderRegister?Mobile=9000000001", "GET", "FETCH").orders.get(0).getPlantInTime());
        // An unknown invoice gives the generic service error rather than a status code.
        assertEquals("error Service request failed, please contact service admin!", run(url + "NONE", "GET", "NRML_RECORD").calls.get(1));
    }

    @Test
    public void feedbackFormGetsTheInvoiceSkus() throws Exception {
        // The SKU rows go to onFeedbackRequest, each with a name, a quantity kept as text and a
        // code.
        Screen screen = run(API + "UpdateUid_V1.asmx/Invoice_SKU?Invoice_No=INV7002", "GET", "FETCH_FEEDBACK_SAP_DATA");
        assertEquals(2, screen.request.getSkuItems().size());
        assertEquals("Cola 250ml", screen.request.getSkuItems().get(0).name);
        assertEquals("24", screen.request.getSkuItems().get(0).quantity);
        assertEquals("CL250", screen.request.getSkuItems().get(0).code);
    }

    @Test
    public void signedDeliveryLeavesThePendingList() throws Exception {
        login("isDistributor");
        // Gson turns the models into the POST body, with most fields left null.
        String body = new Gson().toJson(new DistributorPostResponse(new DistributorData(null, null, null, "c2ln", null, null, null), null, "c2ln", null));
        Screen post = run(API + "Api_V1.ashx/Feedback_Header?OrderNoSap=SAP5002", "POST", "POST_DISTRIBUTOR_DATA", body);
        assertEquals("success", post.calls.get(1));
        // A successful header post takes the order out of the distributor's pending list.
        assertTrue(run(ORDERS + "PendingForReach?Mobile=9000000002", "GET", "FETCH", "true").orders.isEmpty());
        // An unknown order answers 404, which is reported with its status code.
        assertEquals("error Service request failed : 404", run(API + "Api_V1.ashx/Feedback_Header?OrderNoSap=NONE", "POST", "POST_DISTRIBUTOR_DATA", body).calls.get(1));
    }

    @Test
    public void postedFeedbackShowsInTheRegister() throws Exception {
        login("isDistributor");
        FeedbackResponse row = new FeedbackResponse();
        row.setSkuItem("Cola 250ml");
        row.setSkuQty("3");
        row.setFaultReason("Leakage");
        ArrayList<FeedbackResponse> rows = new ArrayList<>();
        rows.add(row);
        // Same body as the header post, plus one feedback row of three units with the Leakage
        // reason.
        String body = new Gson().toJson(new DistributorPostResponse(new DistributorData(null, null, null, "c2ln", null, null, null), rows, "c2ln", null));
        String url = API + "Api_V1.ashx/Feedback_Detail?INVOICE_NO=";
        assertEquals("success", run(url + "INV7002", "POST", "POST_DISTRIBUTOR_DATA_FEEDBACK", body).calls.get(1));
        Screen register = run(ORDERS + "OrderRegister_POD?Mobile=9000000002", "GET", "FETCH", "HIDE_ACCEPT_PROP");
        assertEquals("INV7002", register.orders.get(0).getInvoiceNo());
        assertEquals("3", register.orders.get(0).getFeedbackResponseEPODArrayList().get(0).getSkuQty());
        // An unknown invoice here gives the generic error, not the 404 text the header post gives.
        assertEquals("error Service request failed, please contact service admin!", run(url + "NONE", "POST", "POST_DISTRIBUTOR_DATA_FEEDBACK", body).calls.get(1));
    }

    @Test
    public void epodPdfIsSavedToDownloads() throws Exception {
        // POST_JSON sends the fourth argument as a JSON body; for DOWNLOAD_FILE the reply is saved
        // and the data handed back is a content URI string.
        Screen screen = run(API + "UpdateUid_V1.asmx/EPOD_Report", "POST_JSON", "DOWNLOAD_FILE", "{\"Invoice_No\":\"INV7003\"}");
        assertEquals("DOWNLOAD_FILE", screen.kind);
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(Uri.parse(screen.data))) {
            // The first four bytes are the PDF header, so the saved file holds the report.
            assertEquals("%PDF", new String(in.readNBytes(4)));
        }
    }

    @Test
    public void epodListOfAMonth() throws Exception {
        String body = "{\"Mobile\":\"9000000003\",\"Month\":\"2\",\"Year\":\"2024\"}";
        Screen screen = run(API + "UpdateUid_V1.asmx/EPOD_Details", "POST_JSON", "FETCH_TRANSPORTER_DETAILS", body);
        // The reply is a JSON array of report objects with fields such as invoiceNo, billQty,
        // leakageBust and img1.
        JSONObject epod = new JSONArray(screen.data).getJSONObject(0);
        assertEquals("INV7003", epod.getString("invoiceNo"));
        assertEquals("36", epod.getString("billQty"));
        assertEquals("3", epod.getString("leakageBust"));
        assertFalse(epod.getString("img1").isEmpty());
        // A month with no reports yields null data rather than an empty array.
        assertNull(run(API + "UpdateUid_V1.asmx/EPOD_Details", "POST_JSON", "FETCH_TRANSPORTER_DETAILS", body.replace("\"2\"", "\"5\"")).data);
    }

    @Test
    public void failedRequestsReachOnErrorOrAnEmptyList() throws Exception {
        // A 404 reaches onError with the status code, and an unreachable host with IOE.
        assertEquals("error Service request failed : 404", run(ORDERS + "UpDateStatus?Mobile=1&OrderNo=X&Status=True", "GET").calls.get(1));
        // A failed FETCH does not call onError; it delivers an empty order list instead.
        assertTrue(run(ORDERS + "Missing?Mobile=1", "GET", "FETCH").orders.isEmpty());
        assertEquals("error Service request failed : IOE", run("https://unknown.example/x", "GET").calls.get(1));
    }

    /**
     * The XML envelope the service wraps its text in; %s marks where the reply goes.
     */
    static final String WRAP = "<?xml version=\"1.0\" encoding=\"utf-8\"?><string xmlns=\"http://tempuri.org/\">%s</string>";

    @Test
    public void bracketedRepliesAreNumberedAndDenialsGiveNull() {
        // After the envelope is stripped, rows in square brackets are numbered from 1, so
        // [1,"a"],[2,"b"] becomes keys 1 and 2; a reply with no brackets becomes a single row 1,
        // and NO RECORDS gives null.
        assertEquals("{\"1\":[1,\"a\"],\"2\":[2,\"b\"]}", OrderSyncTask.toIndexedJson(String.format(WRAP, "[1,\"a\"],[2,\"b\"]")));
        assertEquals("{\"1\":[1,\"x\"]}", OrderSyncTask.toIndexedJson("1,\"x\""));
        assertNull(OrderSyncTask.toIndexedJson(String.format(WRAP, "NO RECORDS")));
        // The login reply a,b becomes row 1 with an empty third value appended, and ACCESS DENIED
        // gives null.
        assertEquals("{\"1\":[\"a\",\"b\",\"\"]}", OrderSyncTask.toNumberedJsonFromLogin(String.format(WRAP, "a,b")));
        assertNull(OrderSyncTask.toNumberedJsonFromLogin("ACCESS DENIED"));
        assertEquals("plain", OrderSyncTask.stripXmlWrapper(String.format(WRAP, "plain")));
    }

    @Test
    public void dFieldReplies() {
        // Here the rows are a string in the d field of a JSON object; NO RECORDS and text that is
        // not JSON both give null.
        assertEquals("{\"1\":[\"a\"],\"2\":[\"b\"]}", OrderSyncTask.toIndexedJsonFromD("{\"d\":\"[\\\"a\\\"],[\\\"b\\\"]\"}"));
        assertNull(OrderSyncTask.toIndexedJsonFromD("NO RECORDS"));
        assertNull(OrderSyncTask.toIndexedJsonFromD("not json"));
        // A JSON object without d gives an empty string, while ACCESS DENIED and non-JSON text
        // give null.
        assertEquals("", OrderSyncTask.extractDField("{}"));
        assertNull(OrderSyncTask.extractDField("ACCESS DENIED"));
        assertNull(OrderSyncTask.extractDField("not json"));
    }

    @Test
    public void parsersRejectBadRows() {
        // A thirteen-value row parses even with null cells, and its null cell leaves the vehicle
        // type null.
        OrderModel full = OrderSyncTask.parseOrders("{\"1\":[\"O1\",\"d\",0,0,0,\"loc\",\"way\",\"10\",\"plant\",null,\"S1\",null,\"t\"]}", null, true).get(0);
        assertNull(full.getVehicleType());
        assertTrue(full.isMarkOrderAsReceived());
        // A row too short for the layout makes the whole result null, not just that row.
        assertNull(OrderSyncTask.parseOrders("{\"1\":[1,\"d\"]}", null, true));
        // Six values are also rejected when the register option is passed with the boolean false.
        assertNull(OrderSyncTask.parseOrders("{\"1\":[\"I1\",\"d\",\"e\",\"\",\"\",\"\"]}", new String[] {"u", "GET", "FETCH", "HIDE_ACCEPT_PROP"}, false));
        assertNull(OrderSyncTask.parseBasicOrders("{\"1\":[\"O1\",\"p\"]}"));
        // The SKU code is trimmed, so " CL " comes out as CL.
        assertEquals("CL", OrderSyncTask.parseFeedbackRequest("{\"1\":[\"I\",\"Cola\",\" CL \",\"5\"]}").getSkuItems().get(0).code);
        // A number in the fourth cell makes the builder throw ClassCastException instead of
        // returning null.
        assertThrows(ClassCastException.class, () -> OrderSyncTask.buildEpodJson("{\"1\":[\"p\",\"i\",\"d\",1,\"e\",\"l\",\"img\"]}"));
    }
}
