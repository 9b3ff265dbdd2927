/*
 * Runs one HTTP request on a background thread and turns the reply into a single callback on an
 * OrderActionListener. doInBackground copies its arguments into a String array and passes them to
 * performRequest. performRequest sends the request and picks a reply handler from the request kind
 * in params[2]. It stores what it parses in the orders, resultData, feedbackRequest and
 * requestKind fields and returns a status word. onPostExecute then maps that word to one listener
 * method. The static helpers remove an XML string wrapper and renumber bracketed records as a JSON
 * object keyed "1", "2", ..., which the parse methods read back in that order.
 */
package app.sync;

import components.ComponentContainer;
import tracing.PerfTracer;
import app.prefs.Preferences;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.melmemex.software.pepsico_vb.models.FeedbackRequest;
import com.melmemex.software.pepsico_vb.models.FeedbackResponseEPOD;
import com.melmemex.software.pepsico_vb.models.OrderModel;

import app.inbound.FileStorage;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import base.SkuItem;

/**
 * One instance carries one request: the fields written by performRequest are read afterwards by
 * onPostExecute, so they act as the hand-off between the background step and the result step.
 */
public final class OrderSyncTask extends AsyncTask {
    /**
     * Gets loading, result and error callbacks. The FETCH and DOWNLOAD_FILE branches also call its
     * getContext in the background. With a null listener those branches throw, and the generic
     * catch turns that into "Except..".
     */
    public OrderActionListener listener;
    /**
     * Set by the FETCH and FETCH_INBOUND branches and delivered through onOrders only when the
     * status word is "Orders" and the list is non-empty.
     */
    public ArrayList<OrderModel> orders;
    /**
     * Text handed to onResult or onRawData. Branches that return without assigning it leave any
     * earlier value in place, so a callback can receive a value from a previous run of the same
     * instance.
     */
    public String resultData;
    /**
     * Filled by the FETCH_FEEDBACK_SAP_DATA branch. It is null when parsing found no rows, and
     * onFeedbackRequest then receives null.
     */
    public FeedbackRequest feedbackRequest;
    /**
     * Copy of params[2], stored only after a 200 reply and passed with onRawData so the listener
     * can tell which kind produced the raw data.
     */
    public String requestKind;
    /**
     * Built when the task is created. The FETCH branch reads its flags through the static
     * Preferences.getSharedPrefs instead.
     */
    public final Preferences prefs = new Preferences(12);



    /**
     * Expects params[0] as the URL and params[1] as the method: GET, POST, POST_JSON,
     * GET_MULTIPART or any other verb passed as is. params[2] is the request kind that selects
     * reply handling, and the optional params[3] is the request body, which parseOrders also reads
     * as a flag for FETCH. The result is a status word for onPostExecute; exceptions come back as
     * "Malformed Url", "IOE" or "Except..".
     */
    public final String performRequest(String... params) {
        // With fewer than two params the method does not stop here: the trace step below reads
        // params[1], which throws, and the final catch returns "Except..".
        if (params.length < 2 && listener != null) {
            listener.onError("Invalid parameters");
        }
        try {

            {
                int i = PerfTracer.id;
                // The trace records the URL, the method and, when present, the body as attributes.
                // It is started and stopped at once, so it logs the request rather than timing it.
                Trace customTrace = ((PerfTracer) ComponentContainer.getInstance().get(PerfTracer.class)).createTrace();
                customTrace.start();
                customTrace.putAttribute("url", params[0]);
                customTrace.putAttribute("method", params[1]);
                if (params.length > 3 && params[3] != null) {
                    customTrace.putAttribute("post", params[3]);
                }
                customTrace.stop();
            }

            // Android's HTTP stack escapes a space in the URL; the JVM's sends it raw and cuts the request line.
            URL url = new URL(params[0].replace(" ", "%20"));
            // FirebasePerfUrlConnection.instrument wraps the connection so Firebase Performance
            // measures the network call itself. All settings below go to the wrapped connection.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            // Timeouts of 15 seconds for connect and for read. A timeout surfaces as an
            // IOException and so as the status "IOE".
            connection.setConnectTimeout(15000);
            // Becomes the fullRecord argument of parseOrders. It stays true unless the stored
            // preferences mark the user as distributor or SAP.
            boolean z = true;
            // GET_MULTIPART and POST_JSON are names used by this class only and are mapped to real
            // HTTP verbs. Any other text goes straight to setRequestMethod, which rejects an
            // unknown verb with a ProtocolException, reported as "IOE".
            if ("GET_MULTIPART".equalsIgnoreCase(params[1])) {
                connection.setRequestMethod("GET");
            } else if ("POST_JSON".equalsIgnoreCase(params[1])) {
                connection.setRequestMethod("POST");
            } else {
                connection.setRequestMethod(params[1]);
            }
            
            connection.setReadTimeout(15000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // Redirects are not followed, so a 3xx reply lands in the non-200 branch below as its
            // numeric code.
            connection.setInstanceFollowRedirects(false);

            // Only POST_JSON declares JSON. Every other method, GET included, declares XML for
            // both Accept and Content-Type.
            if ("POST_JSON".equalsIgnoreCase(params[1])) {
                connection.addRequestProperty("Accept", "application/json");
                connection.addRequestProperty("Content-Type", "application/json");
            } else {
                connection.addRequestProperty("Accept", "text/xml");
                connection.addRequestProperty("Content-Type", "text/xml");
            }

            // A body is written only for POST, POST_JSON or GET_MULTIPART with a non-null
            // params[3]. A POST without params[3] sends no body.
            if ("GET".equalsIgnoreCase(params[1])) {
                connection.setDoOutput(false);
            } else if (("POST".equalsIgnoreCase(params[1]) || "POST_JSON".equalsIgnoreCase(params[1])) && params.length > 3 && params[3] != null) {
                connection.setDoOutput(true);
                // getOutputStream opens the connection, so every header must already be set at
                // this point.
                DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
                // Logs the whole request body at debug level.
                Log.d("TAG_APP", "doInBackground: " + params[3]);
                // Sent as UTF-8, so every character of the body arrives as it was.
                outputStream.write(params[3].getBytes(StandardCharsets.UTF_8));
                outputStream.flush();
                outputStream.close();
            } else if ("GET_MULTIPART".equalsIgnoreCase(params[1]) && params.length > 3 && params[3] != null) {
                connection.setRequestMethod("GET");
                connection.setDoOutput(true);
                // setRequestProperty replaces the XML Content-Type added above, where
                // addRequestProperty would add a second value.
                connection.setRequestProperty("Content-Type", "multipart/form-data;");
                DataOutputStream outputStream2 = new DataOutputStream(connection.getOutputStream());
                outputStream2.write(params[3].getBytes(StandardCharsets.UTF_8));
                outputStream2.flush();
                outputStream2.close();
            }
            // When a body was written the connection is already open and connect does nothing.
            // Otherwise it opens the connection here.
            connection.connect();
            // Sends the request if needed and reads the status line. A reply of 201 or 204 also
            // counts as failure here, because only 200 passes.
            int responseCode = connection.getResponseCode();
            Log.e("TAG_API", "doInBackground: " + responseCode);
            // A FETCH that gets a non-200 reply is reported as "NO RECORDS", so the listener
            // receives an empty order list rather than an error. Every other kind gets the numeric
            // code as text and ends in onError.
            if (responseCode != 200) {
                if (params.length > 2 && params[2] != null && "FETCH".equalsIgnoreCase(params[2])) {
                    return "NO RECORDS";
                }
                return String.valueOf(responseCode);
            }
            // Stored only after a 200 reply, so a failed request leaves the kind of an earlier run
            // in place.
            if (params.length > 2 && params[2] != null && params[2] != null) {
                requestKind = params[2];
            }
            // Each kind branch reads the whole body line by line into one string. This drops the
            // line breaks, and the text is trimmed before parsing.
            if (params.length > 2 && params[2] != null && "FETCH".equalsIgnoreCase(params[2])) {
                InputStream inputStream3 = connection.getInputStream();
                Context context = listener.getContext();
                // Distributors and SAP users receive the shorter record layout
                if (Preferences.getSharedPrefs(context).getBoolean("isDistributor", false) || Preferences.getSharedPrefs(listener.getContext()).getBoolean("isFromSap", false)) {
                    z = false;
                }
                // The 50000 in each reader below is the buffer size in characters, not a limit on
                // the body length.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream3), 50000);
                StringBuilder bufferOutput = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) break;
                    bufferOutput.append(readLine);
                }
                String str = bufferOutput.toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    // toIndexedJson returns null only when the unwrapped body is "NO RECORDS" or
                    // "ACCESS DENIED". Both end as an empty order list, not an error.
                    String indexedJsonFromBasicFormat = toIndexedJson(str);
                    if (indexedJsonFromBasicFormat == null) {
                        return "NO RECORDS";
                    }
                    // parseOrders returns null when no rows were read or a row failed. "Orders"
                    // with a null list does not reach onOrders and falls through to onError.
                    ArrayList<OrderModel> ordersList = parseOrders(indexedJsonFromBasicFormat, params, z);
                    this.orders = ordersList;
                    return "Orders";
                }
                // An empty 200 body is reported as "SuccessLogin". The listener then gets
                // onResult with whatever resultData already holds, possibly null.
                return "SuccessLogin";
            } else if (params.length > 2 && params[2] != null && "LOGIN".equalsIgnoreCase(params[2])) {
                InputStream inputStream4 = connection.getInputStream();
                BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream4), 50000);
                StringBuilder bufferOutput2 = new StringBuilder();
                while (true) {
                    String readLine2 = streamReader.readLine();
                    if (readLine2 == null) break;
                    bufferOutput2.append(readLine2);
                }
                String postData = bufferOutput2.toString().trim();
                if (!TextUtils.isEmpty(postData)) {
                    String indexedJsonFromLoginFormat = toNumberedJsonFromLogin(postData);
                    // The converter returns null for both sentinel replies. The status "ACCESS
                    // DENIED" is then turned by onPostExecute into an empty order list.
                    if (indexedJsonFromLoginFormat == null) {
                        return "ACCESS DENIED";
                    }
                    resultData = indexedJsonFromLoginFormat;
                    return "SuccessLogin";
                }
                // An empty LOGIN body also returns "SuccessLogin" and leaves resultData unchanged.
                return "SuccessLogin";
            } else if (params.length > 2 && params[2] != null && "NRML_RECORD".equalsIgnoreCase(params[2])) {
                InputStream inputStream5 = connection.getInputStream();
                BufferedReader streamReader2 = new BufferedReader(new InputStreamReader(inputStream5), 50000);
                StringBuilder bufferOutput3 = new StringBuilder();
                while (true) {
                    String readLine3 = streamReader2.readLine();
                    if (readLine3 == null) break;
                    bufferOutput3.append(readLine3);
                }
                String postData2 = bufferOutput3.toString().trim();
                if (!TextUtils.isEmpty(postData2)) {
                    String indexedJsonFromLoginFormat2 = stripXmlWrapper(postData2);
                    if (indexedJsonFromLoginFormat2 != null && !TextUtils.isEmpty(indexedJsonFromLoginFormat2) && indexedJsonFromLoginFormat2.indexOf("Sucessfully") != -1) {
                        resultData = indexedJsonFromLoginFormat2;
                        return "SuccessLoginRawData";
                    }
                    return "";
                }
                return "";
            } else if (params.length > 2 && params[2] != null && "FETCH_INBOUND".equalsIgnoreCase(params[2])) {
                InputStream inputStream6 = connection.getInputStream();
                BufferedReader streamReader3 = new BufferedReader(new InputStreamReader(inputStream6), 50000);
                StringBuilder bufferOutput4 = new StringBuilder();
                while (true) {
                    String readLine4 = streamReader3.readLine();
                    if (readLine4 == null) break;
                    bufferOutput4.append(readLine4);
                }
                String postData3 = bufferOutput4.toString().trim();
                if (!TextUtils.isEmpty(postData3)) {
                    String indexedJsonFromBasicFormat2 = toIndexedJson(postData3);
                    if (indexedJsonFromBasicFormat2 == null) {
                        return "NO RECORDS";
                    }
                    // parseBasicOrders returns null on no rows or bad JSON, and "Orders" with a
                    // null list then ends in onError.
                    ArrayList<OrderModel> inboundOrdersList = parseBasicOrders(indexedJsonFromBasicFormat2);
                    this.orders = inboundOrdersList;
                    return "Orders";
                }
                return "SuccessLogin";
            } else if (params.length > 2 && params[2] != null && "FETCH_FEEDBACK_SAP_DATA".equalsIgnoreCase(params[2])) {
                InputStream inputStream7 = connection.getInputStream();
                BufferedReader streamReader4 = new BufferedReader(new InputStreamReader(inputStream7), 50000);
                StringBuilder bufferOutput5 = new StringBuilder();
                while (true) {
                    String readLine5 = streamReader4.readLine();
                    if (readLine5 == null) break;
                    bufferOutput5.append(readLine5);
                }
                String postData4 = bufferOutput5.toString().trim();
                if (!TextUtils.isEmpty(postData4)) {
                    String indexedJsonFromBasicFormat3 = toIndexedJson(postData4);
                    if (indexedJsonFromBasicFormat3 == null) {
                        return "NO RECORDS";
                    }
                    FeedbackRequest parseFeedbackRequestJson = parseFeedbackRequest(indexedJsonFromBasicFormat3);
                    feedbackRequest = parseFeedbackRequestJson;
                    return "FETCH_FEEDBACK_SAP_DATA";
                }
                return "SuccessLogin";
            } else if (params.length > 2 && params[2] != null && "POST_DISTRIBUTOR_DATA".equalsIgnoreCase(params[2])) {
                InputStream inputStream8 = connection.getInputStream();
                BufferedReader streamReader5 = new BufferedReader(new InputStreamReader(inputStream8), 50000);
                StringBuilder bufferOutput6 = new StringBuilder();
                while (true) {
                    String readLine6 = streamReader5.readLine();
                    if (readLine6 == null) break;
                    bufferOutput6.append(readLine6);
                }
                String postData5 = bufferOutput6.toString().trim();
                if (!TextUtils.isEmpty(postData5)) {
                    toIndexedJson(postData5);
                    return "Success";
                }
                return "SuccessLogin";
            } else if (params.length > 2 && params[2] != null && "POST_DISTRIBUTOR_DATA_FEEDBACK".equalsIgnoreCase(params[2])) {
                InputStream inputStream9 = connection.getInputStream();
                BufferedReader streamReader6 = new BufferedReader(new InputStreamReader(inputStream9), 50000);
                StringBuilder bufferOutput7 = new StringBuilder();
                while (true) {
                    String readLine7 = streamReader6.readLine();
                    if (readLine7 == null) break;
                    bufferOutput7.append(readLine7);
                }
                String postData6 = bufferOutput7.toString().trim();
                // Logs the full reply body at error level before it is checked.
                Log.e("TAG_API", "doInBackground-DATA: " + postData6);
                if (!TextUtils.isEmpty(postData6)) {
                    if ("200".equalsIgnoreCase(postData6)) {
                        toIndexedJson(postData6);
                        return "Success";
                    }
                    return "";
                }
                return "SuccessLogin";
            } else if (params.length > 2 && params[2] != null && "DOWNLOAD_FILE".equalsIgnoreCase(params[2])) {
                InputStream inputStream = connection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream), 50000);
                StringBuilder bufferOutput = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) break;
                    bufferOutput.append(readLine);
                }
                String base64Data = bufferOutput.toString().trim();
                if (TextUtils.isEmpty(base64Data)) return "SuccessLogin";
                // extractDField gives null for a sentinel or non-JSON reply and "" when "d" is
                // missing. Both skip the save and end with resultData null.
                String pureBase64 = extractDField(base64Data);
                if (pureBase64 != null) {
                    Context ctx = listener.getContext();
                    if (!TextUtils.isEmpty(pureBase64)) {
                        Uri fileUri;
                        // On Android 10 (API 29) and later the file goes through saveToDownloads.
                        // Older versions use saveBase64ToDownloads with a name made from "epod_" and the
                        // current millisecond time.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            fileUri = FileStorage.saveToDownloads(ctx, pureBase64);
                        } else {
                            String fname = "epod_" + System.currentTimeMillis();
                            fileUri = FileStorage.saveBase64ToDownloads(ctx, fname, pureBase64);
                        }
                        // When saving fails, resultData keeps its previous value for
                        // onResult.
                        if (fileUri == null) return "SuccessLogin";
                        resultData = fileUri.toString();
                        return "SuccessLoginRawData";
                    }
                }
                resultData = null;
                return "SuccessLogin";
            } else if (params.length > 2 && params[2] != null && "FETCH_TRANSPORTER_DETAILS".equalsIgnoreCase(params[2])) {


                InputStream inputStream10 = connection.getInputStream();
                BufferedReader streamReader8 = new BufferedReader(new InputStreamReader(inputStream10), 50000);
                StringBuilder bufferOutput9 = new StringBuilder();
                while (true) {
                    String readLine8 = streamReader8.readLine();
                    if (readLine8 == null) {
                        break;
                    }
                    bufferOutput9.append(readLine8);
                }
                String postData9 = bufferOutput9.toString().trim();
                if (!TextUtils.isEmpty(postData9)) {
                    String indexedJsonFromBasicFormatForEPOD = toIndexedJsonFromD(postData9);
                    if (indexedJsonFromBasicFormatForEPOD != null) {
                        JSONArray jsonArray = buildEpodJson(indexedJsonFromBasicFormatForEPOD);
                        if (jsonArray != null) {
                            resultData = jsonArray.toString();
                            return "SuccessLogin";
                        }
                    }
                    // A reply that cannot be converted clears resultData, so onResult receives
                    // null. An empty body instead keeps the earlier value.
                    resultData = null;
                }
                return "SuccessLogin";
            } else {
                return "SuccessLogin";
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "Malformed Url";
        } catch (IOException e2) {
            e2.printStackTrace();
            return "IOE";
        } catch (Exception e3) {
            e3.printStackTrace();
            return "Except..";
        }
    }


    // Turns a comma separated login reply into {"1":["a","b",...,""]}
    public static String toNumberedJsonFromLogin(String data) {
        // Removes the XML declaration and the opening and closing string tags wherever they
        // appear, leaving only the wrapped text.
        if (data.indexOf("<?xml version=\"1.0\" encoding=\"utf-8\"?>") != -1) {
            data = data.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
        }
        if (data.indexOf("<string xmlns=\"http://tempuri.org/\">") != -1) {
            data = data.replace("<string xmlns=\"http://tempuri.org/\">", "");
        }
        if (data.indexOf("</string>") != -1) {
            data = data.replace("</string>", "");
        }
        // The two sentinel replies give null. Callers map them to "ACCESS DENIED" or "NO RECORDS".
        if ("NO RECORDS".equalsIgnoreCase(data)) {
            return null;
        }
        if ("ACCESS DENIED".equalsIgnoreCase(data)) {
            return null;
        }
        // Adds the missing outer brackets so the substring below always cuts off one character at
        // each end. If nothing is left after unwrapping, charAt throws, and performRequest's
        // generic catch turns that into "Except..".
        if (data.charAt(data.length() - 1) != ']') {
            data = data.trim() + "]";
        }
        if (data.charAt(0) != '[') {
            data = "[" + data.trim();
        }
        StringBuilder jsonBuilder = new StringBuilder("{\"1\":[");
        // For example, "A,B" becomes "[A,B]", then the items A and B, then {"1":["A","B",""]}.
        // Items are quoted exactly as they are, spaces included.
        String[] items = data.substring(1, data.length() - 1).split(",");
        for (String item : items) {
            jsonBuilder.append("\"").append(item).append("\",");
        }
        return jsonBuilder.append("\"\"]}").toString();
    }

    /**
     * Removes the same three wrapper markers as the other helpers, but does no trimming and no
     * sentinel check. Text without the markers comes back unchanged.
     */
    public static String stripXmlWrapper(String raw) {
        String s = raw;
        if (s.indexOf("<?xml version=\"1.0\" encoding=\"utf-8\"?>") != -1) {
            s = s.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
        }
        if (s.indexOf("<string xmlns=\"http://tempuri.org/\">") != -1) {
            s = s.replace("<string xmlns=\"http://tempuri.org/\">", "");
        }
        if (s.indexOf("</string>") != -1) {
            s = s.replace("</string>", "");
        }
        return s;
    }


    // Same numbering as toIndexedJson, applied to the "d" field of a JSON reply
    public static String toIndexedJsonFromD(String data) {
        if (data.indexOf("<?xml version=\"1.0\" encoding=\"utf-8\"?>") != -1) {
            data = data.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
        }
        if (data.indexOf("<string xmlns=\"http://tempuri.org/\">") != -1) {
            data = data.replace("<string xmlns=\"http://tempuri.org/\">", "");
        }
        if (data.indexOf("</string>") != -1) {
            data = data.replace("</string>", "");
        }
        if ("NO RECORDS".equalsIgnoreCase(data)) {
            return null;
        }
        if ("ACCESS DENIED".equalsIgnoreCase(data)) {
            return null;
        }
        try {
            // After unwrapping, the whole reply must be a JSON object. A parse failure returns
            // null, which the transporter branch treats as no data.
            JSONObject jsonObject = new JSONObject(data);
            // optString gives "" when "d" is missing. The loop then finds no bracket and the
            // result is "{}", which buildEpodJson turns into null.
            String base64Data = jsonObject.optString("d");
            String dataToProcess = base64Data;

            StringBuilder jsonBuilder = new StringBuilder();
            {
                jsonBuilder.append("{");
            }
            int counter = 1;
            // Unlike toIndexedJson, no outer brackets are added here, so text before the first "["
            // stays in the first record and text after the last "]" is dropped. For example,
            // "[a,b],[c,d]" becomes {"1":[a,b],"2":[c,d]}.
            while (dataToProcess != null) {
                int closingBracket = dataToProcess.indexOf("]");
                if (closingBracket == -1) {
                    break;
                }
                String objectStr = dataToProcess.substring(0, closingBracket + 1);
                jsonBuilder.append("\"").append(counter++).append("\":").append(objectStr);
                if (dataToProcess.indexOf("]", closingBracket + 1) != -1) {
                    // Skipping closingBracket + 2 assumes exactly one separator character, the
                    // comma, between records.
                    dataToProcess = dataToProcess.substring(closingBracket + 2);
                    jsonBuilder.append(",");
                    continue;
                }
                if (dataToProcess.length() >= closingBracket + 1) {
                    dataToProcess = dataToProcess.substring(closingBracket + 1);
                } else {
                    dataToProcess = null;
                }
            }
            jsonBuilder.append("}");
            return jsonBuilder.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Unwraps the reply, returns null for the two sentinels or text that is not JSON, and
     * otherwise returns the "d" field, which is "" when absent.
     */
    public static String extractDField(String data) {
        if (data.indexOf("<?xml version=\"1.0\" encoding=\"utf-8\"?>") != -1) {
            data = data.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
        }
        if (data.indexOf("<string xmlns=\"http://tempuri.org/\">") != -1) {
            data = data.replace("<string xmlns=\"http://tempuri.org/\">", "");
        }
        if (data.indexOf("</string>") != -1) {
            data = data.replace("</string>", "");
        }


        if ("NO RECORDS".equalsIgnoreCase(data)) {
            return null;
        }
        if ("ACCESS DENIED".equalsIgnoreCase(data)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String base64Data = jsonObject.optString("d");
            return base64Data
            ;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    // Splits "[..],[..]" into {"1":[..],"2":[..]} keyed by 1-based record index
    public static String toIndexedJson(String data) {
        // Removes the XML declaration and string tags before anything else, so the sentinel checks
        // compare the bare reply text.
        if (data.indexOf("<?xml version=\"1.0\" encoding=\"utf-8\"?>") != -1) {
            data = data.replace("<?xml version=\"1.0\" encoding=\"utf-8\"?>", "");
        }
        if (data.indexOf("<string xmlns=\"http://tempuri.org/\">") != -1) {
            data = data.replace("<string xmlns=\"http://tempuri.org/\">", "");
        }
        if (data.indexOf("</string>") != -1) {
            data = data.replace("</string>", "");
        }
        if ("NO RECORDS".equalsIgnoreCase(data)) {
            return null;
        }
        if ("ACCESS DENIED".equalsIgnoreCase(data)) {
            return null;
        }
        // Adds a missing first "[" or last "]". For example, "a,b],[c,d" becomes "[a,b],[c,d]". An
        // empty string after unwrapping makes charAt throw, and performRequest turns that into
        // "Except..".
        if (data.charAt(data.length() - 1) != ']') {
            data = data + "]";
        }
        if (data.charAt(0) != '[') {
            data = "[" + data;
        }
        StringBuilder jsonBuilder = new StringBuilder();
        {
            jsonBuilder.append("{");
        }
        int counter = 1;
        // Each pass cuts the text up to the next "]" and numbers it. The text after it moves on by
        // two characters, skipping the "]" and the comma. Record contents are copied unchanged, so
        // they must already be valid JSON array elements, and a "]" inside a value would split a
        // record.
        while (data != null) {
            int closingBracket = data.indexOf("]");
            if (closingBracket == -1) {
                break;
            }
            String objectStr = data.substring(0, closingBracket + 1);
            jsonBuilder.append("\"").append(counter++).append("\":").append(objectStr);
            if (data.indexOf("]", closingBracket + 1) != -1) {
                data = data.substring(closingBracket + 2);
                jsonBuilder.append(",");
            } else {
                // After the last record the remainder is kept. The next pass finds no "]" and ends
                // the loop.
                if (data.length() >= closingBracket + 1) {
                    data = data.substring(closingBracket + 1);
                } else {
                    data = null;
                }
            }
        }
        jsonBuilder.append("}");
        return jsonBuilder.toString();
    }

    /**
     * Reads records "1" up to root.length() in order and builds one OrderModel per array. Any
     * exception during parsing leads to the null result after the catch.
     */
    public static ArrayList<OrderModel> parseOrders(String rawData, String[] params, boolean fullRecord) {
        try {
            JSONObject root = new JSONObject(rawData);
            ArrayList<OrderModel> resultList = new ArrayList<>();
            for (int i = 1; i <= root.length(); i++) {
                OrderModel orderModel = new OrderModel();
                ArrayList<FeedbackResponseEPOD> feedbackList = new ArrayList<>();

                JSONArray array = root.optJSONArray(String.valueOf(i));
                if (array != null) {
                    // The full layout requires columns 0 to 10, because getString throws on a
                    // missing index. Columns 11 and 12 are optional, and column 9 may be JSON
                    // null.
                    if (fullRecord) {
                        orderModel.setOrderId((String) array.get(0));
                        orderModel.setDate(array.getString(1));
                        orderModel.setLoadSize(array.getString(7));
                        orderModel.setLocation(array.getString(5));
                        orderModel.setPlantName(array.getString(8));
                        orderModel.setWay(array.getString(6));
                        if (!array.isNull(9)) {
                            orderModel.setVehicleType(array.getString(9));
                        }
                        // When params[3] is "HIDE_ACCEPT_PROP", accept status is set to false.
                        // Otherwise it is left as OrderModel sets it.
                        if (params != null && params.length > 3) {
                            String hideAcceptProp = params[3];
                            if (hideAcceptProp != null && "HIDE_ACCEPT_PROP".equals(hideAcceptProp)) {
                                orderModel.setAcceptStatus(false);
                            }
                        }

                        orderModel.setOrderSapNo(array.getString(10));
                        if (array.length() > 11 && !array.isNull(11)) {
                            orderModel.setGateOutDt(array.getString(11));
                        }

                        if (array.length() > 12 && !array.isNull(12)) {
                            orderModel.setPlantInTime(array.getString(12));
                        }


                        // An order counts as received as soon as either the gate-out time or the
                        // plant-in time is non-empty.
                        if (TextUtils.isEmpty(orderModel.getGateOutDt()) && TextUtils.isEmpty(orderModel.getPlantInTime())) {
                            orderModel.setMarkOrderAsReceived(false);
                        } else {
                            orderModel.setMarkOrderAsReceived(true);
                        }

                    } else {
                        String hideAcceptProp;
                        // The HIDE_ACCEPT_PROP layout reads one SKU line per record. A record with
                        // an empty SKU column is skipped entirely by the continue, so it adds no
                        // model.
                        if (params != null && params.length > 3 && (hideAcceptProp = params[3]) != null && "HIDE_ACCEPT_PROP".equals(hideAcceptProp)) {
                            // Feedback rows of the same order are merged into one model
                            orderModel.setInvoiceNo(array.getString(0));
                            orderModel.setInvDate(array.getString(1));
                            orderModel.setEpodDate(array.optString(2));
                            String skuItem = array.optString(3);
                            String skuQty = array.optString(4);
                            String faultReason = array.optString(5);
                            if (!TextUtils.isEmpty(skuItem)) {
                                FeedbackResponseEPOD feedbackResponseEPOD = new FeedbackResponseEPOD();
                                feedbackResponseEPOD.setSkuItem(skuItem);
                                feedbackResponseEPOD.setSkuQty(skuQty);
                                feedbackResponseEPOD.setFaultReason(faultReason);
                                // contains and indexOf use OrderModel's equals. A match is removed
                                // and gets the new SKU entry, and the later add puts it back at
                                // the end of the list. The fresh model built from this record is
                                // dropped in favour of the existing one.
                                if (resultList.contains(orderModel)) {
                                    int idx = resultList.indexOf(orderModel);
                                    orderModel = resultList.remove(idx);
                                    ArrayList<FeedbackResponseEPOD> existingList = orderModel.getFeedbackResponseEPODArrayList();
                                    if (existingList == null) {
                                        existingList = new ArrayList<>();
                                    }
                                    existingList.add(feedbackResponseEPOD);
                                    orderModel.setFeedbackResponseEPODArrayList(existingList);
                                } else {
                                    feedbackList.add(feedbackResponseEPOD);
                                    orderModel.setFeedbackResponseEPODArrayList(feedbackList);
                                }
                            } else {
                                continue;
                            }
                        } else {
                            // Without the flag, the short layout reads ten required columns and an
                            // optional plant code in column 10.
                            orderModel.setOrderSapNo(array.getString(0));
                            orderModel.setTptName((String) array.get(1));
                            orderModel.setInvoiceNo(array.getString(2));
                            orderModel.setInvDate(array.getString(3));
                            orderModel.setGateOutDt(array.getString(4));
                            orderModel.setVechNo(array.getString(5));
                            orderModel.setTransMobNo(array.getString(6));
                            orderModel.setDriver(array.getString(7));
                            orderModel.setDriverMobNo(array.getString(8));
                            orderModel.setReachDate(array.getString(9));
                            if (array.length() > 10) {
                                orderModel.setPlantCode(array.getString(10));
                            }
                        }
                    }
                    resultList.add(orderModel);
                }
            }
            if (resultList.size() > 0) return resultList;
        } catch (Exception e) {
            Log.d("TAG_APP", "parseJsonToModelExce: " + e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each record becomes a SkuItem from columns 1, 3 and the trimmed column 2. A non-string
     * column 1 throws a ClassCastException, which is not a JSONException and so reaches
     * performRequest's generic catch.
     */
    public static FeedbackRequest parseFeedbackRequest(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            FeedbackRequest request = new FeedbackRequest();
            ArrayList<SkuItem> skuList = new ArrayList<>();
            for (int i = 1; i <= jsonObject.length(); i++) {
                JSONArray array = jsonObject.optJSONArray(String.valueOf(i));
                if (array != null) {
                    SkuItem sku = new SkuItem((String) array.get(1), array.getString(3), array.getString(2).trim());
                    skuList.add(sku);
                }
            }
            // A request with no SKU rows returns null rather than an empty request.
            if (skuList.size() > 0) {
                request.setSkuItems(skuList);
                return request;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps the first seven columns of each record to named keys in one JSON object, keeping record
     * order. The String casts throw ClassCastException for non-string values, and that escapes
     * this catch.
     */
    public static JSONArray buildEpodJson(String data) {
        try {
            JSONArray jsonArrayEpod = new JSONArray();
            JSONObject jsonObject = new JSONObject(data);
            for (int i = 1; i <= jsonObject.length(); i++) {
                JSONArray outerArray = jsonObject.optJSONArray(String.valueOf(i));
                if (outerArray != null) {
                    JSONObject epodJsonObject = new JSONObject();
                    epodJsonObject.put("plantName", (String) outerArray.get(0));
                    epodJsonObject.put("invoiceNo", (String) outerArray.get(1));
                    epodJsonObject.put("invoiceDate", (String) outerArray.get(2));
                    epodJsonObject.put("billQty", (String) outerArray.get(3));
                    epodJsonObject.put("epodDt", (String) outerArray.get(4));
                    epodJsonObject.put("leakageBust", (String) outerArray.get(5));
                    epodJsonObject.put("img1", (String) outerArray.get(6));
                    jsonArrayEpod.put(epodJsonObject);
                }
            }
            if (jsonArrayEpod.length() > 0) {
                return jsonArrayEpod;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Five required columns per record. A missing column throws a JSONException and the whole
     * result becomes null, not just that row.
     */
    public static ArrayList<OrderModel> parseBasicOrders(String rawData) {
        try {
            JSONObject root = new JSONObject(rawData);
            ArrayList<OrderModel> resultList = new ArrayList<>();
            for (int i = 1; i <= root.length(); i++) {
                OrderModel orderModel = new OrderModel();
                JSONArray array = root.optJSONArray(String.valueOf(i));
                if (array != null) {
                    orderModel.setOrderId((String) array.get(0));
                    orderModel.setPartyName(array.getString(1));
                    orderModel.setGateOutDt(array.getString(2));
                    orderModel.setInvoiceNo(array.getString(3));
                    orderModel.setVechNo(array.getString(4));
                    resultList.add(orderModel);
                }
            }
            if (resultList.size() > 0) return resultList;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object post) {
        // performRequest returns a String on every path, so this cast holds for results from
        // doInBackground.
        String data = (String) post;
        super.onPostExecute(data);
        if (listener != null) {
            // The checks run in a set order. Empty text gives the generic error, and "Orders" only
            // wins with a non-empty list. An "Orders" result with a null or empty list falls
            // through every later check to onError("Service request failed : Orders").
            if (TextUtils.isEmpty(data)) {
                listener.onError("Service request failed, please contact service admin!");
            } else if ("Orders".equalsIgnoreCase(data) && this.orders != null && this.orders.size() > 0) {
                listener.onOrders(this.orders);
            } else {
                if ("Success".equalsIgnoreCase(data)) {
                    listener.onSuccess();
                    return;
                }
                if ("SuccessLogin".equalsIgnoreCase(data)) {
                    listener.onResult(resultData);
                    return;
                }
                if ("SuccessLoginRawData".equalsIgnoreCase(data)) {
                    listener.onRawData(resultData, requestKind);
                    return;
                }
                if ("FETCH_FEEDBACK_SAP_DATA".equalsIgnoreCase(data)) {
                    listener.onFeedbackRequest(feedbackRequest);
                    return;
                }

                // Both sentinels become an empty order list. Anything else, such as the numeric
                // code "404" or "IOE", is shown as "Service request failed : 404" or "Service
                // request failed : IOE".
                if ("NO RECORDS".equalsIgnoreCase(data)) {
                    listener.onOrders(new ArrayList<>());
                } else if ("ACCESS DENIED".equalsIgnoreCase(data)) {
                    listener.onOrders(new ArrayList<>());
                } else {
                    listener.onError("Service request failed : " + data);
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.showLoading();
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Arrays.copyOf into a String[] throws ArrayStoreException if any argument passed to
        // execute is not a String.
        String[] strArr = java.util.Arrays.copyOf(objArr, objArr.length, String[].class);

        return performRequest(strArr);
    }
}
