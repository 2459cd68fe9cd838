/*
 * Stand-in for the AI service: an OpenAI-style chat-completions server on 127.0.0.1 at a free
 * port. Its answer is computed from the request: the instruction (system message), then each
 * non-empty line of the text (user message) as a point. A request without a bearer key gets
 * HTTP 401, and one without messages HTTP 400, each with an error body.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Answers chat-completion posts by echoing them instead of calling a model; the server binds a
 * free loopback port, so baseUrl can only be read once the constructor has run.
 */
public final class AiStandIn implements AutoCloseable {
    private final HttpServer server;

    public AiStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v1/chat/completions", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        // Any other header value passes, whereas the real OpenAI service checks the key itself.
        if (auth == null || auth.trim().equals("Bearer")) {
            send(exchange, 401, error("Incorrect API key provided"));
            return;
        }
        JsonObject request = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray messages = request.getAsJsonArray("messages");
        if (messages == null || messages.isEmpty()) {
            send(exchange, 400, error("messages is required"));
            return;
        }
        StringBuilder answer = new StringBuilder();
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            String content = message.get("content").getAsString();
            if (message.get("role").getAsString().equals("system")) {
                answer.append(content.trim()).append('\n');
            } else {
                for (String line : content.split("\n")) {
                    if (!line.trim().isEmpty()) {
                        answer.append("• ").append(line.trim()).append('\n');
                    }
                }
            }
        }
        // The reply holds only choices[0].message, without the id, model or usage fields the real
        // service adds.
        JsonObject reply = new JsonObject();
        reply.addProperty("content", answer.toString().trim());
        reply.addProperty("role", "assistant");
        JsonObject choice = new JsonObject();
        choice.add("message", reply);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject body = new JsonObject();
        body.add("choices", choices);
        send(exchange, 200, body.toString());
    }

    private static String error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body.toString();
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
