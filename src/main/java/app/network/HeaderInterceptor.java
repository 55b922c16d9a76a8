/*
 * Adds four headers to each outgoing OkHttp request before passing it down the chain: a fixed
 * client value, the current user's id, the access token saved in the default shared preferences,
 * and the app's version name. A missing source gives an empty string, so each header is still set.
 * Any failure, including a checked exception from the package lookup, leaves intercept through
 * sneakyThrow with its original type.
 */
package app.network;

import android.content.Context;
import android.preference.PreferenceManager;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) {
        try {
            Request request = chain.request();
            UserInfoBean currentUser = TuyaApplication.currentUser;
            String userId;
            // The assignment inside the condition covers both a null user and a user whose id is
            // null; only a non-null id survives into userId.
            if (currentUser == null || (userId = currentUser.getId()) == null) {
                userId = "";
            }
            TuyaApplication application = TuyaApplication.getContext();
            // The token is read from the preference key that has the same name as the header it
            // fills.
            String savedToken = PreferenceManager.getDefaultSharedPreferences(application).getString("F-Access-Token", "");
            String token = savedToken == null ? "" : savedToken;
            Request.Builder builder = request.newBuilder();
            // Builder.header replaces any same-named header already on the request instead of
            // adding a second one.
            builder.header("client", "1");
            builder.header("userId", userId);
            builder.header("F-Access-Token", token);
            Context context = TuyaApplication.getContext();
            // getPackageInfo declares a checked NameNotFoundException, which is why the whole body
            // sits in a try.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            builder.header("versionNo", versionName != null ? versionName : "");
            // Keeps the original method and body on the rebuilt request
            builder.method(request.method(), request.body());
            return chain.proceed(builder.build());
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and the throw keyword lets this branch end without a
            // return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception unchanged, checked ones included
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic types are erased, so the cast to T is never checked at run time and a checked
        // exception passes through undeclared.
        throw (T) thrown;
    }
}
