package com.jaltevo.guess.ui

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.tabs.TabLayout
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.RankBean
import com.jaltevo.fendano.tuya.presenter.RankPresenter
import com.jaltevo.widget.pulltorefresh.PullRecyclerView

import app.binding.TabListBinding
import app.binding.ItemRankBinding
import app.decor.LinearDividerDecoration
import app.levels.LevelTable
import app.listeners.ActionClickListener
import app.listeners.ClickHandler
import app.mvp.RankView
import share.loadImage
import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder
import app.util2.StatusBarUtil
import util2.setBold

class GuessRankActivity : AppCompatActivity(), RankView {
    lateinit var binding: TabListBinding
    lateinit var adapter: RankAdapter
    val presenter: RankPresenter by lazy { RankPresenter() }
    var rankList: List<RankBean> = arrayListOf()
    var currentTab = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.applyStatusBarStyle(
            this,
            this,
            window,
            true,
            R.color.common_bg
        )
        binding = TabListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter.attachView(this)
        adapter = RankAdapter()
        binding.pullView.swipeRecyclerView.layoutManager = LinearLayoutManager(this)
        // A transparent color makes the divider act only as a gap between rows.
        binding.pullView.swipeRecyclerView.addItemDecoration(
            LinearDividerDecoration().apply {
                dividerPaint.color = ContextCompat.getColor(
                    this@GuessRankActivity,
                    R.color.transparent
                )
                setDividerSize(1f)
            }
        )
        binding.pullView.bindAdapter(adapter)

        presenter.attachView(this)
        binding.pullView.setPullEnabled(isLoadMoreEnabled = true, isRefreshEnabled = true)
        // Refresh and load-more both reload the whole list for the current tab.
        binding.pullView.setPullListener { _, _ ->
            if (currentTab == 0) {
                presenter.loadTopRanks()
            } else {
                presenter.loadRecentRanks()
            }
        }
        binding.pullView.autoRefresh()
        binding.pullView.setEmptyHint("暂无数据")
        binding.imageViewBack.setOnClickListener(ActionClickListener(this, 1))

        var tab = binding.tabLayout.newTab()
        tab.setCustomView(R.layout.view_tab)
        // Read back as Int in onTabSelected: 0 loads top ranks, any other value loads recent
        // ranks.
        tab.setTag(0)
        tab.customView!!.findViewById<TextView>(R.id.tvTab).text = "周榜"
        tab.customView!!.findViewById<TextView>(R.id.tvTab).setBold(true)
        tab.customView!!.findViewById<TextView>(R.id.tvTab).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getContext().resources.getDimensionPixelSize(R.dimen.sp18).toFloat()
        )
        // The first tab added to an empty TabLayout becomes selected. The listener is added later,
        // so no onTabSelected fires for it, and the first list comes from the pull view instead.
        binding.tabLayout.addTab(tab, 0)

        tab = binding.tabLayout.newTab()
        tab.setCustomView(R.layout.view_tab)
        tab.setTag(1)
        tab.customView!!.findViewById<TextView>(R.id.tvTab).text = "总榜"
        tab.customView!!.findViewById<TextView>(R.id.tvTab).setBold(false)
        tab.customView!!.findViewById<TextView>(R.id.tvTab).setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getContext().resources.getDimensionPixelSize(R.dimen.sp18).toFloat()
        )
        binding.tabLayout.addTab(tab, 1)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Both states use the same sp18 size; only bold and selected change.
                updateTab(true, tab)

                if (tab != null) {
                    // Stored before loading so later pulls reload the same tab.
                    currentTab = tab.tag as Int
                    if (currentTab == 0) {
                        presenter.loadTopRanks()
                    } else {
                        presenter.loadRecentRanks()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTab(false, tab)
            }

            // Reselecting a tab does not reload.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            fun updateTab(select: Boolean, tab: TabLayout.Tab?) {
                // Tabs without a custom view or tvTab are skipped.
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab) ?: return
                tvTab.isSelected = select
                tvTab.setBold(select)
                tvTab.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    tvTab.context.resources.getDimensionPixelSize(R.dimen.sp18).toFloat()
                )
            }
        })
    }

    override fun onError(error: String, code: Int) {
    }

    override fun onRankListLoaded(list: List<RankBean>?) {
        // Replaces the whole list; rankList mirrors what the adapter shows.
        adapter.setItems(list)
        rankList = list!!
    }

    override fun onRankListRefreshed(list: List<RankBean>?) {
        adapter.setItems(list)
        rankList = list!!
    }

    override fun onMoreRankListLoaded(list: List<RankBean>?) {
    }

    override fun showLoadError(empty: Boolean, message: String?, code: Int) {
        binding.pullView.showLoadError(empty, message, code)
    }

    override fun onLoadFinished(success: Boolean, hasMore: Boolean) {
        binding.pullView.finishLoad(success, hasMore)
    }

    override fun hideLoading() {
    }

    override fun onLoadStateChanged(
        success: Boolean,
        loadComplete: Boolean,
        isAttention: Boolean,
        date: String?
    ) {
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * The activity drives binding.pullView itself through showLoadError and onLoadFinished.
     */
    override fun getPullView(): PullRecyclerView? {
        return null
    }

    inner class RankAdapter : BaseListAdapter<RankBean>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return BaseViewHolder(
                ItemRankBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val item = getItem(position)
            val binding = holder.binding as ItemRankBinding
            binding.name.text = item?.getNickName() ?: ""
            // Shows "lv.<level> <title>", e.g. level 3 gives "lv.3 " plus
            // LevelTable.titleByLevel[3]. When level is null the text is not set.
            item?.getLevel()?.run {
                binding.level.text = StringBuilder("lv.").append(item.getLevel())
                    .append(' ')
                    .append(LevelTable.titleByLevel[item.getLevel()])
                    .toString()
            }
            item?.getScore()?.run {
                // For example, a score of 12 shows as "12张".
                binding.score.text = "${item.getScore()}张"
            }

            // Visibility is reset on every bind because holders are reused. The first three rows
            // get medal images; other rows hide the icon but keep its space.
            binding.ivRank.isVisible = true
            when (position) {
                0 -> binding.ivRank.setImageResource(R.mipmap.rank1)
                1 -> binding.ivRank.setImageResource(R.mipmap.rank2)
                2 -> binding.ivRank.setImageResource(R.mipmap.rank3)
                else -> binding.ivRank.isInvisible = true
            }

            val avatarUrl = item?.getAvatarUrl()
            x2.a_2.a(getContext())
                .loadImage(avatarUrl, binding.avatar, 100f)
            binding.root.setOnClickListener(ClickHandler(this@GuessRankActivity, item, 0))
        }
    }
}
