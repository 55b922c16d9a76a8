/*
 * Shows a ranking list in a pull-to-refresh recycler page. Each pull, starting with the automatic
 * refresh in onCreate, requests the rank from the network service and registers the subscription
 * with the presenter as a disposable. On success the handler routes the list back through the
 * presenter's view into showDailyRank and then finishes the loading state; errors go to the
 * presenter's error consumer. The inner adapter draws each entry with name, level text, avatar and
 * a medal for the first three rows. The binding must be inflated before the presenter is attached
 * and before any refresh, since these callbacks use it.
 */
package com.jaltevo.onedraw

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.network.SandServiceHolder
import app.click.IndexedClickListener
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.RankBean
import app.binding.RecyclerPageBinding
import app.binding.ItemOneDrawRankBinding
import com.jaltevo.fendano.tuya.presenter.RankPresenter
import com.jaltevo.widget.pulltorefresh.PullRecyclerView
import app.decor.LinearDividerDecoration
import app.listeners.ActivityClickHandler
import app.mvp.RankView
import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder
import rx.SchedulerTransformer
import app.util2.StatusBarUtil

class OneDrawRankActivity : AppCompatActivity(), RankView {

    private lateinit var binding: RecyclerPageBinding

    /**
     * Built on first access, which is the attachView call in onCreate.
     */
    private val presenter: RankPresenter by lazy(::RankPresenter)
    private lateinit var adapter: RankAdapter
    /**
     * Last list passed to showDailyRank, and null until the first successful load.
     */
    private var rankList: List<RankBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.applyStatusBarStyle(this, this, window, true, R.color.common_bg)
        binding = RecyclerPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter.attachView(this)
        adapter = RankAdapter()
        binding.recycler.swipeRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        binding.recycler.swipeRecyclerView.apply {
            //分割线
            val lineDecoration: LinearDividerDecoration = LinearDividerDecoration()
            // The divider is painted transparent at size 1, so rows get a small gap but no visible
            // line.
            lineDecoration.dividerPaint.color = ContextCompat.getColor(this@OneDrawRankActivity, R.color.transparent)
            lineDecoration.setDividerSize(1F)
            addItemDecoration(lineDecoration)
        }
        binding.recycler.bindAdapter(adapter)
        presenter.attachView(this)
        binding.recycler.setPullEnabled(true, true)
        // Both pull arguments are ignored, so a refresh and a load-more each reload the whole
        // rank, and success always finishes as a refresh that has not reached the end.
        binding.recycler.setPullListener { _, _ ->
            // 加载排行数据
            presenter.addDisposable(
                SandServiceHolder.getSandService().getOnedrawRank().compose(SchedulerTransformer())
                    .subscribe(
                        presenter.createSuccessConsumer(onSuccess = { list: List<RankBean>? ->
                            presenter.view?.showDailyRank(list)
                            presenter.view?.setLoading(true, false)
                        }),
                        presenter.createErrorConsumer(true)
                    )
            )
        }
        // The pull listener has to be set before this, because autoRefresh fires the first load
        // through it.
        binding.recycler.autoRefresh()
        binding.recycler.setEmptyHint("暂无数据")
        binding.image.setOnClickListener(ActivityClickHandler(this, 2))
    }

    /**
     * Forwards the refresh and end flags unchanged to the recycler's finishLoad.
     */
    override fun setLoading(isRefresh: Boolean, isEnd: Boolean) {
        binding.recycler.finishLoad(isRefresh, isEnd)
    }

    override fun showMessage(flag: Boolean, message: String?, code: Int) {
        binding.recycler.showMessage(flag, message, code)
    }

    override fun showWeeklyRank(list: List<RankBean>?) {
    }

    override fun showTotalRank(list: List<RankBean>?) {
    }

    /**
     * Replaces the adapter content with the new list, and a null list is passed through as is.
     */
    override fun showDailyRank(list: List<RankBean>?) {
        adapter.setItems(list)
        rankList = list
    }

    override fun hideLoading() {

    }

    override fun showPageState(isSuccess: Boolean, isEnd: Boolean, isRefresh: Boolean, state: String?) {
    }

    override fun showError(error: String, code: Int) {

    }


    override fun getContext(): Context {
        return this
    }

    /**
     * Returns null rather than the page's recycler.
     */
    override fun getPullView(): PullRecyclerView? {
        return null
    }

    /**
     * Inner so that it can reach the activity for the Glide context and the click listener.
     */
    inner class RankAdapter : BaseListAdapter<RankBean>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return ItemOneDrawRankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .run { BaseViewHolder(this) }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val bean = getItem(position)
            (holder.binding as ItemOneDrawRankBinding).apply {
                // 设置用户名称
                name.text = bean?.nickName ?: ""
                // 设置当前第几关
                score.text = ""
                // The score text was cleared just above, so a recycled row whose level is null
                // shows nothing instead of the previous entry's level.
                bean?.level?.toInt()?.let {
                    // Level 12 gives "第12关". When level is null, score is left empty.
                    val text = StringBuilder().apply {
                        append('第')
                        append(bean.level)
                        append('关')
                    }.toString()
                    score.text = text
                }
                ivRank.visibility = View.VISIBLE
                // Medals follow adapter position, so the ranking order is the order of the server
                // list. Visibility is reset just above because recycled holders may still be
                // invisible. Rows from position 3 on stay invisible, which keeps their space.
                when (position) {
                    // 第一名
                    0 -> ivRank.setImageResource(R.mipmap.rank1)
                    // 第二名
                    1 -> ivRank.setImageResource(R.mipmap.rank2)
                    // 第三名
                    2 -> ivRank.setImageResource(R.mipmap.rank3)
                    else -> ivRank.visibility = View.INVISIBLE
                }
                // 加载头像
                Glide.with(this@OneDrawRankActivity.getContext())
                    .load(bean?.avatarUrl).circleCrop().into(avatar)
                // The click passes the entry and a fixed index of 0, not the row position.
                root.setOnClickListener(IndexedClickListener(this@OneDrawRankActivity, bean, 0))
            }
        }
    }
}
