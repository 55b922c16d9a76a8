/*
 * Loading the class sets DEFAULT_SLOT to 0 and creates four ThreadLocal instances in a local
 * array.
 */
package app.duration;

public final class ThreadSlots {
    public static final int DEFAULT_SLOT;


    static {
        DEFAULT_SLOT = 0;
        ThreadLocal[] slots = new ThreadLocal[4];
        for (int i = 0; i < 4; i++)
            slots[i] = new ThreadLocal();
    }
}
