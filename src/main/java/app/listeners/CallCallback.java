package app.listeners;

import java.io.IOException;

import kotlin.coroutines.Continuation;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import kotlin.ResultKt;

// Resumes the waiting continuation with the call's response or failure.
public final class CallCallback implements Callback {
    public final Continuation<Response> continuation;

    /**
     * The wildcard is narrowed by an unchecked cast; onResponse only ever hands it a Response.
     */
    public CallCallback(Continuation<? super Response> continuation) {
        this.continuation = (Continuation<Response>) continuation;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Failures are wrapped before resuming, while successful responses go through unwrapped.
        continuation.resumeWith(ResultKt.createFailure(e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        continuation.resumeWith(response);
    }
}
