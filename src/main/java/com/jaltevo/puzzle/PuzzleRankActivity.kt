/*
 * Shows the leaderboard for one puzzle, chosen by the "id" int extra. onCreate builds the view
 * binding by hand and wires a pull-to-refresh list. The list's pull listener fetches ranks through
 * the sand service and passes the result to showRanks, and an automatic refresh starts the first
 * load. showRanks fills RankAdapter and, for lists longer than 50, shows the last entry in a
 * separate panel for the user's own rank. Each request is registered with the presenter's
 * disposables, which onDestroy clears.
 */
package com.jaltevo.puzzle

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import rx.SchedulerTransformer
import com.bumptech.glide.Glide
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.AppPuzzle
import com.jaltevo.fendano.tuya.bean.AppPuzzleRank
import com.jaltevo.fendano.tuya.presenter.PuzzlePresenter
import com.jaltevo.widget.pulltorefresh.PullRecyclerView
import app.binding.ActivityPuzzleRankBinding
import app.binding.ItemPuzzleRankBinding
import app.decor.LinearDividerDecoration
import listener.RankClickListener
import app.mvp.PuzzleView
import app.network.SandServiceHolder
import app.support.TimeAndPoints
import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder
import app.util2.StatusBarUtil

/**
 * 拼图排行详情
 */
class PuzzleRankActivity : AppCompatActivity(), PuzzleView {

    /**
     * Replaced by the list from each showRanks call; it starts as an empty list, not null.
     */
    private var ranks: List<AppPuzzleRank>? = arrayListOf()

    /**
     * Built on first access, which is the attachView call in onCreate.
     */
    private val presenter by lazy { PuzzlePresenter() }
    /**
     * Assigned in onCreate before bindAdapter and before any refresh, so showRanks can always use
     * it.
     */
    private lateinit var adapter: RankAdapter

    private lateinit var binding: ActivityPuzzleRankBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.applyStatusBarStyle(this,
            this, this.window, true, R.color.common_bg)

        // Inflated with a null parent; setContentView later attaches the root.
        val view = layoutInflater.inflate(R.layout.activity_puzzle_rank, null, false)
        // Each lookup throws NullPointerException naming the missing resource id, so a layout
        // without one of these views fails at startup instead of when the view is first used.
        val avatar = ViewBindings.findChildViewById<ImageView>(view, R.id.avatar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.avatar))
        val btnLine = ViewBindings.findChildViewById<View>(view, R.id.btnLine)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnLine))
        val imageViewBack = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewBack)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageViewBack))
        val myselfRank = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.myself_rank)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.myself_rank))
        val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.name))
        val pullView = ViewBindings.findChildViewById<PullRecyclerView>(view, R.id.pullView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pullView))
        val score = ViewBindings.findChildViewById<TextView>(view, R.id.score)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.score))
        val topbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.topbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.topbar))
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout
        binding = ActivityPuzzleRankBinding(root, avatar, btnLine, imageViewBack, myselfRank, name, pullView, score, topbar)
        setContentView(root)

        // A missing extra gives -1, which is passed unchanged to listPuzzleRanks.
        val puzzleId = intent.getIntExtra("id", -1)

        // Attaches this screen before any request starts, so the presenter's success and error
        // consumers can call back into it.
        presenter.attachView(this)
        adapter = RankAdapter()

        binding.pullView.swipeRecyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.pullView.swipeRecyclerView.addItemDecoration(
            LinearDividerDecoration().apply {
                // The divider is transparent, so rows are spaced by one divider width with no
                // visible line.
                dividerPaint.color = ContextCompat.getColor(this@PuzzleRankActivity, R.color.transparent)
                setDividerSize(1f)
            }
        )
        binding.pullView.bindAdapter(
            adapter
        )

        presenter.attachView(this)

        // Both pull directions are enabled, but the listener ignores its arguments. A refresh and
        // a load-more therefore both refetch the whole list and replace the adapter's items.
        binding.pullView.setPullEnabled(true, true)
        // On success, showRanks runs first, then setLoading(true, false) ends the pull as a
        // refresh that reports no further pages.
        binding.pullView.setPullListener { _, _ ->
            presenter.addDisposable(
                SandServiceHolder.getSandService().listPuzzleRanks(puzzleId).compose(SchedulerTransformer())
                    .subscribe(
                        presenter.createSuccessConsumer { data: MutableList<AppPuzzleRank>? -> showRanks(data); setLoading(true, false) },
                        presenter.createErrorConsumer(true)
                    )
            )
        }
        //下拉刷新
        binding.pullView.autoRefresh()
        // Text the pull view uses when the adapter holds no rows.
        binding.pullView.setEmptyHint("暂无数据")

        // The back image closes this screen.
        binding.imageViewBack.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the subscriptions that the pull listener registered through addDisposable.
        presenter.disposables.clear()
    }

    /**
     * This screen reports loading and errors through pullView, so this PuzzleView callback and
     * showError do nothing.
     */
    override fun hideLoading() {

    }

    override fun showError(error: String, code: Int) {

    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Returns null instead of binding.pullView; this screen drives its list directly rather than
     * handing it to callers of getPullView.
     */
    override fun getPullView(): PullRecyclerView? {
        return null
    }

    /**
     * Forwards to the pull view to end the current refresh or load-more.
     */
    override fun setLoading(isRefresh: Boolean, hasMore: Boolean) {
        binding.pullView.finishLoad(isRefresh, hasMore)
    }

    override fun showMessage(result: Boolean, msg: String?, count: Int) {
        binding.pullView.showMessage(result, msg, count)
    }

    /**
     * The page-state, puzzle-list and rank-detail callbacks are not used by this screen and are
     * left empty.
     */
    override fun showPageState(recover: Boolean, success: Boolean, normal: Boolean, msg: String?) {

    }

    override fun showPuzzles(refresh: Boolean, data: MutableList<AppPuzzle>?) {

    }

    override fun showRankDetail(bean: AppPuzzleRank) {

    }

    /**
     * A null list still reaches adapter.setItems and then throws at the non-null assertion on the
     * next line.
     */
    override fun showRanks(data: MutableList<AppPuzzleRank>?) {
        adapter.setItems(data)
        ranks = data!!
        // For example, 51 entries show entry 51 in the panel. With 50 or fewer entries the panel's
        // visibility is not changed, so a panel shown by an earlier refresh stays visible with its
        // old content.
        if (data.size > 50) {
            //显示自己的排名
            val myselfRank = data.last()
            binding.myselfRank.visibility = View.VISIBLE
            Glide.with(getContext())
                .load(myselfRank.avatarUrl).circleCrop().into(binding.avatar)
            binding.name.text = myselfRank.nickName ?: ""
            // With no useTime, the panel's score is left unchanged.
            myselfRank.useTime?.toLong()?.let {
                binding.score.text = TimeAndPoints.formatDuration(myselfRank.useTime.toLong())
            }
        }
    }

    /**
     * An inner class, so it can use the activity for Glide and for each row's click listener.
     */
    private inner class RankAdapter : BaseListAdapter<AppPuzzleRank>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_puzzle_rank, parent, false)
            val avatar = ViewBindings.findChildViewById<ImageView>(view, R.id.avatar)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.avatar))
            val ivRank = ViewBindings.findChildViewById<ImageView>(view, R.id.ivRank)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivRank))
            val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.name))
            val root = view as ConstraintLayout
            val score = ViewBindings.findChildViewById<TextView>(view, R.id.score)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.score))
            return BaseViewHolder(
                ItemPuzzleRankBinding(root, avatar, ivRank, name, root, score)
            )

        }

        /**
         * Rows are bound by adapter position, so a row's rank icon depends on its place in the
         * list, not on any field of the item.
         */
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val item: AppPuzzleRank? = getItem(position)
            // Cast is safe because onCreateViewHolder always wraps an ItemPuzzleRankBinding.
            val binding = holder.binding as ItemPuzzleRankBinding
            binding.name.text = item?.nickName ?: ""

            // When useTime is null, the score text is cleared.
            binding.score.text = ""
            item?.useTime?.toLong()?.let {
                binding.score.text = TimeAndPoints.formatDuration(item.useTime.toLong())
            }
            // Recycled holders may have been hidden by a row past the top three, so visibility is
            // reset before the position check.
            binding.ivRank.visibility = View.VISIBLE
            //排名
            when (position) {
                // Positions 0, 1 and 2 get the three medal images. Position 3 and beyond makes the
                // icon INVISIBLE, which keeps its layout space so names stay aligned.
                0 -> {
                    //第一名
                    binding.ivRank.setImageResource(R.mipmap.rank1)
                }
                1 -> {
                    //第二名
                    binding.ivRank.setImageResource(R.mipmap.rank2)
                }
                2 -> {
                    //第三名
                    binding.ivRank.setImageResource(R.mipmap.rank3)
                }
                else -> {
                    binding.ivRank.visibility = View.INVISIBLE
                }
            }

            //头像
            Glide.with(this@PuzzleRankActivity.getContext())
                .load(item?.avatarUrl).circleCrop().into(binding.avatar)
            // The click listener gets the possibly null item together with the activity.
            binding.root.setOnClickListener ( RankClickListener(this@PuzzleRankActivity, item) )
        }

    }


}
