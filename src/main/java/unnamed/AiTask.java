/*
 * A background job; kind 4, the only one built, is one AI request: an OpenAI-style chat
 * completion with the instruction line (header, or a plain default) as the system message and
 * the text (body) as the user message. The answer goes to the Outcome on the main thread; an HTTP
 * error status goes through DeferredRunnable to the Outcome as its Logger, and so does a network
 * failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class AiTask implements Runnable {
    public final String header;
    public final String body;
    public final Outcome outcome;
    public final int kind;

    public AiTask(String header, String body, Outcome outcome, int kind) {
        this.header = header;
        this.body = body;
        this.outcome = outcome;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            JsonArray messages = new JsonArray();
            messages.add(message("system", this.header != null ? this.header : "请处理下面的内容："));
            messages.add(message("user", this.body));
            JsonObject request = new JsonObject();
            request.addProperty("model", AiSettings.model);
            request.add("messages", messages);

            HttpURLConnection conn = (HttpURLConnection) new URL(AiSettings.baseUrl + "/chat/completions").openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(120000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            conn.setRequestProperty("Authorization", "Bearer " + AiSettings.apiKey);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(request.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = conn.getResponseCode();
            if (status >= 300) {
                String error = read(conn.getErrorStream());
                main.post(new DeferredRunnable(this.outcome, status, error, 3));
                return;
            }
            String answer = JsonParser.parseString(read(conn.getInputStream())).getAsJsonObject()
                    .getAsJsonArray("choices").get(0).getAsJsonObject()
                    .getAsJsonObject("message").get("content").getAsString().trim();
            main.post(() -> this.outcome.deliver(answer));
        } catch (Exception e) {
            main.post(() -> this.outcome.log("网络或解析错误：" + e));
        }
    }

    private static JsonObject message(String role, String content) {
        JsonObject message = new JsonObject();
        message.addProperty("role", role);
        message.addProperty("content", content);
        return message;
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            stream.transferTo(buffer);
            return buffer.toString(StandardCharsets.UTF_8.name());
        }
    }
}
