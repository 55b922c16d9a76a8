package n7

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import com.jaltevo.fendano.tuya.R
import io.reactivex.disposables.Disposable

/** The screens' blocking loading dialog; cancelling it disposes the request it waits for. */
class LoadingDialog(context: Context) : Dialog(context, R.style.dialogBase) {
    var disposable: Disposable? = null

    val cancelListener = DialogInterface.OnCancelListener {
        disposable?.dispose()
        disposable = null
    }

    init {
        setContentView(R.layout.dialog_loading)
    }

    val tvMessage: TextView = findViewById<TextView>(R.id.tvMessage)!!
}
