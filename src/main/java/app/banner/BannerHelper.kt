package app.banner

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator

/** Fills a ConvenientBanner with its pages; more than one page loops and turns by itself. */
object BannerHelper {
    @JvmStatic
    fun <T> setupBanner(banner: ConvenientBanner<T>, creator: CBViewHolderCreator, pages: List<T>) {
        banner.setCanLoop(pages.size > 1).setPages(creator, pages)
        if (pages.size > 1) banner.startTurning(3000)
    }
}
