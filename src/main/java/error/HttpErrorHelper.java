/*
 * Turns any request failure into a user-facing message and code by sorting it into one of four
 * cases: an ApiException, a network failure, a response or parsing failure, or anything else. The
 * result is returned and also kept in the shared static fields errorMessage and errorCode. Each
 * resolveMessage call overwrites those fields, so readers see the latest call's outcome. All
 * strings come from the application context, which must be available when this class loads.
 */
package error;

import android.content.Context;
import android.util.Log;
import android.util.MalformedJsonException;

import androidx.compose.runtime.internal.StabilityInferred;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.R;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONException;

import com.google.gson.JsonParseException;

import retrofit2.HttpException;

@StabilityInferred(parameters = 0)
public final class HttpErrorHelper {

    /**
     * Until the first call, these hold the generic request-failure text and code 1002.
     */
    public static String errorMessage = TuyaApplication.getContext().getString(R.string.request_fail);

    public static int errorCode = 1002;

    /**
     * Maps an ApiException code to a string resource that replaces the exception's own message.
     */
    public static final HashMap<Integer, Integer> messageResIds = new HashMap<>();

    public static final HttpErrorHelper INSTANCE = null;

    public static final String resolveMessage(Throwable th) {
        String string;
        if (th instanceof ApiException) {
            // Example: ApiException("Denied", 401) with no entry for 401 yields "Denied" and code
            // 401; the exception's code is kept as is either way.
            if (messageResIds.get(((ApiException) th).errorCode) == null) {
                string = ((ApiException) th).errorMessage;
            } else {
                Context context = TuyaApplication.getContext();
                int intValue = messageResIds.get(((ApiException) th).errorCode);
                string = context.getString(intValue);
            }
            errorMessage = string;
            errorCode = ((ApiException) th).errorCode;
        } else if (!(th instanceof SocketTimeoutException) && !(th instanceof ConnectException) && !(th instanceof java.net.UnknownHostException)) {
            if (th instanceof HttpException ||
                    th instanceof JsonParseException ||
                    th instanceof JSONException ||
                    th instanceof ParseException ||
                    th instanceof MalformedJsonException) {
                errorMessage = TuyaApplication.getContext().getString(R.string.service_error);
                errorCode = 1004;
            } else {
                errorMessage = TuyaApplication.getContext().getString(R.string.request_fail);
                errorCode = 1002;
            }
        } else {
            errorMessage = TuyaApplication.getContext().getString(R.string.no_network_view_hint);
            errorCode = 1003;
        }
        StringBuilder sb = new StringBuilder();
        Log.e("HttpError", th.toString());
        Log.e("HttpError", Log.getStackTraceString(th));
        Log.e("HttpError", sb.append("errorMessage:").append(errorMessage).toString());
        return errorMessage;
    }
}
