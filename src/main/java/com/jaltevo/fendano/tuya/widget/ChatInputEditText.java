/*
 * Text field that sends its text on the keyboard's send action or on Enter, then clears itself,
 * and reports focus changes. It listens to its own key and editor-action events: onKey tracks
 * whether Enter is held, and onEditorAction uses that flag to decide whether an Enter event counts
 * as a send. The host registers one OnEditTextChangeListener to receive both focus changes and
 * sent messages.
 */
package com.jaltevo.fendano.tuya.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

public class ChatInputEditText extends AppCompatEditText implements View.OnKeyListener,
        TextView.OnEditorActionListener {
    /**
     * Shared between onKey and onEditorAction; starts false.
     */
    public boolean enterPressed = false;
    public ChatInputEditText.OnEditTextChangeListener listener;

    @Override
    public void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Focus changes are forwarded only when a listener is set; without one they end after the
        // base handling.
        if (listener != null) listener.onFocusChanged2(focused);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Tracks the Enter key: the flag is set on ACTION_DOWN and cleared on ACTION_UP.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                enterPressed = true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                enterPressed = false;
            }
        }

        // The key is never consumed; updating the flag is the only effect.
        return false;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Accepts IME_ACTION_SEND, or a KEYCODE_ENTER down event while enterPressed is
        // set. Anything else is not consumed.
        if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || (event.getKeyCode() != KeyEvent.KEYCODE_ENTER
                || event.getAction() != KeyEvent.ACTION_DOWN || !enterPressed))) {
            return false;
        } else {
            // Read before clearing so the message keeps the typed text; an empty field still sends
            // an empty string.
            final String msg = getText().toString();
            // Without a listener the text stays in the field, yet the action is still reported as
            // handled.
            if (listener != null) {
                setText("");
                listener.onSend(msg);
            }
            return true;
        }
    }

    public interface OnEditTextChangeListener  {
        void onFocusChanged2(boolean focus);

        void onSend(String msg);
    }

    public ChatInputEditText(Context context, AttributeSet attr) {
        super(context, attr,0);
        // Registered in the constructor, so instances inflated from XML get the handling too.
        this.setOnKeyListener((View.OnKeyListener) this);
        this.setOnEditorActionListener((TextView.OnEditorActionListener) this);
    }

    public void setOnEditTextChangeListener(ChatInputEditText.OnEditTextChangeListener listener) {
        this.listener = listener;
    }
}
