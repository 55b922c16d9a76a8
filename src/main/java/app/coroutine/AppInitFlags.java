package app.coroutine;

/**
 * Process-wide start-up flags. ready turns true once AdSdkInitializer has set up the ad SDK, crash
 * reporting and the share client key.
 */
public class AppInitFlags {
    public static boolean ready = false;
}
