package app.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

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
    private static RecyclerView findSwatches(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findSwatches(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void tappingASwatchPicksItsColourAndClosesTheDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Integer> picked = new ArrayList<>();
        ColorPickerDialogBuilder builder = new ColorPickerDialogBuilder(activity);
        builder.setTitle("选择颜色");
        builder.colorSelectListener = (color, fromUser) -> picked.add(color);
        builder.show();
        assertTrue(builder.dialog.isShowing());

        RecyclerView swatches = findSwatches(builder.dialog.getWindow().getDecorView());
        swatches.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        swatches.layout(0, 0, 1000, 200);
        swatches.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of(ColorPickerDialogBuilder.SWATCHES[2]), picked);
        assertFalse(builder.dialog.isShowing());
    }
}
