/*
 * Shows a pull-to-refresh list of users: followers when type is 1, followings for any other value,
 * requested from FollowPresenter in pages of 16. createBinding must run before initViews, because
 * initViews uses the lateinit binding. initViews registers the fragment as the presenter's view,
 * wires the list and its pull listener, and starts the first refresh. Results arrive through the
 * list-view callbacks, which fill the adapter and update the list's loading and message state.
 * users keeps the latest delivered page, and onStateChanged checks it to decide whether a first
 * page is still needed.
 */
package app.works

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.base.LoadMoreRequest
import app.binding.ItemFollowBinding
import app.binding.PullViewBinding
import app.decor.LinearDividerDecoration
import com.bumptech.glide.Glide
import app.mvp.UserInfoListView
import app.fendano.ArtRankHelper
import app.fendano.callbacks.MultiClickListener
import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.UserInfoBean
import com.jaltevo.fendano.tuya.presenter.FollowPresenter

/**
 * type picks the data source: 1 means followers, and every other value, including the default 0,
 * means followings.
 */
class FollowFragment(val type: Int = 0) : BaseFragment(), UserInfoListView {
    lateinit var binding: PullViewBinding
    lateinit var adapter: FollowAdapter
    /**
     * Each delivery replaces this list instead of extending it, so after a load-more it holds only
     * the last page. It is empty until the first result arrives.
     */
    var users: List<UserInfoBean> = ArrayList()
    private val presenter by lazy { FollowPresenter() }

    override fun onStateChanged(position: Int, page: LoadMoreRequest?) {
        // The isInitialized check lets this run safely before createBinding. The isRefreshing
        // check avoids restarting a refresh that is already in progress.
        if (::binding.isInitialized && !binding.recyclerView.isRefreshing()) {
            binding.recyclerView.autoRefresh()
        }
        // Load the first page when nothing has been loaded yet
        if (users.size <= 0) {
            if (type == 1) {
                presenter.loadFollowers(true, 1, 16)
            } else {
                presenter.loadFollowings(true, 1, 16)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }


    override fun createBinding(parent: ViewGroup?): ViewBinding {
        binding = PullViewBinding.inflate(layoutInflater, parent, false)
        return binding
    }

    override fun initViews() {
        presenter.attachView(this)

        //初始化RecyclerView
        adapter = FollowAdapter()
        binding.recyclerView.swipeRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.swipeRecyclerView.addItemDecoration(
            LinearDividerDecoration().apply {
                // context!! throws if the fragment is not attached. The transparent 1-size divider
                // only adds spacing between rows.
                val color = ContextCompat.getColor(context!!, R.color.transparent)
                dividerPaint.color = color
                dividerSize = 1
            })
        binding.recyclerView.bindAdapter(adapter)
        binding.recyclerView.setPullEnabled(true, true)
        // refresh is true for a pull-down, which reloads from the page the list supplies. It is
        // false for a load-more, which appends the next page.
        binding.recyclerView.setPullListener { refresh: Boolean, page: Int ->
            if (type == 1) {
                presenter.loadFollowers(refresh, page, 16)
            } else {
                presenter.loadFollowings(refresh, page, 16)
            }
        }
        // Starts the first load through the pull listener above.
        binding.recyclerView.autoRefresh()
        binding.recyclerView.setEmptyHint("暂无数据")
    }

    /**
     * A refresh replaces the adapter's items and a load-more appends to them. users!! throws if
     * the presenter delivers null.
     */
    override fun showUsers(refresh: Boolean, users: List<UserInfoBean>?) {
        if (refresh) {
            adapter.setItems(users)
        } else {
            adapter.addItems(users)
        }
        this.users = users!!
    }

    /**
     * Handles follower results the same way showUsers handles followings.
     */
    override fun showFollowers(refresh: Boolean, users: List<UserInfoBean>?) {
        if (refresh) {
            adapter.setItems(users)
        } else {
            adapter.addItems(users)
        }
        this.users = users!!
    }

    override fun showResult(result: Boolean?) {
    }

    override fun showFollowState(state: Boolean?) {

    }

    /**
     * Forwards whether loading is still running and whether more pages exist, so the list can end
     * its refresh or load-more state.
     */
    override fun setLoading(isLoading: Boolean, hasMore: Boolean) {
        binding.recyclerView?.finishLoad(isLoading, hasMore)
    }

    override fun showMessage(show: Boolean, text: String?, mode: Int) {
        binding.recyclerView?.showMessage(show, text, mode)
    }

    override fun showBlockState(state: Boolean?) {
    }



    inner class FollowAdapter: BaseListAdapter<UserInfoBean>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            val viewBinding = ItemFollowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return BaseViewHolder(viewBinding)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            // item may be null, and the name then falls back to an empty string.
            val item = getItem(position) as UserInfoBean?
            val binding = holder.binding as ItemFollowBinding
            binding.name.setText(item?.nickName ?: "")
            //头像
            val avatarUrl = item?.avatarUrl
            Glide.with(context)
                .load(avatarUrl).circleCrop().into(binding.avatar)
            //等级
            item?.level?.let { level ->
                binding.level.setText(ArtRankHelper.getRankTitle(level))
            }
            // Only levels 1 to 6 set a rank icon. Any other level, or null, leaves ivRank as it
            // is.
            when (item?.level) {
                1 -> binding.ivRank.setImageResource(R.mipmap.lv1)
                2 -> binding.ivRank.setImageResource(R.mipmap.lv2)
                3 -> binding.ivRank.setImageResource(R.mipmap.lv3)
                4 -> binding.ivRank.setImageResource(R.mipmap.lv4)
                5 -> binding.ivRank.setImageResource(R.mipmap.lv5)
                6 -> binding.ivRank.setImageResource(R.mipmap.lv6)
            }
            binding.avatar.setOnClickListener(
                MultiClickListener(this@FollowFragment, item, 3)
            )
        }
    }
}
