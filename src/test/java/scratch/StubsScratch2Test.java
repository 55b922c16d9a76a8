package scratch;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.classic.common.MultipleStatusView;
import com.isseiaoki.simplecropview.CropImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.tensorflow.lite.Interpreter;

import app.guide.core.GuideStep;
import guide.GuideBuilder;
import guidepage.GuidePage;

@RunWith(RobolectricTestRunner.class)
public class StubsScratch2Test {
    @Test
    public void guide() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        int before = decor.getChildCount();
        List<GuideStep> got = new ArrayList<>();
        GuideBuilder b = new GuideBuilder(a);
        b.label = "x"; b.alwaysShow = true;
        GuidePage p = new GuidePage();
        p.addHighLight(new View(a));
        p.layoutRes = android.R.layout.simple_list_item_1;
        p.everywhereCancelable = false;
        p.listener = (view, step) -> got.add(step);
        b.pages.add(p);
        b.show();
        assertEquals(before + 1, decor.getChildCount());
        got.get(0).remove();
        assertEquals(before, decor.getChildCount());
    }

    @Test
    public void status() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MultipleStatusView v = new MultipleStatusView(a);
        TextView content = new TextView(a);
        v.addView(content);
        List<String> log = new ArrayList<>();
        v.setOnViewStatusChangeListener((o, n) -> log.add(o + ">" + n));
        v.showEmpty();
        assertEquals(View.GONE, content.getVisibility());
        v.showContent();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(List.of("0>2", "2>0"), log);
    }

    @Test
    public void crop() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CropImageView v = new CropImageView(a);
        FrameLayout root = new FrameLayout(a);
        root.addView(v, new FrameLayout.LayoutParams(400, 400));
        a.setContentView(root);
        Bitmap bm = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.RED);
        v.setImageBitmap(bm);
        v.setCropMode(CropImageView.CropMode.CIRCLE);
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 400, 400);
        v.setCropMode(CropImageView.CropMode.CIRCLE);
        Bitmap out = v.getCroppedBitmap();
        assertNotNull(out);
        assertEquals(out.getWidth(), out.getHeight());
    }

    @Test
    public void tflite() {
        java.nio.ByteBuffer model = java.nio.ByteBuffer.wrap(new byte[]{1, -5, 7, 3, 9, -2, 4});
        Interpreter i = new Interpreter(model, new Interpreter.Options().setNumThreads(1));
        float[][][][] in = new float[1][2][2][1];
        in[0][0][0][0] = 1; in[0][1][1][0] = -1;
        float[][] out = new float[1][3];
        i.run(in, out);
        float s = out[0][0] + out[0][1] + out[0][2];
        assertEquals(1f, s, 1e-4);
        float[][] out2 = new float[1][3];
        in[0][0][0][0] = -1;
        i.run(in, out2);
        assertNotEquals(out[0][0], out2[0][0], 1e-6);
    }
}
