/*
 * A filter panel that lists sticker groups in a vertical menu and shows the chosen group's
 * stickers in a three-column grid. showFilter shows the shared cache in
 * TemplateDialog.stickerBeans when it holds anything. Otherwise, unless this view already holds
 * data, it loads the user's saved PNG stickers together with the remote list on the io scheduler
 * and passes the combined list to showStickers on the main thread. showStickers refills the shared
 * cache, preselects the first group and fills both adapters. A menu tap swaps the grid to that
 * group's children, and each grid bind works out the lock state of a remote sticker from
 * preferences and the current user's level.
 */
package com.jaltevo.widget.filtrate

import app.ads.RewardAdManager
import app.listeners.ClickRouter
import app.base.SwitchClickListener
import app.works.WorkClickListener
import app.util.loadWith
import app.util2.ImageStorage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.File
import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder
import android.app.Activity
import android.content.Context
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.SandServiceHolder
import com.bumptech.glide.Glide
import app.base.ActionClickListener2
import app.base.BaseActivity
import com.jaltevo.fendano.TuyaApplication
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.StickerBean
import com.jaltevo.fendano.tuya.bean.Template
import app.binding.ItemImageBinding
import app.binding.TemplateMenuBinding
import com.jaltevo.fendano.tuya.presenter.TemplatePresenter
import com.jaltevo.fendano.tuya.widget.TemplateDialog
import com.jaltevo.widget.pulltorefresh.PullRecyclerView
import app.mvp.StickerTemplateView
import app.ui.NoOpLongClickListener
import app.ui.StickerLongClickListener
import app.decor.ClickHandler
import app.decor.GridSpacingDecoration

class FiltrateStickerView(context: Context, attrs: AttributeSet?) : BaseFilterView(context, attrs),
    StickerTemplateView {
    /**
     * Both callbacks are overwritten on every showFilter call.
     */
    @JvmField
    var onStickerSelected: ((StickerBean) -> Unit)? =
        null
    @JvmField
    var onDismissRequest: (() -> Unit)? =
        null
    /**
     * Null until showStickers runs; hasFilterData and showFilter's early return both read it.
     */
    private var dataSource: MutableList<StickerBean>? = null
    /**
     * Holds the selected group. After showStickers, menuAdapter.selectedStickers is this same list
     * instance, so a menu tap's clear and add change it too.
     */
    @JvmField
    var saveStickers: MutableList<StickerBean> = ArrayList<StickerBean>()
    /**
     * Children of the selected group; centerArea joins their names.
     */
    @JvmField
    var centerData: MutableList<StickerBean> = ArrayList<StickerBean>()
    private val mPresent: TemplatePresenter by lazy { TemplatePresenter() }
    private lateinit var menuRV: RecyclerView
    private lateinit var stickerRV: RecyclerView
    private lateinit var tvTitle: TextView
    lateinit var menuAdapter: MenuAdapter
    lateinit var stickerAdapter: StickerAdapter
    @JvmField
    val adHelper: RewardAdManager

    init {
        // Sets presenter.view to this view, which the load subscription in showFilter uses to
        // reach showStickers and showError.
        mPresent.attachView(this)
        (findViewById<View>(R.id.btnReset) as TextView).setText("关闭")
        // The reset button gets its own label and a listener keyed by 13; ivClose and btnConfirm
        // get listeners keyed by 14 and 15.
        findViewById<View>(R.id.btnReset)!!
            .setOnClickListener(SwitchClickListener(this, 13))
        findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener(
            ActionClickListener2(this, 14)
        )
        // The confirm button is hidden, yet it still gets a listener just below.
        findViewById<View>(R.id.btnConfirm)!!.setVisibility(View.GONE)
        findViewById<View>(
            R.id.btnConfirm
        )!!.setOnClickListener(ClickRouter(this, 15))

        // The cityList view acts as the group menu and districtList as the sticker grid.
        menuRV = findViewById(R.id.cityList)!!
        stickerRV = findViewById(R.id.districtList)!!
        tvTitle = findViewById(R.id.tvTitle)!!

        // This lambda reads stickerAdapter, which is assigned a few lines later; it only runs on a
        // tap after init has finished. A tap makes the tapped group the only selection and refills
        // centerData, stickerAdapter.stickers and the displayed items with its children.
        menuAdapter = MenuAdapter { sticker ->
            menuAdapter.selectedStickers.clear()
            menuAdapter.selectedStickers.add(sticker)
            stickerRV.setVisibility(View.VISIBLE)

            centerData.clear()
            centerData.addAll(sticker.children)

            stickerAdapter.selectedSticker = sticker
            stickerAdapter.stickers.clear()
            stickerAdapter.stickers.addAll(sticker.children)
            stickerAdapter.setItems(sticker.children)
        }

        menuRV.setLayoutManager(LinearLayoutManager(context))
        menuRV.setAdapter(menuAdapter)
        stickerAdapter = StickerAdapter()
        // Three columns with 10 spacing on both axes from GridSpacingDecoration.
        stickerRV.setLayoutManager(GridLayoutManager(context, 3))
        val decoration = GridSpacingDecoration()
        decoration.setSpacing(10.0f, 10.0f)
        stickerRV.addItemDecoration(decoration)
        stickerRV.setAdapter(stickerAdapter)

        // The cast throws a ClassCastException if the view is inflated with a context that is not
        // an Activity.
        adHelper = RewardAdManager(
            "YOUR_AD_CODE_ID", null, this.context
                    as Activity
        )
    }

    fun showFilter(
        title: String = "",
        showLoading: Boolean,
        i: Int,
        onStickerSelected: ((StickerBean) -> Unit)?,
        onDismissRequest: (() -> Unit)?
    ) {
        tvTitle.setText(title)
        // An empty title hides the title row instead of showing a blank one.
        tvTitle.setVisibility(if (title.isEmpty()) View.GONE else View.VISIBLE)
        this.onStickerSelected = onStickerSelected
        this.onDismissRequest = onDismissRequest

        val stickerBeans = TemplateDialog.stickerBeans
        // A non-empty shared cache is shown at once, with no network call.
        if (stickerBeans != null && stickerBeans.size > 0) {
            dataSource = stickerBeans
            showStickers(stickerBeans)
            return
        }

        // Data loaded earlier stays on screen and nothing is fetched. An empty earlier result has
        // size 0, so it does not stop a new load.
        if (dataSource != null && dataSource!!.size > 0) {
            return
        }

        // Zip the user's own stickers with the remote ones, load on io, deliver on main thread
        val presenter = mPresent
        // fromCallable delays the directory scan until subscription, so it runs on the io
        // scheduler.
        val localSource = Observable.fromCallable { localStickers() }
        var remoteError: String? = null
        // A null result becomes an empty list. onErrorReturn turns a network failure into an empty
        // list and records its message, so zip still emits the local group.
        val remoteSource = SandServiceHolder.getSandService().listStickers().map { it.result ?: emptyList() }
            .onErrorReturn { remoteError = it.message ?: ""; emptyList() }
        // The presenter owns the disposable. Local groups come first: one local group plus five
        // remote groups gives six menu entries, and the local group is preselected.
        presenter.addDisposable(Observable.zip(localSource, remoteSource,
            BiFunction<List<StickerBean>, List<StickerBean>, List<StickerBean>> { local, remote -> local + remote })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    presenter.view?.showStickers(it)
                    // This has to run after showStickers, because showStickers refills the cache
                    // and dataSource, and clearing them earlier would be undone.
                    remoteError?.let { e ->
                        // Only the local group arrived: keep it out of the shared cache so the next open asks again
                        TemplateDialog.stickerBeans.clear()
                        dataSource = null
                        presenter.view?.showError(e, -1)
                    }
                },
                { presenter.view?.showError(it.message ?: "", -1) }
            ))
    }

    /** The stickers the user saved (ImageStorage.saveStickerPng), as one local group first in the menu. */
    private fun localStickers(): List<StickerBean> {
        // listFiles returns null for a missing directory; that case and a folder with no PNGs both
        // yield no local group.
        val files = File(ImageStorage.getStickerCacheDir(false)).listFiles()?.filter { it.name.endsWith(".png") }
        if (files.isNullOrEmpty()) return emptyList()
        val group = StickerBean()
        group.name = "我的"
        group.isLocal = true
        // Each PNG becomes one child, so a file named cat.png gets the name cat and its absolute
        // path as url, which Glide loads later.
        group.children = files.map { file ->
            StickerBean().apply {
                name = file.nameWithoutExtension
                url = file.absolutePath
                isLocal = true
            }
        }
        return listOf(group)
    }

    override fun showError(error: String, what: Int) {
        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
    }

    override fun showStickers(stickers: List<StickerBean>?) {
        // A null or empty input still leaves dataSource as an empty non-null list, so
        // hasFilterData becomes true.
        dataSource = ArrayList<StickerBean>()
        if (stickers != null && stickers.isEmpty() == false) {
            for (sticker in stickers) {
                dataSource?.add(sticker)
            }
        }


        // The shared cache gets the same items, so the next showFilter reuses them.
        val stickerBeans = TemplateDialog.stickerBeans
        if (stickerBeans != null) {
            stickerBeans.clear()
        }
        if (stickerBeans != null) {
            stickerBeans.addAll(dataSource!!)
        }

        // -1 is opaque white as an ARGB int.
        menuRV.setBackgroundColor(-1)

        // The first group is preselected. When dataSource is empty, saveStickers and centerData
        // are not touched here.
        if (!dataSource!!.isEmpty()) {
            val parentStickers: MutableList<StickerBean> =
                mutableListOf(
                    dataSource!!.get(0)
                )
            val subStickers: List<StickerBean> =
                dataSource!!.get(0).children
            saveStickers.clear()
            saveStickers.addAll(parentStickers)
            centerData.clear()
            centerData.addAll(subStickers)
        }

        // Gives the menu adapter the saveStickers instance itself, not a copy.
        menuAdapter.selectedStickers = saveStickers
        menuAdapter.setItems(dataSource)

        // INVISIBLE, unlike GONE, keeps the grid's space in the layout.
        if (!centerData.isEmpty()) {
            stickerRV.setVisibility(View.VISIBLE)

            stickerAdapter.selectedSticker = saveStickers.get(0)
            stickerAdapter.stickers.clear()
            stickerAdapter.stickers.addAll(centerData)

            stickerAdapter.setItems(saveStickers.get(0).children)
        } else {
            stickerRV.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * With children named A and B, the loop builds ",A,B" and substring(1) returns "A,B"; no
     * children returns null.
     */
    val centerArea: String?
        get() {
            var centerArea = ""
            for (sticker in centerData) {
                centerArea += "," + sticker.name
            }
            return if (centerArea.isEmpty()) null else centerArea.substring(1)
        }


    /**
     * Returns the group last set on stickerAdapter, not a sticker tapped in the grid.
     */
    fun getSingleSaveCity(): StickerBean? {
        return stickerAdapter.selectedSticker
    }

    override fun getSaveData(): List<StickerBean> {
        return saveStickers
    }

    /**
     * Exposes the live centerData list, so later menu taps change what callers hold.
     */
    val saveCenterData: List<StickerBean>
        get() = centerData

    override fun getFilterLayout(): Int {
        return R.layout.pop_filtrate_sticker
    }

    override fun getPullView(): PullRecyclerView? {
        return null
    }

    /**
     * Cleared again only when the remote part of a load fails.
     */
    val hasFilterData: Boolean
        get() = dataSource != null

    override fun showPageState(
        isEmpty: Boolean,
        isError: Boolean,
        canLoadMore: Boolean,
        msg: String?
    ) {
    }

    override fun hideLoading() {
        // Does nothing when the view's context is not a BaseActivity.
        if (getContext() is BaseActivity) {
            (getContext() as BaseActivity).hideLoading()
        }
    }

    override fun showTemplates(templates: List<Template>?) {
    }


    inner class MenuAdapter(@JvmField val onItemClick: (StickerBean) -> Unit) :
        BaseListAdapter<StickerBean>() {
        @JvmField
        var selectedStickers: MutableList<StickerBean> = ArrayList<StickerBean>()

        override fun getItemViewType(position: Int): Int {
            val sticker = getItem(position) as StickerBean?
            return 2
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = TemplateMenuBinding.inflate(layoutInflater, parent, false)
            return BaseViewHolder(binding)
        }

        override fun bindItem(holder: BaseViewHolder, item: StickerBean) {
            val sticker = item
            (holder.binding as TemplateMenuBinding).nameView.setText(sticker.name)

            // Selection is tested with contains, so it relies on StickerBean equality; the row
            // background and the name's selected state follow it.
            holder.itemView.setSelected(selectedStickers.contains(sticker))
            (holder.binding as TemplateMenuBinding).nameView.setSelected(holder.itemView.isSelected)
            if (holder.itemView.isSelected()) {
                holder.itemView.setBackgroundResource(R.color.template_bg)
            } else {
                holder.itemView.setBackgroundResource(R.color.white)
            }

            holder.itemView.setOnClickListener(WorkClickListener(holder, this, sticker, 1))
        }
    }

    /**
     * Binds in onBindViewHolder directly, not through bindItem as MenuAdapter does.
     */
    inner class StickerAdapter : BaseListAdapter<StickerBean>() {
        @JvmField
        var stickers: MutableList<StickerBean> = ArrayList<StickerBean>()
        @JvmField
        var selectedSticker: StickerBean? = null

        override fun getItemViewType(position: Int): Int {
            val sticker = getItem(position) as StickerBean?
            return 2
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ItemImageBinding.inflate(layoutInflater, parent, false)
            return BaseViewHolder(binding)
        }


        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val sticker = getItem(position)!! as StickerBean
            val bind = holder.binding as ItemImageBinding
            // For a local sticker this is a file path; for a remote one it is whatever the service
            // returned. A null url skips the load.
            val imageUrl = sticker.url
            if (imageUrl != null) {
                Glide.with(context).loadWith(
                    imageUrl,
                    bind.image,
                    isCircle = false
                )
            }

            // Only local stickers get a real long-click listener, which receives the adapter
            // position, and their names are left blank.
            if (sticker.isLocal) {
                bind.image
                    .setOnLongClickListener(
                        StickerLongClickListener(
                            this@FiltrateStickerView,
                            this, position, sticker
                        )
                    )
                bind.name.setText("")
            } else {
                bind.image
                    .setOnLongClickListener(NoOpLongClickListener.instance)
                bind.name.setText(sticker.name)
            }
            bind.image.setOnClickListener(
                ClickHandler(this@FiltrateStickerView, sticker, holder, 1)
            )
            // The lock check runs twice, so the mask and the lock icon always show or hide
            // together.
            bind.mask.setVisibility(
                if (isStickerLocked(
                        this@FiltrateStickerView,
                        sticker
                    )
                ) View.VISIBLE else View.GONE
            )
            bind.lock.setVisibility(
                if (isStickerLocked(
                        this@FiltrateStickerView,
                        sticker
                    )
                ) View.VISIBLE else View.GONE
            )
        }
    }

    companion object {
        // A remote sticker is locked while sand mode is on, the user's level is known and below the
        // sticker's level, and the sticker has not been unlocked before
        @JvmStatic
        fun isStickerLocked(view: FiltrateStickerView, sticker: StickerBean): Boolean {
            // Example: a remote sticker, KEY_SHOW_SAND nonzero, user level 3 and sticker level 5.
            // The level test fails, so the result depends on the boolean stored under "sticker"
            // plus the id; while it is false the sticker is locked. A sticker level of 3 or less
            // returns false at once. A null sticker level skips the level test and goes to the
            // preference. A missing user or user level leaves the sticker unlocked.
            var locked = false
            if (!sticker.isLocal && PreferenceManager.getDefaultSharedPreferences(
                    view.context
                ).getInt("KEY_SHOW_SAND", 0) != 0
            ) {
                if (TuyaApplication.currentUser?.level != null) {
                    val userLevel = TuyaApplication.currentUser?.level
                    if (userLevel != null) {
                        val level = userLevel.toInt()
                        if (sticker.level != null && sticker.level!!.toInt() <= level) {
                            return false
                        }
                    }
                    // The !! throws if a remote sticker reaching this check has a null id.
                    if (!PreferenceManager.getDefaultSharedPreferences(view.context).getBoolean(
                            "sticker" + sticker.id!!, false
                        )
                    ) {
                        locked = true
                    }
                }
            }
            return locked
        }
    }
}
