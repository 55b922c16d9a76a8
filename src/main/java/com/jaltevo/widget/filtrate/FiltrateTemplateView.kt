/*
 * Shows a two-pane template picker, with template groups listed on the left and a three-column
 * grid of the chosen group's child templates on the right. showFilter sets the title and
 * callbacks, then either reuses the list cached in TemplateDialog.templates or requests it from
 * SandServiceHolder. That request runs on an io thread, is observed on the main thread and is
 * passed to TemplateLoadedAction through the presenter's success consumer. showTemplates copies a
 * list into filterData and the shared cache, preselects the first group in saveData and its
 * children in saveCenterData, and then fills both adapters. Each grid cell shows a mask and a lock
 * whenever isTemplateLocked returns true.
 */
package com.jaltevo.widget.filtrate

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.RewardAdManager
import app.base.BaseActivity
import app.binding.ItemImageBinding
import app.binding.TemplateMenuBinding
import app.decor.ClickHandler
import app.decor.GridSpacingDecoration
import app.image.SvgRequestListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.listeners.ActionClickListener
import app.listeners.ClickRouter
import app.listeners.ViewClickListener
import app.mvp.StickerTemplateView
import app.mvp2.TemplateLoadedAction
import app.network.SandServiceHolder
import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder
import app.util.loadWith
import app.works.FilterClickListener
import com.jaltevo.fendano.TuyaApplication
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.StickerBean
import com.jaltevo.fendano.tuya.bean.Template
import com.jaltevo.fendano.tuya.presenter.TemplatePresenter
import com.jaltevo.fendano.tuya.widget.TemplateDialog
import com.jaltevo.widget.pulltorefresh.PullRecyclerView

class FiltrateTemplateView(context: Context, attrs: AttributeSet?) : BaseFilterView(context, attrs),
    StickerTemplateView {

    override fun getFilterLayout(): Int = R.layout.pop_filtrate_template
    private val mPresent: TemplatePresenter by lazy { TemplatePresenter() }
    private lateinit var menuRecycler: RecyclerView
    private lateinit var templateRecycler: RecyclerView
    /**
     * Holds the selected group, at most one element. After showTemplates,
     * menuAdapter.selectedItems is this same list object, so the menu click lambda's clear and add
     * also change what getSaveData returns.
     */
    private val saveData: MutableList<Template> = ArrayList()
    override fun getSaveData(): MutableList<Template> = saveData
    /**
     * Filled only by showTemplates with the first group's children; menu clicks leave it
     * unchanged, so getCenterArea keeps reporting that first group.
     */
    val saveCenterData: MutableList<Template> = ArrayList()
    lateinit var menuAdapter: MenuAdapter
    lateinit var templateAdapter: TemplateAdapter
    /**
     * Stays null until showFilter or showTemplates assigns it; hasFilterData reports exactly that,
     * not whether the list has items.
     */
    private var filterData: MutableList<Template>? = null
    val hasFilterData get() = filterData != null
    private lateinit var titleView: TextView
    lateinit var adHelper: RewardAdManager
    @JvmField
    var onTemplateSelected: ((Template) -> Unit)? = null
    @JvmField
    var onDismissRequest: (() -> Unit)? = null
    /** Every template of the current group, refilled by the confirm button (the twin of the sticker view's centerData). */
    @JvmField
    var allTemplates: MutableList<Template> = ArrayList()
    override fun getPullView(): PullRecyclerView? = null

    init {
        mPresent.attachView(this)
        findViewById<View>(R.id.btnReset)!!.setOnClickListener(ClickRouter(this,16))
        findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener(ViewClickListener(this,11))
        findViewById<View>(R.id.btnConfirm)!!.apply {
            visibility = View.GONE
        }.setOnClickListener(ActionClickListener(this,15))
        menuRecycler = findViewById(R.id.cityList)!!
        templateRecycler = findViewById(R.id.districtList)!!
        titleView = findViewById(R.id.tvTitle)!!
        // The lambda reads menuAdapter when a group is passed to it, not when it is created, so
        // assigning menuAdapter two lines later is early enough. It makes the passed group the
        // only selection, shows the grid and replaces the grid's items with that group's children.
        val tempAdapter = MenuAdapter {
            menuAdapter.selectedItems.clear()
            menuAdapter.selectedItems.add(it)
            templateRecycler.visibility = View.VISIBLE
            templateAdapter.selectedTemplate = it
            templateAdapter.childTemplates.clear()
            templateAdapter.setItems(it.children)
        }
        menuRecycler.layoutManager = LinearLayoutManager(context)
        menuRecycler.adapter = tempAdapter
        menuAdapter = tempAdapter
        templateAdapter = TemplateAdapter()
        // Three columns with 10f spacing on both axes between cells.
        templateRecycler.layoutManager = GridLayoutManager(context, 3)
        GridSpacingDecoration().apply {
            setSpacing(10f,10f)
        }.let {
            templateRecycler.addItemDecoration(it)
        }
        templateRecycler.adapter = templateAdapter
        // The cast requires the view's context to be an Activity; with any other context it throws
        // ClassCastException while the view is being constructed.
        adHelper = RewardAdManager("YOUR_AD_SLOT_ID", null, context as Activity)
    }

    override fun showError(error: String, code: Int) {
    }

    override fun showTemplates(list: List<Template>?) {
        // A fresh copy is built first because showFilter may pass TemplateDialog.templates itself.
        // Clearing that cache two lines later would otherwise empty the list being read.
        filterData = ArrayList()
        list?.forEach { template ->
            filterData?.add(template)
        }
        TemplateDialog.templates?.clear()
        TemplateDialog.templates?.addAll(filterData!!)
        menuRecycler.setBackgroundColor(Color.WHITE)
        // For an empty list, saveData and saveCenterData keep whatever an earlier call put there,
        // and the branch below then uses those older values.
        if (filterData!!.isNotEmpty()) {
            saveData.clear()
            saveData.addAll(listOf(filterData!![0]))
            saveCenterData.clear()
            // The first group's children must not be null, or the !! throws.
            saveCenterData.addAll(filterData!![0].children!!)
        }
        menuAdapter.selectedItems = saveData
        menuAdapter.setItems(filterData)
        // INVISIBLE rather than GONE keeps the grid's space in the layout when there is nothing to
        // show.
        if (saveCenterData.isNotEmpty()) {
            templateRecycler.visibility = View.VISIBLE
            templateAdapter.selectedTemplate = saveData[0]
            templateAdapter.childTemplates.clear()
            templateAdapter.childTemplates.addAll(saveCenterData)
            templateAdapter.setItems(saveData[0].children)
        } else {
            templateRecycler.visibility = View.INVISIBLE
        }
    }

    override fun showStickers(list: List<StickerBean>?) {
    }

    override fun hideLoading() {
        // Loading is hidden only when the view sits in a BaseActivity; under any other context
        // this does nothing.
        if (context is BaseActivity) {
            (context as BaseActivity).hideLoading()
        }
    }

    override fun showPageState(
        isEmpty: Boolean,
        isError: Boolean,
        canLoadMore: Boolean,
        msg: String?,
    ) {
    }

    /**
     * Joins the names with commas and drops the leading one, so names A and B build ",A,B" and
     * return "A,B"; an empty list returns null, not an empty string.
     */
    fun getCenterArea(): String? {
        var ret = ""
        saveCenterData.forEach {
            ret += "," + it.name
        }
        return if (ret.isEmpty()) null else ret.substring(1)
    }

    /**
     * Returns the group whose children the grid shows, which is null until a group has been set.
     */
    fun getSingleSaveCity() = templateAdapter.selectedTemplate

    companion object {
        @JvmStatic
        fun showFilter(
            injectedReceiver: FiltrateTemplateView,
            title: String = "",
            isFilter: Boolean,
            selectedPosition: Int,
            onTemplateSelected: ((Template) -> Unit)?,
            onDismissRequest: (() -> Unit)?,
        ) {
            injectedReceiver.titleView.text = title
            // An empty title hides the title view entirely.
            injectedReceiver.titleView.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
            injectedReceiver.onTemplateSelected = onTemplateSelected
            injectedReceiver.onDismissRequest = onDismissRequest
            // The shared cache takes priority; the network is used only when neither the cache nor
            // this view already holds templates, so repeated calls on a loaded view make no
            // request.
            if (!TemplateDialog.templates.isNullOrEmpty()) {
                injectedReceiver.filterData = TemplateDialog.templates
                injectedReceiver.showTemplates(TemplateDialog.templates!!)
            } else {
                if (injectedReceiver.filterData.isNullOrEmpty()) {
                    // Load the template list off the main thread and deliver it back to the presenter
                    val presenter = injectedReceiver.mPresent
                    // Registering the subscription with the presenter lets the presenter dispose
                    // it later.
                    presenter.addDisposable(SandServiceHolder.getSandService().listTemplates()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            presenter.createSuccessConsumer<List<Template>> { TemplateLoadedAction(presenter).invoke(it) },
                            presenter.createErrorConsumer(),
                        ))
                }
            }
        }

        // Locked when sand mode is on, the user has a level, the template isn't within it
        // and the template hasn't been unlocked yet
        @JvmStatic
        fun isTemplateLocked(
            injectedReceiver: FiltrateTemplateView,
            temp: Template,
        ): Boolean {
            val sharedPreferences: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(injectedReceiver.context)
            // Worked example: the sand flag is 1, the user level is 3 and the template level is 5.
            // The level check fails, so the result depends on the stored "template<id>" flag, and
            // with no flag stored it returns true. The same template at level 2 returns false.
            if (sharedPreferences.getInt("KEY_SHOW_SAND", 0) != 0 &&
                TuyaApplication.currentUser.level != null) {
                val userLevel = TuyaApplication.currentUser.level
                if (userLevel != null) {
                    val level: Int = userLevel.toInt()
                    val templateLevel = temp.level
                    if (templateLevel != null && templateLevel <= level) {
                        return false
                    }
                }
                // The key is "template" followed by the id, which must not be null. Defaulting to
                // false means a template counts as locked until true has been stored under its
                // key.
                return !PreferenceManager.getDefaultSharedPreferences(injectedReceiver.context)
                    .getBoolean("template${temp.id!!}", false)
            }
            return false
        }
    }

    inner class MenuAdapter(@JvmField val onItemClick: (template: Template) -> Unit) :
        BaseListAdapter<Template>() {

        @JvmField
        var selectedItems: MutableList<Template> = ArrayList()

        override fun getItemViewType(position: Int): Int {
            val template = getItem(position)
            return 2
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding =
                TemplateMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BaseViewHolder(binding)
        }

        override fun bindItem(holder: BaseViewHolder, item: Template) {
            (holder.binding as TemplateMenuBinding).nameView.text = item.name
            // Selection is decided by list membership, so it uses Template's equals, and every
            // selected row is marked, not only one.
            holder.itemView.isSelected = selectedItems.contains(item)
            val itemBinding: TemplateMenuBinding = holder.binding as TemplateMenuBinding
            itemBinding.nameView.isSelected = holder.itemView.isSelected
            // Selected rows use the template_bg colour, and all others are reset to white because
            // recycled rows may carry an earlier selection.
            holder.itemView.setBackgroundResource(
                if (holder.itemView.isSelected) R.color.template_bg
                else R.color.white
            )
            // The listener receives the holder, this adapter and the row's template, together with
            // a constant code.
            holder.itemView.setOnClickListener(FilterClickListener(holder, this, item, 1))
        }
    }

    /**
     * Overrides onBindViewHolder directly instead of bindItem, so every part of binding for the
     * grid happens here.
     */
    inner class TemplateAdapter : BaseListAdapter<Template>() {

        @JvmField
        var selectedTemplate: Template? = null

        @JvmField
        var childTemplates: MutableList<Template> = ArrayList()

        override fun getItemViewType(position: Int): Int {

            val template = getItem(position)
            return 2

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding =
                ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BaseViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val template = getItem(position)!!
            val binding = holder.binding as ItemImageBinding
            // When url is null, no Glide request is made for this cell.
            template.url?.let {
                val requests = Glide.with(context)
                // SVG templates load as drawables with a cross-fade, and SvgRequestListener is
                // attached to the target ImageView. Other templates go through the loadWith helper
                // without circular cropping.
                if (template.isSvg) {
                    requests.asDrawable()
                        .load(it)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .listener(SvgRequestListener(binding.image))
                        .into(binding.image)
                } else {
                    requests.loadWith(it, binding.image, isCircle = false)
                }
            }
            binding.name.text = template.name
            binding.image.setOnClickListener(ClickHandler(this@FiltrateTemplateView, template, holder, 2))
            // isTemplateLocked reads SharedPreferences on each call, and the mask and the lock
            // icon each call it separately to decide whether they show.
            binding.mask.visibility = if (isTemplateLocked(this@FiltrateTemplateView, template)) View.VISIBLE else View.GONE
            binding.lock.visibility = if (isTemplateLocked(this@FiltrateTemplateView, template)) View.VISIBLE else View.GONE
        }
    }
}
