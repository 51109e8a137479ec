// Stand-in for the host's API: the standard key conflict contexts.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

/**
 * Forge's contexts also define conflicts(), which this stub omits.
 */
public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL {
        @Override
        public boolean isActive() {
            return true;
        }
    },
    GUI {
        @Override
        public boolean isActive() {
            return Minecraft.m_91087_().f_91080_ != null;
        }
    },
    IN_GAME {
        @Override
        public boolean isActive() {
            return !GUI.isActive();
        }
    }
}
