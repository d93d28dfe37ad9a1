// Stand-in for the app's servers: serves a folder over HTTP (folders as nginx JSON listings) and records push token registrations.
package localserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalServer {
    /**
     * Path of the token registration form (field "token"), as IBahrainApi posts it.
     */
    public static final String REGISTRATION_PATH = "/bahrain/fcm/register";
    /**
     * In served .json files, ${DAY+n} becomes the date n days from today in Bahrain (yyyy-MM-dd) and
     * ${HOUR+n} the UTC time n whole hours from now (yyyy-MM-ddTHH:00:00Z), so the data stays current.
     * ${HOUR6+n} and ${MIN10+n} step likewise from the current 6-hour UTC mark (00, 06, 12, 18) and
     * 10 minutes. In file names the times read yyyyMMddHHmm (UTC), as map frames are named.
     */
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{(DAY|HOUR6|HOUR|MIN10)([+-]\\d+)}");
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private final File mRoot;
    private final List<String> mRegisteredTokens = new CopyOnWriteArrayList<>();
    /**
     * Each name listed with its placeholders replaced, and its file: a listed frame stays served.
     */
    private final Map<File, File> mListedNames = new ConcurrentHashMap<>();
    private volatile String mRegistrationError;
    private HttpServer mServer;

    public LocalServer(File root) {
        mRoot = root;
    }

    public void start(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mServer.createContext("/", exchange -> {
            try {
                if (exchange.getRequestURI().getPath().equals(REGISTRATION_PATH)) register(exchange);
                else serve(exchange);
            } finally {
                exchange.close();
            }
        });
        mServer.start();
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    public List<String> getRegisteredTokens() {
        return mRegisteredTokens;
    }

    /**
     * With a message, registrations answer an error carrying it; null makes them succeed again.
     */
    public void setRegistrationError(String message) {
        mRegistrationError = message;
    }

    private void register(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            if (pair.startsWith("token="))
                mRegisteredTokens.add(URLDecoder.decode(pair.substring(6), StandardCharsets.UTF_8));
        }
        String error = mRegistrationError;
        send(exchange, 200, "application/json; charset=utf-8", ("{\"error\":"
                + (error == null ? "null" : "{\"detailMessage\":" + new Gson().toJson(error) + "}") + "}")
                .getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A folder is listed, a file is sent as it is; like nginx's try_files, "path" also finds path.json.
     * A name that is not there is sought among the names listed, its folder being listed anew first.
     */
    private void serve(HttpExchange exchange) throws IOException {
        File file = new File(mRoot, exchange.getRequestURI().getPath()).getCanonicalFile();
        if (!file.exists() && file.getParentFile().isDirectory()) {
            listing(file.getParentFile());
            file = mListedNames.getOrDefault(file, file);
        }
        if (!file.exists()) file = new File(file.getPath() + ".json");
        if (!file.toPath().startsWith(mRoot.getCanonicalFile().toPath()) || !file.exists()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else if (file.isDirectory()) {
            send(exchange, 200, "application/json; charset=utf-8", listing(file).getBytes(StandardCharsets.UTF_8));
        } else if (file.getName().endsWith(".json")) {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            send(exchange, 200, "application/json; charset=utf-8", substitute(json, false).getBytes(StandardCharsets.UTF_8));
        } else {
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (type == null) type = "application/octet-stream";
            else if (type.startsWith("text/")) type += "; charset=utf-8";
            send(exchange, 200, type, Files.readAllBytes(file.toPath()));
        }
    }

    /**
     * Entries in the order of their names, placeholders replaced.
     */
    private String listing(File folder) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        File[] files = folder.listFiles();
        List<Map<String, Object>> entries = new ArrayList<>();
        for (File file : files) {
            if (file.getName().startsWith(".")) continue;
            Map<String, Object> entry = new LinkedHashMap<>();
            String name = substitute(file.getName(), true);
            mListedNames.put(new File(folder, name), file);
            entry.put("name", name);
            entry.put("type", file.isDirectory() ? "directory" : "file");
            entry.put("mtime", format.format(new Date(file.lastModified())));
            if (file.isFile()) entry.put("size", file.length());
            entries.add(entry);
        }
        entries.sort(Comparator.comparing(entry -> (String) entry.get("name")));
        return new Gson().toJson(entries);
    }

    private static String substitute(String text, boolean inName) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("Asia/Bahrain"));
        SimpleDateFormat hour = new SimpleDateFormat(inName ? "yyyyMMddHHmm" : "yyyy-MM-dd'T'HH:mm:00'Z'", Locale.US);
        hour.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        StringBuffer result = new StringBuffer();
        Matcher matcher = PLACEHOLDER.matcher(text);
        while (matcher.find()) {
            int offset = Integer.parseInt(matcher.group(2));
            long step = matcher.group(1).equals("HOUR6") ? 6 * HOUR : matcher.group(1).equals("MIN10") ? 10 * MINUTE : HOUR;
            matcher.appendReplacement(result, matcher.group(1).equals("DAY")
                    ? day.format(new Date(now + offset * 24 * HOUR))
                    : hour.format(new Date((now / step + offset) * step)));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Arguments: the folder to serve (default stubs/data) and the port (default 8080).
     */
    public static void main(String[] args) throws IOException {
        LocalServer server = new LocalServer(new File(args.length > 0 ? args[0] : "stubs/data"));
        server.start(args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Serving " + server.mRoot.getAbsolutePath() + " on http://127.0.0.1:" + server.getPort() + "/");
    }
}
