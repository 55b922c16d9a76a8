/*
 * Hosts four tabbed pages of the user's works and acts as the WorkListView for a WorksPresenter.
 * The four pages are three WorksFragment3 pages for indexes 0–2 and one WorksFragment2. Most list
 * callbacks from the presenter have empty bodies here; the upload-security and score callbacks
 * drive an upload and its result popup. Before uploading, showUploadSecurity shows a loading
 * indicator, which showWorkScore later hides. Deleting an image goes through the content resolver.
 * On Android 10+ a recoverable permission error stores the URI in pendingDeleteUri and launches
 * the system consent dialog. The result returns to onActivityResult under deleteRequestCode, which
 * calls deleteImage again, and every other request code is passed on to the fragments.
 */
package com.jaltevo.fendano.tuya.ui

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager

import app.base.ActionClickListener2
import app.base.BaseActivity
import app.base.BaseFragment
import app.fendano.callbacks.WorksTabListener
import app.works.WorksFragment2
import app.works.WorksFragment3
import app.listeners.ClickRouter
import app.util2.ImageStorage
import app.util2.StatusBarUtil
import app.util2.UploadHelper
import app.mvp.WorkListView
import app.binding.ViewPagerTabsBinding
import app.ui2.FragmentListPagerAdapter

import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.core.PositionPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.AppWork
import com.jaltevo.fendano.tuya.bean.CommentBean
import com.jaltevo.fendano.tuya.bean.LikeBean
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean
import com.jaltevo.fendano.tuya.presenter.WorksPresenter
import com.jaltevo.fendano.tuya.widget.ExpGetDialog
import com.jaltevo.fendano.tuya.widget.LevelUpgradeDialog

import java.io.File
import java.util.Objects

class WorksManageActivity : BaseActivity(),WorkListView {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewPagerTabsBinding
    /**
     * The list order matches the pager positions and the tab titles, so onPageSelected can index
     * into it directly by position.
     */
    @JvmField
    val fragments = ArrayList<BaseFragment>()

    /**
     * Created and attached in onCreate before any presenter callback can reach this activity.
     */
    lateinit var presenter: WorksPresenter

    /**
     * Passed as the work description to UploadHelper.upload; this class never changes it, so it
     * stays empty unless other code sets it.
     */
    @JvmField
    var description = ""
    /**
     * Holds the combined upload paths that UploadHelper.splitPaths separates.
     */
    var imagePath = ""
    /**
     * The image whose delete waits for the user's consent; onActivityResult retries it.
     */
    var pendingDeleteUri: Uri? = null
    /**
     * Any result with a different request code is passed on to the fragments rather than treated
     * as delete consent.
     */
    val deleteRequestCode = 1001  // 删除授权的请求码

    /**
     * A null bean shows the upload error toast. Otherwise imagePath is split, and the code expects
     * at least two entries: index 0 is the source image and index 1 the cropped one.
     */
    override fun showUploadSecurity(bean: UploadSecurityBean?) {
        if (bean != null) {
            val imagePaths = UploadHelper.splitPaths(imagePath)
            val sourcePath = imagePaths[0]
            val croppedPath = imagePaths[1]

            val sourceFile = File(sourcePath)
            val croppedFile = File(croppedPath)
            // If either file is missing, the same error toast as for a null bean is shown and no
            // upload or loading indicator starts.
            if (!sourceFile.exists() || !croppedFile.exists()) {
                Toast.makeText(this, R.string.upload_error_tip,Toast.LENGTH_SHORT).show()
                return
            }

            val msg = "正在上传图片.."
            // This loading indicator stays up until showWorkScore calls hideLoading.
            showLoading(null,false,msg)
            UploadHelper.upload(imagePath,bean,description,presenter)
        } else {
            Toast.makeText(this, R.string.upload_error_tip,Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * This and the following list, comment, favorite, detail and delete callbacks have empty
     * bodies, so those presenter results have no effect in this activity.
     */
    override fun showWorks(refresh: Boolean, works: MutableList<AppWork>) {
    }

    override fun showWorkPage(
        refresh: Boolean,
        works: MutableList<AppWork>,
        page: Int,
        pageCount: Int?
    ) {
    }

    override fun showLikes(refresh: Boolean, likes: MutableList<LikeBean>) {
    }

    override fun showComments(
        refresh: Boolean,
        comments: MutableList<CommentBean>,
        recyclerView: RecyclerView,
        appWork: AppWork
    ) {
    }

    override fun showCommentPage(refresh: Boolean, comments: MutableList<CommentBean>) {
    }

    override fun showComment(bean: CommentBean) {
    }

    override fun showFavorites(refresh: Boolean, works: MutableList<AppWork>) {
    }

    override fun showWorkDetail(work: AppWork) {
    }

    override fun showDeleteResult(success: Boolean?) {
    }

    /**
     * hideLoading runs first, so the upload's loading indicator ends even when the bean is null or
     * no popup follows. A level upgrade takes precedence and shows the upgrade dialog whatever the
     * score is; otherwise the experience dialog appears only when the score is above 0. Both
     * popups are capped at 80% of the app width, for example 1080 * 80 / 100 = 864 px.
     */
    override fun showWorkScore(bean: ScoreLevelBean?) {
        hideLoading()
        if (bean == null) return

        val popupInfo: PopupInfo
        val popupView: BasePopupView
        if (bean.isUpgrade) {
            // 等级提升
            popupInfo = PopupInfo()
            popupInfo.isDismissOnTouchOutside = false
            popupInfo.maxWidth = XPopupUtils.getAppWidth(getContext()) * 80 / 100
            popupView = LevelUpgradeDialog(getContext(), bean.upgradeLevel)
            if (popupView is CenterPopupView || popupView is BottomPopupView || popupView is AttachPopupView
                || popupView is ImageViewerPopupView || popupView is PositionPopupView) {
                Objects.requireNonNull(popupInfo)
            }
        } else {
            if (bean.score <= 0) return
            // 获取经验
            popupInfo = PopupInfo()
            popupInfo.isDismissOnTouchOutside = false
            popupInfo.maxWidth = XPopupUtils.getAppWidth(getContext()) * 80 / 100
            popupView = ExpGetDialog(getContext(), bean.score,"上传作品成功")
            if (popupView is CenterPopupView || popupView is BottomPopupView || popupView is AttachPopupView
                || popupView is ImageViewerPopupView || popupView is PositionPopupView) {
                Objects.requireNonNull(popupInfo)
            }
        }
        // Assigned before show() is called on the popup.
        popupView.popupInfo = popupInfo
        popupView.show()
    }

    /**
     * When delete consent is granted, the delete of pendingDeleteUri is retried. Cancelling leaves
     * the file in place.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The delete-consent code is handled here; for any other code, the loop passes the result
        // to every fragment the support fragment manager currently holds.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == deleteRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
               // Runs the same delete again now that consent is granted; pendingDeleteUri is not
               // cleared, and if it is null, deleteImage only logs and returns.
               deleteImage(this, pendingDeleteUri)
            } else {
                // 用户取消删除
            }
        } else {
            val fragments = supportFragmentManager
            var i = 0
            val n = fragments.fragments.size
            while (i < n) {
                val fragment = fragments.fragments[i]
                fragment.onActivityResult(requestCode, resultCode, data)
                i += 1
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window
        StatusBarUtil.setTransparentStatusBar(this,this, window, R.color.colorPrimary)
        StatusBarUtil.clearLightStatusBar(this)

        // The layout is inflated without a parent, and the required child views are then looked up
        // one by one instead of through a generated binding.
        val view = layoutInflater.inflate(R.layout.activity_works_manage, null, false)
        // Any required ID missing from activity_works_manage makes onCreate throw, with the
        // resource name in the message.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val avatarTitle = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.avatarTitle)
            ?: missingView(R.id.avatarTitle)
        val cl = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl)
            ?: missingView(R.id.cl)
        val divider1 = ViewBindings.findChildViewById<View>(view, R.id.divider1)
            ?: missingView(R.id.divider1)
        val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBack)
            ?: missingView(R.id.ivBack)
        val ivMenu = ViewBindings.findChildViewById<ImageView>(view, R.id.ivMenu)
            ?: missingView(R.id.ivMenu)
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabLayout)
            ?: missingView(R.id.tabLayout)
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
            ?: missingView(R.id.tvTitle)
        val viewPager = ViewBindings.findChildViewById<ViewPager>(view, R.id.viewPager)
            ?: missingView(R.id.viewPager)

        // The root view is cast to ConstraintLayout, so a layout with a different root type throws
        // ClassCastException here.
        binding = ViewPagerTabsBinding(
            view as ConstraintLayout, avatarTitle, cl, divider1, ivBack, ivMenu, tabLayout, tvTitle, viewPager)
        setContentView(binding.root)

        presenter = WorksPresenter()
        presenter.attachView(this)

        binding.titleText.setText(getString(R.string.my_sand_photos))

        // Pages 0 to 3 line up with the four titles built below; a different count or order would
        // make the tabs and onPageSelected point at the wrong page.
        fragments.add(WorksFragment3(0)) //本地
        fragments.add(WorksFragment3(1)) //审核中
        fragments.add(WorksFragment3(2)) //审核通过
        fragments.add(WorksFragment2())  //审核拒绝

        val adapter = FragmentListPagerAdapter(supportFragmentManager,fragments,null,4)
        binding.viewPager.adapter = adapter

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // A swipe selects the matching tab and tells that page it became active through
            // onStateChanged(position, null).
            override fun onPageSelected(position: Int) {
//        设置fragment的状态
                binding.tabLayout.getTabAt(position)?.select()
                val selectFragment = this@WorksManageActivity.fragments[position]
                selectFragment.onStateChanged(position,null)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        binding.addImage.setOnClickListener(
            ActionClickListener2(this,9))

        binding.searchImage.setOnClickListener(
            ClickRouter(this,9)
        )

        val tabListener = WorksTabListener(this)
        binding.tabLayout.addOnTabSelectedListener(tabListener)

        val list = listOf(
            getString(R.string.local),
            getString(R.string.audit),
            getString(R.string.audit_pass),
            getString(R.string.audit_reject)
        )

        //构建tab 数据
        list.forEachIndexed { index, title ->
            binding.tabLayout.newTab().run{
                // Each tab uses view_tab as its custom view; if tvTab is not found, the null-safe
                // call leaves that tab without a title.
                setCustomView(R.layout.view_tab)
                val txtTab = this.customView?.findViewById<TextView>(R.id.tvTab)
                txtTab?.setText(title)
                // Each tab is appended at the current end, and only the tab with index 0 is
                // selected as it is added.
                binding.tabLayout.addTab(this,binding.tabLayout.tabCount,(index == 0))
            }
        }

        // Defaults to the first tab. If getTabAt returns null for this position, nothing is selected.
        val position = intent.getIntExtra("TabIndex",0)
        binding.tabLayout.getTabAt(position)?.select()

    }

    /**
     * Only a delete that removes exactly one row counts as success and shows the toast; 0 rows is
     * logged as false with no message to the user.
     */
    fun deleteImage(activity: Activity, imageUri: Uri?) {
        if (imageUri== null) {
            Log.d("sand","uri is\u3000null")
            return
        }
        Log.d("sand","deleteImage_uri:"+imageUri)

        val contentResolver = activity.contentResolver
        try {
            // 执行删除
            val deletedRows = contentResolver.delete(imageUri, null, null)
            val ok = deletedRows == 1
            Log.d("sand","DeleteImage result:"+ok)
            if (ok) {
                Toast.makeText(getApplicationContext(),getString(R.string.image_delete),Toast.LENGTH_SHORT).show()
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
            // Android 10+ 需要处理权限异常
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Only a RecoverableSecurityException carries a user action that can grant the
                // delete; any other SecurityException, or any SecurityException below API 29, is
                // rethrown wrapped in a RuntimeException.
                if (e is RecoverableSecurityException) {
                    val intentSender = (e as RecoverableSecurityException).userAction.actionIntent.intentSender
                    // The URI is stored before the dialog launches so that onActivityResult can
                    // retry it; if the launch fails, the exception is only printed and the stored
                    // URI stays set.
                    pendingDeleteUri = imageUri
                    try {
                        // 启动系统对话框，请求用户授权删除该文件
                        activity.startIntentSenderForResult(
                            intentSender,  // 系统生成的授权 Intent
                            deleteRequestCode,      // 请求码，用于在 onActivityResult 中区分
                            null,// 额外 Intent 数据（通常不需要）
                            0,    // 要设置的 flags 标志（固定为 0）
                            0,    // flags 的掩码（哪些位允许被修改，固定为 0）
                            0,    // 额外标志（保留字段，固定为 0）
                            null
                        )

                    } catch (ex: IntentSender.SendIntentException) {
                        ex.printStackTrace()
                    }
                } else {
                    throw RuntimeException(e.message, e)
                }
            } else {
                throw RuntimeException(e.message, e)
            }
        }
    }

}
