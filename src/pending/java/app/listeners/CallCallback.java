package app.listeners;

import java.io.IOException;

import pa.g0_2;
import kotlin.ResultKt;

// Resumes the waiting continuation with the call's response or failure.
public final class CallCallback implements pa.f_2 {
    public final l9.d_2<g0_2> continuation;

    /**
     * The wildcard is narrowed by an unchecked cast; b only ever hands it a g0_2.
     */
    public CallCallback(l9.d_2<? super g0_2> continuation) {
        this.continuation = (l9.d_2<g0_2>) continuation;
    }

    @Override
    public void a(pa.e_2 call, IOException e) {
        // Failures are wrapped before resuming, while successful responses go through unwrapped.
        continuation.resumeWith(ResultKt.createFailure(e));
    }

    @Override
    public void b(pa.e_2 call, g0_2 response) {
        continuation.resumeWith(response);
    }
}
