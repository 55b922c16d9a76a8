/*
 * Shows a bottom sheet that offers ways to earn hints: sharing to WeChat friends, sharing to
 * WeChat Moments, or watching a reward video. onCreate fills a vertical list from getCanShareList.
 * Each row hands its type string back to one callback, which runs the matching action and then
 * dismisses the sheet. The WeChat rows appear only when WeChat is reported installed and the
 * stored KEY_WX_SHARE flag is false. The bitmap is sent as the share image, and a null
 * rewardAdManager makes the video row just close the sheet.
 */
package com.jaltevo.guess.ui.widget

import com.lxj.xpopup.util.XPopupUtils

import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder
import app.ads.RewardAdManager
import android.app.Activity
import android.graphics.Bitmap
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.SimpleTextBinding
import com.lxj.xpopup.core.BottomPopupView
import com.jaltevo.fendano.tuya.R
import app.util.share.WeChatShare

class GameChanceShareDialog(
    val act: Activity,
    val bitmap: Bitmap,
    var rewardAdManager: RewardAdManager?
) : BottomPopupView(act) {

    private lateinit var rvShareList: RecyclerView

    override fun getImplLayoutId() = R.layout.dialog_share

    /**
     * Caps the sheet at 85% of the screen height, truncated to whole pixels; for example, a 2000
     * px screen gives 1700.
     */
    override fun getMaxHeight() = (XPopupUtils.getScreenHeight(context) * 0.85f).toInt()

    override fun onCreate() {
        // The non-null assertion throws if dialog_share has no rvShareList view.
        rvShareList = findViewById<RecyclerView>(R.id.rvShareList)!!
        rvShareList.layoutManager = LinearLayoutManager(act, RecyclerView.VERTICAL, false)

        // The callback receives ShareBean.type, so these branch strings must match the ones
        // created in getCanShareList; any other type only dismisses.
        val shareItemAdapter = ShareItemAdapter {
            when (it) {
                "wechat" -> {//微信好友
                    WeChatShare.getInstance()!!
                        .shareWebpage(
                            "https://appgallery.huawei.com/app/YOUR_APP_ID",
                            "沙滩艺术家在此，你敢来挑战我吗？",
                            "来'沙滩涂鸦画'挑战我，看看你能画出什么来！",
                            bitmap,
                            false
                        )
                }
                "wechat_moments" -> {//朋友圈
                    // This differs from the friend branch only in the final flag, which is true
                    // here.
                    WeChatShare.getInstance()!!
                        .shareWebpage(
                            "https://appgallery.huawei.com/app/YOUR_APP_ID",
                            "沙滩艺术家在此，你敢来挑战我吗？",
                            "来'沙滩涂鸦画'挑战我，看看你能画出什么来！",
                            bitmap,
                            true
                        )
                }
                "ad" -> {//看广告
                    // If the manager is null, nothing happens here and the sheet is only
                    // dismissed.
                    rewardAdManager?.reloadAd()
                }
            }
            // Runs after every choice, so the sheet closes whether the share or ad call succeeds
            // or not.
            dismiss()
        }
        rvShareList.adapter = shareItemAdapter

        shareItemAdapter.setItems(getCanShareList())

        findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener {
            dismiss()
        }
    }

    private fun getCanShareList(): MutableList<ShareBean> {
        val result = mutableListOf<ShareBean>()

        val isShared = PreferenceManager.getDefaultSharedPreferences(act)
            .getBoolean("KEY_WX_SHARE", false)

        // A null api counts as not installed, and a stored true flag hides both WeChat rows; for
        // example, with WeChat installed and the flag true, only the ad row is listed.
        val isWxInstalled = (WeChatShare.getInstance()!!.api?.isWXAppInstalled() ?: false) && !isShared
        if (isWxInstalled) {
            result.add(ShareBean("wechat", "微信分享获得2次提示"))
            // Moments is added only alongside the friend option; the video option always follows.
            if (WeChatShare.getInstance()!!.isTimelineSupported()) {
                result.add(ShareBean("wechat_moments", "分享到朋友圈获得2次提示"))
            }
        }
        result.add(ShareBean("ad", "看视频获得2次提示"))
        return result
    }

    /**
     * type drives the click dispatch in onCreate, and text is the row label.
     */
    data class ShareBean(val type: String, val text: String)

    inner class ShareItemAdapter(@JvmField val onItemClick: (type: String) -> Unit) :
        BaseListAdapter<ShareBean>() {
        override fun bindItem(holder: BaseViewHolder, item: ShareBean) {
            (holder.binding as SimpleTextBinding).text.text = item.text
            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows.
            holder.itemView.setOnClickListener {
                onItemClick(item.type)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_game_chance_share, parent, false)
            // Throws with the resource name if item_game_chance_share lacks tvShareText.
            val shareText = ViewBindings.findChildViewById<TextView>(view, R.id.tvShareText)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(R.id.tvShareText)
                )
            // The item layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return BaseViewHolder(SimpleTextBinding(view as ConstraintLayout, shareText))
        }

    }
}
