// Stand-in for the host's API: Patchouli's entry point; opening a book is recorded, not shown.
package vazkii.patchouli.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public class PatchouliAPI {
    public record OpenedBook(ServerPlayer player, ResourceLocation book) {
    }

    public static final List<OpenedBook> OPENED = new ArrayList<>();

    private static final IPatchouliAPI INSTANCE = new IPatchouliAPI() {
        @Override
        public void openBookGUI(ServerPlayer player, ResourceLocation book) {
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
