package androidx.activity;

import android.app.Activity;
import android.os.SystemClock;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ComputableLiveData;
import androidx.room.AutoCloser;
import androidx.room.QueryInterceptorStatement;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.jaltevo.fendano.tuya.ui.DrawOnSandActivity;
import com.jaltevo.fendano.tuya.ui.WorksDetailActivity;
import com.jaltevo.fendano.tuya.widget.TemplateDialog;

import app.binding.DrawingDetailBinding;

import core.Unit;

import support.Intrinsics;

// Runs one of several actions on the target, chosen by the kind given at construction.
public final class d_2 implements Runnable{

    /**
     * Selects the action in run. Any value outside 0 to 6 runs the default branch.
     */
    public final int b;
    /**
     * Cast in run to the type the kind expects. A mismatch throws ClassCastException.
     */
    public final Object f;

    public d_2(Object target, int kind) {
        this.b = kind;
        this.f = target;
    }
    @Override
    public final void run() {
        try {
            switch (b){
                case 0:
                    ((ComponentActivity) f).invalidateMenu();
                    break;
                case 1:
                    ((Toolbar)f).invalidateMenu();
                    break;
                case 2:
                    ActivityCompat.b((Activity)f);
                    break;
                case 3:
                    ComputableLiveData computableLiveData = (ComputableLiveData) f;
                    Intrinsics.checkParameterIsNotNull(computableLiveData,"this$0");

                    Object value = null;
                    boolean computed;
                    // Recompute while invalidated, posting the newest value each round.
                    do
                    {
                        computed = false;
                        // Only the caller that flips d from false to true computes; others skip.
                        // The outer loop repeats when c was set again after the inner loop, since
                        // whoever set it may have found d taken and skipped.
                        if (computableLiveData.d.compareAndSet(false, true)) {
                            value = null;
                            try
                            {
                                // Keeps computing while c can be flipped from true to false, so an
                                // invalidation during a compute causes another round. Only the
                                // last value is posted.
                                while (computableLiveData.c.compareAndSet(true, false)) {
                                    value = computableLiveData.a();
                                    computed = true;
                                }
                                if (computed) {
                                    computableLiveData.getLiveData().postValue(value);
                                }
                            }
                            finally
                            {
                                // Reset in finally, so an exception from a() does not leave d set
                                // and block every later run.
                                computableLiveData.d.set(false);
                            }
                        }
                    }
                    while (computed && computableLiveData.c.get());
                    break;
                case 4:
                    AutoCloser autoCloser=(AutoCloser) f;
                    AutoCloser.Companion companion =AutoCloser.Companion;
                    Intrinsics.checkParameterIsNotNull(autoCloser,"this$0");
                    // Synchronizing on c makes the timing check and the close one step.
                    synchronized (autoCloser.c){
                        // Acts only when uptimeMillis minus g is at least d and f is zero.
                        // Otherwise nothing happens.
                        if (SystemClock.uptimeMillis() - autoCloser.g >= autoCloser.d && autoCloser.f == 0) {
                            Runnable onAutoClose = autoCloser.b;

                            Unit kotlinUnit = null;
                            if (onAutoClose != null) {
                                // The callback runs before the database is closed.
                                onAutoClose.run();
                                kotlinUnit = Unit.INSTANCE;
                            }
                            // A missing callback throws, and h is left untouched.
                            if (kotlinUnit == null) {
                                throw new IllegalStateException("onAutoCloseCallback is null but it should have been set before use. Please file a bug against Room at: https://issuetracker.google.com/issues/new?component=413107&template=1096568".toString());
                            } else {
                                SupportSQLiteDatabase database = autoCloser.h;
                                if (database != null && database.isOpen()) {
                                        database.close();
                                }

                                // h is cleared even when the database was already closed.
                                autoCloser.h = null;
                            }
                        }
                    }
                    break;
                case 5:
                    QueryInterceptorStatement queryInterceptorStatement=(QueryInterceptorStatement) f;
                    Intrinsics.checkParameterIsNotNull(queryInterceptorStatement,"this$0");
                    QueryInterceptorStatement queryInterceptorStatement2 = queryInterceptorStatement;
                    QueryInterceptorStatement queryInterceptorStatement3 = queryInterceptorStatement;
                    queryInterceptorStatement3.h.onQuery(queryInterceptorStatement2.f, queryInterceptorStatement.i);

                    break;
                case 6:
                    DrawOnSandActivity drawOnSandActivity=(DrawOnSandActivity) f;
                    // Clears the shared template list first, so refreshTemplates starts from an
                    // empty list.
                    TemplateDialog.templates.clear();
                    drawOnSandActivity.refreshTemplates();
                    break;
                default:
                    WorksDetailActivity worksDetailActivity=(WorksDetailActivity)f;
                    WorksDetailActivity.Companion worksCompanion = WorksDetailActivity.Companion;
                    Intrinsics.checkParameterIsNotNull(worksDetailActivity, "this$0");
                    // Leaves reply mode by clearing the reply target and the input hint.
                    worksDetailActivity.replyComment = null;
                    worksDetailActivity.replyUser = null;
                    DrawingDetailBinding drawingDetailBinding = worksDetailActivity.binding;
                    if (drawingDetailBinding != null) {
                        drawingDetailBinding.inputEdit.setHint("");
                        break;
                    } else {
                        // binding not yet assigned is reported as an uninitialized property. The
                        // throw null keeps the branch from falling through.
                        Intrinsics.throwUninitializedPropertyAccess("binding");
                        throw null;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions from the actions unchanged, without wrapping them.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as is. The return
        // type only lets callers write throw.
        throw (T) thrown;
    }
}
