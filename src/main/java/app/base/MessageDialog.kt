package app.base

import android.app.Activity
import android.app.Dialog
import app.binding.DialogMessageBinding
import com.jaltevo.fendano.tuya.R

/** A message with confirm and cancel; each runs its listener and closes the dialog. */
class MessageDialog(activity: Activity) : Dialog(activity, R.style.dialogBase) {
    val binding: DialogMessageBinding = DialogMessageBinding.inflate(layoutInflater)
    var positiveListener: () -> Unit = {}
    var negativeListener: () -> Unit = {}

    init {
        setContentView(binding.root)
        binding.tvConfirm.setOnClickListener {
            positiveListener()
            dismiss()
        }
        binding.tvCancel.setOnClickListener {
            negativeListener()
            dismiss()
        }
    }
}
