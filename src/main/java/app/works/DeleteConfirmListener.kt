/*
 * Positive-button handler for a work's delete dialog: it has the hosting WorksManageActivity
 * delete the gallery entry found for the work's url, deletes the file at that path, and then
 * removes the row from the adapter.
 */
package app.works

import android.content.DialogInterface
import com.jaltevo.fendano.tuya.bean.AppWork
import com.jaltevo.fendano.tuya.ui.WorksManageActivity
import app.util2.ImageStorage
import java.io.File

class DeleteConfirmListener(private val fragment: WorksFragment3, private val work: AppWork?,
                            private val adapterHolder: WorksFragment3.WorksAdapter,
                            private val position: Int): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        (fragment.activity as WorksManageActivity).also {
            it.deleteImage(it, ImageStorage.findImageUri(fragment.activity,
                    work?.url))
        }
        // The gallery entry names a file of the provider's own, so the work's file goes here.
        work?.url?.let { File(it).delete() }
        // The position is fixed when the listener is built, so it must still point at this work's
        // row when the button is tapped.
        adapterHolder.removeItem(position)
        adapterHolder.notifyDataSetChanged()
    }
}
