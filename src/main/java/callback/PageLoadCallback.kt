package callback

import com.jaltevo.fendano.tuya.bean.AppPuzzle
import com.jaltevo.fendano.tuya.presenter.PuzzlePresenter
import com.jaltevo.mvp.bean.PageBean

/**
 * Hands a page of puzzles to the presenter's view, then tells it whether more pages follow.
 */
class PageLoadCallback(val presenter: PuzzlePresenter, val isRefresh: Boolean) : (PageBean<AppPuzzle>?) -> Unit {
    override fun invoke(page: PageBean<AppPuzzle>?) {
        presenter.view?.showPuzzles(isRefresh, page?.records)
        presenter.view?.setLoading(isRefresh, PageBean.hasNext(page))
    }
}
