// Stand-in for the game's own class, which no registry here serves.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The English text of the translation keys that the loaded mods' language files hold. */
public class Language {
    private static final Map<String, String> ENTRIES = new HashMap<>();

    public static void load(InputStream json) {
        ENTRIES.putAll(new Gson().fromJson(new InputStreamReader(json, StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() {}));
    }

    /** A key with no text shows as the key itself. */
    public static String getOrDefault(String key) {
        return ENTRIES.getOrDefault(key, key);
    }
}
