/*
 * Keeps process-wide state and small helpers in a companion, exposed to Java as static fields and
 * methods through @JvmField and @JvmStatic.
 */
package app.fendano

import android.preference.PreferenceManager
import com.jaltevo.fendano.TuyaApplication

open class ArtRankHelper {

    companion object
    {
        @JvmField
        var currentName: String? = null
        @JvmField
        var currentTag: String? = null
        /** The picture and the drawing file saved last, which an upload sends. */
        @JvmField
        var imagePath: String? = null
        @JvmField
        var drawPath: String? = null

        @JvmStatic
        fun getRankTitle(rank: Int) : String
        {
            // Ranks 2 to 6 each have their own title; any other rank, including 0, 1 and
            // negatives, gets the default.
            return when(rank)
            {
                2 -> "涂鸦小能手"
                3 -> "涂鸦达人"
                4 -> "涂鸦艺术家"
                5 -> "涂鸦大师"
                6 -> "涂鸦之王"
                else -> "新手涂鸦师"
            }
        }

        @JvmStatic
        fun requirePositive(value: Int, lazyDefaultValue: String): Int
        {
            // Throws IllegalArgumentException naming the label, so requirePositive(0, "count")
            // fails with "count > 0 required but it was 0".
            require(value > 0) { "$lazyDefaultValue > 0 required but it was $value" }
            return value
        }

        @JvmStatic
        fun isSandEnabled() : Boolean
        {
            // True only when the stored int is exactly 1; a missing key reads as 0.
            return PreferenceManager.getDefaultSharedPreferences(TuyaApplication.getContext()).getInt("KEY_SHOW_SAND", 0) == 1;
        }
        @JvmStatic
        fun isVideoEnabled() : Boolean
        {
            return PreferenceManager.getDefaultSharedPreferences(TuyaApplication.getContext()).getInt("KEY_SHOW_VIDEO", 0) == 1;
        }
    }

}
