// Stand-in for the app's server, which can't be had here. It answers the registration's key
// handshake (/security) and name check (/checkName) by checking what the app sends; the names
// already taken are listed in stubs/server/taken-names.txt.
// Start it from the project's folder: java stubs/server/AppServer.java [port, 8089 by default]
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class AppServer {
    private static final String HMAC_KEY = "HMAC_SECRET_PLACEHOLDER";
    /** The tm of each handshake that passed, for the name checks that follow it. */
    private final Set<String> acceptedTimes = ConcurrentHashMap.newKeySet();
    private final List<String> takenNames;

    private AppServer(List<String> takenNames) {
        this.takenNames = takenNames;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("listening on localhost:" + port);
    }

    public static HttpServer start(int port) throws IOException {
        AppServer app = new AppServer(Files.readAllLines(Paths.get("stubs/server/taken-names.txt")));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/security", exchange -> answer(exchange, app.security(body(exchange))));
        server.createContext("/checkName", exchange -> answer(exchange, app.checkName(parse(body(exchange)))));
        server.start();
        return server;
    }

    /** The body is an 8-character random, then the form body XORed with it and Base64-encoded. */
    private String security(String body) {
        try {
            byte[] random = body.substring(0, 8).getBytes(StandardCharsets.UTF_8);
            byte[] form = Base64.getDecoder().decode(body.substring(8));
            for (int i = 0; i < form.length; i++) {
                form[i] ^= random[i % random.length];
            }
            Map<String, String> p = parse(new String(form, StandardCharsets.UTF_8));
            String tm = p.get("tm");
            if (!hmac(p.get("cv") + tm + p.get("pv") + p.get("cl")).equals(p.get("token"))) {
                return "ERROR";
            }
            String aesKey = hmac(p.get("cl") + "solrinor" + p.get("cv") + p.get("pv")).substring(0, 16);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            String pk = new String(cipher.doFinal(Base64.getDecoder().decode(p.get("pk"))), StandardCharsets.UTF_8);
            if (!pk.matches("[0-9a-f]+:[0-9a-f]+")) {
                return "ERROR";
            }
            acceptedTimes.add(tm);
            return "OK";
        } catch (Exception e) {
            return "ERROR";
        }
    }

    private String checkName(Map<String, String> p) {
        String uid = p.get("uid");
        for (String tm : acceptedTimes) {
            if (hmac(uid + p.get("mac") + tm).equals(p.get("token"))) {
                return takenNames.contains(uid) ? "REPEAT" : "OK";
            }
        }
        return "ERROR";
    }

    private static String hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(HMAC_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, String status) throws IOException {
        byte[] json = ("{\"status\":\"" + status + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, json.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(json);
        }
    }
}
