package app.util2;

import androidx.core.util.Pair;

import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean;
import com.jaltevo.fendano.tuya.presenter.WorksPresenter;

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

    /** Uploads the picture, then submits it as a work with the description. */
    public static void upload(String path, UploadSecurityBean bean, String description, WorksPresenter presenter) {
        upload(path, "image", bean).subscribe(pair -> {
            AppWork work = new AppWork();
            work.setUrl(pair.first);
            work.setName(description);
            presenter.showWork(work);
        }, Throwable::printStackTrace);
    }
}
