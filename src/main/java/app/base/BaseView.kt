package app.base

/** The page hooks of a tab fragment: selected, reselected, unselected. */
interface BaseView {
    fun onStateChanged(i: Int, loadMoreRequest: LoadMoreRequest?)

    fun onStateReset(i: Int, loadMoreRequest: LoadMoreRequest?)

    fun onStateFailed(i: Int, loadMoreRequest: LoadMoreRequest?)
}
