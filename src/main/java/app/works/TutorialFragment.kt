/*
 * Shows tutorials in a two-column pull-to-refresh grid, filtered by category tabs, and gates
 * locked items behind a level check or a rewarded-ad dialog. The fragment acts as the presenter's
 * TutorialView: initViews attaches it and starts loading, and the presenter calls back into
 * showCategories, showTutorials, setLoading and showMessage. Selecting a tab stores its category
 * value in selectedCategory and reloads page 1, and later pulls pass that same value. The inner
 * adapter binds each card, decides whether it is locked from shared preferences and the current
 * user's level, and either opens the tutorial or shows the unlock dialog.
 */
package app.works

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings

import app.ads.AdSdkInitializer
import app.ads.RewardAdManager
import app.base.BaseFragment
import app.decor.GridSpacingDecoration
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.bumptech.glide.Glide
import app.mvp.TutorialView
import app.fendano.ArtRankHelper
import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder
import app.util2.TextLinkUtil

import com.google.android.material.tabs.TabLayout
import com.jaltevo.fendano.TuyaApplication
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.AppTutorial
import com.jaltevo.fendano.tuya.bean.TutorialCategory
import app.binding.CardItemBinding
import app.binding.PullListBinding
import com.jaltevo.fendano.tuya.presenter.TutorialPresenter
import com.jaltevo.fendano.tuya.ui.TutorialDetailActivity
import com.jaltevo.fendano.tuya.ui.VideoActivity
import com.jaltevo.widget.pulltorefresh.PullRecyclerView

class TutorialFragment : BaseFragment(), TutorialView {
    /**
     * Created in initViews. Every presenter callback that touches the grid needs initViews to have
     * run first.
     */
    private lateinit var adapter: TutorialAdapter
    /**
     * Assigned only by createBinding. Anything that reads it before that throws an
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PullListBinding
    /**
     * Holds the most recent page that showTutorials received, not everything the adapter has
     * accumulated.
     */
    private var tutorials: List<AppTutorial?> = ArrayList()
    lateinit var rewardAd: RewardAdManager
    private var categories: List<TutorialCategory> = ArrayList()
    private val presenterLazy: Lazy<TutorialPresenter> = lazy { TutorialPresenter() }
    /**
     * Category value sent with every page request. It changes when a tab is selected, or in
     * showCategories when the video tab comes first.
     */
    private var selectedCategory: String = "1" // Default category value

    /**
     * Turns the category list into custom tabs. A null list adds nothing.
     */
    override fun showCategories(categories: MutableList<TutorialCategory>?) {
        if (categories != null) {
            // Prepend a video category when enabled
            if (ArtRankHelper.isVideoEnabled()) {
                val videoCategory = TutorialCategory()
                videoCategory.name="视频"
                videoCategory.value = "-100"
                // Inserting at index 0 pushes every server category one place to the right, so the
                // video entry becomes the first tab, styled as selected.
                categories.add(0, videoCategory)
            }
            
            // Keeps the caller's list itself, including any inserted video entry.
            this.categories = categories
            for ((index, category) in categories.withIndex()) {
                val tab =
                    this.binding.tabLayout.newTab()
                tab.setCustomView(R.layout.view_tab)
                // The selection listener in initViews reads this tag back to find the category
                // value.
                tab.setTag(category)
                val tvTab = tab.customView!!.findViewById<TextView>(R.id.tvTab)
                tvTab?.setText(category.name)
                // The first tab starts bold at sp18 and the others at sp14, the same styles
                // updateTabStyle applies on selection changes.
                TextLinkUtil.setBold(tvTab, index == 0)
                val textSize = requireContext().getResources().getDimensionPixelSize(
                    if (index == 0) R.dimen.sp18 else R.dimen.sp14
                )
                tab.customView!!.findViewById<TextView>(R.id.tvTab)
                    ?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                
                // With the video tab first, start on its category
                if (index == 0 && ArtRankHelper.isVideoEnabled()) {
                    selectedCategory = category.value
                }
                
                // Appends at the current end. Only index 0 is passed setSelected = true.
                this.binding.tabLayout.addTab(tab, this.binding.tabLayout.tabCount, index == 0)
            }
        }
    }

    /**
     * Inflates fm_tutorial and checks each required child in turn before building the binding.
     */
    override fun createBinding(container: ViewGroup?): ViewBinding {
        val view = getLayoutInflater().inflate(
            R.layout.fm_tutorial,
            container,
            false
        )
        // Tracks the ID being checked. If pullView is found but tabLayout is not, the exception
        // names tabLayout.
        var missingId = R.id.pullView
        val pullView = ViewBindings.findChildViewById<PullRecyclerView>(view, R.id.pullView)
        if (pullView != null) {
            missingId = R.id.tabLayout
            val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
            if (tabLayout != null) {
                // The root is cast straight to ConstraintLayout, so a different root type in the
                // layout throws ClassCastException.
                this.binding = PullListBinding(view as ConstraintLayout, pullView, tabLayout)
                return binding
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * The steps run in order: create the adapter, configure the grid, attach the view to the
     * presenter, then request data.
     */
    override fun initViews() {
        adapter = TutorialAdapter()
        // Two columns, with 10 by 10 spacing added by the decoration.
        binding.recyclerView.swipeRecyclerView.setLayoutManager(GridLayoutManager(context, 2))
        val decoration = GridSpacingDecoration()
        decoration.setSpacing(10.0f, 10.0f)
        binding.recyclerView.swipeRecyclerView.addItemDecoration(decoration)
        binding.recyclerView.bindAdapter(adapter)
        // Attaching first lets the presenter's results reach this fragment's callbacks.
        presenter.attachView(this)
        presenter.loadTutorials()
        binding.recyclerView.autoRefresh()
        // Every pull, refresh or load-more, requests the given page for the category currently in
        // selectedCategory.
        binding.recyclerView.setPullListener { isRefresh, page ->
            presenter.loadTutorialPage(isRefresh, page, selectedCategory)
        }
        binding.recyclerView.setPullEnabled(true, true)
        binding.recyclerView.setEmptyHint("暂无数据")
        rewardAd = RewardAdManager("YOUR_AD_SLOT_ID", null, baseActivity as Activity)

        val opTabLayout = binding.tabLayout
        val l = object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // Restyles the tab. Then, if its tag is a TutorialCategory, it switches category and
            // refreshes from page 1. Tabs with any other tag are only restyled.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                updateTabStyle(true, tab);

                tab?.tag?.let {
                    if (it is TutorialCategory) {
                        selectedCategory = it.value
                        presenter.loadTutorialPage(true, 1, selectedCategory)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                updateTabStyle(false, tab);
            }
        }
        opTabLayout.addOnTabSelectedListener(l)
    }

    /**
     * Returns without doing anything when the tab, its custom view or a TextView with tvTab is
     * missing.
     */
    private fun updateTabStyle(select: Boolean, tab: TabLayout.Tab?) {
        val tvTab = tab?.customView?.findViewById<View?>(R.id.tvTab) as? TextView ?: return

        tvTab.isSelected = select
        TextLinkUtil.setBold(tvTab, select)
        val textSize = tvTab.context.getResources().getDimensionPixelSize(
            if (select) R.dimen.sp18 else R.dimen.sp14
        )
        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's pending subscriptions once the fragment is destroyed, so their
        // callbacks do not run afterwards.
        presenter.disposables.clear()
    }

    /**
     * Lazily created on first access, then the same instance is returned for the fragment's
     * lifetime.
     */
    val presenter: TutorialPresenter
        get() = this.presenterLazy.value

    /**
     * A refresh replaces the adapter contents and scrolls to the top. Otherwise the page is
     * appended.
     */
    override fun showTutorials(refresh: Boolean, tutorials: List<AppTutorial?>?, page: Int?) {
        if (refresh) {
            adapter.setItems(tutorials)
            binding.recyclerView.swipeRecyclerView.scrollToPosition(0)
        } else {
            adapter.addItems(tutorials)
        }
        this.tutorials = tutorials!!
    }

    /**
     * Starts VideoActivity with the URL under the "url" extra. A null URL does nothing.
     */
    override fun showTutorialError(url: String?) {
        if (url != null) {
            val intent = Intent(baseActivity, VideoActivity::class.java)
            intent.putExtra("url", url)
            baseActivity?.startActivity(intent)
        }
    }

    /**
     * Passes to the pull view whether the refresh or the load-more finished, and whether more
     * pages remain.
     */
    override fun setLoading(isRefresh: Boolean, hasMore: Boolean) {
        this.binding.recyclerView?.finishLoad(isRefresh, hasMore)
    }

    override fun showMessage(show: Boolean, message: String?, type: Int) {
        this.binding.recyclerView?.showMessage(show, message, type)
    }

    /**
     * Inner class, so it can use the fragment's presenter, context and baseActivity.
     */
    inner class TutorialAdapter() :
        BaseListAdapter<AppTutorial?>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tutorial, parent, false)
            // As in createBinding, missingId always holds the child being checked, so the
            // exception names the first missing view.
            var missingId = R.id.doodleContainer
            val doodleContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.doodleContainer)
            if (doodleContainer != null) {
                missingId = R.id.doodleImage
                val doodleImage = ViewBindings.findChildViewById<ImageView>(view, R.id.doodleImage)
                if (doodleImage != null) {
                    missingId = R.id.inner_card
                    val innerCard = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.inner_card)
                    if (innerCard != null) {
                        missingId = R.id.ivLock
                        val ivLock = ViewBindings.findChildViewById<ImageView>(view, R.id.ivLock)
                        if (ivLock != null) {
                            missingId = R.id.like_btn
                            val likeBtn = ViewBindings.findChildViewById<ImageButton>(view, R.id.like_btn)
                            if (likeBtn != null) {
                                missingId = R.id.like_container
                                val likeContainer =
                                    ViewBindings.findChildViewById<LinearLayout>(view, R.id.like_container)
                                if (likeContainer != null) {
                                    missingId = R.id.likes_tv
                                    val likesTv = ViewBindings.findChildViewById<TextView>(view, R.id.likes_tv)
                                    if (likesTv != null) {
                                        val card = view as CardView
                                        missingId = R.id.title
                                        val title =
                                            ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                        if (title != null) {
                                            missingId = R.id.views_container
                                            val viewsContainer =
                                                ViewBindings.findChildViewById<LinearLayout>(view, R.id.views_container)
                                            if (viewsContainer != null) {
                                                missingId = R.id.views_tv
                                                val viewsTv =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.views_tv)
                                                if (viewsTv != null) {
                                                    // The root CardView is passed in two positions of
                                                    // the binding.
                                                    val b = CardItemBinding(
                                                        card, doodleContainer, doodleImage, innerCard, ivLock,
                                                        likeBtn, likeContainer, likesTv, card, title,
                                                        viewsContainer, viewsTv
                                                    )
                                                    return BaseViewHolder(b)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        /**
         * Binds the name (an empty string when the item is null), loads the image with Glide and
         * tags the image with the tutorial id.
         */
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val tutorial = getItem(position)
            val b = holder.binding as CardItemBinding
            b.text.setText(tutorial?.name ?: "")
            Glide.with(context).load(tutorial?.url).into(b.image)
            b.image.setTag(tutorial?.id)
            // Clicking the image checks the lock again at click time, so the result follows the
            // preference and level in effect then.
            b.image.setOnClickListener {
                if (isLocked(tutorial)) {
                    showUnlockDialog(tutorial, b)
                } else {
                    openTutorial(tutorial)
                }
            }
            // The lock icon shows only for locked items, and clicking it always opens the unlock
            // dialog.
            b.icon.setVisibility(if (isLocked(tutorial)) View.VISIBLE else View.GONE)
            b.icon.setOnClickListener {
                showUnlockDialog(tutorial, b)
            }
        }

        /**
         * Type "4" items go through the presenter's loadTutorialDetail. Every other type opens
         * TutorialDetailActivity with the step URLs, URL and name.
         */
        fun openTutorial(tutorial: AppTutorial?) {
            if (tutorial == null) return
            if (tutorial.type == "4") {
                presenter.loadTutorialDetail(tutorial.id)
            } else {
                TutorialDetailActivity.startActivity(
                    requireContext(),
                    tutorial.stepUrls,
                    tutorial.url,
                    tutorial.name
                )
            }
        }

        /**
         * Initializes the ad SDK before building the dialog. The message includes the tutorial's
         * required level.
         */
        fun showUnlockDialog(tutorial: AppTutorial?, b: CardItemBinding) {
            AdSdkInitializer.initialize(baseActivity)
            val builder = MaterialAlertDialogBuilder(requireContext())
            builder.setMessage(
                "需要" + (tutorial?.level) + "级解锁," + "也可以通过观看广告解锁"
            )
            builder.setNegativeButton(R.string.no) { _, _ -> }
            // The positive button hands the fragment, the tutorial, this adapter and the card
            // binding to RewardAdClickListener. The negative button only closes the dialog.
            builder.setPositiveButton(
                R.string.yes,
                RewardAdClickListener(this@TutorialFragment, tutorial, this, b)
            )
            builder.show()
        }

        /**
         * An item is locked only when every check passes. "KEY_SHOW_SAND" must be non-zero, the
         * user's level must be non-null, and either level may be null or the tutorial's level must
         * exceed the user's. The "tutorial" plus id preference must also be false or absent.
         */
        fun isLocked(tutorial: AppTutorial?): Boolean {
            val sp = PreferenceManager.getDefaultSharedPreferences(requireContext())
            val isShowSpan = sp.getInt("KEY_SHOW_SAND", 0) != 0
            if (!isShowSpan) {
                return false
            }
            if (TuyaApplication.currentUser.level == null) {
                return false
            }
            val level = TuyaApplication.currentUser.level
            if (level != null && tutorial?.level != null) {
                // For example, with user level 5, a tutorial at level 3 is unlocked here, while
                // one at level 7 goes on to the preference check.
                if (tutorial?.level!! <= level) return false
            }
            // The key joins "tutorial" with the id. For id 42 it reads "tutorial42", and true
            // means the item was unlocked before.
            return !PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getBoolean("tutorial" + tutorial?.id!!, false)
        }
    }
}
