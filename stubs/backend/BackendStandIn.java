// Stand-in for the app's own AI backend (outside service): a small HTTP server on 127.0.0.1 that
// answers the routes the app calls and computes every answer from the request. The chat routes
// echo the user's last query back word by word (as server-sent events on /api/chat/stream, in the
// form the app's StreamParser reads: "content" pieces, then a "stop" with the token counts and, for
// a voice clip, its "voice_text"). A query word "image:", "video:" or "audio:" and an https link
// comes back as a tool section (start, a markdown media link, end); in image-edit mode with a photo,
// a link to the photo tinted with the query's colour does too. The parser takes https links only, so
// the tinted photo is served under /api/files/ over https as well, on a second port of 127.0.0.1, with
// a self-signed certificate made at the first start in this process (the JDK's keytool); trustStore()
// names a store holding it, which a test trusts. The
// image routes draw or transform a PNG: its size follows the aspect ratio, its colour the prompt,
// and uploaded images are sharpened (enhance), tinted (colorize) or cut out against their corner
// colour (remove-background). The background images the app lists (bundled as paths under
// /api/backgrounds/, resolved against the api_url setting) are squares of the colour their name gives.
// A request without its required field gets 400. The headers of the last request to each path are
// kept, so a test can see what the app's HTTP clients set.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BackendStandIn implements AutoCloseable {
    private final HttpServer server;
    /** The same routes over https, for the media links the chat's parser takes. */
    private final HttpsServer secure;
    private static final char[] PASSWORD = "stand-in".toCharArray();
    /** This process's key (the certificate of 127.0.0.1) and the trust store holding its certificate. */
    private static File keyStore, trustStore;
    /** The images made in the chat's image-edit mode, by their path under /api/files/. */
    private final Map<String, byte[]> edits = new java.util.concurrent.ConcurrentHashMap<>();
    /** The headers of the last request to each path, as the app's HTTP clients set them. */
    public final Map<String, com.sun.net.httpserver.Headers> headers = new java.util.concurrent.ConcurrentHashMap<>();

    /** Starts the server on 127.0.0.1 at a free port. */
    public BackendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
        try {
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(load(keyStore()), PASSWORD);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            secure = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            secure.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (Exception e) {
            server.stop(0);
            throw new IOException("no https: " + e, e);
        }
        secure.createContext("/api/", this::handle);
        secure.start();
    }

    /** The key of 127.0.0.1, made once in this process by the JDK's keytool. */
    private static synchronized File keyStore() throws Exception {
        if (keyStore != null) return keyStore;
        File file = File.createTempFile("backend-stand-in", ".p12");
        file.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "backend",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "2", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", new String(PASSWORD)).redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (keytool.waitFor() != 0) throw new IOException("keytool: " + output);
        file.deleteOnExit();
        return keyStore = file;
    }

    /** A PKCS12 store (password "stand-in") that holds this process's certificate of 127.0.0.1 as trusted. */
    public static synchronized String trustStore() throws Exception {
        if (trustStore == null) {
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry("backend", load(keyStore()).getCertificate("backend"));
            File file = File.createTempFile("backend-stand-in-trust", ".p12");
            try (FileOutputStream out = new FileOutputStream(file)) {
                trusted.store(out, PASSWORD);
            }
            file.deleteOnExit();
            trustStore = file;
        }
        return trustStore.getPath();
    }

    private static KeyStore load(File file) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(file)) {
            store.load(in, PASSWORD);
        }
        return store;
    }

    /** The base URL to give the app's api_url setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The https address of the same routes, which the chat's media links name. */
    public String secureUrl() {
        return "https://127.0.0.1:" + secure.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
        secure.stop(0);
    }

    /** One part of a multipart form: its field name, file name (or null), content type (or null) and bytes. */
    static final class Part {
        final String name;
        final String fileName;
        final String type;
        final byte[] data;

        Part(String name, String fileName, String type, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.type = type;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            headers.put(path, ex.getRequestHeaders());
            List<Part> parts = parseMultipart(ex);
            Map<String, String> fields = new LinkedHashMap<>();
            List<byte[]> files = new ArrayList<>();
            List<byte[]> audio = new ArrayList<>();
            for (Part p : parts) {
                if (p.fileName != null && p.type != null && p.type.startsWith("audio/")) audio.add(p.data);
                else if (p.fileName != null) files.add(p.data);
                else fields.put(p.name, p.text());
            }
            if (path.startsWith("/api/files/") && edits.containsKey(path)) {
                send(ex, 200, "image/png", edits.get(path));
                return;
            }
            if (path.startsWith("/api/backgrounds/")) {
                send(ex, 200, "image/png", png(draw(path.substring("/api/backgrounds/".length()), 64, 64, null)));
                return;
            }
            switch (path) {
                case "/api/chat/stream": chatStream(ex, fields, files, audio); break;
                case "/api/chat": chat(ex, fields); break;
                case "/api/generate": generate(ex, fields, null); break;
                case "/api/text-to-image-nano":
                    generate(ex, fields, files.isEmpty() ? null : decode(files.get(0)));
                    break;
                case "/api/enhance": transform(ex, files, 0); break;
                case "/api/colorize": transform(ex, files, 1); break;
                case "/api/remove-background": transform(ex, files, 2); break;
                default: send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (BadRequest e) {
            send(ex, 400, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    static final class BadRequest extends Exception {
        BadRequest(String message) {
            super(message);
        }
    }

    private static String require(Map<String, String> fields, String name) throws BadRequest {
        String value = fields.get(name);
        if (value == null) throw new BadRequest("missing field " + name);
        return value;
    }

    /** The last user query in the prompt: the prompt is the JSON history the app builds, or plain text. */
    static String lastQuery(String prompt) {
        String text = prompt;
        try {
            JSONArray messages = new JSONArray(prompt);
            JSONObject last = messages.getJSONObject(messages.length() - 1);
            Object content = last.get("content");
            text = content instanceof JSONArray ? ((JSONArray) content).getJSONObject(0).getString("text") : content.toString();
        } catch (Exception notJson) {
            // plain text prompt
        }
        Matcher m = Pattern.compile("query:(.*)$", Pattern.DOTALL).matcher(text);
        return m.find() ? m.group(1).trim() : text.trim();
    }

    /**
     * The answer: the query's words in reverse order, after the number of earlier turns (from the
     * prompt's JSON history, or from the chat_history field).
     */
    static List<String> answerWords(String prompt, String chatHistory) {
        int turns = 0;
        try {
            turns = new JSONArray(chatHistory != null ? chatHistory : prompt).length() / 2;
        } catch (Exception notJson) {
            // no history
        }
        List<String> words = new ArrayList<>();
        words.add("(" + turns + ")");
        String[] q = lastQuery(prompt).split("\\s+");
        for (int i = q.length - 1; i >= 0; i--) if (!q[i].isEmpty()) words.add(q[i]);
        return words;
    }

    private static final Pattern MEDIA_WORD = Pattern.compile("^(image|video|audio):(https://\\S+)$");

    private void chatStream(HttpExchange ex, Map<String, String> fields, List<byte[]> files, List<byte[]> audio) throws Exception {
        String prompt = require(fields, "prompt");
        List<String> words = new ArrayList<>();
        List<String> links = new ArrayList<>();
        for (String word : answerWords(prompt, fields.get("chat_history"))) {
            Matcher media = MEDIA_WORD.matcher(word);
            if (!media.matches()) words.add(word);
            else links.add(("image".equals(media.group(1)) ? "Generated Image" : "video".equals(media.group(1)) ? "video" : "speech") + "](" + media.group(2));
        }
        boolean edit = "true".equals(fields.get("chat_mode")) || "true".equals(fields.get("nano"));
        if (edit && !files.isEmpty()) {
            // image-edit mode: the first image tinted with the query's colour, linked as a generated image
            BufferedImage source = decode(files.get(0));
            String file = "/api/files/" + edits.size() + ".png";
            edits.put(file, png(draw(lastQuery(prompt), source.getWidth(), source.getHeight(), source)));
            links.add("Generated Image](" + secureUrl() + file);
        }
        ex.getResponseHeaders().set("Content-Type", "text/event-stream");
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        int chars = 0;
        for (int i = 0; i < words.size(); i++) {
            String piece = (i == 0 ? "" : " ") + words.get(i);
            chars += piece.length();
            event(out, new JSONObject().put("content", piece));
        }
        for (String link : links) {
            event(out, new JSONObject().put("content", "").put("tool", "start"));
            event(out, new JSONObject().put("content", "![" + link + ")"));
            event(out, new JSONObject().put("content", "").put("tool", "end"));
        }
        JSONObject tokens = new JSONObject().put("image", links.size()).put("speech", audio.size()).put("video", 0).put("nano_banana", chars);
        JSONObject stop = new JSONObject().put("content", "").put("finish_reason", "stop").put("token_calculation", tokens);
        // A voice clip's text: what the server heard, here the clip's size.
        if (!audio.isEmpty()) stop.put("voice_text", "voice message of " + audio.get(0).length + " bytes");
        event(out, stop);
        out.close();
    }

    private static void event(OutputStream out, JSONObject data) throws IOException {
        out.write(("data: " + data + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private void chat(HttpExchange ex, Map<String, String> fields) throws Exception {
        String answer = String.join(" ", answerWords(require(fields, "prompt"), fields.get("chat_history")));
        send(ex, 200, "application/json", new JSONObject().put("response", answer).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A PNG of the prompt's colour, sized by the aspect ratio (w:h times 64); over the uploaded image if any. */
    private void generate(HttpExchange ex, Map<String, String> fields, BufferedImage source) throws IOException, BadRequest {
        String prompt = require(fields, "prompt");
        String ratio = fields.getOrDefault("aspect_ratio", "1:1");
        Matcher m = Pattern.compile("^(\\d+):(\\d+)$").matcher(ratio.trim());
        if (!m.matches()) throw new BadRequest("bad aspect_ratio " + ratio);
        int w = Integer.parseInt(m.group(1)) * 64, h = Integer.parseInt(m.group(2)) * 64;
        send(ex, 200, "image/png", png(draw(prompt, w, h, source)));
    }

    private static BufferedImage draw(String prompt, int w, int h, BufferedImage source) {
        int rgb = prompt.hashCode() & 0xFFFFFF;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = rgb;
                if (source != null) {
                    int s = source.getRGB(x * source.getWidth() / w, y * source.getHeight() / h);
                    c = average(s, rgb);
                }
                img.setRGB(x, y, 0xFF000000 | c);
            }
        }
        return img;
    }

    private void transform(HttpExchange ex, List<byte[]> files, int kind) throws IOException, BadRequest {
        if (files.isEmpty()) throw new BadRequest("missing image");
        BufferedImage in = decode(files.get(0));
        int scale = kind == 0 ? 2 : 1;
        int w = in.getWidth() * scale, h = in.getHeight() * scale;
        int corner = in.getRGB(0, 0) & 0xFFFFFF;
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int s = in.getRGB(x / scale, y / scale) & 0xFFFFFF;
                int r = (s >> 16) & 255, g = (s >> 8) & 255, b = s & 255;
                int c;
                if (kind == 1) {
                    int grey = (r + g + b) / 3;
                    c = 0xFF000000 | (Math.min(255, grey + 40) << 16) | (Math.min(255, grey + 20) << 8) | grey;
                } else if (kind == 2) {
                    c = distance(s, corner) < 48 ? 0 : 0xFF000000 | s;
                } else {
                    c = 0xFF000000 | s;
                }
                out.setRGB(x, y, c);
            }
        }
        send(ex, 200, "image/png", png(out));
    }

    private static int average(int a, int b) {
        int r = (((a >> 16) & 255) + ((b >> 16) & 255)) / 2;
        int g = (((a >> 8) & 255) + ((b >> 8) & 255)) / 2;
        int bl = ((a & 255) + (b & 255)) / 2;
        return (r << 16) | (g << 8) | bl;
    }

    private static int distance(int a, int b) {
        return Math.abs(((a >> 16) & 255) - ((b >> 16) & 255)) + Math.abs(((a >> 8) & 255) - ((b >> 8) & 255)) + Math.abs((a & 255) - (b & 255));
    }

    private static BufferedImage decode(byte[] data) throws IOException, BadRequest {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(data));
        if (img == null) throw new BadRequest("not an image");
        return img;
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    /** Splits a multipart/form-data body into its parts; any other body gives no parts. */
    static List<Part> parseMultipart(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        List<Part> parts = new ArrayList<>();
        if (type == null || !type.startsWith("multipart/")) return parts;
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!bm.find()) return parts;
        byte[] delimiter = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher name = Pattern.compile("[;\\s]name=\"?([^\";\\r\\n]*)\"?").matcher(headers);
            Matcher file = Pattern.compile("filename=\"?([^\";\\r\\n]*)\"?").matcher(headers);
            Matcher partType = Pattern.compile("(?i)content-type:\\s*([^\\r\\n;]+)").matcher(headers);
            parts.add(new Part(name.find() ? name.group(1) : "", file.find() ? file.group(1) : null, partType.find() ? partType.group(1).trim() : null, data));
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
