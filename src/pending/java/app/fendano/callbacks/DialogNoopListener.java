package app.fendano.callbacks;

import android.content.DialogInterface;

import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

import java.util.ArrayList;

/**
 * 不执行任何操作的对话框点击监听器
 */
public final class DialogNoopListener implements DialogInterface.OnClickListener
{
	public static final DialogNoopListener UNDO_NOOP = new DialogNoopListener(0);
	public static final DialogNoopListener CODE_NOOP = new DialogNoopListener(1);

	public final int mode;

	public DialogNoopListener(int mode)
	{
		this.mode = mode;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i)
	{
		switch (mode)
		{
			case 0:
			{
				final ArrayList<Integer> undoStack = MagicDrawActivity.undoStack;
			}
			break;

			default:
			{
			}
			break;
		}
	}
}
