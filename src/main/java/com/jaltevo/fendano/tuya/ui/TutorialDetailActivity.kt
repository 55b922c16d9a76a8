/*
 * Shows one tutorial from the svgUrl, url and name extras that startActivity sets. The finished
 * picture loads into icon while the stroke view and both arrows stay hidden. Once the SVG file has
 * downloaded, showSteps parses it to the stroke view's size, hands the paths to that view and
 * reveals the forward arrow.
 */
package com.jaltevo.fendano.tuya.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import app.base.ActionClickListener2
import app.base.BaseActivity
import app.binding.TutorialBinding
import app.download.DownloadTask
import app.fendano.callbacks.SandClickListener2
import app.listeners.ClickHandler
import app.util2.SvgParser
import com.bumptech.glide.Glide
import java.io.File

/**
 * A tutorial: its finished picture, then its SVG strokes one step at a time (next and previous),
 * and "draw it", which picks a sand to draw it on.
 */
class TutorialDetailActivity : BaseActivity() {
    lateinit var binding: TutorialBinding
    @JvmField var imageUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val svgUrl = intent.getStringExtra("svgUrl")
        imageUrl = intent.getStringExtra("url")
        binding.text.text = intent.getStringExtra("name")
        binding.image.setOnClickListener(ActionClickListener2(this, 8))
        // A missing svgUrl is passed as an empty string, so this listener is given a non-null
        // value.
        binding.actionButton.setOnClickListener(SandClickListener2(this, svgUrl ?: "", 2))
        Glide.with(this).load(imageUrl).into(binding.icon)
        binding.tutorialView.visibility = View.INVISIBLE
        binding.imageLeft.visibility = View.GONE
        binding.imageRight.visibility = View.GONE
        // Null or empty: only the picture shows, and both arrows stay hidden.
        if (svgUrl.isNullOrEmpty()) return
        DownloadTask(this, svgUrl.substringAfterLast('/'), DownloadTask.FileCallback { showSteps(it) }, null).execute(svgUrl)
    }

    /** imageLeft steps forward (the picture first gives way to the strokes), imageRight steps back. */
    private fun showSteps(file: File) = binding.tutorialView.post {
        // Runs inside post so the view has been laid out and its width and height, which scale the
        // parsed paths, are known; use closes the stream even when parsing throws.
        val paths = file.inputStream().use { SvgParser.parse(it, Rect(), binding.tutorialView.width, binding.tutorialView.height) }
        binding.tutorialView.setPaths(paths)
        binding.imageLeft.visibility = View.VISIBLE
        binding.imageLeft.setOnClickListener(ClickHandler(this, paths, 4))
        binding.imageRight.setOnClickListener {
            binding.tutorialView.previousPath()
            binding.icon.visibility = View.GONE
            binding.tutorialView.visibility = View.VISIBLE
            binding.imageLeft.visibility = View.VISIBLE
            // The back arrow hides again at index 0, where there is no earlier stroke.
            binding.imageRight.visibility = if (binding.tutorialView.currentPathIndex != 0) View.VISIBLE else View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, svgUrl: String?, url: String?, name: String?) {
            context.startActivity(Intent(context, TutorialDetailActivity::class.java)
                .putExtra("svgUrl", svgUrl).putExtra("url", url).putExtra("name", name))
        }
    }
}
