/*
 * Shows a two-tab ranking list and wires it to RankPresenter through the RankView callbacks. A
 * pull gesture, the initial autoRefresh and each tab selection pick one of two presenter loads
 * based on currentTab. The presenter answers through showWeeklyRank or showTotalRank, which hand
 * the list to RankAdapter and keep it in rankList. The tab listener only sets currentTab from each
 * tab's Int tag, so the pull listener always reloads whichever tab was last selected.
 */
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

import com.bumptech.glide.Glide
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
import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder
import app.util2.StatusBarUtil
import app.util2.TextLinkUtil

class GuessRankActivity : AppCompatActivity(), RankView {
    /**
     * Assigned in onCreate; showMessage and setLoading read it, so those callbacks must not arrive
     * before onCreate has run.
     */
    lateinit var binding: TabListBinding
    lateinit var adapter: RankAdapter
    /**
     * Created on first access, which is the attachView call in onCreate.
     */
    val presenter: RankPresenter by lazy { RankPresenter() }
    /**
     * Holds the last list delivered by either rank callback, with null stored as an empty list.
     */
    var rankList: List<RankBean> = arrayListOf()
    /**
     * Starts at 0, so pulls before any tab change run loadRecentRanks; any other value runs
     * loadTopRanks.
     */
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
        // The list is vertical; the decoration below paints a transparent 1f divider, so rows get
        // a gap rather than a visible line.
        binding.recyclerView.swipeRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.swipeRecyclerView.addItemDecoration(
            LinearDividerDecoration().apply {
                dividerPaint.color = ContextCompat.getColor(
                    this@GuessRankActivity,
                    R.color.transparent
                )
                setDividerSize(1f)
            }
        )
        binding.recyclerView.bindAdapter(adapter)

        presenter.attachView(this)
        binding.recyclerView.setPullEnabled(true, true)
        // Both listener arguments are ignored; every pull reloads the whole list for the current
        // tab.
        binding.recyclerView.setPullListener { _, _ ->
            if (currentTab == 0) {
                presenter.loadRecentRanks()
            } else {
                presenter.loadTopRanks()
            }
        }
        // Runs after the adapter and pull listener are in place, and gives the first screen its
        // data.
        binding.recyclerView.autoRefresh()
        binding.recyclerView.setEmptyHint("暂无数据")
        binding.imageView.setOnClickListener(ActionClickListener(this, 1))

        // TabLayout selects the first tab it is given, but the selection listener is only added
        // after both tabs exist, so no load fires here; the first tab is styled bold by hand to
        // match that selection.
        var tab = binding.tabLayout.newTab()
        tab.setCustomView(R.layout.view_tab)
        // Read back as Int in onTabSelected: 0 loads the weekly ranks, any other value the total
        // ranks.
        tab.setTag(0)
        tab.customView!!.findViewById<TextView>(R.id.tvTab)!!.text = "周榜"
        tab.customView!!.findViewById<TextView>(R.id.tvTab)!!.let { TextLinkUtil.setBold(it, true) }
        // The text size comes from the sp18 dimension already converted to pixels, so it is
        // applied with COMPLEX_UNIT_PX; selected and unselected tabs differ only in bold.
        tab.customView!!.findViewById<TextView>(R.id.tvTab)!!.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getContext().resources.getDimensionPixelSize(R.dimen.sp18).toFloat()
        )
        binding.tabLayout.addTab(tab, 0)

        tab = binding.tabLayout.newTab()
        tab.setCustomView(R.layout.view_tab)
        // The second tab's tag makes onTabSelected choose loadTopRanks.
        tab.setTag(1)
        tab.customView!!.findViewById<TextView>(R.id.tvTab)!!.text = "总榜"
        tab.customView!!.findViewById<TextView>(R.id.tvTab)!!.let { TextLinkUtil.setBold(it, false) }
        tab.customView!!.findViewById<TextView>(R.id.tvTab)!!.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            getContext().resources.getDimensionPixelSize(R.dimen.sp18).toFloat()
        )
        binding.tabLayout.addTab(tab, 1)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTab(true, tab)

                if (tab != null) {
                    // The cast holds because both tabs were tagged with Int values.
                    currentTab = tab.tag as Int
                    if (currentTab == 0) {
                        presenter.loadRecentRanks()
                    } else {
                        presenter.loadTopRanks()
                    }
                }
            }

            // Only restyles the old tab; loading is left to onTabSelected for the new one.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTab(false, tab)
            }

            // Left empty, so tapping the active tab does not reload it.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // Returns early when the tab, its custom view or tvTab is missing.
            fun updateTab(select: Boolean, tab: TabLayout.Tab?) {
                val tvTab = tab?.customView?.findViewById<TextView>(R.id.tvTab) ?: return
                tvTab.isSelected = select
                TextLinkUtil.setBold(tvTab, select)
                tvTab.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    tvTab.context.resources.getDimensionPixelSize(R.dimen.sp18).toFloat()
                )
            }
        })
    }

    override fun showError(error: String, code: Int) {
    }

    /**
     * Replaces the adapter contents whatever currentTab is at that moment; showTotalRank does the
     * same.
     */
    override fun showWeeklyRank(list: List<RankBean>?) {
        adapter.setItems(list)
        rankList = list ?: emptyList()
    }

    override fun showTotalRank(list: List<RankBean>?) {
        adapter.setItems(list)
        rankList = list ?: emptyList()
    }

    /**
     * Daily ranks are never requested here, so this list is dropped.
     */
    override fun showDailyRank(list: List<RankBean>?) {
    }

    override fun showMessage(empty: Boolean, message: String?, code: Int) {
        binding.recyclerView.showMessage(empty, message, code)
    }

    override fun setLoading(success: Boolean, hasMore: Boolean) {
        // Ends the pull-to-refresh state, passing on whether more pages exist.
        binding.recyclerView.finishLoad(success, hasMore)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's disposables when the activity is destroyed.
        presenter.disposables.clear()
    }

    override fun hideLoading() {
    }

    override fun showPageState(
        success: Boolean,
        loadComplete: Boolean,
        isAttention: Boolean,
        date: String?
    ) {
    }

    /**
     * Glide and the tab text sizing both use this activity as their context.
     */
    override fun getContext(): Context {
        return this
    }

    /**
     * The activity drives binding.recyclerView itself through showLoadError and onLoadFinished.
     */
    override fun getPullView(): PullRecyclerView? {
        return null
    }

    /**
     * Inner so that rows can reach getContext and pass the activity to ClickHandler.
     */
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
            // The cast holds because onCreateViewHolder only creates ItemRankBinding holders.
            val binding = holder.binding as ItemRankBinding
            binding.name.text = item?.nickName ?: ""
            // Shows "lv.<level> <title>", e.g. level 3 gives "lv.3 " plus
            // LevelTable.titleByLevel[3]. When level is null the text is cleared.
            binding.level.text = ""
            // Both texts are reset before filling because holders are recycled; a row with a null
            // score would otherwise keep an older row's value.
            binding.score.text = ""
            item?.level?.run {
                binding.level.text = StringBuilder("lv.").append(item.level)
                    .append(' ')
                    .append(LevelTable.titleByLevel[item.level])
                    .toString()
            }
            // A score of 12, for example, shows as "12张".
            item?.score?.run {
                binding.score.text = "${item.score}张"
            }

            // Made visible first because a recycled holder may have been hidden; positions 0 to 2
            // get the rank1 to rank3 images, and later rows are hidden with isInvisible so the
            // space stays.
            binding.ivRank.isVisible = true
            when (position) {
                0 -> binding.ivRank.setImageResource(R.mipmap.rank1)
                1 -> binding.ivRank.setImageResource(R.mipmap.rank2)
                2 -> binding.ivRank.setImageResource(R.mipmap.rank3)
                else -> binding.ivRank.isInvisible = true
            }

            val avatarUrl = item?.avatarUrl
            // avatarUrl is passed to Glide even when it is null; the image is cropped to a circle.
            Glide.with(getContext())
                .load(avatarUrl).circleCrop().into(binding.avatar)
            // Each click passes the activity, this row's item (possibly null) and 0 to
            // ClickHandler.
            binding.root.setOnClickListener(ClickHandler(this@GuessRankActivity, item, 0))
        }
    }
}
