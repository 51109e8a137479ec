// Stand-in for the host's API: Patchouli's entry point; opening a book is recorded, not shown.
package vazkii.patchouli.api;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import standin.DataFiles;

public class PatchouliAPI {
    public record OpenedBook(ServerPlayer player, ResourceLocation book) {
    }

    public static final List<OpenedBook> OPENED = new ArrayList<>();

    private static final IPatchouliAPI INSTANCE = new IPatchouliAPI() {
        @Override
        public void openBookGUI(ServerPlayer player, ResourceLocation book) {
            // Patchouli knows only the books it loads: a shipped book.json that sets use_resource_pack.
            JsonObject json = DataFiles.read("data/" + book.m_135827_() + "/patchouli_books/" + book.m_135815_() + "/book.json");
            if (json != null && json.has("use_resource_pack") && json.get("use_resource_pack").getAsBoolean())
                OPENED.add(new OpenedBook(player, book));
        }
    };

    private PatchouliAPI() {
    }

    public static IPatchouliAPI get() {
        return INSTANCE;
    }

    public interface IPatchouliAPI {
        void openBookGUI(ServerPlayer player, ResourceLocation book);
    }
}
