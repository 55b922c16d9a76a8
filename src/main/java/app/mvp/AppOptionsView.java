/*
 * Screen contract that receives the list of app options to display, plus its Context.
 */
package app.mvp;

import android.content.Context;

import com.jaltevo.mvp.base.BaseView;
import com.jaltevo.fendano.tuya.bean.AppOption;

import java.util.List;

public interface AppOptionsView extends BaseView {

    @Override
    Context getContext();

    void showAppOptions(List<? extends AppOption> options);
}
