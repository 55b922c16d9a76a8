/*
 * Dialog button handler that empties the static redo and undo stacks, resets the drawing view and
 * closes the magic drawing activity.
 */
package app.fendano.callbacks;

import android.content.DialogInterface;

import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 清空绘画回调类
 */
public final class ClearDrawingListener implements DialogInterface.OnClickListener
{
	public final MagicDrawActivity activity;

	public ClearDrawingListener(MagicDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i)
	{
		MagicDrawActivity drawActivity = this.activity;

		ArrayList<Integer> undoStack = MagicDrawActivity.undoStack;
		Objects.requireNonNull(drawActivity);
        ArrayList<Integer> redoStack1 = MagicDrawActivity.redoStack;
		// Both stacks are static, so clearing them empties history at class level, not only for
		// this activity instance.
		redoStack1.clear();
		redoStack1 = MagicDrawActivity.undoStack;
		redoStack1.clear();
		// History is emptied before the view reset and finish, so nothing from this drawing
		// remains to undo or redo afterwards.
		drawActivity.drawView.reset();
		drawActivity.finish();
	}
}
