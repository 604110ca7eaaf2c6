package fontkit.common.asset.cache

import android.graphics.Typeface

/**
 * Typefaces loaded from assets, by file name, so each font file is read once.
 */
object Typefaces {
    val cache: MutableMap<String, Typeface> = HashMap()
}
