package app.fendano.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

/**
 * Glide target for the ad image.
 */
public class AdImageTarget extends u1.c_2 {
    public final DrawOnSandActivity activity;
    public final ImageView view;

    public AdImageTarget(DrawOnSandActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void a(@NonNull Object resourceObj, @Nullable v1.d_2 transition) {
        // The cast comes before the null check, so a non-Bitmap resource throws here.
        Bitmap resource = (Bitmap) resourceObj;
        if(resource != null) {
            this.view.setImageBitmap(resource);
            (this.activity.findViewById(R.id.adsContainer)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void g(@Nullable Drawable placeholder) {

    }
}
