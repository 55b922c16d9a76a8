/*
 * Shows a ColorPickerDialogBuilder, taps the third swatch in its RecyclerView, and checks that
 * exactly SWATCHES[2] reached colorSelectListener and that the dialog closed.
 */
package app.colorpicker;

import static com.jaltevo.fendano.tuya.ScreenTestSupport.findView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogBuilderTest {
    @Test
    public void tappingASwatchPicksItsColourAndClosesTheDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(activity);
        builder.setTitle("选择颜色");
        builder.colorSelectListener = (color, fromUser) -> picked.add(color);
        builder.show();
        assertTrue(builder.dialog.isShowing());

        RecyclerView swatches = findView(builder.dialog.getWindow().getDecorView(), RecyclerView.class);
        // Measuring the list 1000 px wide and laying it out makes it create its swatch views
        // before getChildAt is called.
        swatches.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        swatches.layout(0, 0, 1000, 200);
        swatches.getChildAt(2).performClick();
        // Runs any work the click posted to the main looper before the checks.
        ShadowLooper.idleMainLooper();

        // A one-element list: the listener fired once, with the colour at index 2.
        assertEquals(List.of(ColorPickerDialogBuilder.SWATCHES[2]), picked);
        assertFalse(builder.dialog.isShowing());
    }
}
