/*
 * Shows a three-column grid of sand thumbnails and opens a drawing screen for the chosen entry. On
 * setup it claims the daily login through the sand service, and the result reaches showScoreLevel
 * through the presenter, which shows level-up or experience dialogs and seeds hint counters in
 * default shared preferences. The grid is rebuilt from preferences on every resume and state
 * change. selectedPosition is the shared state that links openDrawActivity, the reward-ad callback
 * and the permission result, so each of them acts on the last entry that was opened.
 */
package app.works

import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.util.XPopupUtils

import android.content.Intent
import android.content.pm.PackageManager
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ads.RewardAdCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import app.ads.RewardAdManager
import app.base.BaseFragment
import app.base.LoadMoreRequest
import app.decor.GridSpacingDecoration
import app.mvp.ScoreLevelView
import app.mvp2.ScoreLevelAction
import app.network.SandServiceHolder
import app.fendano.ArtRankHelper
import app.fendano.callbacks.GuideClickListener
import app.fendano.callbacks.ViewActionListener
import app.ui2.BaseListAdapter
import app.ui2.BaseViewHolder
import app.util2.StatusBarUtil
import com.lxj.xpopup.impl.ConfirmPopupView
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.SandBean
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean
import app.binding.ItemSandBinding
import app.binding.RecyclerPanelBinding
import com.jaltevo.fendano.tuya.presenter.ScoreLevelPresenter
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity
import com.jaltevo.fendano.tuya.widget.ExpGetDialog
import com.jaltevo.fendano.tuya.widget.LevelUpgradeDialog
import com.jaltevo.fendano.tuya.widget.RewardGetDialog
import com.jaltevo.simulate.SandBoxActivity

/**
 * Implements ScoreLevelView so the presenter can deliver the login result, and RewardAdCallback so
 * the RewardAdManager built in initViews can report ad events back here.
 */
class SandSelectFragment : BaseFragment(),
    ScoreLevelView,
    RewardAdCallback{
    private lateinit var binding:RecyclerPanelBinding
    /**
     * Assigned in initViews, and loadSandList writes to it, so a list load before initViews would
     * throw.
     */
    private lateinit var  adapter: SandAdapter
    private val presenter by lazy { ScoreLevelPresenter() }
    /**
     * Kept so onDestroy can dispose the login subscription; the same observer is also registered
     * in the presenter's disposables.
     */
    private var scoreObserver: Disposable? = null
    /**
     * onDestroy calls destroy2 on this, so it relies on initViews having run first.
     */
    lateinit var rewardAdManager: RewardAdManager


    override fun createBinding(group: ViewGroup?): ViewBinding {
        binding = RecyclerPanelBinding.bind(layoutInflater.inflate(R.layout.fm_select_sand,group,false))
        return  binding
    }

    override fun initViews() {
        // The view is attached before subscribing, so the success consumer can reach
        // showScoreLevel when the result arrives.
        presenter.attachView(this)
        // Load the score level and keep the subscription with the presenter
        val scorePresenter = presenter
        // The request runs on an io thread, but its result is observed on the main thread because
        // the handlers show dialogs.
        val scoreObservable = SandServiceHolder.getSandService().claimDailyLogin()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // Success and error go to consumers built by the presenter, while completion and
        // onSubscribe are no-ops.
        val observer = LambdaObserver(
            scorePresenter.createSuccessConsumer<ScoreLevelBean> { ScoreLevelAction(scorePresenter).invoke(it) },
            scorePresenter.createErrorConsumer(),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        scoreObservable.subscribe(observer)
        scorePresenter.disposables.add(observer)
        scoreObserver = observer
        rewardAdManager = RewardAdManager("REWARD_AD_SLOT_ID",this@SandSelectFragment,requireActivity())
        adapter = SandAdapter()
        // Three columns, so a 13-entry list fills five rows with one entry on the last row.
        binding.recyclerView.layoutManager = GridLayoutManager(context,3)
        binding.recyclerView.addItemDecoration(GridSpacingDecoration().apply {   setSpacing(10f, 10f)})
        binding.recyclerView.adapter = adapter
    }







    /**
     * Position 9 records GET_LAVA, and any other position records GET_SAND_<position>. For
     * example, position 4 writes GET_SAND_4 and finds sandIndex 4, which is sand_thuimb_5; a
     * position with no matching entry falls back to sand_thuimb_10.
     */
    override fun onRewardArrived() {
        val imgRes = if(selectedPosition!=9){
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("GET_SAND_${selectedPosition}",true).apply()
            sandList.firstOrNull { it.sandIndex==selectedPosition }?.sandRes ?:R.drawable.sand_thuimb_10
        }else{
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("GET_LAVA",true).apply()
            R.drawable.sand_thuimb_10
        }
        val rewardPopupInfo = PopupInfo()
        rewardPopupInfo.isDismissOnTouchOutside = false
        // The dialog is capped at 80% of the app width, so a width of 1080 px gives 864.
        rewardPopupInfo.maxWidth = XPopupUtils.getAppWidth(context) * 80 / 100
        // The final lambda reopens the drawing screen for the same selectedPosition that earned
        // the reward.
        val rewardDialog = RewardGetDialog(
            requireContext(),
            imgRes,
            R.string.get_reward_tip,
            null,
            { openDrawActivity(selectedPosition) }
        )
        rewardDialog.popupInfo = rewardPopupInfo
        rewardDialog.show()


    }

    @JvmField var selectedPosition = 0


    /**
     * Position 101 opens MagicDrawActivity, 999 opens SandBoxActivity, and every other position,
     * including 100, opens DrawOnSandActivity. The position is always sent as the "position"
     * extra.
     */
    fun openDrawActivity(position: Int) {
        selectedPosition = position
        val intent = when(position){
            101 -> Intent(activity, MagicDrawActivity::class.java)
            999 -> Intent(activity, SandBoxActivity::class.java)
            else -> Intent(activity, DrawOnSandActivity::class.java)
        }
        intent.putExtra("position", position)
        startActivity(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode==102){
            // An empty result array, as from a cancelled request, counts as a denial. A granted
            // permission skips straight to the drawing screen.
            if(grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED){
                // The explanation is shown only once; afterwards the drawing screen opens directly
                val showPermissionRequest = PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("KEY_SHOW_NEED_PERMISSION", false)
                if(!showPermissionRequest) {
                    val confirmPopupInfo = PopupInfo()
                    val content = getString(R.string.need_pemission)
                    val confirmListener = ViewActionListener(this, 3)
                    val view = ConfirmPopupView(context, 0)
                    view.title = "提示"
                    view.content = content
                    view.hint = null
                    view.cancelText = null
                    view.confirmText = null
                    view.cancelListener = null
                    view.confirmListener = confirmListener
                    view.isHideCancel = false
                    view.popupInfo = confirmPopupInfo
                    view.show()
                    // The flag is written right after show, so the explanation never appears
                    // again, even if the popup is dismissed without confirming.
                    PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                        .putBoolean("KEY_SHOW_NEED_PERMISSION", true).apply()

                } else openDrawActivity(selectedPosition)
            }else openDrawActivity(selectedPosition)
        }
    }



    /**
     * Cleared and refilled on each load, so the order of the adds below is the grid order.
     */
    private val sandList = ArrayList<SandBean>()
    fun loadSandList(){
        sandList.clear()
        // The 999 entry is added unlocked once GET_SAND_999 is set, added locked when only
        // ArtRankHelper enables it, and left out otherwise. As a result the list holds 13 entries
        // or 12.
        if(PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("GET_SAND_999",false)){
            sandList.add(SandBean(R.drawable.sand_thuimb_999,999,false))
        }else  if(ArtRankHelper.isSandEnabled()){
            sandList.add(SandBean(R.drawable.sand_thuimb_999,999,true))
        }
        // These entries and those from addSandItem are always unlocked. Most thumbnails are
        // numbered index plus one, for example index 0 uses sand_thuimb_1.
        sandList.add(SandBean(R.drawable.sand_thuimb_1,0,false))
        sandList.add(SandBean(R.drawable.sand_thuimb_2,1,false))
        sandList.add(SandBean(R.drawable.sand_thuimb_3,2,false))
        sandList.add(SandBean(R.drawable.sand_thuimb_7,6,false))
        sandList.add(SandBean(R.drawable.sand_thuimb_8,7,false))
        sandList.add(SandBean(R.drawable.sand_thuimb_9,8,false))
        addSandItem(R.drawable.sand_thuimb_5,4)
        addSandItem(R.drawable.sand_thuimb_6,5)
        addSandItem(R.drawable.sand_thuimb_10,9)
        addSandItem(R.drawable.sand_thuimb_12,11)
        sandList.add(SandBean(R.drawable.sand_white_board,100,false))
        sandList.add(SandBean(R.drawable.sand_thuimb_101,101,false))
        adapter.setItems(sandList)
    }

    fun addSandItem(res:Int,index:Int){
        sandList.add(SandBean(res,index,false))
    }

    override fun showScoreLevel(bean: ScoreLevelBean?) {
        // A null result is ignored, so no dialog appears and no hint seeding happens.
        bean ?:return
        // On an upgrade, the level dialog always shows but hint seeding still needs a positive
        // score. Without an upgrade, a score of 0 or less shows nothing. For example, an upgrade
        // with score 0 shows only the level dialog, while a score of 5 without an upgrade shows
        // the experience dialog for 5 and then seeds the hints.
        if(bean.isUpgrade()){
            val upgradePopupInfo = PopupInfo()
            upgradePopupInfo.isDismissOnTouchOutside = false
            upgradePopupInfo.maxWidth = XPopupUtils.getAppWidth(context) * 80 / 100
            val upgradeDialog = LevelUpgradeDialog(
                requireContext(),bean.upgradeLevel
            )
            upgradeDialog.popupInfo = upgradePopupInfo
            upgradeDialog.show()
            if( bean.score <= 0){
                return
            }
        } else {
            if( bean.score <= 0){
                return
            }
            val expPopupInfo = PopupInfo()
            expPopupInfo.isDismissOnTouchOutside = false
            expPopupInfo.maxWidth = XPopupUtils.getAppWidth(context) * 80 / 100
            val expDialog = ExpGetDialog(requireContext(), bean.score,"每日登录")
            expDialog.popupInfo = expPopupInfo
            expDialog.show()
        }
        initHintCounts()
    }

    /**
     * Each of the three counters is set to 2 only when it is missing or stored as 0, and any
     * nonzero value is left alone. So a user who has spent every hint gets 2 back after a daily
     * login that earns experience.
     */
    fun initHintCounts(){
        if(PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt("left_hint_num", 0) == 0) {
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putInt("left_hint_num",2)
                .apply()
        }
        if(PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt("hint_chance", 0) == 0) {
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putInt("hint_chance",2)
                .apply()
        }
        if(PreferenceManager.getDefaultSharedPreferences(requireContext()).getInt("one_line_draw_hint_chance", 0) == 0) {
            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
                .putInt("one_line_draw_hint_chance",2)
                .apply()
        }
    }

    /**
     * Does the same work as onResume: a non-fullscreen layout and a full list rebuild.
     */
    override fun onStateChanged(state: Int, request: LoadMoreRequest?) {
       activity?.let {
           StatusBarUtil.setFullscreenLayout(it,false)
       }
       loadSandList()
    }
    override fun onLoadStart() {
    }



    override fun onLoadFailed() {
        Toast.makeText(context, R.string.loading_failture_friendly, Toast.LENGTH_SHORT).show()
    }


    override fun onRewardCached() {

    }

    override fun onAdShow() {
    }
    override fun onVideoError() {
    }



    /**
     * Disposes the login subscription and releases the ad manager. Disposing an observer that the
     * presenter also holds is harmless, because RxJava disposal is idempotent.
     */
    override fun onDestroy() {
        super.onDestroy()
        scoreObserver?.dispose()
        rewardAdManager.destroy2()
    }

    /**
     * Rebuilding here makes an unlock recorded while another screen was open, such as
     * GET_SAND_999, visible on return.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            StatusBarUtil.setFullscreenLayout(it,false)
        }
        loadSandList()
    }

    /**
     * An inner class, so each tile's click listener can receive the fragment itself.
     */
    private inner class SandAdapter:BaseListAdapter<SandBean>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val binding = ItemSandBinding.inflate(LayoutInflater.from(parent.context),parent,false)
            return BaseViewHolder(binding)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val item = getItem(position)
            val binding = holder.binding as ItemSandBinding
            // A null item hides the lock and shows a transparent image instead of failing.
            binding.lock.visibility = if(item?.isLock ==true) View.VISIBLE else View.GONE
            binding.sand.setImageResource(item?.sandRes ?: android.R.color.transparent)
            // Each bind creates a fresh listener that carries the item, this fragment and the
            // value 3.
            binding.content.setOnClickListener(GuideClickListener(item,this@SandSelectFragment,3))

        }
    }
}
