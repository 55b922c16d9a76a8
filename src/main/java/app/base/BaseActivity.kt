/*
 * Provides a common activity base that fulfils the MVP view contract with toasts, a reused loading
 * dialog, keyboard dismissal on outside taps, routing of permission results and an upgrade prompt.
 * showLoading creates a single LoadingDialog lazily and reconfigures it on each call, hideLoading
 * cancels it, and onDestroy cancels it and drops the reference. dispatchTouchEvent uses
 * isTouchInView to decide whether an ACTION_DOWN should hide the soft keyboard.
 * onRequestPermissionsResult reports outcomes to permissionHandler, which has to be assigned
 * before the result arrives. showUpgradeDialog reads its version, URL and description from the
 * default shared preferences and hands callbacks to ConfirmDialog.
 */
package app.base

import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.util.XPopupUtils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.jaltevo.mvp.base.BaseView as MvpView
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.widget.ConfirmDialog
import com.jaltevo.widget.pulltorefresh.PullRecyclerView
import app.util2.ApkDownloadTask
import n7.LoadingDialog
import io.reactivex.disposables.Disposable
import z5.PermissionHandler

open class BaseActivity : AppCompatActivity(), MvpView {

    @JvmField
    var permissionHandler: PermissionHandler? = null

    /**
     * Created on the first showLoading call, reused by later calls and cleared in onDestroy.
     */
    var loadingDialog: LoadingDialog? = null

    open fun showLoading(
        disposable: Disposable? = null, cancelable: Boolean = false, message: String? = null
    ) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this).apply {
                setOwnerActivity(this@BaseActivity)
            }
        }
        // Each call resets cancelability, message visibility and the attached disposable, so
        // settings from an earlier call don't carry over; a null message hides the text view
        // instead of keeping old text.
        loadingDialog?.let {
            it.setOnCancelListener(it.cancelListener)
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(cancelable)
            if (message != null) {
                it.tvMessage.text = message
                it.tvMessage.visibility = View.VISIBLE
            } else {
                it.tvMessage.visibility = View.GONE
            }
            it.disposable = disposable
            // show() runs only when the dialog isn't already visible, so repeated calls just
            // update its contents.
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    fun showShortToast(sequence: CharSequence?) {
        // Null or empty text produces no toast at all.
        if (sequence.isNullOrEmpty()){
            return
        }
        Toast.makeText(this, sequence, Toast.LENGTH_SHORT).show()
    }

    open fun showLongToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // A showing dialog is cancelled before the reference is dropped, so it doesn't outlive the
        // activity.
        loadingDialog?.cancel()
        loadingDialog = null
        super.onDestroy()
    }

    /**
     * No page-state handling here; subclasses override it if they need it.
     */
    override fun showPageState(isEmpty: Boolean, isError: Boolean, canLoadMore: Boolean, msg: String?) {

    }

    override fun showError(error: String, status: Int) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show()
    }

    override fun getContext(): Context = this

    override fun hideLoading() {
        // Does nothing if showLoading was never called or the dialog is already hidden.
        loadingDialog?.run {
            if (isShowing) cancel()
        }
    }

    override fun getPullView(): PullRecyclerView? = null

    /**
     * Sets the view's top margin to the status bar height and keeps the other margins. The view's
     * layoutParams must be MarginLayoutParams, otherwise the cast throws.
     */
    open fun initMarginStatusBarHeight(view: View) {
        var result = 0
        try {
            // getIdentifier returns 0 when the dimension is missing, and getDimensionPixelSize(0)
            // then throws, which the catch turns into a zero margin.
            val resourceId = view.context.resources.getIdentifier("status_bar_height", "dimen", "android")
            result = view.context.resources.getDimensionPixelSize(resourceId)
        } catch (e: Exception) {
            // without the system dimension the top margin stays 0
        }
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.setMargins(
            lp.leftMargin, result, lp.rightMargin, lp.bottomMargin
        )
        view.layoutParams = lp
    }

    fun showConfirmDialog(
        message: String, onPositiveClick: (() -> Unit)? = null
    ) {
        // The cancel button gets a no-op listener, and the confirm button runs onPositiveClick
        // only when one was passed.
        val dialog = MessageDialog(this)
        dialog.binding.tvMessage.text = message
        dialog.binding.tvConfirm.text = dialog.context.getString(R.string.confirm)
        dialog.positiveListener = {
            onPositiveClick?.invoke()
        }
        dialog.binding.tvCancel.text = getString(R.string.cancel)
        dialog.negativeListener = {}
        dialog.show()
    }

    /**
     * Compares x and y against the view's on-screen rectangle with inclusive edges. For example, a
     * 50x40 view at (100, 200) covers x 100..150 and y 200..240, so a touch at (150, 240) counts
     * as inside.
     */
    fun isTouchInView(view: View?, x: Int, y: Int): Boolean {
        if (view == null) {
            return false
        }
        val leftTop = IntArray(2)
        //获取view在整个屏幕中的位置。
        view.getLocationOnScreen(leftTop)
        val left  = leftTop [0];
        val top =  leftTop[1]
        val bottom = top + view.measuredHeight;
        val right = left + view.measuredWidth;
        if (x in left..right && y in top..bottom) {
            return true
        }
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is examined, and every branch still passes the event to super.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v: View? = window.decorView.touchables.firstOrNull {
                isTouchInView(it, ev.x.toInt(), ev.y.toInt())
            }
            // A press that lands on a touchable EditText leaves the keyboard open.
            if (v != null && v is EditText) {//因为软键盘不需要关闭
                return super.dispatchTouchEvent(ev)
            }
            if (!isTouchInView(currentFocus, ev.x.toInt(), ev.y.toInt())) {
                val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                if (inputMethodManager?.hideSoftInputFromWindow(currentFocus?.windowToken, 0) == true) {
                    currentFocus?.clearFocus()
                    return super.dispatchTouchEvent(ev)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHandler?:return
        // An empty grantResults array counts as a denial.
        val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (!granted) {
            // When no denied permission asks for a rationale, the denial is handled as "never ask
            // again". The toast appears only if onNeverAskAgain returns false.
            val shouldRationale =
                permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }
            if (!shouldRationale) {
                if(!permissionHandler!!.onNeverAskAgain()){
                    showShortToast(getString(R.string.permission_is_reject_please_set))
                }
            } else {
                permissionHandler!!.onDenied()
            }
        } else {
            permissionHandler!!.onGranted()
        }
    }

    fun showUpgradeDialog(isForceUpdate: Boolean = false) {
        // A true notice copies KEY_VERSION (default -1) into IGNORE_VERSION_NO. Whatever the
        // notice, the APK download starts if APP_DOWNLOAD_URL is non-empty.
        val callback: (notice: Boolean?) -> Unit = { notice ->
            if (notice != null) {
                if (notice) {
                    val version =
                        PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("KEY_VERSION", -1)
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                        .putInt("IGNORE_VERSION_NO", version).apply()
                }
            }
            val url =
                PreferenceManager.getDefaultSharedPreferences(this@BaseActivity).getString("APP_DOWNLOAD_URL", "")
            if (!TextUtils.isEmpty(url)) {
                ApkDownloadTask(this@BaseActivity, url!!).execute()
            }
        }
        val upgradeDesc =
            PreferenceManager.getDefaultSharedPreferences(this).getString("UPGRADE_DESC", "")
        // ConfirmDialog receives the download callback and an UpgradeCallback bound to the same
        // force flag.
        val dialogWrapper = ConfirmDialog(
                this,
                isForceUpdate,
                callback,
                UpgradeCallback(isForceUpdate, this@BaseActivity)
            )
        dialogWrapper.setTitle(R.string.there_is_a_new_version_update)
        // A forced update labels the cancel button as exiting the app; otherwise it simply closes.
        dialogWrapper.setCancelText(if (isForceUpdate) "退出应用" else "关闭")
        dialogWrapper.setContent(upgradeDesc)
        dialogWrapper.setPositiveText(getString(R.string.update_app))
        // Back presses and outside taps are disabled, so the prompt can't be dismissed that way,
        // and maxWidth is the full app width.
        val popupConfig = PopupInfo().apply {
            this.isDismissOnBackPressed=false
            this.isDismissOnTouchOutside=false
            this.autoDismiss=false
            this.offsetY=22
            this.maxWidth=XPopupUtils.getAppWidth(this@BaseActivity)
        }
        dialogWrapper.popupInfo=popupConfig
        dialogWrapper.show()
    }
    /**
     * For a forced update it finishes the activity. Otherwise a true notice stores KEY_VERSION as
     * IGNORE_VERSION_NO, and false or null does nothing.
     */
    class UpgradeCallback(
        private val isForceUpdate: Boolean, private val activity: BaseActivity
    ) : (Boolean?) -> Unit {
        override fun invoke(notice: Boolean?) {
            if (isForceUpdate) {
                activity.finish()
            } else {
                notice?.run {
                    if (notice) {
                        val version = PreferenceManager.getDefaultSharedPreferences(activity.getContext())
                            .getInt("KEY_VERSION", -1)
                        PreferenceManager.getDefaultSharedPreferences(activity.getContext()).edit().putInt("IGNORE_VERSION_NO", version)
                            .apply()
                    }
                }
            }
        }
    }

    /**
     * setLoading and showMessage only defer to the MvpView defaults.
     */
    override fun setLoading(isLoading: Boolean, cancelable: Boolean) {
        super.setLoading(isLoading, cancelable)
    }

    override fun showMessage(isShow: Boolean, message: String?, status: Int) {
        super.showMessage(isShow, message, status)
    }

}
