/*
 * Uploads one local file to the "sanddraw" OSS bucket when an RxJava observable built on this
 * class is subscribed. The object key is the current process name joined to the file name with
 * "_". The client uses the temporary STS credentials in the given bean. Completion is reported
 * later through UploadCallback, which gets the key, the emitter and the callback tag. Only an
 * exception thrown while starting the upload becomes onError here, and each subscription builds a
 * new client.
 */
package app.util2;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean;

import java.io.File;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class OssUploadSubscriber implements ObservableOnSubscribe {
    public final String filePath;
    public final UploadSecurityBean credential;
    public final String callbackTag;

    public OssUploadSubscriber(String filePath, UploadSecurityBean uploadSecurityBean, String callbackTag) {
        this.filePath = filePath;
        this.credential = uploadSecurityBean;
        this.callbackTag = callbackTag;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        String filePath = this.filePath;
        UploadSecurityBean uploadSecurityBean = this.credential;
        String str = this.callbackTag;
        File file = new File(filePath);
        StringBuilder sb = new StringBuilder();
        sb.append(ProcessUtils.getProcessName(TuyaApplication.getContext()));
        // For process "app" and file "/x/a.png", the key becomes "app_a.png".
        String obj = "_" + file.getName();
        sb.append(obj);
        String sb2 = sb.toString();
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.setConnectionTimeout(15000); // Connection timeout in ms
        clientConfiguration.setSocketTimeout(15000);  // Socket timeout in ms
        clientConfiguration.setMaxConcurrentRequest(5);  // Maximum concurrent requests
        clientConfiguration.setMaxErrorRetry(2);  // Maximum retry count

        // The SDK's logging switch is static, so this turns on logging for the whole process.
        OSSLog.enableLog();

        OSSStsTokenCredentialProvider oSSStsTokenCredentialProvider = new OSSStsTokenCredentialProvider(
                uploadSecurityBean.getAccessKeyId(),
                uploadSecurityBean.getAccessKeySecret(),
                uploadSecurityBean.getSecurityToken()
        );
        // The endpoint can be set through the "fendano.ossEndpoint" system property; otherwise the
        // Shanghai endpoint is used.
        OSS oss = new OSSClient(TuyaApplication.getContext(), System.getProperty("fendano.ossEndpoint", "https://oss-cn-shanghai.aliyuncs.com"), oSSStsTokenCredentialProvider, clientConfiguration);
        PutObjectRequest putObjectRequest = new PutObjectRequest(
                "sanddraw",
                sb2,
                filePath
        );
        try {
            // Returns as soon as the request is queued; success or failure arrives through
            // UploadCallback.
            oss.asyncPutObject(
                    putObjectRequest,
                    new UploadCallback(sb2, emitter, str)
            );
        } catch (Exception e) {
            Log.e("UploadUtil", "upload error: " + e.getMessage());
            emitter.onError(e);

        }
    }

}
