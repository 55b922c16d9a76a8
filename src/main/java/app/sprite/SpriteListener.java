package app.sprite;

import com.jaltevo.widget.sprite.SpriteView;

/** Follows a SpriteView's playback: started, each frame shown, ended (the last frame without loop). */
public interface SpriteListener {
    void onStart(SpriteView view);

    void onFrame(SpriteView view, int frameIndex);

    void onEnd(SpriteView view);
}
