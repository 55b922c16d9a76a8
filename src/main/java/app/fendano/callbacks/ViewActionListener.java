/*
 * One class that serves three listener interfaces, and the stored target is cast to a different
 * type depending on which callback fires and on kind. onConfirm opens the guess screen for kind 2
 * and otherwise opens the draw screen at the fragment's selectedPosition. onCancel shows the same
 * fixed toast text on a DrawOnSandActivity for kind 0 and on a MagicDrawActivity otherwise.
 * onChange ignores kind and always treats the target as a PullRecyclerView, so an instance must be
 * built with the target type of whichever callback its library will invoke.
 */
package app.fendano.callbacks;

import android.view.View;
import android.widget.Toast;

import com.classic.common.MultipleStatusView;
import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;
import com.jaltevo.widget.pulltorefresh.PullRecyclerView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.listener.CancelListener;
import app.works.GuessFragment;
import app.works.SandSelectFragment;

public final class ViewActionListener implements CancelListener, OnConfirmListener, MultipleStatusView.OnViewStatusChangeListener {
    public final int kind;
    public final java.lang.Object target;
    
    public ViewActionListener(java.lang.Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }
    
    @java.lang.Override()
    public void onConfirm() {
        switch (kind) {
            case 2: {
                GuessFragment fragment = (GuessFragment) target;
                fragment.openGuess();
                return;
            }
            default: {
                SandSelectFragment fragment = (SandSelectFragment) target;
                // The position is read from the fragment when confirm fires, not when the listener
                // is built, so it reflects the latest selection.
                fragment.openDrawActivity(fragment.selectedPosition);
                return;
            }
        }
    }
    
    @java.lang.Override()
    public void onCancel() {
        switch (kind) {
            case 0: {
                DrawOnSandActivity activity = (DrawOnSandActivity) target;
                Toast.makeText(activity, "\u52a0\u8f7d\u5931\u8d25...", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                MagicDrawActivity activity = (MagicDrawActivity) target;
                Toast.makeText(activity, "\u52a0\u8f7d\u5931\u8d25...", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
    
    @java.lang.Override()
    public void onChange(int pageStatus, int code) {
        PullRecyclerView recyclerView = (PullRecyclerView) target;
        // The recycler's own status listener, if any, hears the change first, before the load-more
        // state below is adjusted.
        MultipleStatusView.OnViewStatusChangeListener statusListener = recyclerView.statusListener;
        if (statusListener != null) {
            statusListener.onChange(pageStatus, code);
        }
        // Codes 0 and 2 restore load-more from loadMoreEnabled; 0 passes loadMoreFlag to
        // setNoMoreData, while 2 passes false. Any other code disables load-more, and code 4 also
        // hides the footer.
        if (code != 0) {
            if (code != 2) {
                if (code == 4) {
                    // footerView may be null, so it is checked before hiding.
                    View footerView = recyclerView.footerView;
                    if (footerView != null) {
                        footerView.setVisibility(View.GONE);
                    }
                }
                recyclerView.refreshLayout.setEnableLoadMore(false);
            } else {
                SmartRefreshLayout refreshLayout = recyclerView.refreshLayout;
                refreshLayout.setEnableLoadMore(recyclerView.loadMoreEnabled);
                refreshLayout.setNoMoreData(false);
            }
        } else {
            SmartRefreshLayout refreshLayout = recyclerView.refreshLayout;
            refreshLayout.setEnableLoadMore(recyclerView.loadMoreEnabled);
            // Example: with loadMoreEnabled true and loadMoreFlag true, code 0 leaves load-more on
            // but marks that no more data is left.
            refreshLayout.setNoMoreData(recyclerView.loadMoreFlag);
        }
    }
}
