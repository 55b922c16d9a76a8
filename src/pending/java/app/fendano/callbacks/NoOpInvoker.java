package app.fendano.callbacks;

import com.jaltevo.fendano.tuya.ui.MagicDrawActivity;

import java.util.ArrayList;

/**
 * Shared callback that ignores its argument.
 */
public final class NoOpInvoker implements u9.l_2 {
    public static final NoOpInvoker INSTANCE = new NoOpInvoker();

    @Override
    public final Object invoke(Object obj) {
        // A non-null argument that is not a Boolean throws here.
        Boolean result = (Boolean) obj;

        ArrayList<Integer> arrayList = MagicDrawActivity.undoStack;
        return h9.q_2.a;
    }
}
