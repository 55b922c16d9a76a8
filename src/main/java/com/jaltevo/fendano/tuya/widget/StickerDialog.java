/*
 * Centered popup that hosts a FiltrateStickerView and turns its two callbacks into dialog actions.
 * When a sticker is picked, its id is reported, the caller's callback receives the bean, and the
 * dialog closes. The view's other callback only closes the dialog. The caller's callback is the
 * only way a result leaves this dialog.
 */
package com.jaltevo.fendano.tuya.widget;

import com.lxj.xpopup.core.CenterPopupView;
import android.content.Context;
import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.StickerBean;
import com.jaltevo.widget.filtrate.FiltrateStickerView;

import app.util.DateFormatUtils;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@StabilityInferred(parameters = 0)
public final class StickerDialog extends CenterPopupView {
    @Override
    public int getImplLayoutId() {
        return R.layout.pop_select_sticker_complex;
    }

    @Override
    public void onCreate() {
        // The layout must contain this id as a FiltrateStickerView, or the cast throws.
        View view = this.findViewById(R.id.filtrateSticker);
        ((FiltrateStickerView) view).showFilter(
                "贴图",
                false,
                0,
                new StickerSelectCallback(),
                new StickerDismissCallback()
        );
    }

    public final Function1<StickerBean, Unit> callback;

    public final Function1<StickerBean, Unit> getCallback() {
        return callback;
    }

    public StickerDialog(Context context, Function1<StickerBean, Unit> callback) {
        super(context);
        this.callback = callback;
    }

    /**
     * Inner class so that it can dismiss the enclosing dialog. The arity 0 given to Lambda matches
     * Function0.
     */
    public final class StickerDismissCallback extends Lambda<Unit> implements Function0<Unit> {

        @Override
        public Unit invoke() {
            StickerDialog.this.dismiss();
            return Unit.INSTANCE;
        }

        StickerDismissCallback() {
            super(0);
        }
    }

    /**
     * Arity 1 given to Lambda matches Function1. Each pick reports the id, notifies the caller and
     * then closes the dialog.
     */
    public final class StickerSelectCallback extends Lambda<Unit> implements Function1<StickerBean, Unit> {

        @Override
        public Unit invoke(StickerBean bean) {
            HashMap map = new HashMap();
            String id = bean.getId();
            // A null id is reported as an empty string, so the map never holds null.
            if (id == null) {
                id = "";
            }

            // Report which template was picked before handing it on.
            map.put("templateId", id);
            DateFormatUtils.report(map);
            // The callback runs before dismiss, so it runs while the dialog is still showing.
            StickerDialog.this.getCallback().invoke(bean);

            StickerDialog.this.dismiss();
            return Unit.INSTANCE;
        }

        StickerSelectCallback() {
            super(1);
        }
    }
}
