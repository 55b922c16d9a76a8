/*
 * Fills the view with a grid of small squares coloured from a horizontal rainbow gradient across
 * its full width.
 */
package app.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

public class GradientView extends View {
    /**
     * Reused on every draw; only its shader is replaced.
     */
    public Paint paint;

    public GradientView(Context context) {
        super(context);
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 获取画布尺寸
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 创建渐变效果
        int[] colors = new int[] {
                Color.RED, Color.YELLOW, Color.GREEN,
                Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED
        };
        // Seven stops for the seven colours; red at both 0 and 1 makes the hue wrap, and CLAMP
        // keeps the edge colour past either end.
        float[] positions = new float[] {
                0.0f, 0.16f, 0.33f,
                0.5f, 0.66f, 0.83f, 1.0f
        };
        LinearGradient gradient = new LinearGradient(
                0, 0, width, 0, colors, positions, Shader.TileMode.CLAMP);

        // 设置渐变效果为画笔
        paint.setShader(gradient);

        // 绘制方块
        for (int y = 0; y < height; y += 10) {
            for (int x = 0; x < width; x += 10) {
                canvas.drawRect(x, y, x + 5, y + 5, paint);
            }
        }
    }
}
