/*
 * Runs the executor's pending runnable f once and then clears it, so running this again does
 * nothing while f stays null; f is cleared only after run returns, so a runnable that throws stays
 * set.
 */
package androidx.activity;

public final class f_2 implements Runnable {
    public final ComponentActivity.ReportFullyDrawnExecutorApi16Impl b;


    @Override
    public final void run() {
        ComponentActivity.ReportFullyDrawnExecutorApi16Impl reportFullyDrawnExecutorApi16Impl = b;
        Runnable runnable = reportFullyDrawnExecutorApi16Impl.f;
        if (runnable != null) {
            runnable.run();
            reportFullyDrawnExecutorApi16Impl.f = null;
        }
    }
    public f_2(ComponentActivity.ReportFullyDrawnExecutorApi16Impl reportFullyDrawnExecutorApi16Impl) {
        this.b = reportFullyDrawnExecutorApi16Impl;
    }
}
