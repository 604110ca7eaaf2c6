package lib.app.module.util

import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

/**
 * Loads app images into image views.
 */
class ImageLoader private constructor() {

    /** Shows the bitmap resource [resId] with corners rounded by [cornerRadius] px. */
    fun load(resId: Int, imageView: ImageView, cornerRadius: Float) {
        val bitmap = BitmapFactory.decodeResource(imageView.resources, resId)
        if (bitmap == null) {
            // Not a bitmap (e.g. a vector or shape drawable): shown as it is.
            imageView.setImageResource(resId)
            return
        }
        val drawable = RoundedBitmapDrawableFactory.create(imageView.resources, bitmap)
        drawable.cornerRadius = cornerRadius
        imageView.setImageDrawable(drawable)
    }

    companion object {
        private val INSTANCE = ImageLoader()

        fun getInstance(): ImageLoader = INSTANCE
    }
}
