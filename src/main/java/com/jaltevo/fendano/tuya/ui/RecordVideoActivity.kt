/*
 * Records the screen while a saved drawing replays, then shares the video with one chosen app.
 * onCreate asks the system for screen-capture permission. onActivityResult passes the grant and an
 * output path to ScreenCaptureService, loads the DrawModel from the ".dg" file and posts its
 * replay. onFinished, called by SandDrawing when the replay ends, stops the service and sends the
 * recorded file. videoPath is the state shared between the two steps.
 */
package com.jaltevo.fendano.tuya.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import app.base.BaseActivity
import app.binding.WebPageBinding
import app.fendano.callbacks.ShowDrawModelTask
import app.listeners.ActionRunnable
import app.mvp.TutorialView
import com.google.gson.Gson
import com.jaltevo.fendano.tuya.bean.AppTutorial
import com.jaltevo.fendano.tuya.bean.AppWork
import com.jaltevo.fendano.tuya.bean.DrawModel
import com.jaltevo.fendano.tuya.bean.TutorialCategory
import com.jaltevo.fendano.tuya.presenter.TutorialPresenter
import com.jaltevo.fendano.tuya.widget.SandDrawing
import java.io.File

/**
 * Replays a work's drawing (the ".dg" file beside its downloaded ".zip") while ScreenCaptureService
 * records the screen, then hands the video to Douyin.
 */
class RecordVideoActivity : BaseActivity(), TutorialView, SandDrawing.OnFinishListener {
    /**
     * JvmField exposes binding to Java callers as a plain field, without a getter.
     */
    @JvmField
    var binding: WebPageBinding? = null
    /**
     * The presenter is created on first access, which is the attachView call in onCreate.
     */
    val presenter by lazy { TutorialPresenter() }
    private var work: AppWork? = null
    /**
     * Set in onActivityResult before the replay is posted and read in onFinished. It stays null if
     * permission was refused.
     */
    private var videoPath: String? = null

    companion object {
        const val REQUEST_RECORD = 1001

        /**
         * filename is the downloaded zip's name; onActivityResult swaps its extension to find the
         * drawing file.
         */
        @JvmStatic
        fun startActivity(context: Context?, work: AppWork?, filename: String) {
            val intent = Intent(context, RecordVideoActivity::class.java)
            intent.putExtra("work", work)
            intent.putExtra("filename", filename)
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = WebPageBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        presenter.attachView(this)
        // A null work leaves the title empty and skips the topic step below.
        work = intent.getParcelableExtra("work")
        binding.title.text = work?.name
        binding.caption.text = "录屏结束后会自动打开抖音"
        // The canvas is disabled so touches cannot change the drawing while it replays.
        binding.sandView.isEnabled = false
        // Runs only when the work has a topicId, posted to run on the UI thread after onCreate
        // returns.
        work?.topicId?.let { binding.root.post(ActionRunnable(it.toString(), this)) }
        val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        // The answer comes back in onActivityResult under REQUEST_RECORD.
        startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_RECORD)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are ignored.
        if (requestCode != REQUEST_RECORD) return
        // If the user refuses or cancels, the screen closes and nothing is recorded.
        if (resultCode != Activity.RESULT_OK || data == null) {
            finish()
            return
        }
        // Each run writes a new file, named by the current millisecond, in the app cache.
        val path = File(cacheDir, "record_" + System.currentTimeMillis() + ".mp4").absolutePath
        videoPath = path
        val service = Intent(this, ScreenCaptureService::class.java)
        // The result code and data Intent together are what
        // MediaProjectionManager.getMediaProjection needs to start a capture.
        service.putExtra("code", resultCode)
        service.putExtra("data", data)
        service.putExtra("path", path)
        // A service started this way must call startForeground soon after starting, or the
        // platform stops it.
        startForegroundService(service)
        // For example, "work1.zip" becomes "work1.dg" in cacheDir. replace changes every ".zip" in
        // the name.
        val drawFile = File(cacheDir, intent.getStringExtra("filename").orEmpty().replace(".zip", ".dg"))
        // A missing drawing file gives a null model, which is still passed to the replay task.
        val model = if (drawFile.exists()) Gson().fromJson(drawFile.readText(), DrawModel::class.java) else null
        binding?.progress?.visibility = View.VISIBLE
        // The replay starts one second after the capture service is started and shows progress
        // until onFinished.
        binding?.sandView?.postDelayed(ShowDrawModelTask(model, this, this), 1000L)
    }

    /** The replay is over: the recording stops and goes to Douyin. */
    override fun onFinished() {
        binding?.progress?.visibility = View.GONE
        stopService(Intent(this, ScreenCaptureService::class.java))
        // With no output path the method returns here, after stopping the service but before
        // sharing.
        val file = File(videoPath ?: return)
        val share = Intent(Intent.ACTION_SEND)
        share.type = "video/*"
        // The recording is shared as a content Uri from the same provider authority used for
        // images, with read access granted below.
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.jaltevo.fendano.tuya.TTFileProvider", file))
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // setPackage limits the share to that single app; resolveActivity returns null when it is
        // not installed.
        share.setPackage("com.ss.android.ugc.aweme")
        if (share.resolveActivity(packageManager) != null) {
            startActivity(share)
        } else {
            Toast.makeText(this, "未安装抖音", Toast.LENGTH_SHORT).show()
        }
        // The screen closes whether or not the share could start.
        finish()
    }

    override fun showCategories(list: MutableList<TutorialCategory>?) {
    }

    override fun showTutorials(refresh: Boolean, list: MutableList<AppTutorial>?, total: Int?) {
    }

    override fun showTutorialError(msg: String?) {
        // Tutorial errors are shown in the subtitle line; the other TutorialView callbacks are
        // left empty.
        binding?.subtitle?.text = msg
    }
}
