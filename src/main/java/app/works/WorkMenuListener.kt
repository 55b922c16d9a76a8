/*
 * Handles the popup menu of one work row. Delete opens a yes/no dialog whose yes button runs
 * DeleteConfirmListener with the same fragment, work, adapter and position. Upload stores the
 * work's url on the hosting activity and then shows an upload dialog. Returning true marks the
 * item as handled, and any other id returns false so the menu can pass it on.
 */
package app.works

import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.util.XPopupUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.view.MenuItem
import android.widget.PopupMenu
import app.fendano.callbacks.NickNameSaver
import app.click.IndexedDialogListener
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.AppWork
import com.jaltevo.fendano.tuya.ui.WorksManageActivity
import com.jaltevo.widget.dialog.UploadWorkDialog

class WorkMenuListener(private val listFragment: WorksFragment3, private val work: AppWork?,
                       private val adapterHolder: WorksFragment3.WorksAdapter,
                       private val position: Int): PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_delete -> {
                MaterialAlertDialogBuilder(listFragment.context).apply {
                    setMessage("是否删除该作品")
                    setNegativeButton(R.string.no, IndexedDialogListener.INDEX1)
                    setPositiveButton(R.string.yes, DeleteConfirmListener(listFragment,
                            work, adapterHolder, position))
                }.show()
                true
            }
            R.id.menu_item_upload -> {
                // The cast throws if the fragment is not hosted by a WorksManageActivity or has no
                // activity.
                val activity = listFragment.activity as WorksManageActivity
                activity.apply {
                    // This is set before the dialog is shown, and a null work or url leaves an
                    // empty path.
                    imagePath = work?.url ?: ""
                }

                UploadWorkDialog(activity, NickNameSaver(activity) as (String, String) -> Boolean).apply {
                    popupInfo = PopupInfo().apply {
                        isDismissOnTouchOutside = false
                        // This caps the popup at 90 percent of the app width, so 1080 px gives 972
                        // px. Multiplying before dividing keeps the integer result exact.
                        maxWidth = 90 * XPopupUtils.getAppWidth(activity) / 100
                    }
                    show()
                }
                true
            }
            else -> false
        }
    }

}
