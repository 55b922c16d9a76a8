package app.mvp;

import com.jaltevo.fendano.tuya.bean.AppWork;

/**
 * Uploads a work (showWork, answered with its score) and fetches the upload credentials the
 * files go up with (clearWork), independent of BaseView.
 */
public interface WorkActionView {
    void showWork(AppWork work);

    void clearWork();
}
