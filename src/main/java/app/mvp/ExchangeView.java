/*
 * Screen contract for exchanges: it receives a page of exchange entries with a refresh flag, total
 * and amount, a separate count, and the result of an exchange request.
 */
package app.mvp;

import android.content.Context;

import com.jaltevo.mvp.base.BaseView;
import com.jaltevo.mvp.bean.EmptyBean;
import com.jaltevo.fendano.tuya.bean.Exchange;

import java.util.List;

public interface ExchangeView extends BaseView {
    @Override
    Context getContext();

    void showExchanges(boolean refresh, List<Exchange> list, Integer total, Integer amount);

    void showCount(Integer count);

    void onExchangeResult(EmptyBean bean);
}
