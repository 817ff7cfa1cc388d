/*
 * Stand-in for the app's servers (API, pay, ads and OSS hosts), which can't be had here.
 * A JDK HttpServer on a free loopback port keeps its state in memory (Store) and answers the endpoints the
 * app's jobs call, computing each answer from the request. start() sets the system property
 * "groupbuy.server" to its address; the app's HttpClient then sends every request for its *.example hosts here,
 * and OssUploader uses it as the OSS endpoint (PUT /<bucket>/<key>; GET reads an object back).
 * A run reaches the state through start().store: smsCodes (the last code per phone, also logged), purchase(deal,
 * phone) for a customer's coupon code, pay(order) or a GET of the pay_url for a paid collection order,
 * customerComment(shop, ...) for a customer's comment, patches / screenAd / version for update, patch and ad.
 * Reviews (certification, shop, deal) stay pending at the first status read after a submission and are decided
 * at the next one, by checks on what was submitted.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {

    public static final String PROPERTY = "groupbuy.server";

    /** One endpoint: reads the request's fields, returns the JSON object (or raw bytes) to answer. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** An uploaded file part: its file name and bytes. */
    public static final class Upload {
        public final String fileName;
        public final byte[] data;

        Upload(String fileName, byte[] data) {
            this.fileName = fileName;
            this.data = data;
        }
    }

    /** An answer with its own status code and headers (e.g. OSS's ETag), instead of JSON. */
    public static final class Raw {
        public final int code;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Raw(int code, byte[] body) {
            this.code = code;
            this.body = body;
        }
    }

    /**
     * A request as the handlers see it: path (normalized, and raw), method, form/query fields (last value wins;
     * every value in values), file parts and body.
     */
    public static final class Request {
        public final String method;
        public final String path;
        public final String rawPath;
        public final Map<String, String> fields;
        public final Map<String, java.util.List<String>> values = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();
        public final byte[] body;

        Request(String method, String path, String rawPath, Map<String, String> fields, byte[] body) {
            this.method = method;
            this.path = path;
            this.rawPath = rawPath;
            this.fields = fields;
            this.body = body;
        }

        /** Every value sent under name, in order (e.g. a repeated "verify"). */
        public java.util.List<String> all(String name) {
            java.util.List<String> list = values.get(name);
            return list == null ? new java.util.ArrayList<String>() : list;
        }

        public String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private static StandInServer running;

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer server;

    /** Starts the server (once per process) and points the app at it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            StandInServer s = new StandInServer();
            Endpoints.register(s);
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.server.createContext("/", s::serve);
            s.server.setExecutor(Executors.newFixedThreadPool(4));
            s.server.start();
            running = s;
        }
        System.setProperty(PROPERTY, running.url());
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Registers a handler under a path: the part after the host, with the version prefix (sapiv100/ ...) dropped. */
    public void on(String path, Handler handler) {
        routes.put(normalize(path), handler);
    }

    /** "sapiv100//Api/login/account_isexist" -> "api/login/account_isexist". */
    static String normalize(String path) {
        String p = path.toLowerCase(Locale.ROOT).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return p.replaceFirst("^(sapiv100|apiv200|apiv230|groupbuy|centpay)/", "");
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] answer;
        int code = 200;
        String type = "application/json; charset=utf-8";
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = normalize(exchange.getRequestURI().getPath());
            // The raw target as sent: a path-style OSS upload of a key under an IP endpoint starts with "//", which URI
            // would take for an authority (and drop from getPath()).
            Request request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().toString().replaceFirst("[?#].*$", ""),
                    new LinkedHashMap<String, String>(), body);
            parseForm(exchange.getRequestURI().getRawQuery(), request);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), request);
            } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
                parseMultipart(body, contentType, request);
            }
            Handler handler = routes.get(path);
            if (handler == null && path.startsWith("web/")) handler = routes.get("web-page");
            if (handler == null && ("PUT".equals(request.method) || "GET".equals(request.method) || "HEAD".equals(request.method))) {
                handler = routes.get("oss-object");
            }
            if (handler == null) {
                code = 404;
                answer = gson.toJson(Store.reply(0, "no such endpoint: " + path)).getBytes(StandardCharsets.UTF_8);
            } else {
                Object result = handler.handle(request);
                if (result instanceof Raw) {
                    Raw raw = (Raw) result;
                    code = raw.code;
                    answer = raw.body;
                    type = "application/octet-stream";
                    for (Map.Entry<String, String> header : raw.headers.entrySet()) {
                        if ("Content-Type".equals(header.getKey())) type = header.getValue();
                        else exchange.getResponseHeaders().set(header.getKey(), header.getValue());
                    }
                } else if (result instanceof String) {
                    answer = ((String) result).getBytes(StandardCharsets.UTF_8);
                    type = "text/html; charset=utf-8";
                } else {
                    answer = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
                }
            }
            System.out.println("[stand-in] " + request.method + " " + path + " " + request.fields.keySet() + request.files.keySet()
                    + " -> " + code + " " + (answer.length < 400 && type.startsWith("application/json") ? new String(answer, StandardCharsets.UTF_8) : answer.length + " bytes"));
        } catch (Exception e) {
            code = 500;
            answer = gson.toJson(Store.reply(0, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            e.printStackTrace();
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean noBody = "HEAD".equals(exchange.getRequestMethod()) || answer.length == 0;
        exchange.sendResponseHeaders(code, noBody ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Request request) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            put(request, name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void put(Request request, String name, String value) {
        request.fields.put(name, value);
        if (!request.values.containsKey(name)) request.values.put(name, new java.util.ArrayList<String>());
        request.values.get(name).add(value);
    }

    /** Text parts become fields; a file part is kept in files (and its file name under the field's name). */
    private static void parseMultipart(byte[] body, String contentType, Request request) {
        String boundary = "--" + contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String name = head.replaceFirst("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (name.equals(head)) {
                continue;
            }
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            if (head.contains("filename=\"")) {
                String fileName = head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
                request.files.put(name, new Upload(fileName, value.getBytes(StandardCharsets.ISO_8859_1)));
                value = fileName;
            }
            put(request, name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }
}
