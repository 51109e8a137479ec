// Stand-in for the host's API: GeckoLib's entry point.
package software.bernie.geckolib;

public class GeckoLib {
    private static boolean initialized;

    public static synchronized void initialize() {
        initialized = true;
    }
}
