/*
 * Centred popup built from the pop_guess_hint layout. It shows a hint image fetched by URL and
 * offers a close icon.
 */
package com.jaltevo.guess.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jaltevo.fendano.tuya.R;

import app.listeners.SecondaryClickHandler;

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
        // With a null URL the icon view keeps whatever its layout gives it. Otherwise Glide loads
        // the URL into it, with the request tied to the popup's context.
        if (str != null) {
            RequestManager with = Glide.with(getContext());
            View findViewById = findViewById(R.id.ivIcon);
            with.load(str).into((ImageView) findViewById);
        }
    }
}
