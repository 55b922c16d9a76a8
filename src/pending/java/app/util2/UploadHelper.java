package app.util2;

import androidx.core.util.Pair;

import com.jaltevo.fendano.tuya.bean.UploadSecurityBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Uploads a file to OSS with the upload token; emits the file's URL paired with the tag.
 */
public final class UploadHelper {
    public static Observable<Pair<String, String>> upload(String path, String tag, UploadSecurityBean bean) {
        return Observable.<Pair<String, String>>create(new OssUploadSubscriber(path, bean, tag)::subscribe)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
