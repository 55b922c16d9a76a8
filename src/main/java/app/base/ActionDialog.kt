package app.base

import android.app.Dialog
import android.content.Context
import android.view.View
import app.binding.DialogMessageBinding
import com.jaltevo.fendano.tuya.R

/** A two-button dialog: each button runs its listener, if any, and closes the dialog. */
class ActionDialog(context: Context) : Dialog(context, R.style.dialogBase) {
    val binding: DialogMessageBinding = DialogMessageBinding.inflate(layoutInflater)
    @JvmField
    var clickListener: View.OnClickListener? = null
    @JvmField
    var secondClickListener: View.OnClickListener? = null

    init {
        setContentView(binding.root)
        binding.tvConfirm.setOnClickListener(SwitchClickListener(this, 0))
        binding.tvCancel.setOnClickListener(ActionClickListener2(this, 0))
    }
}
