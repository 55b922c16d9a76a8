/*
 * Records the screen to an MP4 file from a started, unbound service. onStartCommand first makes
 * the service a foreground service with a low-importance notification. It then builds a
 * MediaProjection from the "code" and "data" extras and prepares a MediaRecorder that takes its
 * video from a surface, sized to the screen. Next it creates a virtual display that draws into
 * that recorder's surface, and recording starts. onDestroy shuts the recorder, display and
 * projection down; it reaches them through the three fields, and the null-safe calls skip any that
 * onStartCommand never set.
 */
package com.jaltevo.fendano.tuya.ui

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.core.app.NotificationCompat

import com.jaltevo.fendano.tuya.R

class ScreenCaptureService : Service() {

    /**
     * Set in onStartCommand from the consent result carried by the start intent; onDestroy stops
     * it and clears it.
     */
    private var mediaProjection: MediaProjection? = null
    /**
     * Mirrors the screen into the recorder's input surface for as long as recording runs.
     */
    private var virtualDisplay: VirtualDisplay? = null
    /**
     * Owns the output file; it must be prepared before its surface can be given to the virtual
     * display.
     */
    private var mediaRecorder: MediaRecorder? = null

    /**
     * Binding is not supported, so this service only runs through startService-style starts.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * The recorder is stopped first so the MP4 is finalized, then reset and released to free its
     * native resources before the display and the projection are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 停止录制
        mediaRecorder?.stop()
        mediaRecorder?.reset()
        mediaRecorder?.release()
        mediaRecorder = null

        // 释放VirtualDisplay资源
        virtualDisplay?.release()

        // 释放MediaProjection资源
        mediaProjection?.stop()
        mediaProjection = null
        // 关闭前台服务
        stopForeground(true)
        stopSelf()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        // Notification channels exist only from API 26 (O), so older devices post the notification
        // without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "SCREEN_CAPTURE",
                "Screen Capture Service",
                NotificationManager.IMPORTANCE_LOW
            )
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
            channel.setSound(null,null) //设置通知时是否不发出声音
            channel.enableVibration(false)
        }

        val notification = NotificationCompat.Builder(this, "SCREEN_CAPTURE")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle("正在录屏")
            .setContentText("录屏结束后会自动打开抖音")
            .setSound(null)
            .build()

        // The service is made a foreground service before the projection is requested, because
        // newer Android versions need a running foreground service for a media projection; the !!
        // on the "data" extra throws if the start intent carries no consent data.
        startForeground(1, notification)

        //获取MediaProjectionManager
        val mediaProjectionManager =
            getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        //获取MediaProjection
        mediaProjection = mediaProjectionManager.getMediaProjection(
            intent.getIntExtra("code", Activity.RESULT_CANCELED),
            intent.getParcelableExtra<Intent>("data")!!
        )
        val savedPath = intent.getStringExtra("path")
        // A new recorder is created on each start; the output path from the "path" extra is passed
        // through unchanged.
        mediaRecorder = MediaRecorder()
        // Both the recorder size and the virtual display size come from getScreenSize, so the
        // encoded frames match the display that feeds them.
        val (width, height) = getScreenSize(applicationContext) // 获取屏幕分辨率

        // 设置录制参数
        mediaRecorder?.apply {
            // MediaRecorder needs this order: source first, then output format, then file, encoder
            // and size, and prepare last; calling them out of order throws IllegalStateException.
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(savedPath) // 保存文件路径
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            setVideoSize(width, height)
            // 5 * 1000 * 1000 gives 5,000,000 bits per second, about 5 Mbit/s.
            setVideoEncodingBitRate(5 * 1000 * 1000) // 视频比特率
            setVideoFrameRate(60) // 视频帧率
            prepare()
        }

        // 创建 VirtualDisplay 来录制屏幕
        val (width2, height2) = getScreenSize(applicationContext) // 获取屏幕分辨率
        val density = resources.displayMetrics.density

        // The recorder's surface is valid only after prepare, which is why the display is created
        // after the apply block.
        virtualDisplay = mediaProjection?.createVirtualDisplay(
            "ScreenRecord",
            width2,
            height2,
            3,
            0,
            mediaRecorder?.surface,
            null,
            null
        )

        // Recording starts only once the virtual display is drawing into the surface.
        mediaRecorder?.start()

        // The system does not recreate the service if it is killed, since the consent data
        // cannot be delivered again.
        return START_NOT_STICKY
    }

    /**
     * 获取屏幕分辨率
     * @param context 上下文
     * @return Pair<屏幕宽度, 屏幕高度>
     */
    fun getScreenSize(context: Context): Pair<Int, Int> {
        // 1. 获取 WindowManager 服务
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // 2. 创建 DisplayMetrics 对象
        val displayMetrics = DisplayMetrics()

        // 3. 获取默认显示设备的指标
        windowManager.defaultDisplay.getMetrics(displayMetrics)

        // 4. 返回宽高信息
        return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

}
