/*
 * Makes every occurrence of each keyword in a text clickable and colored, and passes the matched
 * keyword to a callback. Spans go on a SpannableStringBuilder over the whole text, which is set on
 * the TextView together with a shared TouchLinkMovementMethod that routes touches to the spans.
 * setBold toggles fake bold on the view's paint.
 */
package app.util2;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class TextLinkUtil {
	public static final void setClickableKeywords(TextView textView, @ColorInt int color,
            String keywordArr, String[] key,
            final Function1<? super String, Unit> onClick) {

        // Null or empty text clears the view and returns before any spans or movement method are
        // set.
        if (keywordArr == null || keywordArr.length() == 0) {
            textView.setText("");
            return;
        }

        // A transparent highlight hides the default press color on tapped spans.
        textView.setHighlightColor(Color.TRANSPARENT);
        // Shared movement method, created on first use
        if (TouchLinkMovementMethod.instance == null) {
            TouchLinkMovementMethod.instance = new TouchLinkMovementMethod();
        }
        TouchLinkMovementMethod movementMethod = TouchLinkMovementMethod.instance;
        textView.setMovementMethod(movementMethod);
        SpannableStringBuilder spanStr = new SpannableStringBuilder(keywordArr);

        for (final String keyword : key) {
            // An empty keyword would match at the same index forever, so it is skipped.
            if (keyword.length() == 0) {
                continue;
            }

            int end;
            // The search is case-sensitive and resumes at the end of each match, so in "aaa" the
            // keyword "aa" gets one span, 0 to 2.
            for (int start = StringsKt.indexOf(keywordArr, keyword, 0, false); start != -1;
                    start = StringsKt.indexOf(keywordArr, keyword, end, false)) {
                end = start + keyword.length();
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        onClick.invoke(keyword);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(color);
                        // Matches use the given color and no underline.
                        ds.setUnderlineText(false);
                    }
                };
                spanStr.setSpan(clickableSpan, start, end, 33);

            }
        }

        textView.setText(spanStr);
    }

    public static final TextView setBold(TextView textView, boolean b) {
        textView.getPaint().setFakeBoldText(b);
        textView.invalidate();
        // Returns the same view so calls can be chained.
        return textView;
    }

}
