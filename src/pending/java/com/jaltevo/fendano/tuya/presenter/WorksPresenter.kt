package com.jaltevo.fendano.tuya.presenter

import a9.c_2
import a9.f_2
import a9.h_2
import android.preference.PreferenceManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.graphics.colorspace.k_2
import com.jaltevo.mvp.base.BasePresenter
import com.jaltevo.mvp.bean.BaseBean
import com.jaltevo.mvp.bean.EmptyBean
import com.jaltevo.mvp.bean.PageBean
import com.jaltevo.fendano.TuyaApplication
import com.jaltevo.fendano.tuya.bean.AppWork
import com.jaltevo.fendano.tuya.bean.LikeBean
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean
import app.util2.ImageStorage
import g9.a_2
import app.network.SandServiceHolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects
import n6.RxTransformer
import p8.i_2
import p8.o_2
import app.mvp.WorkActionView
import app.mvp.WorkListView
import app.mvp2.FileAbsolutePathMapper
import app.mvp2.FlatMapAdapter
import app.mvp2.IsFileFilter
import app.mvp2.LambdaConsumer
import app.mvp2.ListFilesCallable
import app.mvp2.ListIdentityFunction
import x8.e_2

@StabilityInferred(parameters = 0)
class WorksPresenter : BasePresenter<WorkListView>(), WorkActionView {
    override fun showWork(work: AppWork?) {
        val observable: i_2<BaseBean<ScoreLevelBean>> = SandServiceHolder.getInstance().getScoreLevel(work)
        val io: o_2 = a_2.b
        val scheduled = observable.g(io).d(q8.a_2.a())
        // The success handler touches the view only if one is still attached.
        val observer = e_2(
            successConsumer { scoreBean: ScoreLevelBean? ->
                view?.showWorkScore(
                    scoreBean
                )
            },
            errorConsumer(),
            v8.a_2.b,
            v8.a_2.c
        )
        scheduled.a(observer)
        // The observer is added to disposables so the request can be disposed together with the
        // presenter.
        disposables.b(observer)
    }

    override fun clearWork() {
        addDisposable(
            SandServiceHolder.getInstance()
                .getUploadSecurity()
                .b(RxTransformer())
                .e(
                    successConsumer { uploadSecurityBean: UploadSecurityBean? ->
                        view?.showUploadSecurity(
                            uploadSecurityBean
                        )
                    },
                    errorConsumer()
                )
        )
    }

    //点赞
    fun like(body: LikeBean?) {
        val observable: i_2<BaseBean<Boolean>> = SandServiceHolder.getInstance().like(body)
        val io: o_2 = a_2.b
        val scheduled = observable.g(io).d(q8.a_2.a())
        scheduled.a(
            e_2(
                successConsumer { liked: Boolean? -> view?.showComment(liked) },
                errorConsumer(),
                v8.a_2.b,
                v8.a_2.c
            )
        )
    }

    fun loadWorks(handler: Boolean, pageNum: Int, pageSize: Int) {
        addDisposable(
            SandServiceHolder.getInstance()
                .getCommentPage(pageSize, 16, pageNum)
                .b(RxTransformer())
                .e(
                    successConsumer { voteListPageBean: PageBean<AppWork>? ->
                        view?.run {
                            showCommentPage(
                                handler,
                                voteListPageBean?.records
                            )
                            // hasMore comes from PageBean.hasNext and is sent after the records,
                            // so the view updates its load-more state last.
                            val hasMore: Boolean = PageBean.hasNext(voteListPageBean)
                            showFavorites(handler, hasMore)
                        }
                    },
                    pageErrorConsumer(handler)
                )
        )
    }

    //拉取作品列表
    fun loadWorkPage(fromServer: Boolean, pageNo: Int, pageSize: Int) {
        // Page 0 is built only from image files in the local DCIM directory, and this branch
        // returns before the server request below, so the server is asked only for pages after the
        // first.
        if (pageNo == 0) {
            //从本地目录中提取图片
            val cameraPath: String = ImageStorage.getDcimDir(true)
            val cameraDir = File(cameraPath)
            val fromCallable = f_2(ListFilesCallable(cameraDir))
            val flattened = a9.e_2(fromCallable, FlatMapAdapter(ListIdentityFunction.INSTANCE))
            val filtered = c_2(flattened, k_2(IsFileFilter.INSTANCE))
            val mapped = h_2(filtered, androidx.activity.result.b(FileAbsolutePathMapper.INSTANCE, 3))
            h4.h_2.f(16, "capacityHint")
            val toList = a9.m_2(mapped, 16)
            val io: o_2 = a_2.b
            Objects.requireNonNull(io, "scheduler is null")
            val subscribeOnSource = b9.c_2(toList, io)
            val mainThread: o_2 = q8.a_2.a()
            val onSuccess = LambdaConsumer({ path: Any? ->
                val authNickName: String?
                val context = TuyaApplication.getContext()
                // If no nickname has been saved, every local work gets an empty author nickname.
                authNickName = PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("nick_name", "")
                // The list comes from mapping each listed file to its absolute path, so every
                // element is a path string.
                val imagePaths: List<String> = path as List<String>
                val workList: MutableList<AppWork> = ArrayList<AppWork>()
                for (imagePath in imagePaths) {
                    val work = AppWork()
                    work.setAuthorNickname(authNickName)
                    work.setUrl(imagePath)
                    // If the file is gone by the time it is read, its create time stays an empty
                    // string.
                    var createTime = ""
                    val file = File(imagePath)
                    if (file.exists()) {
                        // The time is the file's last-modified time, shown in 24-hour form such as
                        // "yyyy-MM-dd HH:mm:ss" filled with local digits.
                        val simpleDateFormat: SimpleDateFormat? = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val date = Date(file.lastModified())
                        createTime = simpleDateFormat?.format(date).toString()
                    }
                    work.setCreateTime(createTime)
                    workList.add(work)
                }
                view?.run {
                    // The local list is reported as page 0 with a total equal to its own size. For
                    // example, 5 image files give 5 records and a total of 5.
                    showWorkPage(true, workList, 0, workList.size)
                    // hasMore is always false here, because the whole directory arrives in one
                    // list.
                    showFavorites(fromServer, false)
                }
            }, 1)
            // Errors go to the page error handler with the same fromServer flag as the success
            // path, so the view can tell which load failed.
            val observer = x8.c_2(onSuccess, pageErrorConsumer(fromServer))
            //在io线程订阅，结果切回主线程
            try {
                val observeOnObserver = b9.b(observer, mainThread)
                try {
                    val parent = b9.c_2.a_2(observeOnObserver, subscribeOnSource)
                    observeOnObserver.a(parent)
                    val task = io.b(parent)
                    u8.b.c(parent.f, task)
                    // Without this return, page 0 would also fall through to the server request
                    // and the view would get two page-0 results.
                    return
                } catch (e: NullPointerException) {
                    // A NullPointerException is rethrown unchanged. Any other failure is passed to
                    // oa.f_2.s and then rethrown as a NullPointerException with the original as
                    // its cause.
                    throw e
                } catch (e: Throwable) {
                    oa.f_2.s(e)
                    val npe = NullPointerException("subscribeActual failed")
                    npe.initCause(e)
                    throw npe
                }
            } catch (e: NullPointerException) {
                // This applies the same rethrow rule to failures raised while the outer observer
                // is being built.
                throw e
            } catch (e: Throwable) {
                oa.f_2.s(e)
                val npe = NullPointerException("subscribeActual failed")
                npe.initCause(e)
                throw npe
            }
        }
        val observable: i_2<BaseBean<PageBean<AppWork>>> =
            SandServiceHolder.getInstance().getWorkPage(pageNo, pageSize, 16)
        val io: o_2 = a_2.b
        val scheduled = observable.g(io).d(q8.a_2.a())
        val observer = e_2(
            successConsumer { voteListPageBean: PageBean<AppWork>? ->
                view?.run {
                    // The server total is passed as is and may be null when the page body is null.
                    showWorkPage(
                        fromServer,
                        voteListPageBean?.records,
                        pageNo,
                        voteListPageBean?.total
                    )
                    val hasMore: Boolean = PageBean.hasNext(voteListPageBean)
                    showFavorites(fromServer, hasMore)
                }
            },
            pageErrorConsumer(fromServer),
            v8.a_2.b,
            v8.a_2.c
        )
        scheduled.a(observer)
        disposables.b(observer)
    }

    //过滤拉取作品列表
    fun loadFilteredWorks(
        fromServer: Boolean,
        pageNo: Int,
        order: Int,
        certified: Int?,
        firstReviewer: Int?
    ) {
        addDisposable(
            SandServiceHolder.getInstance()
                .getFilteredWorks(pageNo, 16, order, certified, firstReviewer)
                .b(RxTransformer())
                .e(
                    successConsumer { voteListPageBean: PageBean<AppWork>? ->
                        view?.run {
                            showFilteredWorks(
                                fromServer,
                                voteListPageBean?.records
                            )
                            val hasMore: Boolean = PageBean.hasNext(voteListPageBean)
                            showFavorites(fromServer, hasMore)
                        }
                    },
                    pageErrorConsumer(fromServer)
                )
        )
    }

    //删除作品
    fun deleteWork(work: AppWork?) {
        val observable: i_2<BaseBean<EmptyBean>> = SandServiceHolder.getInstance().deleteWork(work)
        val io: o_2 = a_2.b
        val scheduled = observable.g(io).d(q8.a_2.a())
        scheduled.a(
            e_2<BaseBean<EmptyBean>>(
                { emptyBeanBaseBean -> },
                errorConsumer(),
                v8.a_2.b,
                v8.a_2.c
            )
        )
    }
}
