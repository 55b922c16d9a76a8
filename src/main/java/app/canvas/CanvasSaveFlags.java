/*
 * Reads the Canvas save-flag constants and the six-argument saveLayer method by reflection once,
 * while the class initializes, and exposes them as static fields. A lookup failure is rethrown
 * unchanged through sneakyThrow, so a missing field or method makes class initialization fail
 * instead of leaving a default value.
 */
package app.canvas;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.lang.reflect.Method;

// Canvas save flags and the six-argument saveLayer method, looked up by reflection.
public class CanvasSaveFlags {
	public static final int matrixSaveFlag = getSaveFlag("MATRIX_SAVE_FLAG");
	public static final int clipSaveFlag   = getSaveFlag("CLIP_SAVE_FLAG");

	public static final int hasAlphaLayerSaveFlag  = getSaveFlag("HAS_ALPHA_LAYER_SAVE_FLAG");
	public static final int fullColorLayerSaveFlag = getSaveFlag("FULL_COLOR_LAYER_SAVE_FLAG");
	public static final int clipToLayerSaveFlag    = getSaveFlag("CLIP_TO_LAYER_SAVE_FLAG");

	public static final Method saveLayerMethod = getSaveLayerMethod();

	private static int getSaveFlag(String name) {
		try {
			return (Integer) Canvas.class.getField(name).get(null);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	private static Method getSaveLayerMethod() {
		Class<Float> floatType = float.class;

		try {
			Method saveLayer = Canvas.class.getMethod(
					"saveLayer",
					floatType,
					floatType,
					floatType,
					floatType,
					Paint.class,
					int.class);

			return saveLayer;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	// Rethrows the throwable unchanged, whether checked or not.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so checked exceptions pass without a throws clause; the
		// RuntimeException return type only lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
