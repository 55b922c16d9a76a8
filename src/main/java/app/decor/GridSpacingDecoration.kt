/*
 * Reserves spacing around RecyclerView grid cells so that, before edge insets, every cell gives up
 * the same width while neighbours stay horizontalSpacing apart, and paints that space.
 * getItemOffsets starts from the inherited linear result, splits the horizontal spacing across the
 * columns, then puts dividerInsets on outer edges where allowed. onDraw reruns getItemOffsets for
 * each visible child, so the painted area matches the reserved space. Single-span grids use the
 * inherited linear behaviour in both methods.
 */
package app.decor

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration : LinearDividerDecoration() {
    var horizontalSpacing = 0
    var verticalSpacing = 0
    override fun setDividerColor(dividerColor: Int): LinearDividerDecoration {
        dividerPaint.color = dividerColor
        return this
    }

    /**
     * Rounds dp to pixels, so 8 dp at density 2.625 gives 21.5, truncated to 21. It reuses the
     * vertical gap as dividerSize for the single-span fallback.
     */
    fun setSpacing(hspacingdp: Float, vspacingdp: Float): GridSpacingDecoration {
        val scale = Resources.getSystem().displayMetrics.density
        horizontalSpacing = (hspacingdp * scale + 0.5f).toInt()
        verticalSpacing = (vspacingdp * scale + 0.5f).toInt()
        dividerSize = verticalSpacing
        return this
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (parent.layoutManager is GridLayoutManager) {
            val lm = parent.layoutManager as GridLayoutManager
            if(lm.spanCount == 1)
            {
                return super.getItemOffsets(outRect, view, parent, state)
            }
        }
        else
        {
            // Layout managers other than GridLayoutManager get only a right and bottom gap.
            return  outRect.set(0, 0, horizontalSpacing, verticalSpacing)
        }
        val adapter = parent
                .adapter!!
        val count = adapter.itemCount
        val position = parent.getChildAdapterPosition(view)
        val mOrientation = (parent.layoutManager as GridLayoutManager).orientation
        val vertical = mOrientation == RecyclerView.VERTICAL
        outRect.bottom = verticalSpacing

        val spanCount = (parent.layoutManager as GridLayoutManager).spanCount
        // Counts columns across the width: spanCount for a vertical grid, or ceil(count /
        // spanCount) for a horizontal one. For example, 7 items in 3 spans give (7 + 2) / 3 = 3.
        val column = if (vertical) spanCount else ((count + spanCount - 1) / spanCount).coerceAtLeast(1)

        val sumHorizontalSpacing = (column - 1) * horizontalSpacing
        val averageHorizontalSpacing = sumHorizontalSpacing / column
        // With 3 columns and 30 px, the average is 20, and columns 0, 1 and 2 get left/right of
        // 0/20, 10/10 and 20/0. Each pair of neighbouring gaps then sums to 30.
        outRect.left = (horizontalSpacing - averageHorizontalSpacing) * (if (vertical) position % column else position / spanCount)
        outRect.right = averageHorizontalSpacing - outRect.left

        // Outer side insets are added only for horizontal grids, grids of at most two columns, or
        // equal left and right insets.
        if ((!vertical || column <= 2) || (dividerInsets.left == dividerInsets.right)) {
            // set Divide Edge horizontal
            val leftEdge: Boolean

            leftEdge = if (vertical) {
                (parent.getChildAdapterPosition(view)
                        % (parent.layoutManager as GridLayoutManager?)!!.spanCount == 0)
            } else {
                (parent.getChildAdapterPosition(view) <
                        (parent.layoutManager as GridLayoutManager?)!!.spanCount)
            }
            if (leftEdge) {
                outRect.left += dividerInsets.left
            }
            val rightEdge: Boolean

            // The last column of a horizontal grid holds count % spanCount items, or spanCount
            // when that remainder is zero. So 7 items in 3 spans leave only position 6 there, and
            // 6 items leave positions 3 to 5.
            rightEdge = if (vertical) {
                (parent.getChildAdapterPosition(view) %
                        (parent.layoutManager as GridLayoutManager?)!!.spanCount ==
                        (parent.layoutManager as GridLayoutManager?)!!.spanCount - 1)
            } else {
                (parent.getChildAdapterPosition(view) >= parent.adapter!!.itemCount -
                        (parent.adapter!!.itemCount % spanCount).let { if (it == 0) spanCount else it })
            }
            if (rightEdge) {
                outRect.right += dividerInsets.right
            }
        }

        // set Divide Edge vertical
        val topEdge: Boolean
        topEdge = if (vertical) {
            parent.getChildAdapterPosition(view) <
                    (parent.layoutManager as GridLayoutManager?)!!.spanCount
        } else {
            (parent.getChildAdapterPosition(view)
                    % (parent.layoutManager as GridLayoutManager?)!!.spanCount == 0)
        }
        if (topEdge) {
            outRect.top = dividerInsets.top
        }
        val bottomEdge: Boolean
        bottomEdge = if (vertical) {
            (parent.getChildAdapterPosition(view) >=
                    parent.adapter!!.itemCount -
                    (parent.adapter!!.itemCount % (parent.layoutManager as GridLayoutManager?)!!.spanCount)
                            .let { if (it == 0) (parent.layoutManager as GridLayoutManager?)!!.spanCount else it })
        } else {
            (parent.getChildAdapterPosition(view) %
                    (parent.layoutManager as GridLayoutManager?)!!.spanCount ==
                    (parent.layoutManager as GridLayoutManager?)!!.spanCount - 1)
        }
        // The last row, or the last span in a horizontal grid, ends with the bottom inset instead
        // of verticalSpacing.
        if (bottomEdge) {
            outRect.bottom = dividerInsets.bottom
        }

    }

    /**
     * Fills each visible cell, child plus its offsets, with dividerPaint. ItemDecoration.onDraw
     * runs before items draw, so opaque items leave only the spacing visible.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager is GridLayoutManager) {
            val lm = parent.layoutManager as GridLayoutManager
            if(lm.spanCount == 1)
            {
                return super.onDraw(c, parent, state)
            }
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val adapter = parent.adapter
            val position = parent.getChildAdapterPosition(child)
            val rect: Rect = Rect()
            getItemOffsets(rect, child, parent, state)
            c.drawRect(child.left.toFloat() - rect.left, child.top.toFloat() - rect.top,
                    child.right.toFloat() + rect.right, child.bottom.toFloat() + rect.bottom, dividerPaint)

        }
    }

}
