/*
 * Plays a sprite-sheet animation: it draws one cell of a bitmap grid at a time, scaled to fill the
 * view. start resets the view, computes the cell size from the bitmap, and schedules a
 * java.util.Timer task every 1000 / fps ms. That task advances currentFrame on the timer thread
 * and posts invalidation and listener callbacks to the UI thread, where onDraw maps the frame to a
 * source rectangle. reset cancels the timer and replaces it. Detaching resets the view but
 * remembers whether it was running, so attaching again restarts playback.
 */
package com.jaltevo.widget.sprite

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.core.graphics.drawable.toBitmap

import com.jaltevo.fendano.tuya.R

import java.util.Timer
import java.util.TimerTask

import app.sprite.SpriteListener

class SpriteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    @JvmField
    var running = false

    var stateChangeListener: SpriteListener? = null

    /**
     * Setting columns or rows also sets lastFrame to their product, using the other dimension's
     * current value. A custom lastFrame must therefore be set after both; for example, columns = 5
     * with rows at 4 gives lastFrame 20.
     */
    var columns: Int = DEFAULT_VALUE
        set(value) {
            lastFrame = rows * value
            field = value
        }
    var rows: Int = DEFAULT_VALUE
        set(value) {
            lastFrame = columns * value
            field = value
        }

    /**
     * The timer period is 1000 / fps ms with integer division, so fps 16 gives 62 ms; an fps of 0
     * makes start throw on the division.
     */
    var fps: Int = DEFAULT_VALUE * DEFAULT_VALUE
    var lastFrame: Int = DEFAULT_VALUE * DEFAULT_VALUE

    var autoPlay: Boolean = false
    var fixedRow: Boolean = false
    var loop: Boolean = false

    var spriteWidth = 0.0
    var spriteHeight = 0.0
    /**
     * Written on the timer thread and read on the UI thread by onDraw and StateNotifyTask.
     */
    @Volatile
    var currentFrame: Int = 0
    var renderRow = 0
    var renderColumn = 0
    val srcRect = Rect()
    val dstRect = Rect()
    /**
     * Replaced on every reset, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    var timer = Timer()
    private var resumeOnAttach = false

    var options: BitmapFactory.Options? = BitmapFactory.Options()
    var image: Bitmap? = null

    /**
     * Runs on the UI thread through post and reports currentFrame as it stands when the task runs,
     * which can be later than when it was posted.
     */
    class StateNotifyTask(
        private val view: SpriteView,
        private val sprite: SpriteView
    ) : Runnable {
        override fun run() {
            view.stateChangeListener?.onFrame(sprite, view.currentFrame)
        }
    }

    class InvalidateTask(private val view: SpriteView) : Runnable {
        override fun run() {
            view.invalidate()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 4
    }

    /**
     * initialize custom attributes
     */
    init {
        // Attributes are read only when attrs is given. columns and rows go through their setters,
        // so lastFrame is derived from them before its own attribute can override it, and playback
        // starts at once when autoPlay is set.
        attrs?.also {
            // attribute indices within SpriteStyleable.attrs
            val a = context.obtainStyledAttributes(attrs, R.styleable.SpriteView, 0, 0)
            image = a.getDrawable(R.styleable.SpriteView_spriteSrc)?.toBitmap()
            options?.inPreferredConfig = Bitmap.Config.ARGB_8888
            columns = a.getInt(R.styleable.SpriteView_spriteColumns, columns)
            rows = a.getInt(R.styleable.SpriteView_spriteRows, rows)
            fps = a.getInt(R.styleable.SpriteView_spriteFps, fps)
            lastFrame = a.getInt(R.styleable.SpriteView_spriteLastFrame, lastFrame)
            renderRow = a.getInt(R.styleable.SpriteView_spriteRenderRow, renderRow)
            fixedRow = a.getBoolean(R.styleable.SpriteView_spriteFixedRow, fixedRow)
            autoPlay = a.getBoolean(R.styleable.SpriteView_spriteAutoPlay, autoPlay)
            loop = a.getBoolean(R.styleable.SpriteView_spriteLoop, loop)
            a.recycle()
            if (autoPlay) start()
        }
    }

    /**
     * Reset Sprite View to initial State
     */
    fun reset() {
        timer.cancel()
        timer = Timer()
        // Posts an extra redraw only after a frame has been shown. Because running becomes false,
        // that redraw falls back to the plain View drawing.
        if (currentFrame > 0) {
            post(InvalidateTask(this))
        }
        // fixedRow keeps renderRow across resets; otherwise renderRow returns to 0.
        renderRow = if (fixedRow) renderRow else 0
        renderColumn = 0
        currentFrame = 0
        invalidate()
        running = false
    }

    /**
     * Begin Sprite Animation
     */
    fun start() {
        reset()
        // Without a bitmap, start only resets the view and schedules nothing.
        image?.also {
            stateChangeListener?.onStart(this)
            spriteWidth = it.width / columns.toDouble()
            spriteHeight = it.height / rows.toDouble()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    running = true
                    post(InvalidateTask(this@SpriteView))
                    // When the counter reaches lastFrame, a non-looping sprite posts onEnd and
                    // cancels this task. A looping sprite rewinds to 0 instead, and the increment
                    // below makes frame 1 the next one drawn.
                    if (lastFrame == currentFrame) {
                        if (!loop) {
                            post { stateChangeListener?.onEnd(this@SpriteView) }
                            cancel()
                            return
                        } else {
                            renderRow = if (fixedRow) renderRow else 0
                            renderColumn = 0
                            currentFrame = 0
                        }
                    }
                    post(StateNotifyTask(this@SpriteView, this@SpriteView))
                    // The first run raises currentFrame from 0 to 1, so the frames drawn are 1
                    // through lastFrame.
                    currentFrame++
                }
            }, 0L, 1000L / fps)
            post {
                invalidate()
            }
        }
    }

    /**
     * Drawing Sprite Animation
     */
    override fun onDraw(canvas: Canvas) {
        val bitmap = image
        val frame = currentFrame
        // Frame 0 means nothing has been shown yet, so the default View drawing runs.
        if (bitmap != null && running && frame > 0) {
            // Frames are 1-based. With 4 columns, frame 6 gives row (6 - 1) / 4 = 1 and column (6
            // - 1) % 4 = 1, and the row is clamped to rows - 1. The cell at that position,
            // spriteWidth by spriteHeight in size, is scaled into the whole view.
            val renderRow = (frame - 1) / columns
            val renderColumn: Double = ((frame - 1) % columns).toDouble()
            val sx = renderRow.run { if (this > rows - 1) rows - 1 else this }
            val sy = renderColumn * spriteWidth
            val sw = sx * spriteHeight
            srcRect.left = sy.toInt()
            srcRect.top = sw.toInt()
            srcRect.right = (sy + spriteWidth).toInt()
            srcRect.bottom = (sw + spriteHeight).toInt()
            dstRect.left = 0
            dstRect.top = 0
            dstRect.right = width
            dstRect.bottom = height
            canvas.drawBitmap(
                bitmap,
                srcRect,
                dstRect,
                null
            )
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onDetachedFromWindow() {
        // reset clears running, so its value is saved first to let onAttachedToWindow restart
        // playback.
        val wasRunning = running
        reset()
        resumeOnAttach = wasRunning
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (resumeOnAttach) {
            resumeOnAttach = false
            start()
        }
    }

    /**
     * Set Animation Bitmap
     */
    fun setBitmap(image: Bitmap) {
        // Recomputes the cell size with the current grid; this neither redraws the view nor starts
        // playback.
        this.image = image
        spriteWidth = image.width / columns.toDouble()
        spriteHeight = image.height / rows.toDouble()
    }

    /**
     * Has no effect; the running state is managed internally.
     */
    fun setRunning(running: Boolean) {
    }

    /**
     * Set StateChangeListener
     */
    fun setOnStateChangeListener(listener: SpriteListener) {
        stateChangeListener = listener
    }
}
