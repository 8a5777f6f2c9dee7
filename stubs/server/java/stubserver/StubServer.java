// Stand-in for every back end the app names (news CMS lists and articles, live list, ads,
// favourites, comments, sign-in and profile, the Stonesun search service): one local HTTP and
// HTTPS server for all those hosts (stubs/server/hosts), answering from the content folder
// stubs/server/content (or -Dstub.content=<folder>) and from state kept in memory.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {

    private static boolean started;
    private static final Object LOCK = new Object();

    /**
     * Binds 127.0.0.1:80 and, when -Dstub.keystore is given, 127.0.0.1:443. A port already bound
     * (another class loader's copy of this class, or another run) counts as a running server.
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        try {
            String keystore = System.getProperty("stub.keystore");
            // Probed first: a created but never started server would keep its port until exit.
            for (int port : keystore == null ? new int[]{80} : new int[]{80, 443}) {
                try (ServerSocket probe = new ServerSocket()) {
                    probe.bind(new InetSocketAddress("127.0.0.1", port));
                }
            }
            final HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            setUp(http);
            final HttpsServer https = keystore == null ? null
                    : HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            if (https != null) {
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
                setUp(https);
            }
            // The servers' dispatcher threads inherit the daemon flag of the thread that starts them.
            Thread starter = new Thread(new Runnable() {
                @Override
                public void run() {
                    http.start();
                    if (https != null) {
                        https.start();
                    }
                }
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (BindException e) {
            // already served
        } catch (Exception e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    /**
     * The code the SMS service last sent to this phone (null if none is pending). Asks the running
     * server, which may be another class loader's copy of this class.
     */
    public static String lastSmsCode(String phone) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1/stub/sms?phone="
                    + URLEncoder.encode(phone, "UTF-8")).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            if (c.getResponseCode() != 200) {
                return null;
            }
            return new String(readAll(c.getInputStream()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    static File contentDir() {
        return new File(System.getProperty("stub.content", "stubs/server/content"));
    }

    private static SSLContext sslContext(String keystore) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS engine reads its curve parameters once (here, on the first engine), from the
        // first security provider; when Robolectric has put Conscrypt there, which can't give them,
        // the engine is set up without it.
        Provider first = Security.getProviders()[0];
        boolean foreign = first.getClass().getName().startsWith("org.conscrypt.");
        if (foreign) {
            Security.removeProvider(first.getName());
        }
        try {
            ssl.createSSLEngine();
        } finally {
            if (foreign) {
                Security.insertProviderAt(first, 1);
            }
        }
        return ssl;
    }

    private static void setUp(HttpServer server) {
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", StubServer::handle);
    }

    private static void handle(HttpExchange ex) {
        try {
            Req req = new Req(ex);
            Reply reply;
            synchronized (LOCK) {
                reply = route(req);
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // headers were already sent
            }
        } finally {
            ex.close();
        }
    }

    private static Reply route(Req r) throws IOException {
        String p = r.path;
        Content content = new Content(contentDir());
        if (p.equals("/columns/json/")) {
            return Reply.json(content.columns());
        } else if (p.startsWith("/column/")) {
            String[] part = listPath(p, "/column/");
            JSONObject page = part == null ? null : content.columnPage(part[0], Integer.parseInt(part[1]));
            return page == null ? Reply.notFound() : Reply.json(page);
        } else if (p.startsWith("/article/") && p.endsWith(".json") && p.indexOf('/', 9) < 0) {
            JSONObject detail = content.detail(p.substring(9, p.length() - 5));
            return detail == null ? Reply.notFound() : Reply.json(detail);
        } else if (p.startsWith("/article/")) {
            String[] part = listPath(p, "/article/");
            JSONObject page = part == null ? null : content.articlePage(part[0], Integer.parseInt(part[1]));
            return page == null ? Reply.notFound() : Reply.json(page);
        } else if (p.startsWith("/web/") && p.endsWith(".html")) {
            String html = content.webPage(p.substring(5, p.length() - 5));
            return html == null ? Reply.notFound() : new Reply(200, "text/html; charset=utf-8", html);
        } else if (p.equals("/zgsjbcs/json/gg/")) {
            return Reply.json(content.ads());
        } else if (p.startsWith("/zgsjbcs/json/zb/")) {
            String[] part = listPath(p, "/zgsjbcs/json/");
            JSONObject page = part == null ? null : content.livePage(Integer.parseInt(part[1]));
            return page == null ? Reply.notFound() : Reply.json(page);
        } else if (p.startsWith("/zcms/appFavorites.")) {
            JSONObject reply = Favourites.handle(content, p.substring(19), r.params);
            return reply == null ? Reply.notFound() : Reply.json(reply);
        } else if (p.equals("/zcms/appMemberLogin.login")) {
            return Reply.json(Accounts.memberLogin(r.params));
        } else if (p.startsWith("/api/comment")) {
            JSONObject reply = Comments.handle(content, p, r.params, r.cookie("PHPSESSID"));
            return reply == null ? Reply.notFound() : Reply.json(reply);
        } else if (p.startsWith("/iup-")) {
            return Accounts.handle(content, p, r);
        } else if (p.equals("/recomSearchApi") && r.method.equals("POST")) {
            JSONObject query = JSON.parseObject(new String(r.body, StandardCharsets.UTF_8));
            return Reply.json(content.search(query == null ? new JSONObject() : query));
        } else if (p.equals("/stub/sms")) {
            String code = Accounts.pendingCode(r.get("phone"));
            return code == null ? Reply.notFound() : new Reply(200, "text/plain; charset=utf-8", code);
        }
        byte[] upload = Accounts.upload(p);
        if (upload != null) {
            return new Reply(200, mimeType(p), upload);
        }
        File file = content.file(p);
        return file == null ? Reply.notFound() : new Reply(200, mimeType(p), Files.readAllBytes(file.toPath()));
    }

    /**
     * Splits "<prefix><id>/" (page 1) or "<prefix><id>/<n>.json" into {id, n}; null otherwise.
     */
    private static String[] listPath(String path, String prefix) {
        String[] part = path.substring(prefix.length()).split("/", -1);
        if (part.length != 2 || part[0].isEmpty()) {
            return null;
        }
        if (part[1].isEmpty()) {
            return new String[]{part[0], "1"};
        }
        return part[1].matches("[1-9][0-9]{0,5}\\.json") ? new String[]{part[0], part[1].replace(".json", "")} : null;
    }

    private static String mimeType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "html": return "text/html; charset=utf-8";
            case "json": return "application/json; charset=utf-8";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * One request: query and form parameters (url-encoded or multipart) in params, multipart
     * files in files (name -> {file name, bytes}), the raw body for JSON posts.
     */
    static class Req {
        final String method;
        final String path;
        final byte[] body;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Object[]> files = new HashMap<>();
        private final String cookies;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            body = readAll(ex.getRequestBody());
            cookies = ex.getRequestHeaders().getFirst("Cookie");
            parseForm(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            }
        }

        String get(String name) {
            return params.get(name);
        }

        String cookie(String name) {
            if (cookies != null) {
                for (String c : cookies.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv.length == 2 && kv[0].equals(name)) {
                        return kv[1];
                    }
                }
            }
            return null;
        }

        private void parseForm(String form) throws IOException {
            if (form == null) {
                return;
            }
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                String key = URLDecoder.decode(kv[0], "UTF-8").replaceFirst("^\\?+", "");
                if (!key.isEmpty()) {
                    params.put(key, kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
            }
        }

        private void parseMultipart(String boundary) {
            // ISO-8859-1 keeps one char per byte, so file parts survive the string split unchanged.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) {
                    continue;
                }
                String head = part.substring(0, end);
                String data = part.substring(end + 4);
                if (data.endsWith("\r\n")) {
                    data = data.substring(0, data.length() - 2);
                }
                String name = headerValue(head, "name");
                String fileName = headerValue(head, "filename");
                byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
                if (name == null) {
                    continue;
                }
                if (fileName != null) {
                    files.put(name, new Object[]{fileName, bytes});
                } else {
                    params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String headerValue(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
        }
    }

    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        static Reply json(Object value) {
            return json(200, value);
        }

        static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8",
                    JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect));
        }

        static Reply notFound() {
            return new Reply(404, "text/plain; charset=utf-8", "not found");
        }
    }
}
