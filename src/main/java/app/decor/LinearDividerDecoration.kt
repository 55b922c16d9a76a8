/*
 * Adds dividers between items of a LinearLayoutManager list. getItemOffsets reserves dividerSize
 * after every item but the last and applies dividerInsets to the outer edges, and onDraw fills
 * that reserved strip. Sizes are pixels converted from dp by the setters. Both paints start with
 * colour 0, which is fully transparent, so nothing shows until setDividerColor is called.
 */
package app.decor

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class LinearDividerDecoration : RecyclerView.ItemDecoration() {
    val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Outer padding in pixels, changed in place by callers; every item's offsets start from it.
     */
    val dividerInsets: Rect = Rect()
    val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var dividerSize = 0

    init {
        dividerPaint.color = 0
        dividerPaint.style = Paint.Style.FILL
        backgroundPaint.color = 0
        backgroundPaint.style = Paint.Style.FILL
    }

    fun setDividerSize(dp: Float): LinearDividerDecoration {
        val scale = Resources.getSystem().displayMetrics.density
        dividerSize = (dp * scale + 0.5f).toInt()
        return this
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent
                .adapter
        val position = parent.getChildAdapterPosition(view)
        val lm = parent.layoutManager
        // GridLayoutManager is a LinearLayoutManager, so grids also take this path; other managers
        // keep the zero offsets from super.
        if (lm == null || lm !is LinearLayoutManager) {
            return
        }
        outRect.set(dividerInsets)
        val mOrientation = lm.orientation
        if(mOrientation == LinearLayoutManager.HORIZONTAL)
        {
            // In a horizontal list the first item's left is dividerSize rather than the left
            // inset, and the last item keeps the right inset instead of a divider. Top and bottom
            // insets apply to every item.
            if(parent.getChildAdapterPosition(view) == 0)
            {
                outRect.left = dividerSize
            }
            else
            {
                outRect.left = 0
            }
            if(!isLastItem(parent, view)) outRect.right = dividerSize
            isLastItem(parent, view)
        }
        else
        {
            // In a vertical list only the first item keeps the top inset and only the last keeps
            // the bottom inset; left and right insets apply to all items.
            if(parent.getChildAdapterPosition(view) != 0)
            {
                outRect.top = 0
            }
            if(!isLastItem(parent, view)) outRect.bottom = dividerSize
        }

    }

    fun isLastItem(parent: RecyclerView, view: View): Boolean {
        return parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1
    }

    open fun setDividerColor(@ColorInt dividerColor: Int): LinearDividerDecoration {
        dividerPaint.color = dividerColor
        return this
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val adapter = parent.adapter
            val position = parent.getChildAdapterPosition(child)
            // The strip drawn after each item but the last lies inside the space getItemOffsets
            // reserved. The background goes first so the divider colour sits on top, and the cast
            // requires a LinearLayoutManager.
            if (!isLastItem(parent, child)) {
                val lm = parent.layoutManager as LinearLayoutManager
                if (lm.orientation == LinearLayoutManager.VERTICAL) {
                    var top = child.bottom.toFloat()
                    var bottom = top + dividerSize
                    c.drawRect(child.left.toFloat(), top,
                            child.right.toFloat(), bottom, backgroundPaint)
                    c.drawRect(child.left.toFloat(), top,
                            child.right.toFloat(), bottom, dividerPaint)
                } else {
                    var left = child.right.toFloat()
                    var right = left + dividerSize
                    c.drawRect(left, child.top.toFloat(),
                            right, child.bottom.toFloat(), backgroundPaint)
                    c.drawRect(left, child.top.toFloat(),
                            right, child.bottom.toFloat(), dividerPaint)
                }
            }
        }
    }
}
