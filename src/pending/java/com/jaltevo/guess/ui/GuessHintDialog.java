package com.jaltevo.guess.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.jaltevo.fendano.tuya.R;

import ext.ImageExtKt;
import image.GlideRequests;
import image.ImageLoader;
import app.listeners.SecondaryClickHandler;

/**
 * Popup that shows the close control and, when a URL is given, a hint image.
 */
public final class GuessHintDialog extends com.lxj.xpopup.core.CenterPopupView {
    public final String imageUrl;

    public GuessHintDialog(@NonNull Context context, String imageUrl) {
        super(context);
        this.imageUrl = imageUrl;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_guess_hint;
    }

    @Override
    public void onCreate() {
        ImageView icon = (ImageView) findViewById(R.id.ivClose);
        icon.setOnClickListener(new SecondaryClickHandler(this, 1));
        String str = this.imageUrl;
        // A null URL leaves ivIcon as the layout defines it; the close button is wired either way.
        if (str != null) {
            GlideRequests with = ImageLoader.with(getContext());
            View findViewById = findViewById(R.id.ivIcon);
            // the trailing 4 is Kotlin's default-argument mask
            ImageExtKt.load$default(with, str, (ImageView) findViewById, 0, false, 4);
        }
    }
}
