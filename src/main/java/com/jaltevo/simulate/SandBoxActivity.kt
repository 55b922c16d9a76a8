/*
 * Hosts a sand-drawing canvas and turns every user action into short command arrays passed to the
 * static Drawing.sendarray. Touches send 201, 202 or 203 with pointer id and coordinates, the mode
 * buttons and color picks send 108 with a packed value, and clear and sand send 206 and 207. When
 * showUploadSecurity receives a bean, a frame capture starts, and the BitmapSavedEvent that
 * follows on EventBus leads to onCaptureResultEvent. That method uploads the image and hands the
 * URL to UploadWorkTask. The score result then comes back through showWorkScore, which opens an
 * upgrade popup or a confirm dialog.
 */
package com.jaltevo.simulate

import io.reactivex.functions.Action
import app.ui.drawtools.ColorAdapter
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.binding.SandBoxBinding
import com.lxj.xpopup.core.BasePopupView
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.AppWork
import com.jaltevo.fendano.tuya.bean.CommentBean
import com.jaltevo.fendano.tuya.bean.LikeBean
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean
import com.jaltevo.fendano.tuya.presenter.WorksPresenter
import com.jaltevo.fendano.tuya.ui.WorksManageActivity
import com.jaltevo.fendano.tuya.widget.ConfirmDialog
import com.jaltevo.fendano.tuya.widget.LevelUpgradeDialog
import app.events.BitmapSavedEvent
import app.fendano.ArtRankHelper
import app.listeners.ViewClickListener
import app.tasks.TaskRunnable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import app.mvp.WorkListView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.util.XPopupUtils
import app.util2.UploadHelper
import app.sandbox2.UploadWorkTask

/**
 * Acts as both the color picker's listener and the presenter's WorkListView, but only the
 * upload-security and score callbacks have bodies.
 */
class SandBoxActivity : BaseActivity(), ColorAdapter.OnColorSelectedListener, WorkListView {
    /**
     * Kept from showUploadSecurity and passed to UploadHelper.upload once the captured bitmap
     * arrives.
     */
    private var uploadSecurity: UploadSecurityBean? = null
    lateinit var binding: SandBoxBinding
    /**
     * Values used here are 1, 3 and 29; the mode is sent as the second element of a 108 command,
     * sometimes combined with colorIndex.
     */
    @JvmField
    var mode = 1
    private var drawingView: Drawing?=null
    @JvmField
    var colorIndex = 0
    lateinit var presenter: WorksPresenter
    /**
     * While true, BitmapSavedEvent is ignored and buildUploadObservable emits false, so no capture
     * starts.
     */
    @JvmField
    var uploading=false
    @JvmField
    var tempPath=""

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        // 绑定布局中的控件，缺少任一控件时抛出异常
        val root: View = layoutInflater.inflate(R.layout.activity_sand_box, null, false)
        val back = requireChild<ImageView>(root, R.id.back)
        val bottomOptions = requireChild<ConstraintLayout>(root, R.id.bottom_options)
        val clearCard = requireChild<TextView>(root, R.id.clear_card)
        val colorSelectionBox = requireChild<RecyclerView>(root, R.id.colorSelectionBox)
        val drawing = requireChild<Drawing>(root, R.id.drawing)
        val eraserCard = requireChild<TextView>(root, R.id.eraser_card)
        val ivToggle = requireChild<ImageView>(root, R.id.iv_toggle)
        val menuContainer = requireChild<LinearLayout>(root, R.id.menuContainer)
        val paintCard = requireChild<TextView>(root, R.id.paint_card)
        val redoCard = requireChild<ImageView>(root, R.id.redo_card)
        val sandCard = requireChild<TextView>(root, R.id.sand_card)
        val sandlayout = requireChild<RelativeLayout>(root, R.id.sandlayout)
        val saveCard = requireChild<TextView>(root, R.id.save_card)
        val shareCard = requireChild<TextView>(root, R.id.share_card)
        val toolbar = requireChild<ConstraintLayout>(root, R.id.toolbar)
        val treelayout = requireChild<RelativeLayout>(root, R.id.treelayout)
        // The inflated root is cast to RelativeLayout, so a layout with a different root type
        // throws ClassCastException here.
        binding = SandBoxBinding(
            root as RelativeLayout, back, bottomOptions, clearCard, colorSelectionBox, drawing,
            eraserCard, ivToggle, menuContainer, paintCard, redoCard, sandCard, sandlayout,
            saveCard, shareCard, toolbar, treelayout
        )
        setContentView(binding.root)
        presenter = WorksPresenter()
        // Attaching this activity means the presenter's results arrive through the WorkListView
        // overrides below.
        presenter.attachView(this)
        drawingView = Drawing(this, -15132416,0,0, true)
        //替换布局中的View
        val oldView: View = findViewById(R.id.drawing)!!
        val parent:ViewGroup= oldView.parent as ViewGroup
        val index = parent.indexOfChild(oldView)
        // Copying the old layout params and reinserting at the same index keeps the new Drawing's
        // size, constraints and stacking order. binding.drawing still refers to the removed view;
        // drawingView is the one receiving lifecycle calls.
        drawingView?.layoutParams=oldView.layoutParams
        parent.removeViewAt(index)
        parent.addView(drawingView, index)
        findViewById<View>(R.id.back)!!.setOnClickListener { v: View? ->
            finish()
        }
        // ARGB colors as Long; each entry's list position becomes colorIndex in onColorSelected.
        val Colorlist: MutableList<Long?> = ArrayList()
        Colorlist.add(0xFFFFE600L)
        Colorlist.add(0xFFFF00FFL)
        Colorlist.add(0xFFFF0000L)
        Colorlist.add(0xFF33FF00L)
        Colorlist.add(0xFF00CCFFL)
        Colorlist.add(0xFF660000L)
        Colorlist.add(0xFFFFBC69L)

        val recyclerView: RecyclerView = findViewById(R.id.colorSelectionBox)!!
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        val adapter1 = ColorAdapter(this, Colorlist, this)
        recyclerView.adapter = adapter1

        // In every sendarray call here, the second argument equals the array's length.
        binding.clearCard.setOnClickListener {
            Drawing.sendarray(shortArrayOf(206.toShort()),1.toShort())
        }

        binding.eraserCard.setOnClickListener {
            // Only leaves paint mode: from mode 3 it returns to 1 and swaps the button
            // backgrounds; in other modes the tap does nothing.
            if(mode==3){
                mode=1
                binding.eraserCard.setBackgroundResource(R.drawable.button_green_states)
                binding.paintCard.setBackgroundResource(R.drawable.middle_button_bg_states)
                Drawing.sendarray(shortArrayOf(108.toShort(), mode.toShort()),2.toShort())
            }
        }
        binding.paintCard.setOnClickListener {
            mode=3
            binding.paintCard.setBackgroundResource(R.drawable.middle_button_bg_green_states)
            binding.eraserCard.setBackgroundResource(R.drawable.middle_button_bg_states)
            Drawing.sendarray(shortArrayOf(108.toShort(), mode.toShort()),2.toShort())
        }
        binding.saveCard.setOnClickListener {

            getCaptureInfo(this)
        }
        binding.sandCard.setOnClickListener {
            Drawing.sendarray(shortArrayOf(207.toShort()),1.toShort())
        }
        // Only acts from mode 1: mode becomes 29 and the current color is added, e.g. colorIndex 2
        // sends 108 with 31.
        binding.shareCard.setOnClickListener {
            if(mode==1){
                mode=29
                Drawing.sendarray(shortArrayOf(108.toShort(),( mode + colorIndex).toShort()),2.toShort())
            }
        }

        // Registration is needed for onCaptureResultEvent and is undone in onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * Fails fast with the resource name instead of returning null, so every view passed to
     * SandBoxBinding is non-null.
     */
    private fun <T : View> requireChild(root: View, id: Int): T =
        root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCaptureResultEvent(event: BitmapSavedEvent) {
        Log.e("ddj", "reveive onCaptureResultEvent")
        if (uploading) {
            return
        }

        val urls =
            arrayOf("") // urls[0] - img url
        val counter = AtomicInteger(1) // 只等待一次图片上传回调
        val uploadWorkTask = UploadWorkTask(urls,this)
        val callback = UrlCollector(urls, counter, uploadWorkTask)
        UploadHelper.upload(ArtRankHelper.currentTag, "image", uploadSecurity)
            .doOnError {
                hideLoading()
                Toast.makeText(this@SandBoxActivity, R.string.upload_error_tip, Toast.LENGTH_SHORT).show()
            }
            .subscribe(callback)

    }

    /**
     * Fills urls from upload results and runs onDone once the counter reaches zero. Only an
     * "image" pair writes urls[0], but any pair counts down. Example: counter 1, one pair with
     * type "image" and URL u sets urls[0] to u, the counter drops to 0 and onDone runs.
     */
    private class UrlCollector(
        private val urls: Array<String>,
        private val counter: AtomicInteger,
        private val onDone: Action
    ) : Observer<Pair<String,String>> {
        override fun onSubscribe(d: Disposable) {/* ignore */
        }

        override fun onNext(imageUrlAndType: Pair<String, String>) {
            val url = imageUrlAndType.first
            if(imageUrlAndType.second=="image"){
                urls[0] = url
            }

            // After zero, further values go negative, so onDone cannot run a second time.
            if (counter.decrementAndGet() == 0) {
                try {
                    onDone.run() // every expected upload has reported
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onComplete() {/* ignore */
        }

        override fun onError(e: Throwable) {/* ignore */
        }
    }

    /**
     * Emits !uploading once, evaluated on an IO thread and delivered on the main thread.
     */
    private fun buildUploadObservable(): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            emitter.onNext(!uploading)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears Drawing's static state before unregistering from EventBus.
        Drawing.clear()
        EventBus.getDefault().unregister(this)
    }


    override fun onPause() {
        super.onPause()
        // Resets Drawing's static index before pausing the view and then the static side.
        Drawing.sArrayIndex=1
        drawingView?.onPause()
        Drawing.pause()

    }
    override fun onResume() {
        super.onResume()
        // Stamps Drawing with this instance's hash on resume, before the view and the static side
        // resume.
        Drawing.sId=hashCode()
        drawingView?.onResume()
        Drawing.resume()
    }


    /**
     * Gets touches that no child view consumed. Coordinates are truncated to Int and then to
     * Short, so values above 32767 wrap. Down and up report only the pointer at actionIndex.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        super.onTouchEvent(motionEvent)
        var atX: Int
        var atY: Int
        val ID: Int
        val actionIndex = motionEvent.actionIndex
        ID = motionEvent.getPointerId(actionIndex)
        atX = motionEvent.getX(actionIndex).toInt()
        atY = motionEvent.getY(actionIndex).toInt()
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> Drawing.sendarray(
                shortArrayOf(
                    201.toShort(),
                    ID.toShort(),
                    atX.toShort(),
                    atY.toShort()
                ), 4.toShort()
            )

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP,
            -> Drawing.sendarray(
                shortArrayOf(
                    203.toShort(),
                    ID.toShort(),
                    atX.toShort(),
                    atY.toShort()
                ), 4.toShort()
            )


            // A move event can carry several pointers, so one 202 command is sent per pointer.
            MotionEvent.ACTION_MOVE -> for (i in 0 until motionEvent.pointerCount) {
                atX = motionEvent.getX(i)
                    .toInt()
                atY = motionEvent.getY(i)
                    .toInt()
                Drawing.sendarray(
                    shortArrayOf(
                        202.toShort(),
                        motionEvent.getPointerId(i).toShort(),
                        atX.toShort(),
                        atY.toShort()
                    ), 4.toShort()
                )
            }


            else -> return super.onTouchEvent(motionEvent)
        }
        // Down, up and move events are reported as handled; other actions return super's result.
        return true
    }

    /** Save button: asks for storage access if needed, then offers "保存到本地" / "保存并上传". */
    private fun getCaptureInfo(activity: SandBoxActivity) {
        ViewClickListener(activity, 10).onClick(binding.saveCard)
    }

    /**
     * This screen leaves the remaining WorkListView callbacks empty.
     */
    override fun showWorkDetail(work: AppWork?) {
    }
    override fun showWorks(success: Boolean, works: MutableList<AppWork?>?) {
    }
    override fun showWorkPage(
        success: Boolean,
        works: List<AppWork?>?,
        page: Int,
        total: Int?
    ) {
    }
    override fun showComments(success: Boolean, comments: MutableList<CommentBean?>?, view: RecyclerView?, appWork: AppWork) {
    }
    override fun showFavorites(success: Boolean, works: List<AppWork?>?) {
    }
    override fun showLikes(success: Boolean, likes: MutableList<LikeBean?>?) {
    }
    override fun showComment(bean: CommentBean) {
    }
    override fun showCommentPage(success: Boolean, comments: MutableList<CommentBean?>?) {
    }
    override fun showDeleteResult(success: Boolean?) {
    }
    /**
     * A null bean only shows the error toast. Otherwise the bean is stored, loading is shown and
     * uploading is cleared, so the observable below emits true and the capture starts.
     */
    override fun showUploadSecurity(bean: UploadSecurityBean?) {
        if (bean != null) {
            uploadSecurity = bean
            showLoading(null, false, "正在上传图片..")
            uploading = false
            buildUploadObservable().subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    this@SandBoxActivity.hideLoading()
                }

                override fun onComplete() {}
                override fun onNext(b: Boolean) {
                    // Captures the frame; TaskRunnable saves it a second later and posts
                    // BitmapSavedEvent, which starts the upload.
                    if (b) {
                        Drawing.capture = true
                        binding.root.postDelayed(TaskRunnable(this@SandBoxActivity, "sand_" + System.currentTimeMillis() + ".jpg", 2), 1000L)
                    }
                }
            })
        } else {
            Toast.makeText(this, R.string.upload_error_tip, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Loading is hidden on every result, including null. An upgrade takes priority over points,
     * and a result with no upgrade and score 0 shows nothing.
     */
    override fun showWorkScore(bean: ScoreLevelBean?) {
        hideLoading()


        if (bean == null) {
            return
        }
        if (bean.isUpgrade) {
            //升级
            val popup: BasePopupView = LevelUpgradeDialog(context, bean.upgradeLevel)

            val conf = PopupInfo()
            conf.isDestroyOnDismiss = false
            conf.maxWidth =
                XPopupUtils.getAppWidth(context) * 80 / 100
            popup.popupInfo = conf
            popup.show()
        } else if (bean.score > 0) {
            //加分
            showConfirmDialog("上传作品成功,可在我的作品中查看", 1)
        }
    }
    fun showConfirmDialog(msg: String?, index: Int) {
        // The positive action opens WorksManageActivity on the given tab and closes this screen;
        // cancel does nothing.
        val dialog = ConfirmDialog(this, false, { myWorkCheck: Boolean? ->
            val i = Intent(context, WorksManageActivity::class.java)
            i.putExtra("TabIndex", index)
            context.startActivity(i)
            finish()
        }, { _: Boolean? -> })
        dialog.setTitle("保存")
        dialog.setCancelText("关闭")
        dialog.setContent(msg)
        dialog.setPositiveText("前往")
        val conf = PopupInfo()
        conf.isDestroyOnDismiss = false
        conf.offsetY = 22
        conf.maxWidth = XPopupUtils.getAppWidth(this)
        dialog.popupInfo = conf
        dialog.show()
    }

    /**
     * The position is always stored. In mode 1 it is sent as mode plus four times the position,
     * e.g. position 2 gives 9. In mode 29 it is sent as mode plus position, e.g. 31. In mode 3
     * nothing is sent.
     */
    override fun onColorSelected(color: Long, position: Int) {
        colorIndex = position
        if (mode == 1) {
            Drawing.sendarray(shortArrayOf(108.toShort(), (mode + colorIndex * 4).toShort()),2.toShort())
        }else if(mode==29){
            Drawing.sendarray(shortArrayOf(108.toShort(), (mode + colorIndex).toShort()),2.toShort())
        }
    }
}
