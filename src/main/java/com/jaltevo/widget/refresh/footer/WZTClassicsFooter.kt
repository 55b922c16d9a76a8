/*
 * Provides the load-more footer for a SmartRefreshLayout list. It inflates a layout that holds a
 * loading image and a message label, and wraps both in an ItemBinding. The layout's callbacks
 * drive the image's frame animation: onStartAnimator starts it and onFinish stops it, and both
 * skip that work while noMoreData is set. setNoMoreData sets that flag and changes the two views'
 * visibility and the label text. onMeasure fills in default vertical padding on the first pass and
 * records the tallest child's height as contentHeight; on every pass it sets the padding again
 * according to the height measure mode.
 */
package com.jaltevo.widget.refresh.footer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import app.binding.ItemBinding

import util.DisplayUtil

import com.jaltevo.fendano.tuya.R

import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class WZTClassicsFooter(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), RefreshFooter {

    /**
     * Built in init from the two views found by ID; setNoMoreData and onStateChanged change the
     * views' visibility through it.
     */
    lateinit var binding: ItemBinding
    /**
     * Taken from the loading image's drawable, so the inflated layout must give ivLoading an
     * animation-list drawable or the cast in init throws.
     */
    private val loadingAnimation: AnimationDrawable
    /**
     * Stays 0 until the first measure pass stores the tallest child's measured height; while it is
     * 0, onMeasure repeats the padding defaults.
     */
    var contentHeight = 0
    /**
     * Vertical padding that onMeasure restores for height modes other than the tested one; the
     * first measure pass replaces both values with the view's own padding, or with 20dp where that
     * padding is 0.
     */
    private var footerPaddingTop = 20
    private var footerPaddingBottom = 20
    private var noMoreData = false

    init {
        LayoutInflater.from(context).inflate(R.layout.footer_pull_load_more, this)
        // findChildViewById returns null when the inflated layout lacks the ID, and construction
        // then fails at once with the resource name in the message.
        val ivLoading = ViewBindings.findChildViewById<ImageView>(this, R.id.ivLoading)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.ivLoading))
        val tvMessage = ViewBindings.findChildViewById<TextView>(this, R.id.tvMessage)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvMessage))
        binding = ItemBinding(this, ivLoading,tvMessage)

        loadingAnimation = ivLoading.drawable as AnimationDrawable
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    /**
     * Stops the animation when loading ends unless noMoreData is set, and returns 0 to the refresh
     * layout whether or not loading succeeded.
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        when {
            noMoreData -> Unit
            else -> loadingAnimation.stop()
        }
        return 0
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // An unchanged flag leaves the views untouched, so repeated calls do not reset them; the
        // method returns true either way.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData
            when {
                noMoreData -> {
                    binding.iconView.visibility = View.GONE
                    binding.labelView.visibility = View.GONE
                    binding.labelView.text = context.getString(R.string.its_over)
                }
                else -> {
                    binding.labelView.visibility = View.GONE
                    binding.iconView.visibility = View.VISIBLE
                    binding.labelView.text = context.getString(R.string.loading)
                }
            }
        }
        return true
    }

    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    @SuppressLint("RestrictedApi")
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Shows the loading image and hides the label only when noMoreData is false and the new
        // state's ordinal is 2; every other transition leaves the views as they are.
        when {
            noMoreData -> Unit
            newState.ordinal != 2 -> Unit
            else -> {
                binding.iconView.visibility = View.VISIBLE
                binding.labelView.visibility = View.GONE
            }
        }
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, extendHeight: Int, maxDragHeight: Int) {
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        return SpinnerStyle.Translate
    }

    override fun getView(): View {
        return this
    }

    override fun onReleased(refreshLayout: RefreshLayout, offset: Int, extendHeight: Int) {
    }

    /**
     * Starts the frame animation when the layout begins its loading animation, unless noMoreData
     * is set.
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
        when {
            noMoreData -> Unit
            else -> loadingAnimation.start()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // First pass only: takes the view's current top and bottom padding as the stored values
        // and turns off clipToPadding so children can draw into the padding area.
        if (contentHeight == 0) {
            footerPaddingTop = paddingTop
            footerPaddingBottom = paddingBottom
            // A side left at 0 becomes 20dp. For example, top 0 and bottom 8 px give a top of
            // DisplayUtil.dp(20F) and a bottom of 8.
            if (footerPaddingTop == 0 || footerPaddingBottom == 0) {
                val paddingLeft = paddingLeft
                val paddingRight = paddingRight
                footerPaddingTop = if (footerPaddingTop == 0) DisplayUtil.dp(20F) else footerPaddingTop
                footerPaddingBottom = if (footerPaddingBottom == 0) DisplayUtil.dp(20F) else footerPaddingBottom
                setPadding(paddingLeft, footerPaddingTop, paddingRight, footerPaddingBottom)
            }
            clipToPadding = false
        }
        when {
            // In this height mode the padding follows the given height. A height of 40 against a
            // contentHeight of 60 gives (40 - 60) / 2 = -10 at top and bottom, and any height of
            // at least 60 gives 0. Any other mode restores the stored padding.
            View.MeasureSpec.getMode(heightMeasureSpec) == 1073741824 -> {
                val paddingLeft = paddingLeft
                val paddingRight = paddingRight
                val childHeight = View.MeasureSpec.getSize(heightMeasureSpec)
                if (childHeight < contentHeight) {
                    val padding = (childHeight - contentHeight) / 2
                    setPadding(paddingLeft, padding, paddingRight, padding)
                } else {
                    setPadding(paddingLeft, 0, paddingRight, 0)
                }
            }
            else -> setPadding(paddingLeft, footerPaddingTop, paddingRight, footerPaddingBottom)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // After the superclass measures the children, the tallest measured child height is stored
        // once, so later passes skip the padding setup above.
        if (contentHeight == 0) {
            for (index in 0 until childCount) {
                val view = getChildAt(index)
                val height = view.measuredHeight
                if (contentHeight < height) {
                    contentHeight = height
                }
            }
        }
    }

    /**
     * Returns false, so the footer never opens itself.
     */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }



}
