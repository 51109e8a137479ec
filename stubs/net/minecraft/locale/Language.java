// Stand-in for the host's API: the en_us translations found in assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language m_128107_() {
        if (instance == null) {
            instance = new Language();
            instance.loadClasspath();
        }
        return instance;
    }

    /**
     * Reads each namespace in directory roots; the game's default loads only the minecraft file.
     */
    private void loadClasspath() {
        try {
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (!"file".equals(root.getProtocol()))
                    continue;
                java.io.File[] namespaces = new java.io.File(root.toURI()).listFiles();
                if (namespaces == null)
                    continue;
                for (java.io.File ns : namespaces) {
                    java.io.File lang = new java.io.File(ns, "lang/en_us.json");
                    if (lang.isFile())
                        try (Reader r = new InputStreamReader(new java.io.FileInputStream(lang), StandardCharsets.UTF_8)) {
                            load(r);
                        }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Keeps strings unchanged; the game rewrites numeric format codes to %s.
     */
    public void load(Reader reader) {
        JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : json.entrySet())
            entries.put(e.getKey(), e.getValue().getAsString());
    }

    public String m_6834_(String key) {
        return entries.getOrDefault(key, key);
    }
}
