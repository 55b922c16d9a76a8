/*
 * Shows the given AiTipBean list as a three-column image grid in a centered popup.
 * initPopupContent runs the base setup first, then finds the grid inside the constraint layout,
 * adds spacing and attaches the inner adapter, which receives datas once. Each bound cell loads
 * the item's imageUrl with Glide and a cross-fade, and adds SvgRequestListener only for type 2.
 * Image cells, the reset button and the close icon each get a listener object built from the
 * dialog, from the item where there is one, and from an integer code.
 */
package com.jaltevo.fendano.tuya.widget

import com.lxj.xpopup.core.CenterPopupView
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.AiTipBean
import app.binding.ItemImageBinding
import app.image.SvgRequestListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.decor.GridSpacingDecoration
import app.listeners.ActionClickListener
import app.listeners.ClickHandler
import app.listeners.ViewClickListener

class AiTipDialog(
    context: Context,
    val datas: List<AiTipBean>,
    val callback: (AiTipBean) -> Unit
) : CenterPopupView(context) {

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: AiTipAdapter

    override fun getImplLayoutId(): Int {
        return R.layout.pop_ai_tip
    }

    /**
     * super.initPopupContent() runs first so the popup content exists before the views are looked up. The
     * lateinit fields are only assigned here and must not be read earlier.
     */
    override fun initPopupContent() {
        super.initPopupContent()
        // The !! calls throw a NullPointerException during popup setup if pop_ai_tip lacks any of
        // these ids.
        val constraintLayout = findViewById<ConstraintLayout>(R.id.constraint_layout)!!
        recyclerView = constraintLayout.findViewById(R.id.rvSand)!!
        // Each row has three columns, so seven items fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(GridLayoutManager(context, 3))
        val gridSpacingDecoration = GridSpacingDecoration()
        gridSpacingDecoration.setSpacing(10f, 10f)
        recyclerView.addItemDecoration(gridSpacingDecoration)
        adapter = AiTipAdapter()
        recyclerView.setAdapter(adapter)
        adapter.setItems(datas)
        val tvReset = constraintLayout.findViewById<TextView>(R.id.btnReset)!!
        tvReset.setOnClickListener(ViewClickListener(this,7))
        val ivClose = findViewById<View>(R.id.ivClose)!!
        ivClose.setOnClickListener(ActionClickListener(this,11))
    }

    inner class AiTipAdapter : BaseListAdapter<AiTipBean>() {
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // A null item gives a null imageUrl and takes the plain branch below.
            val item = getItem(position) as AiTipBean?
            val binding = holder.binding as ItemImageBinding
            // The lock overlay is hidden for every cell in this grid.
            binding.lock.visibility = GONE
            val imageUrl = item?.imageUrl
            // 类型为 2 时先加载到自定义 target，再加载到图片控件
            val requestBuilder = if (item != null && item.type == 2) {
                Glide.with(context).load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .listener(SvgRequestListener(binding.image))
            } else {
                Glide.with(context).load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
            }
            requestBuilder.into(binding.image)
            // The listener is set on every bind, so a recycled holder's listener points at its
            // current item rather than the previous one.
            binding.image.setOnClickListener(ClickHandler(this@AiTipDialog,item,7))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // attachToParent is false because RecyclerView adds the item view itself.
            val binding = ItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
            return BaseViewHolder(binding)
        }
    }
}
