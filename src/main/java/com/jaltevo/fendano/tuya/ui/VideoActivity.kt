/*
 * Wires the player layout and starts the intent's url at once. The image closes the screen.
 * Playback pauses whenever the activity leaves the foreground and is not restarted on return.
 */
package com.jaltevo.fendano.tuya.ui

import android.net.Uri
import android.os.Bundle
import app.base.BaseActivity
import app.binding.VideoPlayerBinding

/** Plays a tutorial's video (extra "url"); the icon pauses and resumes it. */
class VideoActivity : BaseActivity() {
    lateinit var binding: VideoPlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.image.setOnClickListener { finish() }
        binding.icon.setOnClickListener { if (binding.video.isPlaying) binding.video.pause() else binding.video.start() }
        // Returning true marks the error as handled, so VideoView shows only this toast and not
        // its own error dialog.
        binding.video.setOnErrorListener { _, _, _ -> showLongToast("加载失败"); true }
        binding.video.setVideoURI(Uri.parse(intent.getStringExtra("url")))
        binding.video.start()
    }

    override fun onPause() {
        super.onPause()
        binding.video.pause()
    }
}
