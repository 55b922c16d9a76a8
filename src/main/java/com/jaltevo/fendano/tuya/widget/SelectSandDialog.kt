/*
 * Builds a three-column grid of sand thumbnails in a centered popup. initPopupContent always adds
 * six fixed sands, then adds others only when their SharedPreferences flag is true, and always
 * ends with the white board before handing the list to the adapter. The adapter shows each
 * SandBean's drawable with its lock hidden and attaches a SandClickListener2 built from the item,
 * the dialog and code 4. Reset and close get listener objects built from the dialog with codes 13
 * and 9.
 */
package com.jaltevo.fendano.tuya.widget

import com.lxj.xpopup.core.CenterPopupView
import android.content.Context
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.decor.GridSpacingDecoration
import app.listeners.ClickRouter
import app.listeners.ViewClickListener
import app.fendano.callbacks.SandClickListener2
import app.binding.ItemSandBinding
import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.SandBean

class SelectSandDialog(
    context: Context,
    @JvmField val topicId: Int,
    @JvmField val svgUrl: String?,
    @JvmField val imageUrl: String?,
) : CenterPopupView(context) {
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: SandAdapter
    /**
     * This list is filled in initPopupContent, and the order of the add calls is the display
     * order, not the index order.
     */
    var sands: MutableList<SandBean> = ArrayList()

    // 已解锁（GET_SAND_<序号> 为 true）的沙子才加入列表
    fun addSandIfUnlocked(sandRes: Int, index: Int) {
        // For index 3 the key is GET_SAND_3. An absent key reads as false, so that sand stays out
        // of the list.
        val key = "GET_SAND_" + index
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false)) {
            sands.add(SandBean(sandRes, index, false)) // 将 Item 添加到 sands 列表中
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_select_sand
    }

    override fun initPopupContent() {
        super.initPopupContent()
        val constraintLayout =
            findViewById<ConstraintLayout>(R.id.constraint_layout)!!
        recyclerView = constraintLayout.findViewById(R.id.rvSand)!!
        recyclerView.setLayoutManager(GridLayoutManager(context, 3))
        val gridSpacingDecoration = GridSpacingDecoration()
        gridSpacingDecoration.setSpacing(10f, 10f)
        recyclerView.addItemDecoration(gridSpacingDecoration)
        adapter = SandAdapter()
        recyclerView.setAdapter(adapter)
        // With only GET_SAND_4 set, the list holds indices 0, 1, 2, 6, 7, 8, 4, 100: eight cells
        // in rows of 3, 3 and 2.
        sands.add(SandBean(R.drawable.sand_thuimb_1, 0, false)) // 将 Item 添加到 sands 列表中
        sands.add(SandBean(R.drawable.sand_thuimb_2, 1, false)) // 将 Item 添加到 sands 列表中
        sands.add(SandBean(R.drawable.sand_thuimb_3, 2, false)) // 将 Item 添加到 sands 列表中
        sands.add(SandBean(R.drawable.sand_thuimb_7, 6, false)) // 将 Item 添加到 sands 列表中
        sands.add(SandBean(R.drawable.sand_thuimb_8, 7, false)) // 将 Item 添加到 sands 列表中
        sands.add(SandBean(R.drawable.sand_thuimb_9, 8, false)) // 将 Item 添加到 sands 列表中

        addSandIfUnlocked(R.drawable.sand_thuimb_4, 3)
        addSandIfUnlocked(R.drawable.sand_thuimb_5, 4)
        addSandIfUnlocked(R.drawable.sand_thuimb_6, 5)
        // Index 9 is gated by its own GET_LAVA key instead of the GET_SAND_ pattern.
        val isLava = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("GET_LAVA", false)
        if (isLava) {
            sands.add(SandBean(R.drawable.sand_thuimb_10, 9, false)) // 将 Item 添加到 sands 列表中
        }
        addSandIfUnlocked(R.drawable.sand_thuimb_12, 11)
        // Index 100 is always present and is always the last cell.
        sands.add(SandBean(R.drawable.sand_white_board, 100, false)) // 将 Item 添加到 sands 列表中

        adapter.setItems(sands)
        val tvReset = constraintLayout.findViewById<TextView>(R.id.btnReset)!!
        tvReset.setOnClickListener(ClickRouter(this,13))
        val ivClose = findViewById<View>(R.id.ivClose)!!
        ivClose.setOnClickListener(ViewClickListener(this,9))
    }

    inner class SandAdapter : BaseListAdapter<SandBean>() {
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val item = getItem(position) as SandBean?
            val binding = holder.binding as ItemSandBinding
            binding.lock.visibility = GONE
            // A null item falls back to the transparent system color resource.
            binding.sand.setImageResource(item?.let { it.sandRes } ?: android.R.color.transparent)
            // The listener is rebound on every bind, so a recycled cell's listener carries its
            // current SandBean.
            binding.content.setOnClickListener(SandClickListener2(item,this@SelectSandDialog,4))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // attachToParent is false because RecyclerView attaches the view itself.
            val binding = ItemSandBinding.inflate(
                LayoutInflater.from(
                    parent.getContext()
                ), parent, false
            )
            return BaseViewHolder(binding)
        }
    }
}
