// Stand-in for the host's API: reads the data files that ship on the classpath (tags, loot tables, books) as JSON.
package standin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class DataFiles {
    private DataFiles() {
    }

    // The file at path, such as data/limen/tags/entity_types/redstone_machines.json; null where none ships.
    @Nullable
    public static JsonObject read(String path) {
        try (InputStream in = DataFiles.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Bad data file " + path, e);
        }
    }
}
