/*
 * This activity builds its screen by hand, wraps the views in SandDrawingBinding, then starts
 * OpenCV, maps a TFLite model from assets into an Interpreter and sets up the SandDrawing canvas.
 * From two asset SQLite databases it loads tip names into tips and an English-to-Chinese name map
 * into namesCnEn, then picks the label text from the saved draw name or the first tip. As the
 * canvas's DrawCallback it hands back the shared stepFlags list and draw mode 1, and prepares the
 * canvas from the no-argument onCreate callback. onDestroy releases the executor and interpreter
 * that onCreate creates.
 */
package com.jaltevo.fendano.tuya.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base.BaseActivity
import app.binding.SandDrawingBinding
import app.support.AssetDatabaseHelper
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.widget.SandDrawing
import java.io.FileInputStream
import java.nio.channels.FileChannel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.opencv.android.BaseLoaderCallback
import org.opencv.android.LoaderCallbackInterface
import org.opencv.android.OpenCVLoader
import org.tensorflow.lite.Interpreter
import res.BrushResources

class RecognitionActivity : BaseActivity(), SandDrawing.DrawCallback {
    /**
     * Keyed by the EN column and holding ZH__CN; rows are read in _id order, so a later row with
     * the same EN value replaces an earlier one.
     */
    lateinit var namesCnEn: MutableMap<String, String>
    /**
     * Set in onCreate and closed in onDestroy; reading a lateinit property before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var interpreter: Interpreter
    lateinit var executor: ExecutorService
    lateinit var binding : SandDrawingBinding
    /**
     * NAME values of the TIP table in ascending _id order; rows whose cursor has no NAME column
     * add nothing.
     */
    lateinit var tips: MutableList<String>
    lateinit var sandDrawing: SandDrawing

    /**
     * Both OpenCV start-up paths in onCreate end here: SUCCESS is only logged, and any other
     * status goes to BaseLoaderCallback's default handling.
     */
    val loaderCallback: BaseLoaderCallback =object : BaseLoaderCallback(this@RecognitionActivity) {
        override fun onManagerConnected(status: Int) {
            if (status == LoaderCallbackInterface.SUCCESS) {
                Log.i("OpenCV", "OpenCV loaded successfully")
            } else {
                super.onManagerConnected(status)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null parent and attachToRoot false, the inflated root comes back unattached; the
        // cast below requires that root to be a ConstraintLayout.
        val view = layoutInflater.inflate(R.layout.activity_recognition, null, false)
        // 布局中缺少必需的视图时抛出的异常
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // Each lookup fails at once with the resource name of the missing ID instead of letting a
        // null reach the binding.
        val back = ViewBindings.findChildViewById<ImageView>(view, R.id.back)
            ?: throw missingView(R.id.back)
        val drawclass = ViewBindings.findChildViewById<SandDrawing>(view, R.id.drawclass)
            ?: throw missingView(R.id.drawclass)
        val hint = ViewBindings.findChildViewById<ImageView>(view, R.id.hint)
            ?: throw missingView(R.id.hint)
        val ivTemp = ViewBindings.findChildViewById<ImageView>(view, R.id.ivTemp)
            ?: throw missingView(R.id.ivTemp)
        val sandlayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.sandlayout)
            ?: throw missingView(R.id.sandlayout)
        val share = ViewBindings.findChildViewById<ImageView>(view, R.id.share)
            ?: throw missingView(R.id.share)
        val toolbar = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        val treelayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.treelayout)
            ?: throw missingView(R.id.treelayout)
        val tvHint = ViewBindings.findChildViewById<TextView>(view, R.id.tvHint)
            ?: throw missingView(R.id.tvHint)
        val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
            ?: throw missingView(R.id.tvTitle)
        val root = view as ConstraintLayout
        // The binding constructor takes the views by position, so this argument order must match
        // its parameters.
        binding = SandDrawingBinding(root, back, drawclass, hint, ivTemp, sandlayout,
            share, toolbar, treelayout, tvHint, tvTitle)
        setContentView(root)
        // initDebug tries the library packaged with the app; if that fails, the manager reports
        // later through loaderCallback, otherwise success is reported right away.
        if (!OpenCVLoader.initDebug()) {
            Log.d("OpenCV", "Internal OpenCV library not found. Using OpenCV Manager for initialization")
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_4_0, this, loaderCallback)
        } else {
            Log.d("OpenCV", "OpenCV library found inside package. Using it!")
            loaderCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS)
        }
        // Four worker threads; the only submission in this class is in onStepAdded.
        executor = Executors.newFixedThreadPool(4) // 创建线程池

        // 创建TFLite解释器
        val options = Interpreter.Options().apply {
            setNumThreads(1)
        }

        // The model lives inside the package file, so only the region from startOffset of length
        // declaredLength is mapped read-only.
        val descriptor = assets.openFd("converted_model.tflite")
        val fileDescriptor = descriptor.fileDescriptor
        val channel = FileInputStream(fileDescriptor).channel
        val startOffset = descriptor.startOffset
        val declaredLength = descriptor.declaredLength
        val model = channel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
        // A MappedByteBuffer stays valid after its channel is closed, so the interpreter can still
        // read the model.
        channel.close()
        descriptor.close()

        interpreter = Interpreter(model, options)
        sandDrawing = binding.drawing
        sandDrawing.setDrawTempBitmap(true)
        try {
            // A failure here is printed and swallowed, so the screen still opens.
            sandDrawing.loadBrushTiles(1, 40, 1);
        } catch (e: Exception) {
            e.printStackTrace();
        }
        sandDrawing.setListener(this)
        sandDrawing.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        sandDrawing.setEnabled(false)
        sandDrawing.setActivated(false)
        binding.container.setBackgroundResource(BrushResources.getSandResId(0))
        // A missing key yields the empty string, which selects the tip fallback below.
        val shp = PreferenceManager.getDefaultSharedPreferences(this)
        // getsharedPreference从shared preferences中读数据，read the xml file from the hard disk and parse the xml file into an java object
        val drawName =shp.getString("PREF_KEY_CURRENT_DRAW_NAME", "")
        val list = mutableListOf<String>()
        val tableDbName = "tip.db"
        var dbHelper = AssetDatabaseHelper(this, tableDbName)
        var database = dbHelper.getReadableDatabase()
        var cursor = database.rawQuery("SELECT * FROM TIP ORDER BY _id ASC", null)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val indexOf = cursor.getColumnIndex("NAME")
                // getColumnIndex returns -1 when the column is absent, so such rows are skipped.
                if (indexOf > -1) {
                    val name = cursor.getString(indexOf)
                    list.add(name)
                }
            }
            cursor.close()
        }
        database.close()
        dbHelper.close()
        tips = list

        // 加载 translation.db
        val namesCnEn: MutableMap<String, String> = mutableMapOf()
        val tableDbName2 = "translation.db"
        dbHelper = AssetDatabaseHelper(this, tableDbName2)
        database = dbHelper.getReadableDatabase()
        cursor = database.rawQuery("SELECT * FROM TRANSLATION ORDER BY _id ASC", null)
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val en = cursor.getString(cursor.getColumnIndex("EN"))
                val cn = cursor.getString(cursor.getColumnIndex("ZH__CN"))
                namesCnEn[en] = cn
            }
            cursor.close()
        }
        database.close()
        dbHelper.close()
        this.namesCnEn = namesCnEn

        val defaultTip: String
        // Example: a saved name "cat" with an EN row "cat" shows that row's ZH__CN value; with no
        // such row the label shows "cat". With no saved name, the first tip is looked up as an
        // English key, and with no tips the label is left unset.
        if (!TextUtils.isEmpty(drawName)) {
            // A name with no translation is shown as it is.
            defaultTip = namesCnEn[drawName!!] ?: drawName
            binding.label.text = defaultTip}
        else {
            if (tips.isEmpty()) return
            defaultTip = namesCnEn[tips[0]]!!
            binding.label.text = defaultTip
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets submitted tasks finish but refuses new ones.
        executor.shutdown() // 关闭线程池
        interpreter.close()
    }

    // 预处理函数，使用bitmap.getPixels优化
     fun bitmapToInput(bitmap: Bitmap): Array<Array<Array<FloatArray>>> {
        // Pixels come back row-major, one ARGB int each, with width as the stride.
        val width = bitmap.width
        val height = bitmap.height
        val size = width * height
        val pixels = IntArray(size)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        // Shape [1][height][width][1]: a batch of one single-channel image.
        val input = Array(1) { Array(height) { Array(width) { FloatArray(1) } } }

        for (i in pixels.indices) {
            val pixel = pixels[i]
            // Each channel from 0..255 maps to -1..1, e.g. 0 gives -1.0, 255 gives 1.0 and 128
            // gives about 0.0039; the alpha bits are ignored.
            val grayValue = (pixel shr 16 and 0xFF) / 127.5f - 1.0f
            val grayValue1 = (pixel shr 8 and 0xFF) / 127.5f - 1.0f
            val grayValue2 = (pixel and 0xFF) / 127.5f - 1.0f
            // 假设是RGB转灰度，调整为合适的比例
            val grayValue3 = (grayValue + grayValue1 + grayValue2) /3
            // Example: with width 28, i = 30 lands at row 1, column 2.
            input[0][i / width][i % width][0] = grayValue3
        }
        return input
    }

    override fun onStepAdded() {
        // 提交任务到线程池
        executor.execute { }
    }

    override fun onScaleChanged(scale: Float) {
    }

    override fun initViews() {
    }

    /**
     * This no-argument callback is separate from the lifecycle onCreate(Bundle) and prepares the
     * canvas of the view created there.
     */
    override fun onCreate() {
        sandDrawing.initCanvas()

    }

    override fun showMessage(message: String?) {
    }

    /**
     * Returns the same list object each time, so the canvas and the activity share one list, which
     * starts empty.
     */
    override fun getStepFlags(): MutableList<Int> {
        return stepFlags
    }
    override fun getDrawMode(): Int {
        // Always reports draw mode 1 to the canvas.
        return 1
    }
    @JvmField
    val stepFlags: MutableList<Int> = ArrayList()



     override fun onTouchUpdated() {
        // not needed
    }



    override fun onResume() {
        super.onResume()

    }

    override fun onClear() {
    }

}
