/*
 * Centered popup that loads one image URL into its image view with Glide and offers a close
 * button. The URL is fixed at construction, and loading starts when the popup content is
 * initialized.
 */
package com.jaltevo.fendano.tuya.widget;

import com.lxj.xpopup.core.CenterPopupView;
import app.base.ClickActionListener;

import android.content.Context;
import android.widget.ImageView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bumptech.glide.Glide;

import com.jaltevo.fendano.tuya.R;

/**
 * Image detail popup using item_image_detail. The base initPopupContent() runs before the close button is wired.
 */
@StabilityInferred(parameters = 0)
public final class ImageDetailDialog extends CenterPopupView {

    @Override
    public int getImplLayoutId() {
        return R.layout.item_image_detail;
    }


    @Override
    public void initPopupContent() {
        super.initPopupContent();
        // The close listener receives this dialog.
        this.findViewById(R.id.close).setOnClickListener(new ClickActionListener(this, 14));
        // The request is bound to the popup's context, so Glide ties it to that context's
        // lifecycle.
        Glide.with(getContext()).load(this.url).into((ImageView) this.findViewById(R.id.image));
    }


    public final String url;

    public final String getUrl()  {
        return url;
    }

    public ImageDetailDialog(Context context, String url) {
        super(context);
        // Not checked for null.
        this.url = url;
    }
    public static final int stable = 0;
}
