// Stand-in for the host's API: input key codes and key types.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final Key f_84822_ = Type.KEYSYM.m_84895_(-1);

    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        /**
         * Makes a new Key on every call in this stub; the game's Type caches keys by code, so
         * equal codes there return the same instance.
         */
        public Key m_84895_(int value) {
            return new Key(this, value);
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        Key(Type type, int value) {
            this.type = type;
            this.value = value;
        }

        public int m_84873_() {
            return value;
        }
    }
}
