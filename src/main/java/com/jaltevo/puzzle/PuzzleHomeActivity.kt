/*
 * Shows a three-column, pull-to-refresh grid of puzzles that are loaded page by page and marked
 * locked or unlocked. onCreate binds the layout by hand, flags the screen as played in default
 * preferences, and wires the pull listener to request pages through the presenter. Once the
 * presenter has this activity attached, results come back through the PuzzleView callbacks.
 * showPuzzles replaces the items on a refresh and appends them otherwise, while setLoading and
 * showMessage end the pull state. The presenter's disposables are cleared when the activity is
 * destroyed.
 */
package com.jaltevo.puzzle

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import app.base.BaseActivity
import rx.SchedulerTransformer
import callback.PageLoadCallback
import app.click.IndexedClickListener
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.AppPuzzle
import com.jaltevo.fendano.tuya.bean.AppPuzzleRank
import com.jaltevo.fendano.tuya.presenter.PuzzlePresenter
import com.jaltevo.widget.pulltorefresh.PullRecyclerView
import app.mvp.PuzzleView
import app.binding.FrameRecyclerBinding
import app.binding.TwoImageBinding
import app.decor.GridSpacingDecoration
import app.listeners.ActivityClickHandler
import app.network.SandServiceHolder
import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder
import app.util2.StatusBarUtil

class PuzzleHomeActivity : BaseActivity(), PuzzleView {


    lateinit var binding: FrameRecyclerBinding
    /**
     * Left empty because this screen lists only puzzles and never shows rank details.
     */
    override fun showRankDetail(bean: AppPuzzleRank) {

    }


    lateinit var adapter: PuzzleAdapter
    /**
     * Starts empty and holds the most recently delivered list passed to showPuzzles.
     */
    var puzzles: List<AppPuzzle?> = mutableListOf()

    /**
     * Created on first use, which happens during onCreate.
     */
    private val presenter by lazy { PuzzlePresenter() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.applyStatusBarStyle(
            this,
            this,
            window,
            true,
            R.color.common_bg
        )
        // Bind the layout by hand; a missing view is reported by its resource name
        val view = layoutInflater.inflate(R.layout.activity_puzzle_home, null, false)
        // missingId follows the lookup in progress, and each lookup runs only if the previous one
        // found its view. On failure it therefore names the first absent view: if pullView is
        // missing, missingId is R.id.pullView and topbar is never searched.
        var missingId = R.id.imageViewBack
        val imageViewBack = ViewBindings.findChildViewById<ImageView>(view, R.id.imageViewBack)
        val pullView = imageViewBack?.let {
            missingId = R.id.pullView
            ViewBindings.findChildViewById<PullRecyclerView>(view, R.id.pullView)
        }
        val topbar = pullView?.let {
            missingId = R.id.topbar
            ViewBindings.findChildViewById<Toolbar>(view, R.id.topbar)
        }
        if (imageViewBack == null || pullView == null || topbar == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The layout's root must be a FrameLayout, or this cast throws.
        binding = FrameRecyclerBinding(view as FrameLayout, imageViewBack, pullView, topbar)
        setContentView(binding.root)
        // apply() stores the flag asynchronously and does not wait for the write to finish.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean("PLAYED_PUZZLE_DRAW",true).apply()

        adapter = PuzzleAdapter()

        // Three columns per row.
        binding.recycler.swipeRecyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recycler.swipeRecyclerView.addItemDecoration(
            GridSpacingDecoration().apply {
                setSpacing(
                    10f,
                    10f
                )
            }
        )

        binding.recycler.bindAdapter(adapter)
        // Attached before autoRefresh below, so the view is in place when the first page request
        // is made.
        presenter.attachView(this)
        binding.recycler.setPullEnabled(true, true)

        // Loads the requested page, 16 puzzles at a time
        binding.recycler.setPullListener { isRefresh, page ->
            presenter.addDisposable(
                SandServiceHolder.getSandService().listPuzzles(page,16)
                    .compose(SchedulerTransformer()).subscribe(presenter
                    .createSuccessConsumer(PageLoadCallback(presenter, isRefresh)),
                    presenter.createErrorConsumer(isRefresh)))
        }
        // Triggers the pull listener so the first page loads without a user gesture.
        binding.recycler.autoRefresh()
        binding.recycler.setEmptyHint("暂无数据")

        binding.image.setOnClickListener(ActivityClickHandler(this, 3))
    }


    /**
     * Items are nullable, and onBindViewHolder treats a null item as unlocked with no image.
     */
    inner class PuzzleAdapter:BaseListAdapter<AppPuzzle?>() {
        /**
         * Exposed as a plain field so Java callers can reach the outer activity.
         */
        @JvmField val activity = this@PuzzleHomeActivity
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_puzzle, parent, false)
            // Same chained lookup as onCreate: missingId names the first of imageView or ivLock
            // that is absent.
            var missingId = R.id.imageView
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.imageView)
            val ivLock = imageView?.let {
                missingId = R.id.ivLock
                ViewBindings.findChildViewById<ImageView>(view, R.id.ivLock)
            }
            if (imageView == null || ivLock == null) {
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // The item layout root must be a ConstraintLayout for this cast to succeed.
            return BaseViewHolder(
                TwoImageBinding(view as ConstraintLayout, imageView, ivLock))
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val data = getItem(position)
            val binding = holder.binding as TwoImageBinding
            Glide.with(context).load(data?.photo).into(binding.image)
            binding.image.setOnClickListener(IndexedClickListener(this, data, 1))
            // The lock overlay is hidden for a null item or one whose isHasRecord is true. An item
            // with isHasRecord false shows the overlay.
            binding.overlay.visibility = if(data == null || data.isHasRecord){
                View.GONE
            }else{
                View.VISIBLE
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the subscriptions the pull listener registered with the presenter.
        presenter.disposables.clear()
    }

    override fun showRanks(beans: List<AppPuzzleRank?>?) {
    }

    override fun showPuzzles(isRefresh: Boolean, beans: List<AppPuzzle?>?) {
        // A refresh replaces the whole list; a load-more page is appended to what is already
        // shown.
        if(isRefresh){
            adapter.setItems(beans)
        }else{
            adapter.addItems(beans)
        }
        // Keeps only the latest page, so after pages one and two, puzzles holds page two's items
        // alone.
        puzzles = beans!!
    }

    override fun setLoading(isSuccess: Boolean, hasMoreData: Boolean) {
        // hasMoreData tells the list whether further pages may be pulled.
        binding.recycler.finishLoad(isSuccess, hasMoreData)
    }

    override fun showMessage(isRefresh: Boolean, errmsg: String?, errno: Int) {
        binding.recycler.showMessage(isRefresh, errmsg, errno)
    }

}
