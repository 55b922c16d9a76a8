package app.events;

/**
 * Posted on the EventBus once the sandbox's captured frame is saved (ArtRankHelper.currentTag
 * holds its path).
 */
public class BitmapSavedEvent {
}
