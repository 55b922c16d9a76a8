/*
 * Presenter that sends work, comment and like requests to the service from SandServiceHolder and
 * passes each unpacked result to the attached view (WorkListView). Every request subscribes on the
 * RxJava io scheduler, delivers on the Android main thread, and is registered as a disposable. The
 * scheduling is done either by hand with a LambdaObserver or through SchedulerTransformer with
 * addDisposable. Page 0 of loadWorkPage is special: it builds works from image files in the local
 * DCIM directory instead of calling the server.
 */
package com.jaltevo.fendano.tuya.presenter

import android.preference.PreferenceManager
import androidx.compose.runtime.internal.StabilityInferred
import com.jaltevo.mvp.base.BasePresenter
import com.jaltevo.mvp.bean.BaseBean
import com.jaltevo.mvp.bean.EmptyBean
import com.jaltevo.mvp.bean.PageBean
import com.jaltevo.fendano.TuyaApplication
import com.jaltevo.fendano.tuya.bean.AppWork
import com.jaltevo.fendano.tuya.bean.CommentBean
import com.jaltevo.fendano.tuya.bean.LikeBean
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean
import app.util2.ImageStorage
import app.network.SandServiceHolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.schedulers.Schedulers
import rx.SchedulerTransformer
import app.mvp.WorkActionView
import app.mvp.WorkListView
import app.mvp2.FileAbsolutePathMapper
import app.mvp2.FlatMapAdapter
import app.mvp2.IsFileFilter
import app.mvp2.ConsumerWrapper
import app.mvp2.ListFilesCallable
import app.mvp2.ListIdentityFunction

@StabilityInferred(parameters = 0)
class WorksPresenter : BasePresenter<WorkListView>(), WorkActionView {
    /**
     * Uploads the given work and hands the ScoreLevelBean payload to showWorkScore. The success
     * lambda is typed for the payload, not for the BaseBean wrapper. Failures go to the default
     * error consumer.
     */
    override fun showWork(work: AppWork?) {
        val observable: Observable<BaseBean<ScoreLevelBean>> = SandServiceHolder.getSandService().uploadWork(work)
        val io: Scheduler = Schedulers.io()
        val scheduled = observable.subscribeOn(io).observeOn(AndroidSchedulers.mainThread())
        // The empty complete action and empty onSubscribe consumer leave only success and error
        // with any effect.
        val observer = LambdaObserver<BaseBean<ScoreLevelBean>>(
            createSuccessConsumer { scoreBean: ScoreLevelBean? ->
                view?.showWorkScore(
                    scoreBean
                )
            },
            createErrorConsumer(),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        scheduled.subscribe(observer)
        // The observer is itself the Disposable, so adding it after subscribing lets the
        // presenter's disposables container cancel the running request.
        disposables.add(observer)
    }

    /**
     * Despite the method name, the only effect is a request for an upload token, whose
     * UploadSecurityBean is forwarded to showUploadSecurity.
     */
    override fun clearWork() {
        addDisposable(
            SandServiceHolder.getSandService()
                .getUploadToken()
                .compose(SchedulerTransformer())
                .subscribe(
                    createSuccessConsumer { uploadSecurityBean: UploadSecurityBean? ->
                        view?.showUploadSecurity(
                            uploadSecurityBean
                        )
                    },
                    createErrorConsumer()
                )
        )
    }

    //点赞
    fun like(body: LikeBean?) {
        // The Boolean result of likeWork is delivered to the view through showDeleteResult.
        val observable: Observable<BaseBean<Boolean>> = SandServiceHolder.getSandService().likeWork(body)
        val io: Scheduler = Schedulers.io()
        val scheduled = observable.subscribeOn(io).observeOn(AndroidSchedulers.mainThread())
        val observer = LambdaObserver<BaseBean<Boolean>>(
            createSuccessConsumer { liked: Boolean? -> view?.showDeleteResult(liked) },
            createErrorConsumer(),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        scheduled.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * The arguments go to pageComments in the order pageSize, 16, pageNum. The handler flag is
     * passed through to the view callbacks and to the error consumer, so a failure is reported
     * against the same load.
     */
    fun loadWorks(handler: Boolean, pageNum: Int, pageSize: Int) {
        addDisposable(
            SandServiceHolder.getSandService()
                .pageComments(pageSize, 16, pageNum)
                .compose(SchedulerTransformer())
                .subscribe(
                    createSuccessConsumer { voteListPageBean: PageBean<CommentBean>? ->
                        view?.run {
                            showCommentPage(
                                handler,
                                voteListPageBean?.records
                            )
                            // hasNext is worked out from the page bean and may receive null when
                            // the response had no page. The result tells setLoading whether
                            // another page can be requested.
                            val hasMore: Boolean = PageBean.hasNext(voteListPageBean)
                            setLoading(handler, hasMore)
                        }
                    },
                    createErrorConsumer(handler)
                )
        )
    }

    //我赞过的作品
    fun loadLikes(refresh: Boolean, pageNo: Int) {
        // Requests liked works for pageNo with a fixed 16 as the second argument. The records,
        // which may be null, go to showLikes.
        addDisposable(
            SandServiceHolder.getSandService()
                .listLikes(pageNo, 16)
                .compose(SchedulerTransformer())
                .subscribe(
                    createSuccessConsumer { likePageBean: PageBean<LikeBean>? ->
                        view?.run {
                            showLikes(refresh, likePageBean?.records)
                            setLoading(refresh, PageBean.hasNext(likePageBean))
                        }
                    },
                    createErrorConsumer(refresh)
                )
        )
    }

    //拉取作品列表
    fun loadWorkPage(fromServer: Boolean, pageNo: Int, pageSize: Int) {
        // Page 0 never reaches the server: it lists the camera directory and returns early.
        if (pageNo == 0) {
            //从本地目录中提取图片
            val cameraPath: String = ImageStorage.getDcimDir(true)
            val cameraDir = File(cameraPath)
            // Lists the directory's entries, flattens them to single files and keeps those that
            // pass IsFileFilter. It then maps each to its absolute path and collects the paths
            // into one list; 16 is only the list's initial capacity hint.
            val toList = Observable.fromCallable(ListFilesCallable(cameraDir))
                .flatMapIterable(FlatMapAdapter(ListIdentityFunction.INSTANCE) as Function<Any, Iterable<File>>)
                .filter { file: File -> IsFileFilter.INSTANCE.invoke(file) as Boolean }
                .map { file: File -> FileAbsolutePathMapper.INSTANCE.invoke(file) }
                .toList(16)
            val io: Scheduler = Schedulers.io()
            val subscribeOnSource = toList.subscribeOn(io)
            val mainThread: Scheduler = AndroidSchedulers.mainThread()
            val onSuccess = ConsumerWrapper({ path: Any? ->
                val authNickName: String?
                val context = TuyaApplication.getContext()
                // The nickname is read once per load and shared by every work built below. It
                // falls back to an empty string when no nick_name is stored.
                authNickName = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("nick_name", "")
                val imagePaths: List<String> = path as List<String>
                val workList: MutableList<AppWork> = ArrayList<AppWork>()
                for (imagePath in imagePaths) {
                    val work = AppWork()
                    work.setAuthorNickname(authNickName)
                    work.setUrl(imagePath)
                    // createTime stays empty when the file no longer exists between listing and
                    // this check.
                    var createTime = ""
                    val file = File(imagePath)
                    if (file.exists()) {
                        // The pattern yields a 19-character timestamp from the file's
                        // last-modified time.
                        val simpleDateFormat: SimpleDateFormat? = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val date = Date(file.lastModified())
                        createTime = simpleDateFormat?.format(date).toString()
                    }
                    work.setCreateTime(createTime)
                    workList.add(work)
                }
                view?.run {
                    // The first argument is always true here, whatever fromServer is. The total
                    // equals the list size, so three images give page 0 with a total of 3.
                    showWorkPage(true, workList, 0, workList.size)
                    // Reports no further page, so the local list is the whole result.
                    setLoading(fromServer, false)
                }
            }, 1)
            // Errors go to the page error handler with the same fromServer flag as the success
            // path, so the view can tell which load failed.
            //在io线程订阅，结果切回主线程
            addDisposable(subscribeOnSource.observeOn(mainThread).subscribe(onSuccess, createErrorConsumer(fromServer)))
            // Returning here prevents the server request below from also running for page 0.
            return
        }
        // Pages after 0 come from listWorksByType with pageNo, pageSize and a fixed 16.
        val observable: Observable<BaseBean<PageBean<AppWork>>> =
            SandServiceHolder.getSandService().listWorksByType(pageNo, pageSize, 16)
        val io: Scheduler = Schedulers.io()
        val scheduled = observable.subscribeOn(io).observeOn(AndroidSchedulers.mainThread())
        val observer = LambdaObserver<BaseBean<PageBean<AppWork>>>(
            createSuccessConsumer { voteListPageBean: PageBean<AppWork>? ->
                view?.run {
                    // Unlike the local branch, fromServer and the server's total are passed as
                    // given; total may be null when the page bean is null.
                    showWorkPage(
                        fromServer,
                        voteListPageBean?.records,
                        pageNo,
                        voteListPageBean?.total
                    )
                    val hasMore: Boolean = PageBean.hasNext(voteListPageBean)
                    setLoading(fromServer, hasMore)
                }
            },
            createErrorConsumer(fromServer),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        scheduled.subscribe(observer)
        disposables.add(observer)
    }

    //过滤拉取作品列表
    fun loadFilteredWorks(
        fromServer: Boolean,
        pageNo: Int,
        order: Int,
        certified: Int?,
        firstReviewer: Int?
    ) {
        // certified and firstReviewer may be null and are passed to searchWorks unchanged, with a
        // fixed 16 after pageNo. Results go to showWorks rather than showWorkPage.
        addDisposable(
            SandServiceHolder.getSandService()
                .searchWorks(pageNo, 16, order, certified, firstReviewer)
                .compose(SchedulerTransformer())
                .subscribe(
                    createSuccessConsumer { voteListPageBean: PageBean<AppWork>? ->
                        view?.run {
                            showWorks(
                                fromServer,
                                voteListPageBean?.records
                            )
                            val hasMore: Boolean = PageBean.hasNext(voteListPageBean)
                            setLoading(fromServer, hasMore)
                        }
                    },
                    createErrorConsumer(fromServer)
                )
        )
    }

    //记录作品浏览
    fun recordView(work: AppWork?) {
        // Sends a view record for the work. The success value is ignored, so only errors reach the
        // view, through the default error consumer.
        val observable: Observable<BaseBean<EmptyBean>> = SandServiceHolder.getSandService().recordWorkView(work)
        val io: Scheduler = Schedulers.io()
        val scheduled = observable.subscribeOn(io).observeOn(AndroidSchedulers.mainThread())
        val observer = LambdaObserver<BaseBean<EmptyBean>>(
            { emptyBeanBaseBean -> },
            createErrorConsumer(),
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        scheduled.subscribe(observer)
        disposables.add(observer)
    }
}
