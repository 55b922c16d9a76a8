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
 * comments belong to.
 */
public interface WorkListView extends BaseView {

    @Override
    Context getContext();

    void showUploadSecurity(UploadSecurityBean bean);

    void showComment(CommentBean bean);

    void showWorks(boolean refresh, List<AppWork> list);

    void showComments(boolean refresh, List<CommentBean> list, RecyclerView view, AppWork work);

    void showLikes(boolean refresh, List<LikeBean> list);

    void showFavorites(boolean refresh, List<AppWork> list);

    void showWorkDetail(AppWork work);

    void showDeleteResult(Boolean isSuccess);

    void showCommentPage(boolean refresh, List<CommentBean> list);

    /**
     * position and total are passed along with the page so the view can place it.
     */
    void showWorkPage(boolean refresh, List<AppWork> list, int position, Integer total);

    void showWorkScore(ScoreLevelBean bean);
}
