/*
 * Provides the pull-to-refresh header for a SmartRefreshLayout. It is a centred LinearLayout,
 * built in code, that holds one ImageView whose frame animation comes from a drawable resource.
 * The layout's callbacks drive that animation: onStartAnimator starts it, onFinish stops it, and
 * onStateChanged rewinds it to its first frame for the states with ordinal 0 or 1. A new pull
 * therefore begins from frame zero.
 */
package com.jaltevo.widget.refresh.header

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import util.DisplayUtil

import com.jaltevo.fendano.tuya.R

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class WZTClassicsHeader(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0), RefreshHeader {

    private val loadingAnimation: AnimationDrawable

    /**
     * Puts 10dp margins above and below the image and sets a 60dp minimum height, with all sizes
     * converted through DisplayUtil.dp.
     */
    init {
        gravity = Gravity.CENTER
        val loadingView = ImageView(context)
        loadingView.setImageResource(R.drawable.youmi_pull_loading)
        // The cast throws if the drawable resource is not an animation-list.
        loadingAnimation = loadingView.drawable as AnimationDrawable

        val animLp = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        animLp.topMargin = DisplayUtil.dp(10F)
        animLp.bottomMargin = DisplayUtil.dp(10F)
        addView(loadingView, animLp)
        minimumHeight = DisplayUtil.dp(60F)
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    @SuppressLint("RestrictedApi")
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        //结束刷新
        loadingAnimation.stop()
        // Gives 500 back to the refresh layout as the result of the finish callback, where the
        // footer gives 0; success makes no difference.
        return 500
    }

    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    @SuppressLint("RestrictedApi")
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState.ordinal) {
            // selectDrawable(0) shows the first frame without starting the animation; every other
            // state keeps whatever frame is showing.
            0, 1 -> loadingAnimation.selectDrawable(0)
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

    @SuppressLint("RestrictedApi")
    override fun onStartAnimator(layout: RefreshLayout, height: Int, extendHeight: Int) {
        loadingAnimation.start()
    }

    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean {
        return false
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

}
