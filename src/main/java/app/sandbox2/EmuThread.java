/*
 * Runs the emulation loop on its own thread and clears Drawing.unReady when the loop returns.
 */
package app.sandbox2;

import com.jaltevo.simulate.Drawing;

public class EmuThread extends Thread {

    @Override // java.lang.Runnable
    public final void run() {
        Drawing.emulationLoop();
        Drawing.unReady = false;
    }
}
