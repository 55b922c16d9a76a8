package app.support;

import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashSet;

/**
 * Wraps a SoundPool of at most 10 streams that loads one sound resource at construction;
 * SoundLoadListener sets loaded when that load ends. playSound does nothing until then, and calls
 * made earlier are dropped, not queued. Each started stream id is kept so stopAll can stop them
 * all and forget them.
 */
public class SoundPlayer {
    public android.media.SoundPool soundPool;
    public int soundId;
    public boolean loaded = false;
    public java.util.Set<java.lang.Integer> activeStreams = new HashSet<>();
    
    public SoundPlayer(android.content.Context context, int resId) {
        super();
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(14).setContentType(2).build();
        soundPool = new SoundPool.Builder().setMaxStreams(10).setAudioAttributes(attributes).build();
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
        soundId = soundPool.load(context, resId, 1);
    }
    
    public void playSound(boolean loop) {
        if (loaded) {
            // A loop count of -1 repeats until stopped, while 0 plays once; both use full volume
            // on each side and normal speed.
            int streamId = soundPool.play(soundId, 1.0F, 1.0F, 1, loop ? -1 : 0, 1.0F);
            activeStreams.add(streamId);
        }
    }
    
    public void stopAll() {
        for (Integer streamId : activeStreams) {
            soundPool.stop(streamId);
        }
        activeStreams.clear();
    }
}
