/*
 * A centered popup lets the user pick a sticker, a tutorial or, unless hideTemplate is set, a
 * background template, each from its own filter view shown as a tab page. onCreate builds the
 * filter views and wires each pick to the matching constructor callback followed by dismiss. It
 * then hands the views and their titles to the inner PagerAdapter, which is linked to the
 * TabLayout. Tab changes, reset and close go to listener objects that receive this dialog.
 */
package com.jaltevo.fendano.tuya.widget

import com.lxj.xpopup.core.CenterPopupView
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.ads.RewardAdManager
import app.decor.TemplateTabListener
import app.util.DateFormatUtils
import app.listeners.ActivityClickHandler
import app.listeners.SecondaryClickHandler
import com.google.android.material.tabs.TabLayout
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.StickerBean
import com.jaltevo.fendano.tuya.bean.Template
import com.jaltevo.widget.filtrate.FiltrateStickerView
import com.jaltevo.widget.filtrate.FiltrateTemplateView
import com.jaltevo.widget.filtrate.TutorialFilterPopup

/**
 * Only the template view's dismiss request calls removeCallback, and it always passes 2.
 */
@SuppressLint("ViewConstructor")
class TemplateDialog(
    context: Context,
    val callback: (Template?) -> Unit,
    @JvmField val removeCallback: (Int) -> Unit,
    val callbackForTutorial: (String, String) -> Unit,
    private val stickerCallback: (StickerBean) -> Unit,
    private val hideTemplate: Boolean
) : CenterPopupView(context) {
    /**
     * Each of these is assigned in onCreate, so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    private lateinit var filtrateTemplateView: FiltrateTemplateView
    private lateinit var filtrateStickerView: FiltrateStickerView
    lateinit var filtrateTutorialView: TutorialFilterPopup
    lateinit var resetButton: TextView

    companion object {
        /**
         * Both lists live in the companion, so every dialog instance shares them and they outlive
         * any single dialog.
         */
        val stickerBeans = mutableListOf<StickerBean>()
        @JvmField
        val templates = mutableListOf<Template>()
    }

    /**
     * The views must be built before the adapter, since the adapter's lists are built from them.
     * Each findViewById uses !!, so a layout missing any of these ids makes onCreate throw.
     */
    override fun onCreate() {
        super.onCreate()

        val constraintLayout: ConstraintLayout =
            findViewById(R.id.constraint_layout)!!

        tabLayout = constraintLayout.findViewById<TabLayout>(R.id.tab_layout)!!
        viewPager = constraintLayout.findViewById<ViewPager>(R.id.view_pager)!!

        filtrateTemplateView = FiltrateTemplateView(
            this.context,
            null,
        ).also {
            // On selection, the template id is reported before callback runs. A null template
            // gives temp?.id as null, and toString() then stores the text "null".
            FiltrateTemplateView.showFilter(
                it,
                title = "背景",
                isFilter = false,
                selectedPosition = 0,
                onTemplateSelected = { temp ->
                    val map = hashMapOf<String, String>()
                    map["templateId"] = temp?.id.toString()
                    DateFormatUtils.report(map)
                    callback(temp)
                    dismiss()
                },
                onDismissRequest = {
                    removeCallback(2)
                    dismiss()
                }
            )
        }

        filtrateStickerView = FiltrateStickerView(
            this.context,
            null,
        ).also {
            // Unlike the template view, dismissing here does not call removeCallback.
            it.showFilter(
                title = "贴图",
                showLoading = false,
                i = 0,
                onStickerSelected = {
                    stickerCallback(it)
                    dismiss()
                },
                onDismissRequest = {
                    dismiss()
                }
            )
        }

        filtrateTutorialView = TutorialFilterPopup(
            this.context,
        ).also {
            // A tutorial pick forwards two strings, the step URL first and the image URL second.
            it.configure(
                title = "教程",
                savedCategories = false,
                defaultCode = 0,
                selectCallback = { stepUrl, imageUrl ->
                    callbackForTutorial(stepUrl, imageUrl)
                    dismiss()
                },
                onDismiss = {
                    dismiss()
                }
            )
        }

        // 创建适配器并设置标题
        val pagerAdapter = PageAdapter(
            listOf(
                filtrateStickerView,
                filtrateTutorialView,
                filtrateTemplateView.takeIf { !hideTemplate }
            ).filterNotNull(),
            listOf(
                "贴图",
                "教程",
                "背景".takeIf { !hideTemplate }
            ).filterNotNull()
        )
        // Views and titles are filtered by the same hideTemplate check, so they stay
        // index-aligned. Hidden gives two pages, sticker and tutorial. Otherwise there are three,
        // with background at index 2.
        viewPager.adapter = pagerAdapter

        // 将 TabLayout 与 ViewPager 关联起来
        tabLayout.setupWithViewPager(viewPager)

        // 自定义 Tab 切换事件监听器
        tabLayout.addOnTabSelectedListener(
            TemplateTabListener(
                this,
            )
        )

        // 绑定重置按钮事件: dismiss, then removeCallback(current page)
        resetButton = findViewById<TextView>(R.id.btnReset)!!
        resetButton.setOnClickListener(ActivityClickHandler(this, 13))

        findViewById<View>(R.id.ivClose)!!.setOnClickListener(SecondaryClickHandler(this, 15))

        // The manager is created and not kept. The cast throws ClassCastException when the
        // dialog's context is not an Activity.
        RewardAdManager(
            "YOUR_APP_ID",
            null,
            context as Activity,
        )
    }

    /**
     * This layout must supply constraint_layout, tab_layout, view_pager, btnReset and ivClose.
     */
    override fun getImplLayoutId(): Int = R.layout.pop_select_template_complex

    // 自定义适配器类
    inner class PageAdapter(
        private val views: List<View>,
        private val titles: List<String>
    ) : PagerAdapter() {

        override fun getCount(): Int = views.size

        /**
         * instantiateItem returns the page view itself as its key, so reference identity is the
         * right test.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun getPageTitle(position: Int): CharSequence = titles[position]

        /**
         * The same view instances are reused across pages. destroyItem must detach a view before
         * it comes back here, or addView throws because the view still has a parent.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = views[position]
            container.addView(view)
            return view
        }
    }

    /**
     * The override does not call super, so no cleanup runs when the dialog is destroyed.
     */
    override fun onDestroy() {
    }

}
