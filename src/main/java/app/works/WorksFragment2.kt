/*
 * Shows a pull-to-refresh list of works in which each row has a title, an image and a review
 * description. initViews attaches the presenter, builds the adapter and divider, sets the pull
 * listener and starts the first refresh. Each pull asks the presenter for a page using the fixed
 * start value. The presenter answers through showWorkPage, which replaces or appends rows, and
 * through setLoading, which ends the pull state. Most of the other view callbacks are left empty.
 */
package app.works

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.base.LoadMoreRequest
import app.fendano.callbacks.MultiClickListener
import com.jaltevo.fendano.tuya.bean.AppWork
import com.jaltevo.fendano.tuya.bean.CommentBean
import com.jaltevo.fendano.tuya.bean.LikeBean
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean
import com.jaltevo.fendano.tuya.presenter.WorksPresenter
import app.binding.ItemWorksAuditBinding
import app.binding.PullViewBinding
import app.decor.LinearDividerDecoration
import com.bumptech.glide.Glide
import app.mvp.WorkListView
import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder

class WorksFragment2 : BaseFragment(), WorkListView {
    private val presenterLazy = lazy { WorksPresenter() }
    private val presenter by presenterLazy
    lateinit var binding: PullViewBinding
    private lateinit var adapter: WorksAdapter
    /**
     * This value is passed unchanged to every loadWorkPage call, and nothing here changes it.
     */
    private var start = 3
    /**
     * This holds only the last page received, not the whole list, because showWorkPage overwrites
     * it on every call.
     */
    private var works: List<AppWork> = mutableListOf()

    override fun onStateChanged(state: Int, request: LoadMoreRequest?) {
        // Refresh the list unless a refresh is already running
        if (::binding.isInitialized && !binding.recyclerView.isRefreshing()) {
            binding.recyclerView.autoRefresh()
        }
        // Because works holds only the last page, page 1 is requested only while nothing has
        // arrived or the last page was empty.
        if (works.size <= 0) {
            presenter.loadWorkPage(true, start, 1)
        }
    }

    override fun showComments(refresh: Boolean, comments: List<CommentBean>?,
                                  recyclerView: RecyclerView?, appWork: AppWork) {
    }

    override fun showCommentPage(refresh: Boolean, comments: List<CommentBean>?) {
    }

    override fun showFavorites(refresh: Boolean, works: List<AppWork>?) {
    }

    override fun showWorkPage(refresh: Boolean, works: List<AppWork>?, page: Int, total: Int?) {
        // A refresh replaces all rows, and any other result appends the page after the existing
        // rows.
        if (refresh) {
            adapter.setItems(works)
        } else {
            adapter.addItems(works)
        }
        this.works = works!!
    }

    override fun createBinding(group: ViewGroup?): ViewBinding {
        binding = PullViewBinding.inflate(layoutInflater, group, false)
        return binding
    }

    override fun initViews() {
        binding.recyclerView.setEmptyHint("暂无数据")
        // The presenter is attached before the first autoRefresh below, so page results have a
        // view to report to.
        presenter.attachView(this)
        adapter = WorksAdapter()
        //设置RecyclerView的layoutManager
        binding.recyclerView.swipeRecyclerView.layoutManager = LinearLayoutManager(context)
        //设置RecyclerView的分割线
        binding.recyclerView.swipeRecyclerView.addItemDecoration(
                LinearDividerDecoration().apply {
                    setDividerSize(1f)
                }
        )
        binding.recyclerView.bindAdapter(adapter)
        binding.recyclerView.setPullEnabled(true, true)
        // The list supplies the refresh flag and the page number, while start stays the same for
        // every request.
        binding.recyclerView.setPullListener { refresh, page ->
            presenter.loadWorkPage(refresh, start, page)
        }
        binding.recyclerView.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The adapter is an inner class so each row can use the fragment as the Glide context and as
     * the owner of the click listener.
     */
    inner class WorksAdapter : BaseListAdapter<AppWork>() {

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val work = getItem(position)
            (holder.binding as ItemWorksAuditBinding).apply {
                title.text = "标题: ${work?.name}"
                Glide.with(this@WorksFragment2.context).load(work?.url).into(doodleImage)
                doodleImage.setOnClickListener(MultiClickListener(this@WorksFragment2, work, 4))
                // A missing description shows an empty line instead of the text null.
                tvRejectReason.text = work?.reviewDescription ?: ""
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            // Every row inflates the same item layout, so viewType is ignored.
            return BaseViewHolder(ItemWorksAuditBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }


    override fun showMessage(success: Boolean, message: String?, code: Int) {
        binding.recyclerView?.showMessage(success, message, code)
    }

    override fun showWorks(refresh: Boolean, works: List<AppWork>?) {
    }

    override fun showWorkScore(bean: ScoreLevelBean?) {
    }

    override fun showDeleteResult(result: Boolean?) {
    }

    override fun showUploadSecurity(bean: UploadSecurityBean?) {
    }

    override fun showWorkDetail(work: AppWork?) {
    }

    override fun showComment(bean: CommentBean) {
    }

    override fun showLikes(refresh: Boolean, likes: List<LikeBean>?) {
    }

    override fun setLoading(success: Boolean, noMore: Boolean) {
        // Ends the list's running refresh or page load, passing success and noMore through
        // unchanged.
        binding.recyclerView?.finishLoad(success, noMore)
    }

}
