/*
 * Declares the app's HTTP endpoints as a Retrofit interface, which SandServiceFactory turns into a
 * working client. Most methods return an RxJava Observable of a BaseBean that wraps a single
 * object, a List or a PageBean page. The last two take a Kotlin Continuation instead and are meant
 * for coroutines, which receive the result when the call resumes. Every call, under /api/common,
 * /api/auth or /api/exchange alike, gets the same headers from HeaderInterceptor.
 */
package app.network;

import com.jaltevo.mvp.bean.BaseBean;
import com.jaltevo.mvp.bean.EmptyBean;
import com.jaltevo.mvp.bean.PageBean;
import com.jaltevo.fendano.tuya.bean.AppAds;
import com.jaltevo.fendano.tuya.bean.AppOption;
import com.jaltevo.fendano.tuya.bean.AppPuzzle;
import com.jaltevo.fendano.tuya.bean.AppPuzzleRank;
import com.jaltevo.fendano.tuya.bean.AppResource;
import com.jaltevo.fendano.tuya.bean.AppTutorial;
import com.jaltevo.fendano.tuya.bean.AppWork;
import com.jaltevo.fendano.tuya.bean.CommentBean;
import com.jaltevo.fendano.tuya.bean.DrawRecommendBean;
import com.jaltevo.fendano.tuya.bean.Exchange;
import com.jaltevo.fendano.tuya.bean.LikeBean;
import com.jaltevo.fendano.tuya.bean.RankBean;
import com.jaltevo.fendano.tuya.bean.ScoreLevelBean;
import com.jaltevo.fendano.tuya.bean.StickerBean;
import com.jaltevo.fendano.tuya.bean.Template;
import com.jaltevo.fendano.tuya.bean.ThirdLoginBean;
import com.jaltevo.fendano.tuya.bean.TokenBean;
import com.jaltevo.fendano.tuya.bean.TutorialCategory;
import com.jaltevo.fendano.tuya.bean.UploadSecurityBean;
import com.jaltevo.fendano.tuya.bean.UserInfoBean;

import java.util.List;

import kotlin.coroutines.Continuation;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Each path starts with '/', so Retrofit resolves it against the host root and drops any path
 * segments in the configured base URL.
 */
public interface SandService {
   @GET("/api/common/option/list")
   Observable<BaseBean<List<AppOption>>> listOptions();

   @GET("/api/common/template/list/new")
   Observable<BaseBean<List<Template>>> listTemplates();

   @GET("/api/common/sticker/list")
   Observable<BaseBean<List<StickerBean>>> listStickers();

   @GET("/api/common/draw/recommend/list")
   Observable<BaseBean<List<DrawRecommendBean>>> listDrawRecommendations(@Query("id") String id);

   @GET("/api/common/tutorial/category")
   Observable<BaseBean<List<TutorialCategory>>> listTutorialCategories();

   @GET("/api/common/resource/list")
   Observable<BaseBean<List<AppResource>>> listResources(@Query("id") String id);

   @GET("/api/common/user/info")
   Observable<BaseBean<UserInfoBean>> getUserInfo();

   /**
    * The UserInfoBean body is serialized to JSON by the Gson converter registered in
    * SandServiceFactory.
    */
   @PUT("/api/common/user/info/update")
   Observable<BaseBean<UserInfoBean>> updateUserInfo(@Body UserInfoBean userInfo);

   @GET("/api/auth/upload/token")
   Observable<BaseBean<UploadSecurityBean>> getUploadToken();

   /**
    * The response carries a ScoreLevelBean, the same payload type that claimDailyLogin returns.
    */
   @POST("/api/auth/works/upload")
   Observable<BaseBean<ScoreLevelBean>> uploadWork(@Body AppWork work);

   /**
    * For example, listUserWorks(1, 20, "42") requests
    * /api/auth/user/works?pageNo=1&pageSize=20&userId=42.
    */
   @GET("/api/auth/user/works")
   Observable<BaseBean<PageBean<AppWork>>> listUserWorks(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("userId") String userId);

   @GET("/api/auth/following/list")
   Observable<BaseBean<PageBean<UserInfoBean>>> listFollowing(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

   @GET("/api/auth/follower/list")
   Observable<BaseBean<PageBean<UserInfoBean>>> listFollowers(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

   @PUT("/api/auth/works/view")
   Observable<BaseBean<EmptyBean>> recordWorkView(@Body AppWork work);

   /**
    * The userId is URL-encoded into the path segment, so followUser("7") requests
    * /api/auth/follow/7; a null value makes Retrofit throw IllegalArgumentException.
    */
   @GET("/api/auth/follow/{userId}")
   Observable<BaseBean<Boolean>> followUser(@Path("userId") String userId);

   @GET("/api/auth/unfollow/{userId}")
   Observable<BaseBean<Boolean>> unfollowUser(@Path("userId") String userId);

   /**
    * The Boolean payload reports whether the current user follows userId.
    */
   @GET("/api/auth/isFollow/{userId}")
   Observable<BaseBean<Boolean>> isFollowing(@Path("userId") String userId);

   @GET("/api/auth/user/other/info/{uid}")
   Observable<BaseBean<UserInfoBean>> getOtherUserInfo(@Path("uid") String uid);

   @GET("/api/auth/daily/login")
   Observable<BaseBean<ScoreLevelBean>> claimDailyLogin();

   /**
    * The work id is an int here, so unlike the String path parameters it cannot be null.
    */
   @GET("/api/auth/works/detail/{id}")
   Observable<BaseBean<AppWork>> getWorkDetail(@Path("id") int id);

   /**
    * fame is a primitive and always sent, while a null topicId or sort is left out; searchWorks(1,
    * 10, 0, null, 2) sends pageNo=1&pageSize=10&fame=0&sort=2.
    */
   @GET("/api/auth/v2/works")
   Observable<BaseBean<PageBean<AppWork>>> searchWorks(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("fame") int fame, @Query("topicId") Integer topicId, @Query("sort") Integer sort);

   @GET("/api/auth/like/list")
   Observable<BaseBean<PageBean<LikeBean>>> listLikes(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

   /**
    * id is a boxed Integer and may be null, in which case only works_id is sent.
    */
   @GET("/api/auth/comment/list")
   Observable<BaseBean<List<CommentBean>>> listComments(@Query("id") Integer id, @Query("works_id") int worksId);

   /**
    * Paged form of the comment listing for the same works_id, returning a PageBean instead of a
    * plain List.
    */
   @GET("/api/auth/comment/page")
   Observable<BaseBean<PageBean<CommentBean>>> pageComments(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("works_id") int worksId);

   @POST("/api/auth/works/like")
   Observable<BaseBean<Boolean>> likeWork(@Body LikeBean like);

   @GET("/api/auth/guess/rank")
   Observable<BaseBean<List<RankBean>>> getGuessRank();

   @GET("/api/auth/guess/rank/month")
   Observable<BaseBean<List<RankBean>>> getMonthlyGuessRank();

   @GET("/api/auth/onedraw/rank")
   Observable<BaseBean<List<RankBean>>> getOnedrawRank();

   /**
    * addRank and addOnedrawRank both post a RankBean and differ only in path.
    */
   @POST("/api/auth/add/rank")
   Observable<BaseBean<Boolean>> addRank(@Body RankBean rank);

   @POST("/api/auth/add/onedraw/rank")
   Observable<BaseBean<Boolean>> addOnedrawRank(@Body RankBean rank);

   @GET("/api/auth/puzzle/rank/list")
   Observable<BaseBean<List<AppPuzzleRank>>> listPuzzleRanks(@Query("id") int id);

   /**
    * Posts an AppPuzzleRank, the same element type that listPuzzleRanks returns for a puzzle id.
    */
   @POST("/api/auth/add/puzzle/rank")
   Observable<BaseBean<Boolean>> addPuzzleRank(@Body AppPuzzleRank puzzleRank);

   @GET("/api/auth/video/list")
   Observable<BaseBean<PageBean<AppTutorial>>> listVideos(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

   @GET("/api/auth/tutorial/v2/list")
   Observable<BaseBean<PageBean<AppTutorial>>> listTutorials(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("category") String category);

   @GET("/api/auth/puzzle/list")
   Observable<BaseBean<PageBean<AppPuzzle>>> listPuzzles(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

   @GET("/api/auth/ads")
   Observable<BaseBean<List<AppAds>>> listAds(@Query("id") String id);

   @GET("/api/auth/works/list")
   Observable<BaseBean<PageBean<AppWork>>> listWorksByType(@Query("type") int type, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

   /**
    * The payload is a bare String rather than a bean.
    */
   @GET("/api/auth/video/{id}")
   Observable<BaseBean<String>> getVideo(@Path("id") int id);

   @POST("/api/auth/comment/add")
   Observable<BaseBean<EmptyBean>> addComment(@Body CommentBean comment);

   /**
    * This path and addExchange sit under /api/exchange, outside both the common and auth prefixes.
    */
   @GET("/api/exchange/list2")
   Observable<BaseBean<PageBean<Exchange>>> listExchanges(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

   @POST("/api/exchange/add")
   Observable<BaseBean<EmptyBean>> addExchange(@Body Exchange exchange);

   /**
    * The Integer payload is the count of unread feedback.
    */
   @GET("/api/auth/feedback/unRead")
   Observable<BaseBean<Integer>> getUnreadFeedback();

   /**
    * Guest login and the WeChat login below send the same ThirdLoginBean and return the same
    * TokenBean.
    */
   @POST("/api/common/guest/login")
   Observable<BaseBean<TokenBean>> guestLogin(@Body ThirdLoginBean loginBean);

   @POST("/api/common/wechat/login")
   Observable<BaseBean<TokenBean>> wechatLogin(@Body ThirdLoginBean loginBean);

   @GET("/api/auth/logout")
   Observable<BaseBean<EmptyBean>> logout();

   /**
    * Same endpoint as listTutorialCategories; Retrofit reads the response type from the
    * Continuation's type argument.
    */
   @GET("/api/common/tutorial/category")
   Object listTutorialCategoriesSuspend(Continuation<? super BaseBean<List<TutorialCategory>>> continuation);

   /**
    * Same endpoint as listTutorials with an extra name query, left out when name is null.
    */
   @GET("/api/auth/tutorial/v2/list")
   Object searchTutorialsSuspend(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("category") String category, @Query("name") String name, Continuation<? super BaseBean<PageBean<AppTutorial>>> continuation);
}
