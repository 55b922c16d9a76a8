/*
 * Supplies the chip's view outline on API 21 and later, taken from the chip's i drawable.
 */
package chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;

import com.google.android.material.chip.Chip;

public class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    @TargetApi(21)
    public void getOutline(View view, @NonNull Outline outline) {
        com.google.android.material.chip.a_2 drawable = chip.i;
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // Without that drawable the outline has zero alpha, so the view casts no visible
            // shadow.
            outline.setAlpha(0.0F);
        }
    }
}
