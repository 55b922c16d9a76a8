package app.util

import android.widget.ImageView
import com.bumptech.glide.RequestManager

/** Loads url into imageView, cropped to a circle when isCircle. */
fun RequestManager.loadWith(url: String?, imageView: ImageView, isCircle: Boolean = false) {
    val request = load(url)
    (if (isCircle) request.circleCrop() else request).into(imageView)
}
