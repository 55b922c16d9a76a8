package app.events;

/**
 * Posted on EventBus once the sandbox screenshot is saved (TaskRunnable); SandBoxActivity shares it.
 */
public final class BitmapSavedEvent {
}
