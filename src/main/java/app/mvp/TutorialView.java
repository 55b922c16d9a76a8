/*
 * Screen contract for tutorials: it receives the category list, pages of tutorials with a refresh
 * flag and total, and an error message string.
 */
package app.mvp;

import android.content.Context;

import com.jaltevo.mvp.base.BaseView;
import com.jaltevo.fendano.tuya.bean.AppTutorial;
import com.jaltevo.fendano.tuya.bean.TutorialCategory;

import java.util.List;

public interface TutorialView extends BaseView {
    @Override
    Context getContext();

    void showCategories(List<TutorialCategory> list);

    void showTutorials(boolean refresh, List<AppTutorial> list, Integer total);

    void showTutorialError(String msg);
}
