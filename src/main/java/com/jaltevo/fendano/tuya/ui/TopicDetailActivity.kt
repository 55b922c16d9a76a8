/*
 * Shows one topic passed as the serializable "topic" extra: a banner built from its downloaded
 * SVG's strokes, and a paged, pull-to-refresh list of works drawn for it. WorksPresenter fetches
 * pages filtered by the topic id and sortOrder and answers through showWorks, setLoading and
 * showMessage, which feed WorkAdapter and the pull view. A work's comments are stored on the
 * AppWork itself, so showComments appends to that list and rebinding a row rebuilds its comment
 * adapter from it. BannerHolder draws each page's stroke from pathItems onto a new bitmap the size
 * of the banner.
 */
package com.jaltevo.fendano.tuya.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.SwitchClickListener
import app.binding.TopicDetailBinding
import app.binding.TopicDetailBinding2
import app.click.IndexedClickListener
import app.download.DownloadTask
import app.fendano.callbacks.ActionClickListener
import app.fendano.callbacks.DialogClickListener2
import app.fendano.callbacks.FileReadyCallback
import app.fendano.callbacks.MultiClickListener
import app.fendano.callbacks.TopicWorkClickListener
import app.listeners.ActivityClickHandler
import app.listeners.ClickHandler
import app.listeners.SecondaryClickHandler
import app.mvp.WorkListView
import app.util2.SvgParser
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.AppTopic
import com.jaltevo.fendano.tuya.bean.AppWork
import com.jaltevo.fendano.tuya.bean.BannerBean
import com.jaltevo.fendano.tuya.bean.CommentBean
import com.jaltevo.fendano.tuya.bean.LikeBean
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean
import com.jaltevo.fendano.tuya.presenter.WorksPresenter
import kotlin.jvm.internal.Ref

/**
 * A topic (extra "topic"): a banner of its SVG's strokes, its text, the latest or hottest works
 * drawn for it with likes and comments, and "draw this topic".
 */
class TopicDetailActivity : BaseActivity(), WorkListView {
    lateinit var binding: TopicDetailBinding
    @JvmField val presenter = WorksPresenter()
    @JvmField var topic: AppTopic? = null
    /** null lists the latest works, 1 the hottest. */
    @JvmField var sortOrder: Int? = null
    /** The topic's strokes, one banner page each. */
    @JvmField var pathItems: List<SvgParser.SvgPath>? = null
    lateinit var bannerAdapter: BannerAdapter
    private val adapter = WorkAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TopicDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter.attachView(this)
        // A missing extra leaves topic null: the list then loads with a null topic id and the SVG
        // download below is skipped.
        topic = intent.getSerializableExtra("topic") as AppTopic?
        bannerAdapter = BannerAdapter()
        binding.backImage.setOnClickListener(SecondaryClickHandler(this, 8))
        binding.drawButton.setOnClickListener(SwitchClickListener(this, 6))
        binding.tabLatest.setOnClickListener(app.listeners.ActionClickListener(this, 7))
        binding.tabHot.setOnClickListener(ActivityClickHandler(this, 8))
        // Latest starts selected, matching sortOrder's initial null.
        binding.tabLatest.isSelected = true
        binding.pullView.bindAdapter(adapter)
        binding.pullView.setPullEnabled(true, true)
        // Every pull, refresh or load-more, requests the page the view passes, filtered by this
        // topic's id and the current sortOrder, with the third argument fixed at 0.
        binding.pullView.setPullListener { refresh, page -> presenter.loadFilteredWorks(refresh, page, 0, topic?.id, sortOrder) }
        // Runs the first refresh so the list fills without the user pulling.
        binding.pullView.autoRefresh()
        // With no SVG URL the banner is never fed, but the list requested above still loads.
        val svgUrl = topic?.svgUrl ?: return
        // The local file is named after the URL's last path segment, e.g. .../svg/cat.svg saves as
        // cat.svg; a URL with no slash keeps its whole text as the name.
        DownloadTask(this, svgUrl.substringAfterLast('/'), FileReadyCallback(this, Ref.ObjectRef<String>(), null, ArrayList<BannerBean>(), 0), null)
            .execute(svgUrl)
    }

    override fun showWorks(refresh: Boolean, list: List<AppWork>?) {
        // A refresh replaces the list and a load-more appends; a null page adds nothing but still
        // redraws, so a refresh that returns null empties the list.
        if (refresh) adapter.works.clear()
        list?.let { adapter.works.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    /** The comments loaded for one work go into that work's own list. */
    override fun showComments(refresh: Boolean, list: List<CommentBean>?, view: RecyclerView?, work: AppWork?) {
        // Starts empty on refresh, otherwise from a copy of the work's stored comments, so a later
        // page is appended to what was already shown; with a null work only the new page is shown.
        val comments = ArrayList(if (refresh) emptyList() else work?.comments.orEmpty())
        comments.addAll(list.orEmpty())
        // Stored on the work so that onBindViewHolder, which reads work.comments, shows the same
        // list when the row is bound again.
        work?.comments = comments
        view?.adapter = commentAdapter(comments)
    }

    /**
     * The adapter gets its own copy of the list; each comment's avatar tap gets a
     * MultiClickListener for that comment, and the answer text is hidden on this screen.
     */
    private fun commentAdapter(comments: List<CommentBean>?) = WorksDetailActivity.CommentAdapter(ArrayList(comments.orEmpty())) { b, comment ->
        b.avatar.setOnClickListener(MultiClickListener(this, comment, 2))
        b.answerTv.visibility = View.GONE
    }

    override fun setLoading(refresh: Boolean, hasMore: Boolean) = binding.pullView.finishLoad(refresh, hasMore)

    override fun showMessage(refresh: Boolean, message: String?, code: Int) = binding.pullView.showMessage(refresh, message, code)

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's pending subscriptions after the activity is destroyed, so their
        // results don't reach the released views.
        presenter.disposables.clear()
    }

    /** One banner page a stroke of the topic; a tap shows the topic picture full screen. */
    inner class BannerAdapter : CBViewHolderCreator {
        override fun createHolder(itemView: View): Holder<*> = BannerHolder(itemView)

        override fun getLayoutId() = R.layout.item_topic_banner

        inner class BannerHolder(itemView: View) : Holder<BannerBean>(itemView) {
            private lateinit var image: ImageView
            private lateinit var title: TextView

            override fun initView(itemView: View) {
                image = ViewCompat.requireViewById(itemView, R.id.bannerImage)
                title = ViewCompat.requireViewById(itemView, R.id.bannerTitle)
            }

            override fun updateUI(data: BannerBean) {
                title.text = data.title
                // At least 1x1 because createBitmap throws for a zero width or height, which the
                // banner has before its first layout.
                val bitmap = Bitmap.createBitmap(maxOf(binding.banner.width, 1), maxOf(binding.banner.height, 1), Bitmap.Config.ARGB_8888)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = Color.BLACK }
                // A bean with no step shows stroke 0; a step past the end of pathItems, or
                // pathItems still null, leaves the page blank instead of throwing.
                pathItems?.getOrNull(data.step ?: 0)?.path?.let { Canvas(bitmap).drawPath(it, paint) }
                image.setImageBitmap(bitmap)
                itemView.setOnClickListener(DialogClickListener2(this@TopicDetailActivity, data, 2))
            }
        }
    }

    /** The topic's works: author, picture, likes and comments. */
    inner class WorkAdapter : RecyclerView.Adapter<WorkAdapter.ItemHolder>() {
        /**
         * Filled only by showWorks; positions index straight into it.
         */
        val works = ArrayList<AppWork>()

        inner class ItemHolder(val binding: TopicDetailBinding2) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ItemHolder(TopicDetailBinding2.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val work = works[position]
            val activity = this@TopicDetailActivity
            with(holder.binding) {
                nameText.text = work.authorNickname
                Glide.with(activity).load(work.avatarUrl).circleCrop().into(avatarImage)
                avatarImage.setOnClickListener(IndexedClickListener(activity, work, 4))
                Glide.with(activity).load(work.url).into(image)
                image.setOnClickListener(ClickHandler(this@WorkAdapter, work, 3))
                // A missing like count shows as 0.
                likesText.text = "${work.likeCount ?: 0}"
                // Only an explicit true shows the liked icon; null counts as not liked.
                likeButton.setImageResource(if (work.like == true) R.drawable.ic_like else R.drawable.ic_unlike)
                likeButton.setOnClickListener(ActionClickListener(work, activity, this, 0))
                commentsText.text = "评论 ${work.commentCount ?: 0}"
                commentsText.setOnClickListener(TopicWorkClickListener(work, activity, this, 0))
                // Every bind sets a new layout manager and an adapter built from work.comments, so
                // comments stored by showComments show again when the row is rebound.
                commentList.layoutManager = LinearLayoutManager(activity)
                commentList.adapter = commentAdapter(work.comments)
            }
        }

        override fun getItemCount() = works.size

        /** Counts a view of the work, then opens it. */
        fun openWork(work: AppWork?) {
            // Sends a new AppWork carrying only the id, not the shown one; a null work sends a
            // null id and still opens the detail screen.
            presenter.recordView(AppWork().also { it.id = work?.id })
            WorksDetailActivity.startActivity(this@TopicDetailActivity, work?.id)
        }
    }
}
