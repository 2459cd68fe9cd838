/*
 * The AI service's settings and the executor its requests run on. The provider (its base URL and
 * model) and the API key are kept in the ai_settings preferences; a base_url there points the
 * requests at another server, such as one on this machine.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AiSettings {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static final String PREFS = "ai_settings";
    public static final String[] PROVIDER_NAMES = {"DeepSeek", "OpenAI"};
    public static final String[] PROVIDER_URLS = {"https://api.deepseek.com/v1", "https://api.openai.com/v1"};
    public static final String[] PROVIDER_MODELS = {"deepseek-chat", "gpt-4o-mini"};

    public static volatile String baseUrl = PROVIDER_URLS[0];
    public static volatile String model = PROVIDER_MODELS[0];
    public static volatile String apiKey = "";

    private AiSettings() {
    }

    public static void load(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int provider = sp.getInt("provider", 0);
        baseUrl = sp.getString("base_url", PROVIDER_URLS[provider]);
        model = PROVIDER_MODELS[provider];
        apiKey = sp.getString("api_key", "");
    }
}
