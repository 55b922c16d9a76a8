/*
 * Keeps one string; toString passes a builder started from '<', the string and '>' to a helper to
 * produce its text.
 */
package app.share;

import app.base.ComposeUtil;
import app.util.GraphicsTextHelpers;

public class BracketedString {
    public final String value;

    public BracketedString(String paramString, int paramInt) {
        this.value = paramString;
    }

    @Override
    public String toString() {
        return ComposeUtil.appendChar(GraphicsTextHelpers.charToBuilder('<'), this.value, '>');
    }

}
