/*
 * Stores a chosen image path and name on the sand drawing screen, then picks a load route. In mode
 * 1, or when the path is empty, it shows the loading view and calls updateView. Otherwise it
 * empties the drawing's steps and downloads the file, handing the result to loadSteps.
 */
package app.fendano.callbacks;

import android.text.TextUtils;
import android.view.View;

import app.download.DownloadTask;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.widget.SandDrawing;
import kotlin.jvm.functions.Function2;

public final class SandPathCallback implements Function2 {
	public final DrawOnSandActivity activity;

	public SandPathCallback(DrawOnSandActivity drawOnSandActivity) {
		this.activity = drawOnSandActivity;
	}

	@Override // Function2
	public final Object invoke(Object pathArg, Object nameArg) {
		DrawOnSandActivity drawOnSandActivity = this.activity;
		String path = (String) pathArg;
		String name = (String) nameArg;
		drawOnSandActivity.imagePath = path;
		drawOnSandActivity.imageName = name;
		// drawMode 1 takes this branch even when the path is non-empty, so no download happens in
		// that mode.
		if (drawOnSandActivity.drawMode == 1 || TextUtils.isEmpty(path)) {
			String currentPath = drawOnSandActivity.imagePath;
			String currentName = drawOnSandActivity.imageName;
			drawOnSandActivity.loadingView.setVisibility(View.VISIBLE);
			drawOnSandActivity.imagePath = currentPath;
			drawOnSandActivity.imageName = currentName;
			drawOnSandActivity.updateView();
		} else {
			String imagePath = drawOnSandActivity.imagePath;
			SandDrawing sandDrawing = drawOnSandActivity.sandDrawing;
			// Steps are cleared and stepIndex reset to 0 before the download, so old strokes are
			// not shown while new ones load.
			sandDrawing.steps.clear();
			sandDrawing.stepIndex = 0;
			sandDrawing.invalidate();
			// The saved file name is the text after the last '/': "a/b/c.png" gives "c.png", and a
			// path with no '/' is used whole.
			new DownloadTask(drawOnSandActivity.getApplicationContext(), imagePath.substring(imagePath.lastIndexOf("/") + 1), drawOnSandActivity::loadSteps, new ViewActionListener(drawOnSandActivity, 0)).execute(imagePath);
		}
		return null;
	}
}
