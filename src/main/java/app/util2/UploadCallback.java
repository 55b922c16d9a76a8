/*
 * Bridges an OSS put-object completion into an RxJava emitter. On success, the subscriber receives
 * the object key given at construction, and the stream completes. On failure, it errors with the
 * client exception when there is one, else with the service exception.
 */
package app.util2;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import io.reactivex.ObservableEmitter;

/** Ends an OSS upload: the object key goes to the subscriber, or the failure does. */
public final class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public final String objectKey;
    public final ObservableEmitter emitter;
    public final String callbackTag;

    public UploadCallback(String objectKey, ObservableEmitter emitter, String callbackTag) {
        this.objectKey = objectKey;
        this.emitter = emitter;
        this.callbackTag = callbackTag;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The emitted value is the key passed in, not anything from the result; UploadHelper maps
        // it to the object's URL.
        emitter.onNext(objectKey);
        emitter.onComplete();
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // The client exception takes precedence when both are set.
        emitter.onError(clientException != null ? clientException : serviceException);
    }
}
