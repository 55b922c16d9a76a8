/*
 * Shows a filter popup that lists tutorial categories in a vertical list and the matching
 * tutorials in a two-column grid with pull-to-refresh and load-more. The popup is the TutorialView
 * for a TutorialPresenter that is created lazily, and the presenter sends its results back through
 * showCategories, showTutorials, setLoading and showMessage. Category taps go through
 * CategorySelectAction and pulls go through FilterChangeAction, while loadPage turns requests into
 * presenter calls. Tapping a tile either passes its stepUrls and url to selectCallback or opens an
 * unlock dialog, so configure must run before any tile is tapped, because selectCallback is
 * lateinit.
 */
package com.jaltevo.widget.filtrate

import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder
import app.ads.AdSdkInitializer
import android.app.Activity
import android.content.Context
import app.ads.RewardAdManager
import app.ui.TutorialDeleteListener
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.base.BaseActivity
import com.jaltevo.fendano.TuyaApplication
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.AppTutorial
import com.jaltevo.fendano.tuya.bean.TutorialCategory
import app.binding.CardImageBinding
import app.binding.TemplateMenuBinding
import com.jaltevo.fendano.tuya.presenter.TutorialPresenter
import com.jaltevo.widget.pulltorefresh.PullRecyclerView
import app.decor.GridSpacingDecoration
import androidx.appcompat.app.AlertDialog
import app.mvp.TutorialView

class TutorialFilterPopup(context: Context) :
    BaseFilterView(context), TutorialView {

    lateinit var cityRecycler: RecyclerView
    @JvmField
    var districtList: PullRecyclerView
    lateinit var menuAdapter: CategoryAdapter
    lateinit var tutorialAdapter: TutorialAdapter

    @JvmField
    var onDismiss: (() -> Unit)? = null
    /**
     * Set only by configure, so invoking it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var selectCallback: (String, String) -> Unit

    lateinit var titleText:TextView

    lateinit var mRewardAdManager: RewardAdManager

    /**
     * showCategories replaces this list with a new one, and hasFilterData reports whether it holds
     * anything.
     */
    @JvmField
    var categories: MutableList<TutorialCategory> = mutableListOf()
    /**
     * getSaveData returns this list, and configure requests tutorials only while it is empty.
     */
    @JvmField
    var savedCategories: MutableList<TutorialCategory> = mutableListOf()

    /**
     * Holds every page loaded so far and is kept in step with the adapter's tutorialItems and its
     * displayed items.
     */
    @JvmField
    val tutorials: MutableList<AppTutorial> = mutableListOf()

    /**
     * The presenter is built on first access, which happens in init when attachView is called.
     */
    private val presenterLazy = lazy { TutorialPresenter() }

    private val mPresent: TutorialPresenter
        get() = presenterLazy.value

    init {
        // Each lookup uses !!, so a layout without one of these ids fails during construction.
        districtList = findViewById<PullRecyclerView>(R.id.districtList)!!
        mPresent.attachView(this)

        findViewById<View>(R.id.btnReset)!!
            .setOnClickListener {
                dismiss()
            }

        findViewById<ImageView>(R.id.ivClose)!!
            .setOnClickListener {
                dismiss()
            }

        // The confirm button stays hidden, although it still gets a dismiss listener.
        findViewById<View>(R.id.btnConfirm)!!.visibility = View.GONE
        findViewById<View>(R.id.btnConfirm)!!
            .setOnClickListener {
                dismiss()
            }
        cityRecycler = findViewById<RecyclerView>(R.id.cityList)!!

        titleText = findViewById<TextView>(R.id.tvTitle)!!
        cityRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            menuAdapter = CategoryAdapter(CategorySelectAction(this@TutorialFilterPopup))
            adapter = menuAdapter
        }

        // Casts the context to Activity, so building this popup from a non-Activity context throws
        // ClassCastException.
        mRewardAdManager = RewardAdManager("YOUR_AD_CODE_ID", null, context as Activity)
        tutorialAdapter = TutorialAdapter()
        districtList.apply {
            swipeRecyclerView.setBackgroundResource(R.color.white)
            setBackgroundResource(R.drawable.bg_border_white_nostroke_radius14)
            // Two columns, with 10f spacing on both axes set by the decoration below.
            swipeRecyclerView.layoutManager =
                GridLayoutManager(context, 2)
            swipeRecyclerView.addItemDecoration(
                GridSpacingDecoration().apply {
                    setSpacing(10f, 10f)
                }
            )
            bindAdapter(tutorialAdapter)
            // Enables both refresh and load-more, and FilterChangeAction receives those pulls.
            setPullEnabled(true, true)

            setPullListener(
                FilterChangeAction(this@TutorialFilterPopup)
            )

            setEmptyHint("暂无数据")
        }
    }

    // Locked when the sand feature is on, the tutorial's level is above the user's (or unknown)
    // and the tutorial has not been unlocked before.
    fun isLocked(item: AppTutorial): Boolean {
        // Any non-zero KEY_SHOW_SAND value turns on level locking, and when the key is missing it
        // reads as 0, which means off.
        val showSand = PreferenceManager.getDefaultSharedPreferences(context)
            .getInt("KEY_SHOW_SAND", 0) != 0

        if (showSand && TuyaApplication.currentUser.level != null) {
            val userLevelText = TuyaApplication.currentUser.level
            if (userLevelText != null) {
                // toInt throws NumberFormatException on a non-numeric level. Example: with user
                // level "3", an item at level 2 returns false, while an item at level 5 or with a
                // null level falls through to the unlock flag.
                val userLevel = userLevelText.toInt()
                if (item.level != null && item.level!! <= userLevel) {
                    return false
                }
            }
            // The flag key is "template" followed by the id, so id 42 gives "template42". A null
            // id throws, and the item stays locked until that key holds true.
            val templateKey = StringBuilder("template").append(item.id!!).toString()
            return !PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(templateKey, false)
        }
        return false
    }

    fun dispatchTutorialSelected(bean: AppTutorial) {
        selectCallback(bean.stepUrls, bean.url)
    }

    fun showUnlockDialog(item: AppTutorial, binding: CardImageBinding) {
        // Sets up the ad SDK before the dialog, so an accepted unlock can use it.
        AdSdkInitializer.initialize(context)
        AlertDialog.Builder(context).apply {
            setMessage("需要" + item.level + "级解锁,也可以通过观看广告解锁")
            setNegativeButton(R.string.no) { dialog, _ ->
                dialog.dismiss()
            }
            // The positive button hands the tutorial and its tile binding to
            // TutorialDeleteListener.
            setPositiveButton(R.string.yes, TutorialDeleteListener(this@TutorialFilterPopup, item, binding))
            show()
        }
    }

    override fun getFilterLayout(): Int {
        return R.layout.pop_filtrate_tutorial
    }

    override fun getSaveData(): List<TutorialCategory>? {
        return savedCategories
    }

    val hasFilterData: Boolean
        get() = categories.isNotEmpty()

    /** Closes the picker: the host's onDismiss (set through configure) runs. */
    fun dismiss() {
        onDismiss?.invoke()
    }

    override fun showTutorialError(message: String?) {
    }

    override fun showError(error: String, status: Int) {
    }

    /**
     * A refresh replaces all three lists, and null items on a refresh leave them empty. A later
     * page is appended, and null items on a later page change nothing.
     */
    override fun showTutorials(isRefresh: Boolean, items: List<AppTutorial>?, totalPages: Int?) {
        if (isRefresh) {
            tutorials.clear()
            if (items != null) {
                tutorials.addAll(items)
            }
            tutorialAdapter.tutorialItems.clear()
            tutorialAdapter.tutorialItems.addAll(tutorials)
            tutorialAdapter.setItems(tutorials)
        } else if (items != null) {
            tutorials.addAll(items)
            tutorialAdapter.tutorialItems.addAll(items)
            tutorialAdapter.addItems(items)
        }
    }

    /**
     * A refresh always asks for page 1 whatever page is passed, and a null categoryId is sent as
     * an empty string.
     */
    fun loadPage(refresh: Boolean, page: Int, categoryId: String?) {
        if (refresh) {
            tutorials.clear()
            mPresent.loadTutorialPage(true, 1, categoryId ?: "")
        } else {
            mPresent.loadTutorialPage(false, page, categoryId ?: "")
        }
    }

    fun configure(
        title: String = "",
        savedCategories: Boolean,
        defaultCode: Int,
        selectCallback: (String, String) -> Unit,
        onDismiss: () -> Unit
    ) {
        titleText.text = title
        // An empty title hides the title view altogether.
        titleText.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        this.selectCallback = selectCallback
        this.onDismiss = onDismiss
        // Checks the property this.savedCategories, not the Boolean parameter of the same name.
        if (this.savedCategories.isNullOrEmpty()) {
            mPresent.loadTutorials()
        }
    }

    override fun showCategories(channels: MutableList<TutorialCategory>?) {
        // A fresh list is created first, so null channels empty categories while the menu adapter
        // keeps showing its previous items.
        categories = mutableListOf()
        channels?.let {
            categories.addAll(it)
            menuAdapter.setItems(categories)
        }
    }

    override fun hideLoading() {
        // Hiding the loading indicator works only when the host context is a BaseActivity.
        if (context is BaseActivity) {
            (context as BaseActivity).hideLoading()
        }
    }

    override fun showPageState(
        isEmpty: Boolean,
        isError: Boolean,
        canLoadMore: Boolean,
        msg: String?
    ) {
    }

    /**
     * Ends the pull animation, and hasMore decides whether load-more stays available.
     */
    override fun setLoading(refresh: Boolean, hasMore: Boolean) {
        districtList.finishLoad(refresh, hasMore)
    }

    override fun showMessage(refresh: Boolean, message: String?, code: Int) {
        districtList.showMessage(refresh, message, code)
    }
    /**
     * Returns null instead of districtList.
     */
    override fun getPullView(): PullRecyclerView? {
        return null
    }
    inner class CategoryAdapter(
        @JvmField val categoryClick: (TutorialCategory?) -> Unit
    ) : BaseListAdapter<TutorialCategory>() {
        /**
         * Holds at most one category, because a click clears the list before adding the clicked
         * one.
         */
        @JvmField
        var selectedCategories: MutableList<TutorialCategory> = mutableListOf()

        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            return 2
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            val binding = TemplateMenuBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BaseViewHolder(binding)
        }

        override fun bindItem(holder: BaseViewHolder, item: TutorialCategory) {
            val binding = holder.binding as TemplateMenuBinding
            binding.nameView.text = item.name
            // Highlighting depends on TutorialCategory equality through contains.
            holder.itemView.isSelected = selectedCategories.contains(item)
            binding.nameView.isSelected = holder.itemView.isSelected
            holder.itemView.setBackgroundResource(
                if (holder.itemView.isSelected) R.color.template_bg
                else R.color.white
            )
            holder.itemView.setOnClickListener {
                selectedCategories.clear()
                selectedCategories.add(item)
                // Rebinds every row, so the previously selected row loses its template_bg
                // highlight before categoryClick runs.
                notifyDataSetChanged()
                categoryClick(item)
            }
        }
    }

    inner class TutorialAdapter : BaseListAdapter<AppTutorial>() {
        @JvmField
        val tutorialItems: MutableList<AppTutorial> = mutableListOf()
        @JvmField
        var selectedCategory: TutorialCategory? = null

        override fun getItemViewType(position: Int): Int {
            val item = getItem(position)
            return 2
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            val view = android.view.LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tutorial_small, parent, false)
            val binding = CardImageBinding.bind(view)
            return BaseViewHolder(binding)
        }

        /**
         * Overrides onBindViewHolder directly instead of bindItem, so all binding for tiles
         * happens here.
         */
        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val item = getItem(position)!!
            val binding = holder.binding as CardImageBinding
            binding.text.text = item.name ?: ""
            var url = item.url
            val loader = Glide.with(context)
            val imageView = binding.image
            if (url != null && url.startsWith("http://")) {
                url = "https" + url.substring(4)
            }
            loader.load(url).into(imageView)
            // Tags the image with the tutorial id.
            binding.image.tag = item.id
            binding.image.setOnClickListener {
                if (isLocked(item)) {
                    showUnlockDialog(item, binding)
                } else {
                    dispatchTutorialSelected(item)
                }
            }
            // The lock icon shows only for locked items, and tapping it always opens the unlock
            // dialog, even when the image tap would not.
            binding.icon.visibility = if (isLocked(item)) View.VISIBLE else View.GONE
            binding.icon.setOnClickListener {
                showUnlockDialog(item, binding)
            }
        }
    }
}
