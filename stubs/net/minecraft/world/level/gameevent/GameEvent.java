// Stand-in for the host's API: a vibration game event (not simulated).
package net.minecraft.world.level.gameevent;

public class GameEvent {
    public static final GameEvent f_157802_ = new GameEvent("container_close");
    public static final GameEvent f_157803_ = new GameEvent("container_open");

    private final String name;

    public GameEvent(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "GameEvent[" + name + "]";
    }
}
