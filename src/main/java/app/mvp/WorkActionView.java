package app.mvp;

import com.jaltevo.fendano.tuya.bean.AppWork;

/**
 * Shows or clears the current work, independent of BaseView.
 */
public interface WorkActionView {
    void showWork(AppWork work);

    void clearWork();
}
