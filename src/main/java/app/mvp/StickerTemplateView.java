/*
 * Screen contract that receives sticker and template lists; the wildcard types also accept lists
 * of subclasses of either bean.
 */
package app.mvp;

import android.content.Context;

import com.jaltevo.mvp.base.BaseView;
import com.jaltevo.fendano.tuya.bean.StickerBean;
import com.jaltevo.fendano.tuya.bean.Template;

import java.util.List;

public interface StickerTemplateView extends BaseView {

    @Override
    Context getContext();

    void showStickers(List<? extends StickerBean> stickers);

    void showTemplates(List<? extends Template> templates);
}
