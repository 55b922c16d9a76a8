package app.countdown;

/** What a countdown ring shows while it runs (the remaining time as text) and does at the end. */
public interface CountdownListener {
    String formatTime(long millisUntilFinished);

    void onFinish();
}
