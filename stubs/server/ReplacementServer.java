// Replacement for the app's API and image hosts (https 443, http 80 on 127.0.0.1), for tests and the start; written from the app's callers.

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Args: keystore.p12 storepass data.json inquiries-file. Routes by path only, the same on both ports.
 */
public class ReplacementServer {

    static final List<String> SEARCHED = List.of("cnname", "name", "cnsynonyms", "synonyms", "registry_number", "einecs");
    static final List<String> INQUIRY = List.of("id", "asid", "lang", "subject", "intro", "contact", "company", "tel", "email", "cas_no", "address");
    static final List<String> REQUIRED = List.of("subject", "intro", "contact", "company", "tel", "email");

    static JSONObject data;
    static JSONArray chemicals;
    static Path inquiries;

    public static void main(String[] args) throws Exception {
        char[] pass = args[1].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(args[0]))) {
            keyStore.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, pass);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        data = JSON.parseObject(Files.readString(Path.of(args[2])), Feature.OrderedField);
        chemicals = data.getJSONArray("chemicals");
        inquiries = Path.of(args[3]);

        // Both bind before either starts, so a taken port ends the program with its BindException.
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer server : List.of(https, http)) {
            server.createContext("/", ReplacementServer::handle);
            server.setExecutor(Executors.newFixedThreadPool(4));
            server.start();
        }
        System.out.println("ready");
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/api/index.php")) {
            api(ex, params(ex));
            return;
        }
        int slash = path.lastIndexOf('/');
        String dir = path.substring(0, slash + 1), name = path.substring(slash + 1);
        boolean known = !name.isEmpty() && switch (dir) {
            case "/app/ads/" -> has(data.getJSONArray("ads"), name);
            case "/suppliers/chembase/" -> has(chemicals, name);
            case "/cn/images/" -> name.endsWith(".GIF") && isHazardCode(name.substring(0, name.length() - 4));
            default -> false;
        };
        if (!known) {
            notFound(ex);
            return;
        }
        // A solid placeholder, its colour from the name: GIF for .GIF names, PNG for the rest.
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 120, 80);
        g.dispose();
        boolean gif = name.endsWith(".GIF");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, gif ? "gif" : "png", out);
        send(ex, 200, gif ? "image/gif" : "image/png", out.toByteArray());
    }

    static void api(HttpExchange ex, Map<String, String> p) throws IOException {
        String lang = "cn".equals(p.get("lang")) ? "cn" : "en";
        JSONObject msg = data.getJSONObject("messages").getJSONObject(lang);
        switch (p.get("_a") + "&" + p.get("f")) {
            case "ads&list" -> json(ex, data.getJSONArray("ads"));
            case "version&detail2" -> json(ex, data.getJSONObject("versions").getJSONObject(lang));
            case "chembase&detail2" -> {
                JSONObject c = find(p.get("terms"));
                if (c == null) {
                    json(ex, exp(msg.getString("notFound")));
                    return;
                }
                JSONObject r = exp("successful");
                c.forEach((k, v) -> {
                    if (!List.of("cn", "en", "suppliers").contains(k)) r.put(k, v);
                });
                r.putAll(c.getJSONObject(lang));
                json(ex, r);
            }
            case "chembase&detail2_company_list" -> {
                JSONObject c = null;
                for (Object o : chemicals)
                    if (((JSONObject) o).getString("id").equals(p.get("entry_id"))) c = (JSONObject) o;
                if (c == null) {
                    json(ex, exp(msg.getString("notFound")));
                    return;
                }
                JSONArray all = suppliers(c);
                String ps = p.getOrDefault("p", "1");
                int page = ps.matches("\\d{1,6}") ? Math.max(1, Integer.parseInt(ps)) : 1;
                int from = Math.min((page - 1) * 10, all.size()), to = Math.min(page * 10, all.size());
                JSONObject r = exp("successful");
                r.put("pw_page_total", (all.size() + 9) / 10);
                r.put("list_company", all.subList(from, to));
                r.put("list_consumption", data.getJSONArray("consumption"));
                json(ex, r);
            }
            case "enquiry&change" -> {
                boolean supplier = false;
                for (Object o : chemicals)
                    for (Object s : suppliers((JSONObject) o))
                        supplier |= ((JSONObject) s).getString("id").equals(p.get("id"))
                                && ((JSONObject) s).getString("asid").equals(p.get("asid"));
                if (!supplier) {
                    json(ex, exp(msg.getString("noSupplier")));
                    return;
                }
                for (String field : REQUIRED)
                    if (p.getOrDefault(field, "").isBlank()) {
                        json(ex, exp(msg.getString("incomplete")));
                        return;
                    }
                JSONObject line = new JSONObject(true);
                for (String field : INQUIRY) line.put(field, p.getOrDefault(field, ""));
                synchronized (ReplacementServer.class) {
                    Files.writeString(inquiries, line.toJSONString() + "\n", UTF_8,
                            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                }
                json(ex, exp("successful"));
            }
            default -> notFound(ex);
        }
    }

    /** The record whose name, synonym, CAS or EC number equals the term (trimmed, any case). */
    static JSONObject find(String terms) {
        String t = terms == null ? "" : terms.trim();
        if (t.isEmpty()) return null;
        for (Object o : chemicals)
            for (String key : SEARCHED)
                for (String value : ((JSONObject) o).getOrDefault(key, "").toString().split(";"))
                    if (value.trim().equalsIgnoreCase(t)) return (JSONObject) o;
        return null;
    }

    static JSONArray suppliers(JSONObject chemical) {
        return chemical.containsKey("suppliers") ? chemical.getJSONArray("suppliers") : new JSONArray();
    }

    static boolean has(JSONArray list, String picName) {
        for (Object o : list)
            if (picName.equals(((JSONObject) o).getString("pic_name1"))) return true;
        return false;
    }

    static boolean isHazardCode(String code) {
        for (Object o : chemicals)
            for (String lang : List.of("cn", "en"))
                for (String part : ((JSONObject) o).getJSONObject(lang).getString("hazard_symbol").split("\\|\\|"))
                    if (!code.isEmpty() && part.startsWith(code + "##")) return true;
        return false;
    }

    /** Query and x-www-form-urlencoded body together, percent-decoded as UTF-8. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        for (String part : new String[]{ex.getRequestURI().getRawQuery(), body}) {
            if (part == null) continue;
            for (String pair : part.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return p;
    }

    static JSONObject exp(String exp) {
        JSONObject r = new JSONObject(true);
        r.put("exp", exp);
        return r;
    }

    static void json(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json;charset=utf-8", JSON.toJSONString(body).getBytes(UTF_8));
    }

    static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "application/json;charset=utf-8", JSON.toJSONString(exp("Not found")).getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }
}
