/*
 * Requests a work by the intent's id; showWorkDetail then fills the header and asks whether the
 * author is followed. It then starts the comment list's first refresh, so comments load only once
 * the work is known. The presenter callbacks below feed the comment list, the follow label and the
 * list's loading state. loadDrawing, tryPlayLocalVideo, onVideoLoadFailed and shareWork are public
 * steps of the replay and share flows. toUid and toNickname hold a reply target from a comment's
 * reply tap until showComment clears them, and both presenters' disposables are cleared on
 * destroy.
 */
package com.jaltevo.fendano.tuya.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.ClickActionListener
import app.base.SwitchClickListener
import app.binding.CommentItemBinding
import app.binding.DrawingDetailBinding
import app.fendano.callbacks.WorkLikeFunction
import app.fendano.callbacks.WorksDetailClickListener
import app.fendano.callbacks.WorksFocusListener
import app.listeners.ClickRouter
import app.listeners.SecondaryClickHandler
import app.mvp.UserInfoListView
import app.mvp.WorkListView
import app.network.SandServiceHolder
import app.util2.ImageCacheSaver
import bus.EventBus2
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jaltevo.fendano.TuyaApplication
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.AppWork
import com.jaltevo.fendano.tuya.bean.CommentBean
import com.jaltevo.fendano.tuya.bean.DrawModel
import com.jaltevo.fendano.tuya.bean.LikeBean
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean
import com.jaltevo.fendano.tuya.bean.UserInfoBean
import com.jaltevo.fendano.tuya.presenter.FollowPresenter
import com.jaltevo.fendano.tuya.presenter.WorksPresenter
import rx.SchedulerTransformer
import java.io.File

/**
 * A work by id: its picture, the drawing replay (downloaded, unzipped and played on the sand), the
 * author to follow or unfollow, the comment page with posting and replies, and sharing.
 */
class WorksDetailActivity : BaseActivity(), WorkListView, UserInfoListView {
    lateinit var binding: DrawingDetailBinding
    @JvmField val presenter = WorksPresenter()
    @JvmField val followPresenter = FollowPresenter()
    @JvmField var work: AppWork? = null
    /**
     * Written only through showFollow, which stores true or false, never null.
     */
    @JvmField var followed: Boolean? = false
    /**
     * Set from the loaded work; when it is null or equals the current user's id, the follow button
     * is hidden.
     */
    @JvmField var userId: String? = null
    /** The author a reply goes to; null posts a plain comment. */
    @JvmField var toUid: String? = null
    @JvmField var toNickname: String? = null
    /**
     * Each bound row gets an avatar listener and a reply listener built with that row's own
     * comment, so a tap acts on the comment shown in that row.
     */
    private val adapter = CommentAdapter(ArrayList()) { b, comment ->
        b.avatar.setOnClickListener(app.ui.drawtools.ActionClickListener(this, comment, 2))
        b.answerTv.setOnClickListener(ClickActionListener(comment, 10))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DrawingDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter.attachView(this)
        followPresenter.attachView(this)
        binding.backImage.setOnClickListener(WorksDetailClickListener(this, 0))
        binding.statusText.setOnClickListener(WorksDetailClickListener(this, 1))
        binding.avatarImage.setOnClickListener(ClickActionListener(this, 9))
        binding.nameText.setOnClickListener(app.base.ActionClickListener(this, 11))
        binding.coverImage.setOnClickListener(app.listeners.ActionClickListener(this, 8))
        binding.playButton.setOnClickListener(ClickRouter(this, 8))
        binding.moreButton.setOnClickListener(SecondaryClickHandler(this, 10))
        binding.sendImage.setOnClickListener(SwitchClickListener(this, 8))
        binding.inputEdit.onFocusChangeListener = WorksFocusListener(this)
        // The replay view and the loader start hidden, and the cover picture shows until a drawing
        // is played.
        binding.drawingView.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.GONE
        binding.listView.bindAdapter(adapter)
        binding.listView.setPullEnabled(true, true)
        // WorkLikeFunction is handed over as the list's (Boolean, Int) pull callback; the warning
        // is suppressed because this cast cannot be checked at runtime.
        @Suppress("UNCHECKED_CAST")
        binding.listView.setPullListener(WorkLikeFunction(this) as (Boolean, Int) -> Unit)
        // A tapped comment's "reply" puts the input into reply mode for its author.
        val replies = EventBus2.EventBusChannels.CommentEventBus.channel<CommentBean>("EVENT_FOCUS_SEND_COMMENT")
        replies.observe(this) { comment ->
            if (comment == null) return@observe
            // Setting the channel back to null consumes the event, so observing again later does
            // not re-enter reply mode; the null check above skips that cleared value.
            replies.value = null
            toUid = comment.fromUid
            toNickname = comment.fromNickname
            binding.inputEdit.hint = "回复 " + comment.fromNickname
            binding.inputEdit.requestFocus()
        }
        // The subscription joins the presenter's disposables, which onDestroy clears. A missing id
        // is requested as 0, and a null work on success is ignored by showWorkDetail.
        presenter.addDisposable(SandServiceHolder.getSandService().getWorkDetail(intent.getIntExtra("id", 0))
            .compose(SchedulerTransformer())
            .subscribe(presenter.createSuccessConsumer<AppWork> { showWorkDetail(it) }, presenter.createErrorConsumer()))
    }

    override fun showWorkDetail(work: AppWork?) {
        this.work = work ?: return
        userId = work.authorUid
        binding.titleText.text = work.name
        binding.nameText.text = work.authorNickname
        Glide.with(this).load(work.avatarUrl).circleCrop().into(binding.avatarImage)
        Glide.with(this).load(work.url).into(binding.coverImage)
        binding.playButton.visibility = if (work.videoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        // With authorUid equal to currentUser.id the button is hidden. With no signed-in user, any
        // non-null author shows it.
        binding.statusText.visibility = if (userId == null || userId == TuyaApplication.currentUser?.id) View.GONE else View.VISIBLE
        // The follow state is only asked for when the author is known; its answer arrives through
        // the show* callbacks below.
        userId?.let { followPresenter.isFollow(it) }
        binding.listView.autoRefresh()
    }

    /** Plays the unzipped drawing (cache/<name .zip→.dg>) on the sand in place of the picture. */
    fun loadDrawing(name: String, binding: DrawingDetailBinding) {
        // The cache name swaps .zip for .dg, so "w12.zip" reads cacheDir/w12.dg; a missing file
        // makes readText throw.
        val model = Gson().fromJson(File(cacheDir, name.replace(".zip", ".dg")).readText(), DrawModel::class.java)
        binding.coverImage.visibility = View.INVISIBLE
        binding.drawingView.visibility = View.VISIBLE
        // The brush tiles (and the board's canvas) first, as VideoDialog's replay loads them.
        binding.drawingView.loadBrushTiles(1, 10, model.sandIndex)
        // The play button is shown again from the loadDrawModel callback.
        binding.drawingView.loadDrawModel(model) { binding.playButton.visibility = View.VISIBLE }
    }

    /** Plays the drawing at once when an earlier download left it in the cache. */
    fun tryPlayLocalVideo(fileName: String, binding: DrawingDetailBinding): Boolean {
        // Checks the same .dg name loadDrawing reads. True means the replay has started; false
        // leaves downloading to the caller.
        if (!File(cacheDir, fileName.replace(".zip", ".dg")).exists()) return false
        loadDrawing(fileName, binding)
        return true
    }

    /** The replay didn't download: the loader gives way to the play button again. */
    fun onVideoLoadFailed() {
        binding.progressBar.visibility = View.GONE
        binding.playButton.visibility = View.VISIBLE
        showLongToast("加载失败")
    }

    fun shareWork() {
        // Does nothing before the work has loaded or when it has no url. Otherwise the picture is
        // saved to the cache and that file is shared with the invite text.
        val url = work?.url ?: return
        ImageCacheSaver.saveImageToCache(this, url) { file -> androidx.activity.ShareHelper.shareImage(this, file, "快来和我一起画画吧") }
    }

    private fun showFollow(followed: Boolean?) {
        // Null counts as not followed, so the label falls back to "follow".
        this.followed = followed == true
        binding.statusText.setText(if (followed == true) R.string.followed else R.string.follow)
    }

    /**
     * The flag goes straight to showFollow: true shows "followed", and false or null shows
     * "follow".
     */
    override fun showResult(isSuccess: Boolean?) = showFollow(isSuccess)

    override fun showFollowState(isSuccess: Boolean?) {
        // Only a true answer changes the label; false or null leaves it as it was.
        if (isSuccess == true) showFollow(true)
    }

    override fun showBlockState(isSuccess: Boolean?) {
        // A true block result shows the author as not followed; anything else is ignored.
        if (isSuccess == true) showFollow(false)
    }

    override fun showCommentPage(refresh: Boolean, list: List<CommentBean>?) {
        // A refresh replaces the list and a later page is appended; a null page only redraws.
        if (refresh) adapter.comments.clear()
        list?.let { adapter.comments.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun showComment(bean: CommentBean?) {
        // A posted comment goes on top. A null bean returns before the input and reply target are
        // reset, so the typed text stays.
        adapter.comments.add(0, bean ?: return)
        adapter.notifyDataSetChanged()
        binding.inputEdit.setText("")
        binding.inputEdit.clearFocus()
        // Clearing the target makes the next post a plain comment again.
        toUid = null
        toNickname = null
        showShortToast("评论成功")
    }

    override fun setLoading(refresh: Boolean, hasMore: Boolean) = binding.listView.finishLoad(refresh, hasMore)

    override fun showMessage(refresh: Boolean, message: String?, code: Int) = binding.listView.showMessage(refresh, message, code)

    override fun onDestroy() {
        super.onDestroy()
        presenter.disposables.clear()
        followPresenter.disposables.clear()
    }

    override fun showUsers(refresh: Boolean, list: List<UserInfoBean>?) {}
    override fun showFollowers(refresh: Boolean, list: List<UserInfoBean>?) {}

    /** Comment rows (author, text, time); the screen adds its own taps. */
    class CommentAdapter(val comments: MutableList<CommentBean>, private val onBind: (CommentItemBinding, CommentBean) -> Unit) :
        RecyclerView.Adapter<CommentAdapter.Holder>() {
        class Holder(val binding: CommentItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(CommentItemBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val comment = comments[position]
            with(holder.binding) {
                name.text = comment.fromNickname
                // With a toNickname the row reads as a reply: toNickname "A" and content "hi" give
                // "回复 A：hi".
                title.text = if (comment.toNickname.isNullOrEmpty()) comment.content else "回复 ${comment.toNickname}：${comment.content}"
                creationTimeTv.text = comment.createTime
                answerTv.text = "回复"
                Glide.with(avatar).load(comment.fromAvatar).circleCrop().into(avatar)
            }
            /**
             * onBind runs after the fields are set, so its listeners replace those left on a
             * recycled row.
             */
            onBind(holder.binding, comment)
        }

        override fun getItemCount() = comments.size
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context?, workId: Int?) {
            // A null workId is sent as 0, the same id onCreate uses when the extra is missing; a
            // null context starts nothing.
            context?.startActivity(Intent(context, WorksDetailActivity::class.java).putExtra("id", workId ?: 0))
        }
    }
}
