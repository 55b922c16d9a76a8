package com.jaltevo.fendano.tuya;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Set in surefire as a listener. On a device the runtime always has a default uncaught-exception
 * handler, and Bugly (started with the ads) hands a crash on to it; on the JVM there is none and
 * Bugly then exits the whole test JVM. So a default handler that prints the stack trace, as the
 * JVM does by itself, is in place before any test.
 */
public class UncaughtExceptionPrinter extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
    }
}
