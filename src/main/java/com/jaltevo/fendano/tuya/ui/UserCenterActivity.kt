/*
 * Shows one user, given by the uid extra: a profile header, a follow button and a paged list of
 * the user's works. The profile is fetched straight from the sand service with followPresenter's
 * consumers, while pages of works go through worksPresenter's consumers into showWorks and
 * setLoading. Follow answers come back through the UserInfoListView callbacks, which all end in
 * showFollow, keeping followed and the button text in step. worksPresenter is made lazily and
 * attached on its first use, whether by loadWorks, getPresenter or onDestroy.
 */
package com.jaltevo.fendano.tuya.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.ClickActionListener
import app.binding.WorksItemBinding
import app.fendano.ArtRankHelper
import app.fendano.callbacks.GuideClickListener
import app.fendano.callbacks.LikeClickListener
import app.fendano.callbacks.VideoLoadClickListener
import app.mvp.UserInfoListView
import app.mvp.WorkListView
import app.network.SandServiceHolder
import com.bumptech.glide.Glide
import com.jaltevo.fendano.TuyaApplication
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.AppWork
import com.jaltevo.fendano.tuya.bean.CommentBean
import com.jaltevo.fendano.tuya.bean.LikeBean
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean
import com.jaltevo.fendano.tuya.bean.UserInfoBean
import com.jaltevo.fendano.tuya.presenter.FollowPresenter
import com.jaltevo.fendano.tuya.presenter.WorksPresenter
import com.jaltevo.mvp.bean.PageBean
import com.jaltevo.widget.pulltorefresh.PullRecyclerView
import rx.SchedulerTransformer

/** A user's page: profile, follow state, and the user's works to like, replay and open. */
class UserCenterActivity : BaseActivity(), WorkListView, UserInfoListView {
    /**
     * Lazy, so the first access attaches this activity; onDestroy's access creates it even when no
     * load ever ran.
     */
    private val worksPresenter by lazy { WorksPresenter().also { it.attachView(this) } }
    val followPresenter = FollowPresenter()
    /**
     * Set only through showFollow; JvmField lets Java code read it as a plain field.
     */
    @JvmField var followed = false
    private var userId: String? = null
    private lateinit var pullView: PullRecyclerView
    private lateinit var followButton: TextView
    private val adapter = UserWorksAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_center)
        userId = intent.getStringExtra("uid")
        followPresenter.attachView(this)
        ActivityCompat.requireViewById<View>(this, R.id.backImage).setOnClickListener(ClickActionListener(this, 7))
        followButton = ActivityCompat.requireViewById(this, R.id.followButton)
        followButton.setOnClickListener(app.action.ActionClickListener(this, userId, 3))
        pullView = ActivityCompat.requireViewById(this, R.id.pullView)
        pullView.bindAdapter(adapter)
        pullView.setPullEnabled(true, true)
        // Every pull requests the page the view passes; refresh tells showWorks whether to replace
        // or append.
        pullView.setPullListener { refresh, page -> loadWorks(refresh, page) }
        // With no uid nothing is fetched here: the header stays empty, the follow button stays
        // visible and there is no auto-refresh, though a manual pull still requests works with a
        // null userId.
        val uid = userId ?: return
        // Hidden on the user's own page; with nobody logged in currentUser?.id is null, never
        // equals uid, and the button shows.
        followButton.visibility = if (uid == TuyaApplication.currentUser?.id) View.GONE else View.VISIBLE
        followPresenter.isFollow(uid)
        // Added to followPresenter's disposables, so onDestroy's clear also cancels a profile
        // request still running.
        followPresenter.addDisposable(SandServiceHolder.getSandService().getOtherUserInfo(uid).compose(SchedulerTransformer())
            .subscribe(followPresenter.createSuccessConsumer<UserInfoBean> { showUser(it) }, followPresenter.createErrorConsumer()))
        pullView.autoRefresh()
    }

    private fun showUser(user: UserInfoBean?) {
        ActivityCompat.requireViewById<TextView>(this, R.id.name).text = user?.nickName
        // A missing level reads lv.0 with level 0's rank title; level 3 reads lv.3 followed by
        // ArtRankHelper's title for 3.
        ActivityCompat.requireViewById<TextView>(this, R.id.level).text = "lv.${user?.level ?: 0} ${ArtRankHelper.getRankTitle(user?.level ?: 0)}"
        Glide.with(this).load(user?.avatarUrl).circleCrop().into(ActivityCompat.requireViewById<ImageView>(this, R.id.avatar))
    }

    private fun loadWorks(refresh: Boolean, page: Int) {
        // Asks for PageBean.SIZE works on the given page for this user; failures go to
        // worksPresenter's error consumer with the same refresh flag.
        worksPresenter.addDisposable(SandServiceHolder.getSandService().listUserWorks(page, PageBean.SIZE, userId).compose(SchedulerTransformer())
            .subscribe(worksPresenter.createSuccessConsumer<PageBean<AppWork>> {
                showWorks(refresh, it?.records)
                // PageBean.hasNext decides whether the pull view allows another load-more.
                setLoading(refresh, PageBean.hasNext(it))
            }, worksPresenter.createErrorConsumer(refresh)))
    }

    private fun showFollow(followed: Boolean?) {
        // Null counts as not followed.
        this.followed = followed == true
        followButton.setText(if (this.followed) R.string.followed else R.string.follow)
    }

    /**
     * The result maps straight onto the button: true shows followed, false or null shows follow.
     */
    override fun showResult(isSuccess: Boolean?) = showFollow(isSuccess)

    /**
     * Only a success changes the button; false or null leaves it as it was.
     */
    override fun showFollowState(isSuccess: Boolean?) {
        if (isSuccess == true) showFollow(true)
    }

    /**
     * A successful block clears the followed state; anything else leaves it.
     */
    override fun showBlockState(isSuccess: Boolean?) {
        if (isSuccess == true) showFollow(false)
    }

    /**
     * Same rule as elsewhere: refresh replaces, load-more appends, and a null page adds nothing.
     */
    override fun showWorks(refresh: Boolean, list: List<AppWork>?) {
        if (refresh) adapter.works.clear()
        list?.let { adapter.works.addAll(it) }
        adapter.notifyDataSetChanged()
    }

    override fun setLoading(refresh: Boolean, hasMore: Boolean) = pullView.finishLoad(refresh, hasMore)

    override fun showMessage(refresh: Boolean, message: String?, code: Int) = pullView.showMessage(refresh, message, code)

    override fun onDestroy() {
        super.onDestroy()
        worksPresenter.disposables.clear()
        followPresenter.disposables.clear()
    }

    /**
     * Left empty: this screen shows no user lists.
     */
    override fun showUsers(refresh: Boolean, list: List<UserInfoBean>?) {}
    override fun showFollowers(refresh: Boolean, list: List<UserInfoBean>?) {}

    /** The user's works as cards: picture, likes, replay. */
    inner class UserWorksAdapter : RecyclerView.Adapter<UserWorksAdapter.Holder>() {
        @JvmField val outer = this@UserCenterActivity
        val works = ArrayList<AppWork>()

        inner class Holder(val binding: WorksItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(WorksItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = works[position]
            with(holder.binding) {
                // Every bind resets these views to hidden, so a reused card starts the same
                // whatever an earlier bind left on it.
                videoLoader.visibility = View.GONE
                drawingView.visibility = View.INVISIBLE
                shareImage.visibility = View.GONE
                mediaTitleText.text = item.name
                creationTimeText.text = item.createTime
                nameText.text = item.authorNickname
                viewsText.text = "${item.viewCount ?: 0}"
                likesText.text = "${item.likeCount ?: 0}"
                Glide.with(outer).load(item.avatarUrl).circleCrop().into(avatarImage)
                Glide.with(outer).load(item.url).into(doodleImage)
                likeButton.setImageResource(if (item.like == true) R.drawable.ic_like else R.drawable.ic_unlike)
                likeButton.setOnClickListener(LikeClickListener(item, outer, this))
                // The replay button shows only when the work has a non-empty video URL.
                playPauseButton.visibility = if (item.videoUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
                playPauseButton.setOnClickListener(VideoLoadClickListener(this, item, outer))
                doodleImage.setOnClickListener(GuideClickListener(this@UserWorksAdapter, item, 2))
            }
        }

        override fun getItemCount() = works.size
    }

    /**
     * startActivity does nothing with a null context; getPresenter hands out the private lazy
     * presenter, attaching it on the first call.
     */
    companion object {
        @JvmStatic
        fun startActivity(context: Context?, uid: String?) {
            context?.startActivity(Intent(context, UserCenterActivity::class.java).putExtra("uid", uid))
        }

        /** The works presenter the cards' taps use (likes, views). */
        @JvmStatic
        fun getPresenter(activity: UserCenterActivity) = activity.worksPresenter
    }
}
