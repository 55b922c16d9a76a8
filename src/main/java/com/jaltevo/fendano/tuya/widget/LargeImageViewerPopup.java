/*
 * Full-screen popup that shows one image, loaded by URL with Glide into img_large, and closes when
 * btn_close is tapped.
 */
package com.jaltevo.fendano.tuya.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.jaltevo.fendano.tuya.R;

import com.bumptech.glide.Glide;

/**
 * Full-screen popup for one image URL. imageUrl is read only in onCreate(), so changing it later does not
 * reload the view.
 */
public class LargeImageViewerPopup extends FullScreenPopupView {
    public String imageUrl;

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_image_view;
    }

    public LargeImageViewerPopup(@NonNull Context context, String url) {
        super(context);
        // Stored as passed, without a null check.
        this.imageUrl = url;
    }

    @Override
    public void onCreate() {
        ImageView imageView = (ImageView) findViewById(R.id.img_large);
        ImageButton close = (ImageButton) findViewById(R.id.btn_close);
        // The request uses the popup's context, so Glide ties it to that context's lifecycle.
        Glide.with(getContext())
                .load(imageUrl)
                .into(imageView);
        // The anonymous listener refers back to this popup to dismiss it and keeps that reference
        // as long as the button holds the listener.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LargeImageViewerPopup.this.dismiss();
            }
        });
    }
}
