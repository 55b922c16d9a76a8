/*
 * A shared click listener that, on every click, sends Drawing a one-element short array holding 3,
 * along with its length of 1.
 */
package app.sandbox2;

import android.view.View;

import com.jaltevo.simulate.Drawing;
import com.jaltevo.simulate.SandBoxActivity;

public final class SendArrayClickListener implements View.OnClickListener {
    public static final SendArrayClickListener INSTANCE = new SendArrayClickListener();

    @Override
    public final void onClick(View view) {
        short[] sArray;
        sArray = new short[1];
        sArray[0] = 3;
        Drawing.sendarray(sArray, (short) sArray.length);
    }
}
