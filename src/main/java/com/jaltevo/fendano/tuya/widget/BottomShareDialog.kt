/*
 * Offers share targets in a bottom popup capped at 85% of the screen height. onCreate builds a
 * two-column grid and fills it from getCanShareList, which asks WeChatShare whether WeChat is
 * installed and whether timeline sharing is supported. The adapter's callback receives a ShareBean
 * type string. For the two WeChat types it snapshots args.posterView into a bitmap, passes it with
 * the url, title and desc from args to shareWebpage, and then dismisses the popup. The cancel text
 * gets a ClickActionListener built from the dialog and code 13.
 */
package com.jaltevo.fendano.tuya.widget

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base.ClickActionListener
import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.jaltevo.fendano.tuya.R
import app.binding.ImageTextBinding
import app.decor.ShareArgs
import com.lxj.xpopup.util.XPopupUtils
import app.ui.drawtools.ActionClickListener
import app.util2.ImageStorage
import app.util.share.WeChatShare

/**
 * 分享对话框
 */
class BottomShareDialog(
    val act: Activity,
    val args: ShareArgs
) : BottomPopupView(act) {
    /**
     * Assigned only in onCreate().
     */
    lateinit var recyclerView: RecyclerView

    // 获取可用的分享平台
    private fun getCanShareList(): List<ShareBean> {
        // The result is empty when the api is null or WeChat is not installed, otherwise [wechat]
        // or [wechat, wechat_moments]. The order here is the grid order.
        val shareBeans: MutableList<ShareBean> = ArrayList<ShareBean>()
        // getInstance() creates the instance on first use, here or in a share branch.
        val wxApi = WeChatShare.getInstance()!!.api

        if (wxApi != null && wxApi.isWXAppInstalled) {
            shareBeans.add(ShareBean("wechat", R.mipmap.icon_share_weixin, "微信"))
            val wxShare = WeChatShare.getInstance()
            // This is checked only inside the installed branch, so moments never appears without
            // the plain WeChat entry.
            if (wxShare!!.isTimelineSupported) {
                shareBeans.add(
                    ShareBean(
                        "wechat_moments",
                        R.mipmap.icon_share_wechat_moments,
                        "朋友圈"
                    )
                )
            }
        }
        return shareBeans
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_share
    }

    override fun getMaxHeight(): Int {
        // For example, a 2000 px tall screen caps the popup at 1700 px, and toInt() drops any
        // fraction.
        return (XPopupUtils.getScreenHeight(context) * 0.85f).toInt()
    }

    override fun onCreate() {
        // The cast throws if rvShareList is missing or is not a RecyclerView.
        recyclerView = findViewById<View>(R.id.rvShareList) as RecyclerView
        recyclerView.setLayoutManager(GridLayoutManager(context, 2))
        val adapter = ShareAdapter { shareBean ->
            when (shareBean) {
                "wechat" -> {
                    // The poster is captured at tap time, so the shared image matches what the
                    // view shows at that moment.
                    val bitmap = ImageStorage.captureView(args.posterView)
                    val weChatShare = WeChatShare.getInstance()
                    weChatShare!!.shareWebpage(
                        args.url,
                        args.title,
                        args.desc,
                        bitmap
                    )
                }
                "wechat_moments" -> {
                    val bitmap = ImageStorage.captureView(args.posterView)
                    val weChatShare = WeChatShare.getInstance()
                    weChatShare!!.shareWebpage(
                        args.url,
                        args.title,
                        args.desc,
                        bitmap, true
                    )
                }
                "douyin" -> {
                }
            }
            // dismiss() runs after any branch, including a type that matches nothing.
            dismiss()
        }
        recyclerView.setAdapter(adapter)
        // The list reflects WeChat's state when the popup is created and is not rechecked on later
        // taps.
        adapter.setItems(getCanShareList())
        val tvCancel = findViewById<View>(R.id.tvCancel) as TextView
        tvCancel.setOnClickListener(ClickActionListener(this,13))
    }

    inner class ShareAdapter(@JvmField val callback: (String) -> Unit) : BaseListAdapter<ShareBean>() {
        override fun bindItem(holder: BaseViewHolder?, item: ShareBean) {
            item as ShareBean
            val binding = holder!!.binding as ImageTextBinding
            binding.image.setImageResource(item.icon)
            binding.text.setText(item.text)
            // The listener is rebound on every bind, so a recycled row carries its current
            // ShareBean.
            holder.itemView.setOnClickListener(ActionClickListener(this,item,4))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_share, parent, false)
            // missingId is moved on before each lookup, so the exception names the first absent
            // view. If the icon exists but tvShareText does not, the message names tvShareText.
            var missingId = R.id.ivShareIcon
            val ivShareIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivShareIcon)
            if (ivShareIcon != null) {
                missingId = R.id.tvShareText
                val tvShareText = ViewBindings.findChildViewById<TextView>(view, R.id.tvShareText)
                if (tvShareText != null) {
                    // The binding expects the inflated root to be a ConstraintLayout, and any
                    // other root type fails this cast.
                    val binding = ImageTextBinding(view as ConstraintLayout, ivShareIcon, tvShareText)
                    return BaseViewHolder(binding)
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * type is the key matched by the callback's when, icon is a drawable resource id, and text is
     * the label shown with it.
     */
    data class ShareBean(
        val type: String, val icon: Int, val text: String
    )
}
