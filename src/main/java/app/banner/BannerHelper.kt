package app.banner

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator

/** Fills a ConvenientBanner with its pages; more than one page loops and, with autoTurn, turns every 3 s. */
object BannerHelper {
    @JvmStatic
    @JvmOverloads
    fun <T> setupBanner(banner: ConvenientBanner<T>, creator: CBViewHolderCreator, data: List<T>, autoTurn: Boolean = true) {
        banner.setCanLoop(data.size > 1)
        banner.setPages(creator, data)
        if (autoTurn && data.size > 1) {
            banner.startTurning(3000)
        } else {
            banner.stopTurning()
        }
    }
}
