/*
 * Shows the works list as a two-column grid whose pages come from `WorksPresenter`, with
 * pull-to-refresh and load-more handled by the pull view in `PullViewBinding`. `createBinding`
 * must run before `initViews`, which attaches this fragment to the presenter, sets up the grid and
 * calls `autoRefresh`. The pull listener passes the refresh flag and page, plus the constructor's
 * `mode`, to `loadWorkPage`. The presenter reports back through `showWorkPage`, which replaces or
 * extends the adapter items, and through `setLoading` and `showMessage`, which go straight to the
 * pull view. The inner adapter binds each card, and only in mode 0 does it show extra controls and
 * attach the play, drawing and long-press handlers.
 */
package app.works

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.action.ActionClickListener
import app.base.BaseFragment
import app.base.LoadMoreRequest
import app.decor.GridSpacingDecoration
import app.listeners.ClickHandler
import app.mvp.WorkListView
import app.fendano.callbacks.SandClickListener2
import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder
import app.util.DateFormatUtils
import app.util2.ImageStorage
import com.bumptech.glide.Glide
import com.jaltevo.fendano.TuyaApplication
import com.jaltevo.fendano.tuya.bean.AppWork
import com.jaltevo.fendano.tuya.bean.CommentBean
import com.jaltevo.fendano.tuya.bean.LikeBean
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean
import app.binding.WorksItemBinding
import app.binding.PullViewBinding
import com.jaltevo.fendano.tuya.presenter.WorksPresenter
import com.jaltevo.widget.pulltorefresh.PullRecyclerView
import java.io.File

@StabilityInferred(parameters = 0)
class WorksFragment3(private var mode: Int = 0) : BaseFragment(), WorkListView {

    /**
     * Assigned only in `createBinding`; `onStateChanged` checks `isInitialized` before use, while
     * the other methods assume it is already set.
     */
    private lateinit var binding: PullViewBinding
    private lateinit var adapter: WorksAdapter
    /**
     * Holds only the list from the latest `showWorkPage` call, not every item in the adapter, and
     * `onStateChanged` checks its size to decide whether page 1 must be requested again.
     */
    private var works: MutableList<AppWork> = mutableListOf()

    /**
     * Built on first access, which is the `attachView` call in `initViews`.
     */
    private val presenter: WorksPresenter by lazy { WorksPresenter() }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        binding = PullViewBinding.inflate(layoutInflater, parent, false)
        return binding
    }

    override fun initViews() {
        binding.recyclerView.setEmptyHint("暂无数据")

        // Attached before any page request, so the presenter's results can come back to this
        // fragment.
        this.presenter.attachView(this@WorksFragment3)
        adapter = WorksAdapter()
        binding.recyclerView.swipeRecyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.swipeRecyclerView.addItemDecoration(GridSpacingDecoration().also {
            it.setSpacing(10f, 0f)
        })

        binding.recyclerView.bindAdapter(adapter)

        binding.recyclerView.setPullEnabled(true, true)
        // Every refresh or load-more request carries the `mode` given at construction, so one
        // fragment class can list different sets of works.
        binding.recyclerView.setPullListener { isRefresh, page ->
            this.presenter.loadWorkPage(isRefresh, mode, page)
        }

        binding.recyclerView.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun setLoading(finished: Boolean, hasMore: Boolean) {
        binding.recyclerView?.finishLoad(finished, hasMore)
    }

    /**
     * Starts a refresh only when the view exists and none is running; the empty-list check runs
     * regardless and asks for page 1 directly.
     */
    override fun onStateChanged(i: Int, loadMoreRequest: LoadMoreRequest?) {
        if (::binding.isInitialized) {
            if (!binding.recyclerView.isRefreshing()) {
                binding.recyclerView.autoRefresh()
            }
        }
        // 列表没有数据是重新请求接口
        if (works.size <= 0) {
            presenter.loadWorkPage(true, mode, 1)
        }
    }

    override fun showMessage(show: Boolean, empty: String?, error: Int) {
        binding.recyclerView?.showMessage(show, empty, error)
    }

    /**
     * Declared `inner` so that binding can read `mode` and pass the enclosing fragment to the
     * click listeners.
     */
    inner class WorksAdapter : BaseListAdapter<AppWork>() {
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val item = getItem(position)
            val binding = holder.binding as WorksItemBinding
            // Holders are recycled, so the like container is hidden first and only the mode 0
            // branch shows it again; in other modes it stays hidden.
            binding.likeContainer.visibility = View.GONE
            if (mode == 0) {
                binding.likeContainer.visibility = View.VISIBLE
                binding.likesText.visibility = View.GONE
                binding.likeButton.visibility = View.GONE

                // 视频播放按钮 文件存在才 显示
                binding.playPauseButton.visibility = View.GONE
                // For example, a url ending in `abc.png` gives `abc`, and the button appears only
                // if the cache directory path followed directly by `abc.dg` exists; no separator
                // is inserted between the two parts.
                if (item?.url != null) {
                    val fileName = File(item.url).name
                    // 去除 扩展名
                    val tempName = fileName.substringBeforeLast('.')
                    val file = File("${ImageStorage.getPartCacheDir(false)}$tempName.dg")
                    binding.playPauseButton.visibility = if (file.exists()) View.VISIBLE else View.GONE
                }

                binding.drawingView.visibility = View.GONE
                binding.doodleImage.visibility = View.VISIBLE
                // Each listener gets this fragment, the item and a fixed integer (3, 6 or 4 here),
                // so the same listener class can serve several actions.
                binding.playPauseButton.setOnClickListener(
                    SandClickListener2(
                        item,
                        this@WorksFragment3, 3
                    )
                )
                binding.drawingView.setOnClickListener(
                    ClickHandler(this@WorksFragment3, item, 6)
                )

                // Unlike the other listeners, this one also gets the item binding, the adapter and
                // the position.
                binding.doodleImage.setOnLongClickListener(
                    WorkLongClickListener(this@WorksFragment3, binding, item, this, position)
                )
            }

            binding.mediaTitleText.text = item?.name ?: ""
            val url = item?.url
            Glide.with(this@WorksFragment3.context)
                .load(url).into(binding.doodleImage)
            // Clearing the text when there is no time keeps a recycled card from showing an
            // earlier item's date.
            if (!TextUtils.isEmpty(item?.createTime)) {
                val createTime = item?.createTime
                val date = DateFormatUtils.parseDate(createTime)
                binding.creationTimeText.text = DateFormatUtils.formatDate(date)
            } else {
                binding.creationTimeText.text = ""
            }

            /*display user profile*/
            val currentUser = TuyaApplication.currentUser
            if (currentUser != null) {
                binding.nameText.text = currentUser.nickName ?: ""
                val userProfile = currentUser.avatarUrl
                Glide.with(this@WorksFragment3.context)
                    .load(userProfile).circleCrop().into(binding.avatarImage)
            }


            // Unlike the mode 0 handlers, the plain click on the image is attached in every mode.
            binding.doodleImage.setOnClickListener(
                ActionClickListener(
                    this@WorksFragment3,
                    item,
                    4
                )
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding = WorksItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BaseViewHolder(binding)
        }
    }

    /**
     * A refresh replaces the adapter contents and a later page is appended; `works` must be
     * non-null because of the `!!` on the last line.
     */
    override fun showWorkPage(
        refresh: Boolean,
        works: MutableList<AppWork>?,
        what: Int,
        total: Int?
    ) {
        if (refresh) {
            adapter.setItems(works)
        } else {
            adapter.addItems(works)
        }
        this.works = works!!
    }

    /**
     * This fragment leaves the remaining `WorkListView` callbacks empty.
     */
    override fun showWorks(refresh: Boolean, works: MutableList<AppWork>?) {
    }

    override fun showDeleteResult(result: Boolean?) {
    }

    override fun showWorkDetail(work: AppWork?) {
    }

    override fun showUploadSecurity(bean: UploadSecurityBean?) {
    }

    override fun showComments(
        refresh: Boolean,
        commentBeans: MutableList<CommentBean>?,
        recyclerView: RecyclerView?,
        appWork: AppWork
    ) {
    }

    override fun showComment(bean: CommentBean) {
    }

    override fun showCommentPage(refresh: Boolean, comments: MutableList<CommentBean>?) {
    }

    override fun showLikes(refresh: Boolean, likes: MutableList<LikeBean>?) {
    }

    override fun showWorkScore(bean: ScoreLevelBean?) {
    }

    override fun showFavorites(refresh: Boolean, works: MutableList<AppWork>?) {
    }
}
