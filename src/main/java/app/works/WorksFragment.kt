/*
 * Shows a two-column grid of works whose pages are loaded through WorksPresenter, filtered by the
 * constructor's sourceType, with each work bound into a card showing author, date, counts, like,
 * video and share controls. initViews reads the binding that createBinding stored, and it attaches
 * both presenters before the first automatic refresh. Pull-to-refresh and load-more both go
 * through loadFilteredWorks. The presenter answers through showWorks, setLoading and showMessage,
 * which update the adapter and the pull view. Most other view callbacks are left empty, and the
 * adapter exposes shareWork, openRecordVideo and openDetail as public helpers.
 */
package app.works

import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.util.XPopupUtils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseFragment
import app.base.LoadMoreRequest
import app.decor.GridSpacingDecoration
import com.bumptech.glide.Glide
import app.mvp.TutorialView
import app.mvp.WorkListView
import app.ui.drawtools.ActionClickListener
import app.fendano.callbacks.DialogClickListener2
import app.fendano.callbacks.GuideClickListener
import app.fendano.callbacks.TopicWorkClickListener
import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder
import app.support.PackageUtils
import app.util.DateFormatUtils
import app.util2.ImageCacheSaver
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.AppTutorial
import com.jaltevo.fendano.tuya.bean.AppWork
import com.jaltevo.fendano.tuya.bean.CommentBean
import com.jaltevo.fendano.tuya.bean.LikeBean
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean
import com.jaltevo.fendano.tuya.bean.TutorialCategory
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean
import app.binding.WorksItemBinding
import app.binding.PullBinding
import com.jaltevo.fendano.tuya.presenter.TutorialPresenter
import com.jaltevo.fendano.tuya.presenter.WorksPresenter
import com.jaltevo.fendano.tuya.ui.RecordVideoActivity
import com.jaltevo.fendano.tuya.ui.WorksDetailActivity
import com.jaltevo.fendano.tuya.widget.VideoDialog
import com.jaltevo.widget.pulltorefresh.PullRecyclerView
import java.io.File

/**
 * sourceType defaults to DEFAULT_MODE (0) and is passed unchanged as the filter on every
 * loadFilteredWorks call.
 */
class WorksFragment(private val sourceType: Int = DEFAULT_MODE) : BaseFragment(),
    WorkListView, TutorialView {

    /**
     * Both presenters are created lazily, first in initViews through attachView, or in onDestroy
     * if initViews never ran.
     */
    val worksPresenter: WorksPresenter by lazy { WorksPresenter() }
    val tutorialPresenter: TutorialPresenter by lazy { TutorialPresenter() }

    private lateinit var binding: PullBinding

    private lateinit var adapter: WorksAdapter

    /**
     * showWorks replaces this with each batch rather than appending, so after a load-more it holds
     * only the latest page; the adapter owns the full list.
     */
    private var works: List<AppWork> = ArrayList()

    /**
     * Read by showTutorialError; while it stays null that callback shows nothing.
     */
    var selectedWork: AppWork? = null

    companion object {
        const val DEFAULT_MODE = 0

        /** Shows the drawing video from the cache if its file exists. */
        @JvmStatic
        fun showVideoDialog(context: Context, filename: String, work: AppWork): Boolean {
            // Every ".zip" in the name is replaced, so "a1.zip" becomes "a1.dg". A name without
            // ".zip" is looked up unchanged in the cache directory.
            val videoName = filename.replace(".zip", ".dg")
            val videoFile = File(context.cacheDir, videoName)
            val videoExists = videoFile.exists()
            // The return value tells the caller whether a dialog was shown; false means no cached
            // video file exists.
            if (videoExists) {
                val popupInfo = PopupInfo()
                // Uses the full app width, whereas showTutorialError uses 95 percent of it.
                popupInfo.maxWidth = XPopupUtils.getAppWidth(context)
                val videoDialogView = VideoDialog(context, work, videoFile, work.videoId)
                videoDialogView.popupInfo = popupInfo
                videoDialogView.show()
            }
            return videoExists
        }
    }

    override fun createBinding(container: ViewGroup?): ViewBinding {
        // Inflated with attachToParent false, so the fragment machinery adds the root to the
        // container itself.
        val root = layoutInflater.inflate(R.layout.fm_tuya, container, false)
        // A missing pullView fails at once with the resource name instead of failing later on a
        // null view.
        val pullView = ViewBindings.findChildViewById<PullRecyclerView>(root, R.id.pullView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.pullView)
            )
        // Stored in the field before returning because initViews and the callbacks read binding
        // directly.
        binding = PullBinding(root as ConstraintLayout, pullView)
        return binding
    }

    override fun initViews() {
        adapter = WorksAdapter()
        // Two columns per row.
        binding.recyclerView.swipeRecyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.swipeRecyclerView.addItemDecoration(
            GridSpacingDecoration().apply {
                setSpacing(10f, 10f)
            }
        )
        binding.recyclerView.bindAdapter(adapter)
        worksPresenter.attachView(this)
        tutorialPresenter.attachView(this)
        // attachView already ran above, so any load started here has a view to report back to.
        binding.recyclerView.autoRefresh()
        // The pull view supplies whether this is a refresh and which page to request; the last two
        // filter arguments are always null here.
        binding.recyclerView.setPullListener { isRefresh, requestPage ->
            worksPresenter.loadFilteredWorks(isRefresh, requestPage, sourceType, null, null)
        }
        // Both flags are true.
        binding.recyclerView.setPullEnabled(true, true)
        binding.recyclerView.setEmptyHint("暂无数据")
    }

    /**
     * Any state change reloads page 1 as a refresh, whatever state or request is passed in.
     */
    override fun onStateChanged(state: Int, request: LoadMoreRequest?) {
        worksPresenter.loadFilteredWorks(true, 1, sourceType, null, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears each presenter's disposables; the presenters themselves are not detached here.
        worksPresenter.disposables.clear()
        tutorialPresenter.disposables.clear()
    }

    override fun showWorks(isRefresh: Boolean, data: MutableList<AppWork>?) {
        // A refresh replaces the adapter's items, while a load-more appends the new page to them.
        if (isRefresh) {
            adapter.setItems(data)
        } else {
            adapter.addItems(data)
        }
        works = data!!
    }

    override fun showCategories(categories: MutableList<TutorialCategory>) {

    }

    override fun showTutorials(isRefresh: Boolean, data: MutableList<AppTutorial>, totalItems: Int?) {

    }

    override fun showWorkDetail(work: AppWork?) {

    }

    /**
     * This only acts when a work has been selected. The dialog gets no video file and, as in
     * showVideoDialog, the work's videoId, whose address it fetches itself.
     */
    override fun showTutorialError(title: String?) {
        // Copied to a local so the null check holds for the mutable property while the dialog is
        // built.
        val work = selectedWork
        if (work != null) {
            val popupInfo = PopupInfo()
            // The multiplication runs before the integer division, so an app width of 1080 gives
            // 1080 * 95 / 100 = 1026.
            popupInfo.maxWidth = XPopupUtils.getAppWidth(context) * 95 / 100
            val videoDialogView = VideoDialog(context, work, null, work.videoId)
            videoDialogView.popupInfo = popupInfo
            videoDialogView.show()
        }
    }

    override fun showFavorites(isRefresh: Boolean, data: MutableList<AppWork>) {

    }

    override fun showDeleteResult(result: Boolean?) {

    }

    override fun showComment(comment: CommentBean) {

    }

    override fun showComments(isRefresh: Boolean, data: MutableList<CommentBean>, recyclerView: RecyclerView, work: AppWork) {

    }

    override fun showCommentPage(isRefresh: Boolean, data: MutableList<CommentBean>) {

    }

    override fun showLikes(isRefresh: Boolean, data: MutableList<LikeBean>) {

    }

    override fun setLoading(isRefresh: Boolean, loading: Boolean) {
        binding.recyclerView?.finishLoad(isRefresh, loading)
    }

    override fun showWorkPage(isRefresh: Boolean, data: MutableList<AppWork>, itemCount: Int, total: Int?) {

    }

    override fun showWorkScore(data: ScoreLevelBean) {

    }

    override fun showUploadSecurity(data: UploadSecurityBean) {

    }

    override fun showMessage(refresh: Boolean, message: String?, code: Int) {
        binding.recyclerView?.showMessage(refresh, message, code)
    }

    /**
     * Inner so that it can use the fragment's context, activity and worksPresenter.
     */
    inner class WorksAdapter : BaseListAdapter<AppWork>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding = WorksItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BaseViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // getItem can yield null here, which is why every field read below uses a safe call
            // with an empty or null fallback.
            val item = getItem(position)
            with(holder.binding as WorksItemBinding) {
                videoLoader.visibility = View.GONE
                mediaTitleText.text = item?.name ?: ""
                // Cleared first because recycled holders keep the previous card's date; it is only
                // set again when createTime is non-empty.
                creationTimeText.text = ""
                item?.createTime.takeIf { !it.isNullOrEmpty() }?.let {
                    val date = DateFormatUtils.parseDate(it)
                    creationTimeText.text = DateFormatUtils.formatDate(date)
                }
                nameText.text = item?.authorNickname ?: ""
                val avatarRequests = Glide.with(context)
                avatarRequests.load(item?.avatarUrl).circleCrop().into(avatarImage)
                viewsContainer.visibility = View.VISIBLE
                viewsText.text = "${item?.viewCount}"

                val doodleImageUrl = item?.url
                val doodleRequests = Glide.with(context)
                doodleRequests.load(doodleImageUrl).into(doodleImage)
                // A null likeCount is written back to the item as 0, so later reads of the same
                // item see 0; for a null item the assignment does nothing.
                if (item?.likeCount != null) {
                    likesText.text = "${item.likeCount}"
                } else {
                    item?.likeCount = 0
                    likesText.text = "0"
                }
                // An already liked work gets the filled icon and loses its listener, so the like
                // button cannot fire again for it.
                if (item?.like == true) {
                    likeButton.setImageResource(R.drawable.ic_like)
                    likeButton.setOnClickListener(null)
                } else {
                    likeButton.setImageResource(R.drawable.ic_unlike)
                    likeButton.setOnClickListener(TopicWorkClickListener(item, this@WorksFragment, this, 1))
                }
                // INVISIBLE keeps its layout space, and the listener set below stays attached.
                drawingView.visibility = View.INVISIBLE
                doodleImage.let {
                    // The work's id is stored as the image view's tag.
                    it.tag = item?.id
                    it.setOnClickListener(ActionClickListener(this@WorksAdapter, item, 3))
                }
                drawingView.setOnClickListener(GuideClickListener(this@WorksAdapter, item, 4))
                avatarImage.setOnClickListener(DialogClickListener2(this@WorksFragment, item, 4))

                playPauseButton.let {
                    // Shown when either videoUrl or videoId is non-empty; for a null item both
                    // checks are true, so the button is hidden.
                    it.visibility = if (item?.videoUrl.isNullOrEmpty() && item?.videoId.isNullOrEmpty()) View.GONE else View.VISIBLE
                    it.setOnClickListener(WorkClickListener(this, item, this@WorksFragment, 0))
                }
                shareImage.visibility = View.VISIBLE
                // Douyin icon only when the work has a video and a Douyin app is installed
                val douyinVideoUrl = item?.videoUrl
                // Both the regular and the lite package names count as installed.
                if (douyinVideoUrl.isNullOrEmpty() || (!PackageUtils.isPackageInstalled(activity, "com.ss.android.ugc.aweme") && !PackageUtils.isPackageInstalled(activity, "com.ss.android.ugc.aweme.lite"))) {
                    shareImage.setImageResource(R.drawable.ic_share)
                } else {
                    shareImage.setImageResource(R.drawable.ic_douyin)
                }
                // Fully qualified because the imported ActionClickListener is a different class
                // from the drawtools package.
                shareImage.setOnClickListener(app.fendano.callbacks.ActionClickListener(this@WorksFragment, item, this@WorksAdapter))
            }
        }

        /**
         * A null work or a null url does nothing. Strings starting with "http", which includes
         * "https", are downloaded into the cache and shared from its callback; any other string is
         * treated as a local file path.
         */
        fun shareWork(work: AppWork?) {
            work?.run {
                url?.let {
                    if (it.startsWith("http") || it.startsWith("https")) {
                        ImageCacheSaver.saveImageToCache(context, it) { file -> androidx.activity.ShareHelper.shareImage(context, file, "快来和我一起画画吧") }
                    } else {
                        androidx.activity.ShareHelper.shareImage(context, File(it), "快来和我一起画画吧")
                    }
                }
            }
        }

        /**
         * Looks up the ".dg" name the same way showVideoDialog does, but starts
         * RecordVideoActivity with the original filename. activity!! throws if the fragment is
         * detached.
         */
        fun openRecordVideo(work: AppWork?, filename: String): Boolean {
            val videoName = filename.replace(".zip", ".dg")
            val videoFile = File(activity!!.cacheDir, videoName)
            val videoExists = videoFile.exists()
            if (videoExists) {
                RecordVideoActivity.startActivity(context, work, filename)
            }
            return videoExists
        }

        fun openDetail(work: AppWork?) {
            // recordView gets a fresh AppWork carrying only the id, never the full work; for a
            // null work the id is null in both this and the activity start.
            val deleteWork = AppWork()
            deleteWork.id = work?.id
            worksPresenter.recordView(deleteWork)
            WorksDetailActivity.startActivity(context, work?.id)
        }
    }
}
