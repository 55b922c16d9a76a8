/*
 * Gives fragments a base that builds their view from createBinding, runs initViews once the view
 * exists, and keeps the hosting BaseActivity for getContext. The MVP and load-state callbacks are
 * empty defaults for subclasses to override.
 */
package app.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.jaltevo.mvp.base.BaseView as MvpView
import com.jaltevo.widget.pulltorefresh.PullRecyclerView

abstract class BaseFragment : Fragment(),BaseView, MvpView {

    var baseActivity: BaseActivity? = null

    abstract fun createBinding(parent: ViewGroup?): ViewBinding?

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws if the host isn't a BaseActivity. It is assigned before super.onCreate so that
        // getContext works from then on.
        baseActivity = getActivity() as BaseActivity
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:Bundle?): View? {
        val binding = createBinding(container)
        // A null binding yields no view.
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        baseActivity = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initViews runs before super.onViewCreated, so the views are set up first.
        initViews()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Throws before onCreate or after onDestroy, while baseActivity is null.
     */
    override fun getContext(): Context = this.baseActivity!!
    override fun showPageState(isEmpty: Boolean, isError: Boolean, canLoadMore: Boolean, msg: String?) {


    }
    override fun showError(error: String, status: Int) {

    }
    override fun hideLoading() {

    }
    override fun onStateChanged(i: Int, loadMoreRequest: LoadMoreRequest?) {

    }
    override fun onStateReset(i: Int, loadMoreRequest: LoadMoreRequest?) {

    }
    override fun onStateFailed(i: Int, loadMoreRequest: LoadMoreRequest?) {

    }
    override fun getPullView(): PullRecyclerView? = null

}
