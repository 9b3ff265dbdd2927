// Stands in for the app's server (portal/orders/orders-api/api .example): HTTPS on 127.0.0.1:443, serving its own data.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final Map<String, String[]> users = new LinkedHashMap<>();
    static final List<Order> orders = new ArrayList<>();
    static HttpsServer server;

    static final class Order {
        String id, sap, invoice, date, transporter, customer, party, vehicle, vehicleType, location, way, load, plant,
                plantCode, driver, driverMob, gateOut, plantIn, reach, reachPlace, epodDate, image, signature, challan, status = "PENDING";
        final List<String[]> skus = new ArrayList<>(); // name, code, quantity
        final List<String[]> feedback = new ArrayList<>(); // sku, quantity, fault

        Order(String id, String sap, String invoice, String customer, String status, String gateOut) {
            this.id = id; this.sap = sap; this.invoice = invoice; this.customer = customer; this.status = status; this.gateOut = gateOut;
            transporter = "9000000001"; party = "Ravi Transport"; date = "2024-03-01"; vehicle = "MH12AB" + id.substring(3);
            vehicleType = "Truck"; location = "Pune"; way = "Road"; load = "10 T"; plant = "Pune Plant"; plantCode = "PL01";
            driver = "Suresh"; driverMob = "9000000009";
            skus.add(new String[] {"Cola 250ml", "CL250", "24"});
            skus.add(new String[] {"Lime 500ml", "LM500", "12"});
        }
    }

    public static synchronized void start() throws Exception {
        seed();
        if (server != null) return;
        char[] pass = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/stub-server.p12"))) {
            store.load(in, pass);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StubServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    static void seed() throws IOException {
        users.clear();
        orders.clear();
        users.put("9000000001", new String[] {"trans@123", "Ravi Transport", "T1001"});
        users.put("9000000002", new String[] {"dist@123", "Metro Distributors", "D2001"});
        users.put("9000000003", new String[] {"sap@1234", "City Mart", "S3001"});
        users.put("9000000004", new String[] {"quote@123", "Sai \"Om\" Traders", "D4001"});
        orders.add(new Order("ORD101", "SAP5001", "INV7001", "9000000002", "PENDING", null));
        orders.add(new Order("ORD102", "SAP5002", "INV7002", "9000000002", "ACCEPTED", "2024-03-02 10:15"));
        Order done = new Order("ORD103", "SAP5003", "INV7003", "9000000003", "ACCEPTED", "2024-02-18 09:30");
        done.reach = "2024/02/20 11:00:00";
        done.epodDate = "2024-02-20";
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        done.image = Base64.getEncoder().encodeToString(png.toByteArray());
        done.feedback.add(new String[] {"Cola 250ml", "2", "Leakage"});
        done.feedback.add(new String[] {"Lime 500ml", "1", "Bust"});
        orders.add(done);
        orders.add(new Order("ORD104", "SAP5004", "INV7004", "9000000003", "ACCEPTED", "2024-03-03 08:45"));
        Order local = new Order("ORD105", "SAP5005", "INV7005", "9000000002", "PENDING", null);
        local.skus.add(0, new String[] {"Jaljeera \u091c\u0932\u091c\u0940\u0930\u093e", "JJ200", "6"});
        orders.add(local);
    }

    static void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                p.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject json = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        for (Map.Entry<String, JsonElement> e : json.entrySet()) {
            if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
        }
        String path = ex.getRequestURI().getPath();
        String reply;
        synchronized (StubServer.class) {
            try {
                reply = answer(path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT), p, json);
            } catch (RuntimeException e) {
                reply = null;
            }
        }
        byte[] out = (reply == null ? "Not Found" : reply).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    static String answer(String op, Map<String, String> p, JsonObject json) {
        String mobile = p.get("Mobile");
        Predicate<Order> mine = o -> o.transporter.equals(mobile) || o.customer.equals(mobile);
        switch (op) {
            case "login_did": {
                String[] user = users.get(p.get("uname"));
                return xml(user != null && user[0].equals(p.get("pwd")) ? user[1] + "," + p.get("uname") + "," + user[2] : "ACCESS DENIED");
            }
            case "resetpassword": {
                String[] user = users.get(p.get("uname"));
                if (user == null) return null;
                user[0] = p.get("pwd");
                return xml("Password Updated Sucessfully");
            }
            case "pendingorder":
                return xml(rows(mine.and(o -> o.status.equals("PENDING")), StubServer::full));
            case "orderregister":
                return xml(rows(mine.and(o -> o.status.equals("ACCEPTED")), StubServer::full));
            case "pendingforreach":
            case "customerinvoiceheader":
                return xml(rows(mine.and(o -> o.gateOut != null && o.epodDate == null), o -> Arrays.asList(o.sap, o.party,
                        o.invoice, o.date, o.gateOut, o.vehicle, o.transporter, o.driver, o.driverMob, o.reach == null ? "" : o.reach, o.plantCode)));
            case "orderregister_pod":
                return xml(join(orders.stream().filter(mine.and(o -> o.epodDate != null)).flatMap(o -> o.feedback.stream()
                        .map(f -> Arrays.<Object>asList(o.invoice, o.date, o.epodDate, f[0], f[1], f[2])))));
            case "pendinggateout":
                return xml(rows(mine.and(o -> o.gateOut != null && o.reach == null), o -> Arrays.asList(o.id, o.party, o.gateOut, o.invoice, o.vehicle)));
            case "updatestatus": {
                Order o = find(mine.and(x -> x.id.equals(p.get("OrderNo"))));
                if (o == null) return null;
                o.status = "True".equalsIgnoreCase(p.get("Status")) ? "ACCEPTED" : "DECLINED";
                return xml("Status Updated Sucessfully");
            }
            case "updatereachstatus": {
                Order o = find(x -> x.id.equals(p.get("OrderNo")));
                if (o == null) return null;
                o.reach = p.get("ReachDate");
                o.reachPlace = p.get("Longitude") + "," + p.get("Latitude");
                return xml("Reach Status Updated Sucessfully");
            }
            case "transporter_reach_distributor": {
                Order o = find(x -> x.sap.equals(p.get("Invoice_No")));
                if (o == null) return xml("Invoice Not Found");
                o.plantIn = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
                return xml("Record Updated Sucessfully");
            }
            case "feedback_header": {
                Order o = find(x -> x.sap.equals(p.get("OrderNoSap")) || x.invoice.equals(p.get("INVOICE_NO")));
                if (o == null) return null;
                epod(o, json);
                return "Record Saved Sucessfully";
            }
            case "feedback_detail": {
                Order o = find(x -> x.invoice.equals(p.get("INVOICE_NO")));
                if (o == null) return "Invoice Not Found";
                epod(o, json);
                o.feedback.clear();
                if (json.has("feedback") && json.get("feedback").isJsonArray()) {
                    for (JsonElement e : json.getAsJsonArray("feedback")) {
                        JsonObject f = e.getAsJsonObject();
                        o.feedback.add(new String[] {text(f, "skuItem"), text(f, "skuQty"), text(f, "faultReason")});
                    }
                }
                return "200";
            }
            case "invoice_sku": {
                Order o = find(x -> x.invoice.equals(p.get("Invoice_No")));
                return xml(o == null ? "NO RECORDS" : join(o.skus.stream().map(s -> Arrays.<Object>asList(o.invoice, s[0], s[1], s[2]))));
            }
            case "epod_report": {
                Order o = find(x -> x.invoice.equals(p.get("Invoice_No")) && x.epodDate != null);
                return d(o == null ? "" : Base64.getEncoder().encodeToString(pdf(o)));
            }
            case "epod_details": {
                String month = String.format(Locale.ROOT, "%s-%02d", p.get("Year"), Integer.parseInt(p.getOrDefault("Month", "0")));
                String rows = rows(mine.and(o -> o.epodDate != null && o.epodDate.startsWith(month)), o -> Arrays.asList(o.plant,
                        o.invoice, o.date, sum(o.skus, 2), o.epodDate, sum(o.feedback, 1), o.image == null ? "" : o.image));
                return d(rows.equals("NO RECORDS") ? "" : rows);
            }
            default:
                return null;
        }
    }

    static void epod(Order o, JsonObject json) {
        JsonObject data = json.has("data") && json.get("data").isJsonObject() ? json.getAsJsonObject("data") : new JsonObject();
        o.epodDate = LocalDate.now().toString();
        o.image = data.has("image") ? text(data, "image") : text(json, "signature");
        o.signature = text(json, "signature");
        o.challan = text(json, "challan");
    }

    static byte[] pdf(Order o) {
        String text = "BT /F1 12 Tf 20 100 Td (e-POD " + o.invoice + " " + o.plant + " " + o.epodDate + ") Tj ET";
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 400 144]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + text.length() + ">>stream\n" + text + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static Order find(Predicate<Order> test) {
        return orders.stream().filter(test).findFirst().orElse(null);
    }

    static List<Object> full(Order o) {
        return Arrays.asList(o.id, o.date, o.party, o.invoice, o.vehicle, o.location, o.way, o.load, o.plant, o.vehicleType, o.sap, o.gateOut, o.plantIn);
    }

    static String rows(Predicate<Order> test, Function<Order, List<Object>> columns) {
        return join(orders.stream().filter(test).map(columns));
    }

    static String join(Stream<List<Object>> rows) {
        String joined = rows.map(GSON::toJson).collect(Collectors.joining(","));
        return joined.isEmpty() ? "NO RECORDS" : joined;
    }

    static String sum(List<String[]> lines, int column) {
        return String.valueOf(lines.stream().mapToInt(l -> l[column] != null && l[column].matches("\\d+") ? Integer.parseInt(l[column]) : 0).sum());
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static String xml(String text) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><string xmlns=\"http://tempuri.org/\">" + text + "</string>";
    }

    static String d(String text) {
        return GSON.toJson(Map.of("d", text));
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
