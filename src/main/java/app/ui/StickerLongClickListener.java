/*
 * Long pressing a sticker opens a yes/no dialog with a fixed message. Yes deletes through
 * DeleteStickerListener, using the adapter, position and bean captured here. No uses the shared
 * IndexedDialogListener.INDEX3 handler.
 */
package app.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.StickerBean;
import com.jaltevo.widget.filtrate.FiltrateStickerView;

import app.click.IndexedDialogListener;
import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

public final class StickerLongClickListener implements View.OnLongClickListener {
    public final FiltrateStickerView.StickerAdapter adapter;
    public final StickerBean bean;
    public final int position;
    public final FiltrateStickerView view;

    public StickerLongClickListener(FiltrateStickerView view, FiltrateStickerView.StickerAdapter adapter, int position, StickerBean bean) {
        this.view = view;
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Held as a FrameLayout only to call getContext(), so the dialog is built on the sticker
        // view's context.
        FrameLayout stickerView = view;
        FiltrateStickerView.StickerAdapter stickerAdapter = adapter;
        int position = this.position;
        StickerBean bean = this.bean;
        Intrinsics.checkNotNullParameter(stickerView, "this$0");
        Intrinsics.checkNotNullParameter(stickerAdapter, "this$1");
        Intrinsics.checkNotNullParameter(bean, "$bean");
        AlertDialog.Builder confirm2Builder = new AlertDialog.Builder(stickerView.getContext());
        confirm2Builder.setMessage("是否删除该贴纸");
        confirm2Builder.setNegativeButton(R.string.no, IndexedDialogListener.INDEX3);
        confirm2Builder.setPositiveButton(R.string.yes, new DeleteStickerListener(stickerAdapter, position, bean));
        confirm2Builder.show();
        // Returning true consumes the long press, so no click handling follows for this gesture.
        return true;
    }
}
