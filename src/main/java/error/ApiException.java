/*
 * Checked exception that pairs a message with a numeric code, which HttpErrorHelper uses to choose
 * the text it shows.
 */
package error;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class ApiException extends Exception {
    public final String errorMessage;
    public final int errorCode;

    public ApiException(String errorMessage, int errorCode) {
        super(errorMessage);
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
