/*
 * Runs when the delete confirmation button is pressed. It removes the row at the stored position
 * from the adapter and drops the same bean from the selected sticker's children when both exist.
 * It then deletes the file whose path is the bean's URL and refreshes the list.
 */
package app.ui;

import android.content.DialogInterface;

import com.jaltevo.fendano.tuya.bean.StickerBean;
import com.jaltevo.widget.filtrate.FiltrateStickerView;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteStickerListener implements DialogInterface.OnClickListener {
    public final FiltrateStickerView.StickerAdapter adapter;
    public final StickerBean bean;
    public final int position;
    public DeleteStickerListener(FiltrateStickerView.StickerAdapter adapter, int position, StickerBean bean) {
        this.adapter = adapter;
        this.position = position;
        this.bean = bean;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FiltrateStickerView.StickerAdapter adapter = this.adapter;
        int position = this.position;
        StickerBean bean = this.bean;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(bean, "$bean");
        adapter.removeItem(position);
        StickerBean selectedSticker = adapter.selectedSticker;
        // With no selected sticker or no children list, this step is skipped and the other steps
        // still run.
        if (selectedSticker != null) {
            List<StickerBean> children = selectedSticker.getChildren();
            if (children != null) {
                children.remove(bean);
            }
        }
        // The boolean result of delete() is not checked, so a missing file does not stop the
        // refresh below.
        new File(bean.getUrl()).delete();
        adapter.notifyDataSetChanged();
    }
}
