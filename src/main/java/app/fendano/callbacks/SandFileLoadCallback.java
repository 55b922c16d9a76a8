/*
 * Receives a downloaded SVG file for the sand drawing screen. It parses the file into paths,
 * shifts them so the drawing sits centered over the canvas, and hands them to the path view. Both
 * path buttons get listeners over that same list. As a cancel listener, onCancel instead shows a
 * saving message and starts saving the drawing with a SaveCallback.
 */
package app.fendano.callbacks;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;

import app.action.ActionClickListener;
import app.click.IndexedClickListener;
import app.download.DownloadTask;
import app.listener.CancelListener;
import app.util2.SvgParser;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class SandFileLoadCallback implements CancelListener, DownloadTask.FileCallback {
    public final DrawOnSandActivity activity;

    public SandFileLoadCallback(DrawOnSandActivity drawOnSandActivity) {
        this.activity = drawOnSandActivity;
    }

    @Override
    public void onFileReady(File file) {
        DrawOnSandActivity drawOnSandActivity = this.activity;

        Objects.requireNonNull(drawOnSandActivity);
        try {
            int width = 0;
            // Visibility is changed before the file is read, so it stays changed even when reading
            // throws and no paths are set.
            drawOnSandActivity.pathOptionButton.setVisibility(View.VISIBLE);
            drawOnSandActivity.pathActionButton.setVisibility(View.VISIBLE);
            drawOnSandActivity.pathView.setVisibility(View.VISIBLE);
            Rect rect = new Rect();
            List<SvgParser.SvgPath> paths;
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                // SvgParser fills rect with the drawing's bounds. Both size checks below depend on it.
                // The path view has just been made visible and is not laid out yet; it will cover the
                // canvas, so the canvas gives the size.
                paths = SvgParser.parse(fileInputStream, rect, drawOnSandActivity.sandDrawing.getWidth(), drawOnSandActivity.sandDrawing.getHeight());
            }
            // offsets that center the parsed drawing inside the path view
            int height = 0;
            // Example: a 1080 wide canvas and a 600 wide drawing give an offset of 240. A drawing
            // as wide as the canvas or wider keeps offset 0.
            if (drawOnSandActivity.sandDrawing.getWidth() > rect.width()) {
                width = 0 + ((drawOnSandActivity.sandDrawing.getWidth() - rect.width()) / 2);
            }

            if (drawOnSandActivity.sandDrawing.getHeight() > rect.height()) {
                // Halving each size separately can differ by one from halving the difference.
                // Example: canvas 1000 and drawing 501 give 500 − 250 = 250, while (1000 − 501) /
                // 2 would give 249.
                height = ((drawOnSandActivity.sandDrawing.getHeight() / 2) - (rect.height() / 2));
            }

            Matrix matrix = new Matrix();
            // The translation is applied in place to every path. The list given to the view and to
            // both listeners therefore already holds the centered coordinates.
            matrix.preTranslate(width, height);
            for (SvgParser.SvgPath next : paths) {
                next.path.transform(matrix);
            }
            drawOnSandActivity.pathView.setPaths(paths);
            drawOnSandActivity.pathOptionButton.setOnClickListener(new IndexedClickListener(drawOnSandActivity, paths, 2));
            drawOnSandActivity.pathActionButton.setOnClickListener(new ActionClickListener(drawOnSandActivity, paths, 1));
            // The option button is hidden again after its listener is set, so only the action
            // button and the path view stay shown.
            drawOnSandActivity.pathOptionButton.setVisibility(View.GONE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        DrawOnSandActivity drawOnSandActivity = this.activity;

        // The loading view with its saving message goes up before the save call is made.
        drawOnSandActivity.showLoading(null, false, "正在保存图片中...");
        drawOnSandActivity.sandDrawing.save(new SaveCallback(drawOnSandActivity));
    }
}
