// Stand-in for the Gemini API server (generativelanguage REST API) that the google-genai client calls.
// A plain HTTP server on loopback: POST .../models/<model>:generateContent answers with one candidate
// whose text quotes the last user message; when the request asks for JSON (responseMimeType
// application/json) the text is a JSON value shaped by the request's responseSchema. Every other
// request gets a 404 error reply. Each request is printed to standard output.
// Run: java geministandin.GeminiStandIn [port]  (prints the base URL to give the app as gemini.base.url)
package geministandin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GeminiStandIn {
    private static final Pattern GENERATE = Pattern.compile(".*/models/([^/:]+):generateContent$");

    private final HttpServer server;
    private final Gson gson = new Gson();

    private GeminiStandIn(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port). */
    public static GeminiStandIn start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        GeminiStandIn standIn = new GeminiStandIn(server);
        server.createContext("/", standIn::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "gemini-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return standIn;
    }

    /** The base URL to give the client (HttpOptions.baseUrl), e.g. http://127.0.0.1:40123/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        GeminiStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("GeminiStandIn listening: gemini.base.url=" + standIn.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            Matcher m = GENERATE.matcher(path);
            if (!"POST".equals(exchange.getRequestMethod()) || !m.matches()) {
                System.out.println("GeminiStandIn: " + exchange.getRequestMethod() + " " + path + " -> 404");
                reply(exchange, 404, error(404, "The Gemini stand-in only answers generateContent, not "
                        + exchange.getRequestMethod() + " " + path, "NOT_FOUND"));
                return;
            }
            JsonObject request;
            try {
                request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                System.out.println("GeminiStandIn: generateContent with a body that is no JSON object -> 400");
                reply(exchange, 400, error(400, "Invalid JSON payload: " + e.getMessage(), "INVALID_ARGUMENT"));
                return;
            }
            String model = m.group(1);
            String userText = lastUserText(request);
            System.out.println("GeminiStandIn: generateContent model=" + model + " user=\"" + userText + "\"");
            String answer = "Stand-in reply to \"" + userText + "\": no model runs here, so this only echoes your message.";

            JsonObject generationConfig = request.has("generationConfig") && request.get("generationConfig").isJsonObject()
                    ? request.getAsJsonObject("generationConfig") : new JsonObject();
            String text;
            if (generationConfig.has("responseMimeType")
                    && "application/json".equals(generationConfig.get("responseMimeType").getAsString())) {
                JsonElement schema = generationConfig.get("responseSchema");
                JsonElement value = schema != null && schema.isJsonObject()
                        ? fromSchema(schema.getAsJsonObject(), answer) : new JsonPrimitive(answer);
                text = gson.toJson(value);
            } else {
                text = answer;
            }

            JsonObject part = new JsonObject();
            part.addProperty("text", text);
            JsonArray parts = new JsonArray();
            parts.add(part);
            JsonObject content = new JsonObject();
            content.addProperty("role", "model");
            content.add("parts", parts);
            JsonObject candidate = new JsonObject();
            candidate.add("content", content);
            candidate.addProperty("finishReason", "STOP");
            candidate.addProperty("index", 0);
            JsonArray candidates = new JsonArray();
            candidates.add(candidate);
            int promptTokens = countWords(allText(request));
            int replyTokens = countWords(text);
            JsonObject usage = new JsonObject();
            usage.addProperty("promptTokenCount", promptTokens);
            usage.addProperty("candidatesTokenCount", replyTokens);
            usage.addProperty("totalTokenCount", promptTokens + replyTokens);
            JsonObject response = new JsonObject();
            response.add("candidates", candidates);
            response.add("usageMetadata", usage);
            response.addProperty("modelVersion", model);
            reply(exchange, 200, response);
        } catch (RuntimeException e) {
            reply(exchange, 500, error(500, "Stand-in failure: " + e, "INTERNAL"));
        }
    }

    /** The text parts of the last "user" turn (or of the last turn when none is marked user). */
    private static String lastUserText(JsonObject request) {
        JsonArray contents = request.has("contents") && request.get("contents").isJsonArray()
                ? request.getAsJsonArray("contents") : new JsonArray();
        JsonObject chosen = null;
        for (JsonElement e : contents) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject c = e.getAsJsonObject();
            if (chosen == null || !c.has("role") || "user".equals(c.get("role").getAsString())) {
                chosen = c;
            }
        }
        return chosen == null ? "" : textOf(chosen);
    }

    private static String textOf(JsonObject content) {
        StringBuilder sb = new StringBuilder();
        if (content.has("parts") && content.get("parts").isJsonArray()) {
            for (JsonElement p : content.getAsJsonArray("parts")) {
                if (p.isJsonObject() && p.getAsJsonObject().has("text")) {
                    if (sb.length() > 0) {
                        sb.append(' ');
                    }
                    sb.append(p.getAsJsonObject().get("text").getAsString());
                }
            }
        }
        return sb.toString();
    }

    private static String allText(JsonObject request) {
        StringBuilder sb = new StringBuilder();
        if (request.has("systemInstruction") && request.get("systemInstruction").isJsonObject()) {
            sb.append(textOf(request.getAsJsonObject("systemInstruction"))).append(' ');
        }
        if (request.has("contents") && request.get("contents").isJsonArray()) {
            for (JsonElement e : request.getAsJsonArray("contents")) {
                if (e.isJsonObject()) {
                    sb.append(textOf(e.getAsJsonObject())).append(' ');
                }
            }
        }
        return sb.toString();
    }

    private static int countWords(String text) {
        String trimmed = text.trim();
        return trimmed.isEmpty() ? 0 : trimmed.split("\\s+").length;
    }

    /**
     * A value of the schema's type: strings carry the answer, arrays are empty, numbers 0, booleans
     * false; an object gets its required properties (all of them when none is listed as required).
     */
    private static JsonElement fromSchema(JsonObject schema, String answer) {
        String type = schema.has("type") ? schema.get("type").getAsString().toUpperCase() : "STRING";
        switch (type) {
            case "OBJECT": {
                JsonObject out = new JsonObject();
                JsonObject properties = schema.has("properties") && schema.get("properties").isJsonObject()
                        ? schema.getAsJsonObject("properties") : new JsonObject();
                Set<String> required = new HashSet<>();
                if (schema.has("required") && schema.get("required").isJsonArray()) {
                    for (JsonElement r : schema.getAsJsonArray("required")) {
                        required.add(r.getAsString());
                    }
                }
                for (Map.Entry<String, JsonElement> p : properties.entrySet()) {
                    if ((required.isEmpty() || required.contains(p.getKey())) && p.getValue().isJsonObject()) {
                        out.add(p.getKey(), fromSchema(p.getValue().getAsJsonObject(), answer));
                    }
                }
                return out;
            }
            case "ARRAY":
                return new JsonArray();
            case "NUMBER":
            case "INTEGER":
                return new JsonPrimitive(0);
            case "BOOLEAN":
                return new JsonPrimitive(false);
            default:
                return new JsonPrimitive(answer);
        }
    }

    private static JsonObject error(int code, String message, String status) {
        JsonObject inner = new JsonObject();
        inner.addProperty("code", code);
        inner.addProperty("message", message);
        inner.addProperty("status", status);
        JsonObject out = new JsonObject();
        out.add("error", inner);
        return out;
    }

    private void reply(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] bytes = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
