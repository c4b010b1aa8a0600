/*
 * Stand-in for the two services the app talks to and that can't be had here: the REST proxy
 * (GET of entity sets, POST of GpoRequests, Basic auth) and the SOAP LogError service. One small
 * HTTPS server on 127.0.0.1, serving the data in stubs/server/data.json. Not the real services.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    private static final Pattern ENTITY = Pattern.compile("/proxy/(\\w+)(?:\\('([^']*)'\\))?");
    private static final String[] LOG_FIELDS = {"appName", "errorType", "hostName", "errorMsg"};

    private final HttpsServer https;
    private final JsonObject logins;
    private final JsonObject sets;
    /** Every LogError received, one line each. */
    public final List<String> errors = new CopyOnWriteArrayList<String>();

    /** Starts the server on the given port of 127.0.0.1 (0 for any free one). */
    public StubServer(int port) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                System.getProperty("stub.data", "stubs/server/data.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
        logins = data.getAsJsonObject("logins");
        sets = data.getAsJsonObject("sets");

        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/tls/server.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);

        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/proxy/", this::rest);
        https.createContext("/mobilewrap.asmx", this::logError);
        https.start();
    }

    public int port() {
        return https.getAddress().getPort();
    }

    public void stop() {
        https.stop(0);
    }

    private void rest(HttpExchange exchange) throws IOException {
        String user = user(exchange.getRequestHeaders().getFirst("Authorization"));
        Matcher entity = ENTITY.matcher(exchange.getRequestURI().getPath());
        if (user == null) {
            send(exchange, 401, "");
        } else if (!entity.matches()) {
            send(exchange, 404, "");
        } else if ("POST".equals(exchange.getRequestMethod()) && "GpoRequests".equals(entity.group(1))) {
            postGpoRequest(exchange);
        } else if ("GET".equals(exchange.getRequestMethod())) {
            // Without a key in the path, a set is keyed by the user's customer.
            String key = entity.group(2) != null ? entity.group(2)
                    : profile(user).get("CustomerNo").getAsString();
            JsonObject set = sets.getAsJsonObject(entity.group(1));
            JsonElement rows;
            synchronized (this) {
                rows = set == null ? null : set.get(key);
                rows = rows == null ? null : rows.deepCopy();
            }
            if (rows == null) {
                send(exchange, 404, "");
            } else {
                JsonObject answer = new JsonObject();
                answer.add("value", rows);
                send(exchange, 200, answer.toString());
            }
        } else {
            send(exchange, 405, "");
        }
    }

    /** The user name of valid Basic credentials, or null. */
    private String user(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) return null;
        String[] credentials;
        try {
            credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()),
                    StandardCharsets.UTF_8).split(":", 2);
        } catch (IllegalArgumentException e) {
            return null;
        }
        JsonElement password = logins.get(credentials[0]);
        return credentials.length == 2 && password != null && password.getAsString().equals(credentials[1])
                ? credentials[0] : null;
    }

    private JsonObject profile(String user) {
        return sets.getAsJsonObject("Users").getAsJsonArray(user).get(0).getAsJsonObject();
    }

    /** Stores a valid request as its allocation's GpoRequest, with Status Pending. */
    private void postGpoRequest(HttpExchange exchange) throws IOException {
        JsonObject request;
        double amount;
        try {
            request = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            amount = Double.parseDouble(request.get("AmountRequested").getAsString());
        } catch (RuntimeException e) {
            send(exchange, 400, "");
            return;
        }
        synchronized (this) {
            JsonObject allocation = allocation(request.get("ProductAllocationId"));
            if (!(amount > 0) || allocation == null) {
                send(exchange, 400, "");
                return;
            }
            request.add("RequestedAmount", request.remove("AmountRequested"));
            request.add("RequestedExpiration", request.remove("RequestedExpirationDate"));
            request.addProperty("Status", "Pending");
            allocation.add("GpoRequest", request);
        }
        send(exchange, 201, request.toString());
    }

    private JsonObject allocation(JsonElement id) {
        for (Map.Entry<String, JsonElement> terminal : sets.getAsJsonObject("TerminalLimits").entrySet()) {
            for (JsonElement limit : terminal.getValue().getAsJsonArray()) {
                if (limit.getAsJsonObject().get("ProductAllocationId").equals(id)) return limit.getAsJsonObject();
            }
        }
        return null;
    }

    /** Keeps and prints a LogError call, and answers with a LogErrorResponse. */
    private void logError(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        StringBuilder line = new StringBuilder("LogError");
        for (String field : LOG_FIELDS) {
            Matcher value = Pattern.compile("<(?:\\w+:)?" + field + "(?:\\s[^>]*)?>(.*?)</", Pattern.DOTALL).matcher(body);
            line.append(' ').append(field).append('=').append(value.find() ? value.group(1)
                    .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&") : "");
        }
        errors.add(line.toString());
        System.out.println("stub: " + line);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        send(exchange, 200, "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<LogErrorResponse xmlns=\"http://tempuri.org/\"><LogErrorResult>true</LogErrorResult>"
                + "</LogErrorResponse></soap:Body></soap:Envelope>");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: java server.StubServer [port] (8443 by default). */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("stub services on https://localhost:" + server.port()
                + "/proxy/ and https://localhost:" + server.port() + "/mobilewrap.asmx");
    }
}
