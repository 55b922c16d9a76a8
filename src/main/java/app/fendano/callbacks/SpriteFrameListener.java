/*
 * Drives the sand drawing activity from a sprite animation's frame callbacks. It cycles wave masks
 * into the drawing view and signals the activity once the sprite has reached frame 26. Start and
 * end callbacks are ignored.
 */
package app.fendano.callbacks;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.widget.sprite.SpriteView;

import app.sprite.SpriteListener;

/**
 * Sprite特效播放过程监听器
 *
 */
public class SpriteFrameListener implements SpriteListener
{
	public final DrawOnSandActivity activity;

	public SpriteFrameListener(DrawOnSandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(@NonNull SpriteView view) {
	}

	@Override
	public void onFrame(@NonNull SpriteView view, int frameIndex) {
		// Frames 12 through 62 cycle through the wave masks while the wave sprite runs. With 4
		// masks, frame 12 uses index 1 and frame 15 uses index 0. Null slots are skipped.
		if (frameIndex > 11 && frameIndex < 63) {
			if (this.activity.waveSprite.running) {
				Bitmap[] waveBitmaps = this.activity.waveMasks;
				int index = (frameIndex - 11) % waveBitmaps.length;
				if (waveBitmaps[index] != null) {
					this.activity.sandDrawing.setWaveBitmap(waveBitmaps[index]);
				}
			}
		}

		// spriteFinished makes this fire once, on the first frame at or after 26, even if frame 26
		// itself is skipped.
		if (frameIndex >= 26 && !activity.spriteFinished) {
			this.activity.spriteFinished = true;
			this.activity.onSpriteReady();
			this.activity.refreshViews();
			return;
		}

	}

	@Override
	public void onEnd(@NonNull SpriteView view) {
	}
}
