// Stand-in for the web services the app calls (translate, dictionary, IP geolocation): one HTTP server on 127.0.0.1 answering from the data files beside it.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Endpoints:
 * <ul>
 * <li>{@code GET /translate_a/single?client=gtx&sl=SRC&tl=TAR&dt=t&q=TEXT}: the text translated word by word from
 * words.txt (unknown words kept), as {@code [[[translated, original, null, null, 1], ...], null, SRC]}, one
 * segment per sentence;</li>
 * <li>{@code GET /api/v2/entries/LANG/WORD}: the word's entries from dictionary.json, or 404 with an error body;</li>
 * <li>{@code GET /json}: the country of the caller's address from geo.txt.</li>
 * </ul>
 */
public final class StandInServer {
    private static final Pattern TOKEN = Pattern.compile("(?U)^(\\W*)(.*?)(\\W*)$");
    private static final Pattern SENTENCE_END = Pattern.compile("(?<=[.!?])\\s+");

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, String> words = new HashMap<>();
    private final Map<String, String> dictionary = new HashMap<>();
    private final Map<String, String> countries = new HashMap<>();

    private StandInServer() throws IOException {
        for (String[] row : rows("words.txt", 4)) {
            words.put(key(row[0], row[1], row[2]), row[3]);
        }
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(read("dictionary.json")).getAsJsonObject().entrySet()) {
            dictionary.put(entry.getKey(), entry.getValue().toString());
        }
        for (String[] row : rows("geo.txt", 2)) {
            countries.put(row[0], row[1]);
        }
    }

    /** Starts the server on 127.0.0.1 ({@code port} 0: any free port); stop it with {@code stop(0)}. */
    public static HttpServer start(int port) throws IOException {
        StandInServer data = new StandInServer();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate_a/single", exchange -> data.translate(exchange));
        server.createContext("/api/v2/entries/", exchange -> data.entries(exchange));
        server.createContext("/json", exchange -> data.country(exchange));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.out.println("Stand-in server at " + base + " (-Dtranslate.base.url=" + base + ")");
    }

    private void translate(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String sl = query.get("sl");
        String tl = query.get("tl");
        String text = query.get("q");
        if (sl == null || tl == null || text == null || !"gtx".equals(query.get("client"))) {
            send(exchange, 400, "text/plain", "Bad request: client=gtx, sl, tl and q are required");
            return;
        }
        StringBuilder segments = new StringBuilder();
        for (String sentence : sentences(text)) {
            StringBuilder translated = new StringBuilder();
            Matcher space = Pattern.compile("\\s+").matcher(sentence);
            int from = 0;
            while (space.find()) {
                // Unlike the public service, nothing is translated as a phrase and word order and
                // grammar are kept: each word is swapped on its own, so a word that words.txt
                // lacks for this language pair comes back as typed.
                translated.append(word(sl, tl, sentence.substring(from, space.start()))).append(space.group());
                from = space.end();
            }
            translated.append(word(sl, tl, sentence.substring(from)));
            if (segments.length() > 0) segments.append(',');
            segments.append('[').append(GSON.toJson(translated.toString())).append(',')
                    .append(GSON.toJson(sentence)).append(",null,null,1]");
        }
        // With sl=auto this answers "auto" as the source language, while the public translate
        // endpoint gives the language it detected.
        send(exchange, 200, "application/json", "[[" + segments + "],null," + GSON.toJson(sl) + "]");
    }

    /** Sentences with the spaces after them, so that the segments joined give the whole text back. */
    private static List<String> sentences(String text) {
        List<String> result = new ArrayList<>();
        Matcher end = SENTENCE_END.matcher(text);
        int from = 0;
        while (end.find()) {
            result.add(text.substring(from, end.end()));
            from = end.end();
        }
        if (from < text.length() || result.isEmpty()) result.add(text.substring(from));
        return result;
    }

    /** One token: punctuation around it kept, its word looked up, a capital first letter kept. */
    private String word(String sl, String tl, String token) {
        Matcher parts = TOKEN.matcher(token);
        if (!parts.matches() || parts.group(2).isEmpty()) return token;
        String core = parts.group(2);
        String lower = core.toLowerCase(Locale.ROOT);
        String found = words.get(key(sl, tl, lower));
        if (found == null && "auto".equals(sl)) {
            for (Map.Entry<String, String> entry : words.entrySet()) {
                if (entry.getKey().endsWith("\t" + tl + "\t" + lower)) found = entry.getValue();
            }
        }
        if (found == null) return token;
        if (Character.isUpperCase(core.charAt(0))) {
            found = found.substring(0, 1).toUpperCase(Locale.ROOT) + found.substring(1);
        }
        return parts.group(1) + found + parts.group(3);
    }

    private void entries(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/api/v2/entries/".length()).split("/");
        String found = path.length == 2 ? dictionary.get(path[0] + "/" + path[1].toLowerCase(Locale.ROOT)) : null;
        if (found == null) {
            send(exchange, 404, "application/json", "{\"title\":\"No Definitions Found\",\"message\":"
                    + "\"Sorry pal, we couldn't find definitions for the word you were looking for.\",\"resolution\":"
                    + "\"You can try the search again at later time or head to the web instead.\"}");
        } else {
            send(exchange, 200, "application/json", found);
        }
    }

    private void country(HttpExchange exchange) throws IOException {
        String address = exchange.getRemoteAddress().getAddress().getHostAddress();
        String code = countries.get(address);
        // Only addresses listed in geo.txt get a country here. The public service resolves any
        // public address and answers private and loopback ones with status fail and its own
        // message. On success it also sends more fields than countryCode.
        send(exchange, 200, "application/json", code == null
                ? "{\"status\":\"fail\",\"message\":\"no country for this address\",\"query\":" + GSON.toJson(address) + "}"
                : "{\"status\":\"success\",\"countryCode\":" + GSON.toJson(code) + ",\"query\":" + GSON.toJson(address) + "}");
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null) return result;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    /** A region-qualified code ("en-US") looks its words up under its language ("en"). */
    private static String key(String sl, String tl, String word) {
        return sl.split("-")[0] + "\t" + tl.split("-")[0] + "\t" + word;
    }

    /** Tab-separated rows with at least {@code columns} columns; blank lines and # comments skipped. */
    private static List<String[]> rows(String name, int columns) throws IOException {
        List<String[]> result = new ArrayList<>();
        for (String line : read(name).split("\n")) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] row = line.split("\t");
            if (row.length < columns) throw new IOException(name + ": too few columns in: " + line);
            result.add(row);
        }
        return result;
    }

    private static String read(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("Missing data file " + name + " beside " + StandInServer.class.getName());
            StringBuilder text = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) text.append(line).append('\n');
            return text.toString();
        }
    }
}
