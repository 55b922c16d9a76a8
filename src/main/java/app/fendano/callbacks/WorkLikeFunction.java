/*
 * Two-argument lambda that passes a boolean flag and an integer from the works detail screen to
 * WorksPresenter.loadWorks, together with the current work's id. It returns Unit.
 */
package app.fendano.callbacks;

import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.presenter.WorksPresenter;
import com.jaltevo.fendano.tuya.ui.WorksDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * 将作品操作交给作品Presenter的回调类
 */
public final class WorkLikeFunction extends Lambda implements Function2 {
    public WorkLikeFunction(WorksDetailActivity a) {
        super(2);
        this.activity = a;
    }

    public final WorksDetailActivity activity;

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The first argument must be a non-null Boolean and the second a Number. Other types throw
        // ClassCastException, and a null first argument throws on unboxing.
        boolean z = (Boolean) obj;
        int i = ((Number) obj2).intValue();
        final WorksDetailActivity a = this.activity;
        final AppWork work = a.work;
        // Nothing is sent while the screen has no work. With a work but no presenter, an
        // uninitialized property exception is thrown.
        if (work != null) {
            final WorksPresenter presenter = a.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            final Integer id = work.getId();
            // A work with a null id throws here, before loadWorks is called.
            Intrinsics.checkNotNull(id);
            presenter.loadWorks(z, id, i);
        }
        return Unit.INSTANCE;
    }
}
