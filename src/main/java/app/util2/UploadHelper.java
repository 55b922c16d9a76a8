package app.util2;

import androidx.core.util.Pair;

import com.jaltevo.fendano.TuyaApplication;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean;
import com.jaltevo.fendano.tuya.presenter.WorksPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Uploads a work's files to OSS (OssUploadSubscriber, STS token from getUploadToken) and hands the
 * work with the objects' URLs to the server (works/upload).
 */
public final class UploadHelper {
    /** The combined upload paths are joined by ';': source first, cropped second (one path serves as both). */
    public static String[] splitPaths(String paths) {
        String[] parts = paths.split(";");
        return parts.length > 1 ? parts : new String[]{paths, paths};
    }

    /** Emits (url, type) once the file is stored; the url is the object as the endpoint serves it. */
    public static Observable<Pair<String, String>> upload(String path, String type, UploadSecurityBean bean) {
        String endpoint = System.getProperty("fendano.ossEndpoint", "https://oss-cn-shanghai.aliyuncs.com");
        return Observable.create(new OssUploadSubscriber(path, bean, type))
                .map(key -> new Pair<>(endpoint + "/sanddraw/" + key, type))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Uploads the source and cropped images, then the work named by description (its score goes to the view). */
    public static void upload(String imagePath, UploadSecurityBean bean, String description, WorksPresenter presenter) {
        String[] paths = splitPaths(imagePath);
        presenter.addDisposable(Observable.zip(upload(paths[0], "image", bean), upload(paths[1], "draw", bean), (image, draw) -> {
            AppWork work = new AppWork();
            work.setAuthorNickname(TuyaApplication.currentUser.getNickName());
            work.setName(description);
            work.setUrl(image.first);
            work.setDrawUrl(draw.first);
            return work;
        }).subscribe(presenter::showWork, presenter.createErrorConsumer()));
    }
}
