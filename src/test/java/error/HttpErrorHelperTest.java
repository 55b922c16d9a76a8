/*
 * Feeds resolveMessage one failure of each kind and checks both the returned text and the code it
 * leaves in the static errorCode.
 */
package error;

import static org.junit.Assert.assertEquals;

import com.jaltevo.fendano.TuyaApplication;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.google.gson.JsonParseException;

import retrofit2.HttpException;
import retrofit2.Response;

/** The message and code a failed request shows the user, by kind of failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TuyaApplication.class)
public class HttpErrorHelperTest {
    /**
     * resolveMessage must run before errorCode is read, since the code is set as a side effect of
     * that call.
     */
    private static void assertResolves(Throwable failure, String message, int code) {
        assertEquals(message, HttpErrorHelper.resolveMessage(failure));
        assertEquals(code, HttpErrorHelper.errorCode);
    }

    @Test
    public void eachKindOfFailureGetsItsMessage() {
        assertResolves(new ApiException("请先登录", 401), "请先登录", 401);
        assertResolves(new SocketTimeoutException(), "网络连接失败，请检查网络", 1003);
        assertResolves(new ConnectException(), "网络连接失败，请检查网络", 1003);
        // Response.error builds a 502 Retrofit response with an empty body; an HTTP failure shares
        // code 1004 with a JSON parse failure.
        assertResolves(new HttpException(Response.error(502, ResponseBody.create("", MediaType.get("text/plain")))),
                "服务器开小差了，请稍后重试", 1004);
        assertResolves(new JsonParseException("bad"), "服务器开小差了，请稍后重试", 1004);
        // An exception of none of the listed kinds gets the general message and code 1002.
        assertResolves(new IllegalStateException(), "请求失败，请稍后重试", 1002);
    }
}
