package app.mvp;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltevo.mvp.base.BaseView;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.CommentBean;
import com.jaltevo.fendano.tuya.bean.LikeBean;
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean;
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean;

import java.util.List;

/**
 * Contract for work screens; showComments also receives the target RecyclerView and the work the
 * comments belong to. Each method but getContext does nothing unless a screen overrides it.
 */
public interface WorkListView extends BaseView {

    @Override
    Context getContext();

    default void showUploadSecurity(UploadSecurityBean bean) {
    }

    default void showComment(CommentBean bean) {
    }

    default void showWorks(boolean refresh, List<AppWork> list) {
    }

    default void showComments(boolean refresh, List<CommentBean> list, RecyclerView view, AppWork work) {
    }

    default void showLikes(boolean refresh, List<LikeBean> list) {
    }

    default void showFavorites(boolean refresh, List<AppWork> list) {
    }

    default void showWorkDetail(AppWork work) {
    }

    default void showDeleteResult(Boolean isSuccess) {
    }

    default void showCommentPage(boolean refresh, List<CommentBean> list) {
    }

    /**
     * position and total are passed along with the page so the view can place it.
     */
    default void showWorkPage(boolean refresh, List<AppWork> list, int position, Integer total) {
    }

    default void showWorkScore(ScoreLevelBean bean) {
    }
}
