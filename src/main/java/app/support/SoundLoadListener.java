package app.support;

/**
 * Marks the given SoundPlayer as loaded when SoundPool reports a finished load, whatever the
 * sample id or status.
 */
public final class SoundLoadListener implements android.media.SoundPool.OnLoadCompleteListener {
    public final app.support.SoundPlayer player;
    
    @java.lang.Override()
    public final void onLoadComplete(android.media.SoundPool soundPool, int sampleId, int status) {
        player.loaded = true;
    }
    
    public SoundLoadListener(app.support.SoundPlayer player) {
        super();
        this.player = player;
    }
}
