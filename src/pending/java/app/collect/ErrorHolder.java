/*
 * Gathers errors in one atomic reference until it is terminated. addError stores the first error;
 * after that it replaces the current value with a new s8.a_2 made from the current and new error,
 * and it retries if the compare-and-set loses a race. Once terminate installs b.a, addError
 * returns false.
 */
package app.collect;

import app.collect.b;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorHolder extends AtomicReference<Throwable> {

    public boolean addError(Throwable error) {
        Throwable key = b.a;
        // The loop repeats whenever another thread changes the reference between get and
        // compareAndSet.
        while (true) {
            Throwable current = get();
            if (current == b.a) {
                return false;
            }
            Throwable u;
            if (current == null) {
                u = error;
            } else {
                u = new s8.a_2(current, error);
            }
            if (compareAndSet(current, u)) {
                return true;
            }
        }
    }

    /**
     * Returns the value held before termination; every later call returns b.a itself.
     */
    public Throwable terminate() {
        Throwable key = b.a;
        Throwable current = get();
        if (current != b.a) {
            return getAndSet(b.a);
        }
        return current;
    }
}
