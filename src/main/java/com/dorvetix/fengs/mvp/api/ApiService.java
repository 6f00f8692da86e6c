/*
 * Declares the app server's endpoints as a Retrofit interface: each method binds one relative path
 * and HTTP verb to a response type that a JSON converter fills in. Every method but refreshToken
 * returns an RxJava Observable, which sends its request only when subscribed and again on each new
 * subscription. refreshToken returns a Call, which a caller can run synchronously with execute().
 * @Query values are appended to the URL, @Field values become the form body of a @FormUrlEncoded
 * POST, and @Part carries a multipart section. A boxed or String argument passed as null is left
 * out of the request rather than sent empty.
 */
package com.dorvetix.fengs.mvp.api;

import com.dorvetix.fengs.mvp.bean.GetAvatarsData;
import com.dorvetix.fengs.mvp.bean.QavatarBean;
import com.dorvetix.fengs.mvp.bean.QlassesBean;
import com.dorvetix.fengs.mvp.bean.QnameBean;
import com.dorvetix.fengs.mvp.bean.QsignatureBean;
import com.dorvetix.fengs.mvp.bean.QskinsBean;
import com.dorvetix.fengs.mvp.data.ArtfontsData;
import com.dorvetix.fengs.mvp.data.ArtsignData;
import com.dorvetix.fengs.mvp.data.AttendanceData;
import com.dorvetix.fengs.mvp.data.AttendancesData;
import com.dorvetix.fengs.mvp.data.BannersData;
import com.dorvetix.fengs.mvp.data.BindInviterData;
import com.dorvetix.fengs.mvp.data.BindQQData;
import com.dorvetix.fengs.mvp.data.BmobconfigData;
import com.dorvetix.fengs.mvp.data.BroadcastsData;
import com.dorvetix.fengs.mvp.data.CommonResponseData;
import com.dorvetix.fengs.mvp.data.ConfigData;
import com.dorvetix.fengs.mvp.data.DetaillistData;
import com.dorvetix.fengs.mvp.data.DressupData;
import com.dorvetix.fengs.mvp.data.DressupOneData;
import com.dorvetix.fengs.mvp.data.DyavatarsData;
import com.dorvetix.fengs.mvp.data.FaqlistData;
import com.dorvetix.fengs.mvp.data.FeedBackData;
import com.dorvetix.fengs.mvp.data.Feedback210ListData;
import com.dorvetix.fengs.mvp.data.Feedback210mpdetData;
import com.dorvetix.fengs.mvp.data.Feedback210userData;
import com.dorvetix.fengs.mvp.data.FeedbackGoodData;
import com.dorvetix.fengs.mvp.data.FeedbackListData;
import com.dorvetix.fengs.mvp.data.FeedbackScoresData;
import com.dorvetix.fengs.mvp.data.FirstChargeData;
import com.dorvetix.fengs.mvp.data.FontsData;
import com.dorvetix.fengs.mvp.data.FreeData;
import com.dorvetix.fengs.mvp.data.GetImagesetData;
import com.dorvetix.fengs.mvp.data.GetImagesetsData;
import com.dorvetix.fengs.mvp.data.GetImgCategorysData;
import com.dorvetix.fengs.mvp.data.GetTimersData;
import com.dorvetix.fengs.mvp.data.GetTplCategorysData;
import com.dorvetix.fengs.mvp.data.GetcategorysData;
import com.dorvetix.fengs.mvp.data.GetshuoshuosData;
import com.dorvetix.fengs.mvp.data.HotPeopleData;
import com.dorvetix.fengs.mvp.data.LoginData;
import com.dorvetix.fengs.mvp.data.MessageDetData;
import com.dorvetix.fengs.mvp.data.MessagesData;
import com.dorvetix.fengs.mvp.data.Mh20ProductlistData;
import com.dorvetix.fengs.mvp.data.Mh20ProductsData;
import com.dorvetix.fengs.mvp.data.MhimagelistData;
import com.dorvetix.fengs.mvp.data.MhimagesData;
import com.dorvetix.fengs.mvp.data.MhproductsData;
import com.dorvetix.fengs.mvp.data.MpcheckData;
import com.dorvetix.fengs.mvp.data.MpcreateData;
import com.dorvetix.fengs.mvp.data.MpmoudelsData;
import com.dorvetix.fengs.mvp.data.MptopData;
import com.dorvetix.fengs.mvp.data.MylikesData;
import com.dorvetix.fengs.mvp.data.NoticesData;
import com.dorvetix.fengs.mvp.data.OrderData;
import com.dorvetix.fengs.mvp.data.OrdersData;
import com.dorvetix.fengs.mvp.data.PaywapData;
import com.dorvetix.fengs.mvp.data.PraiseData;
import com.dorvetix.fengs.mvp.data.ProductsData;
import com.dorvetix.fengs.mvp.data.PublishData;
import com.dorvetix.fengs.mvp.data.QQBlogsData;
import com.dorvetix.fengs.mvp.data.QQProductListData;
import com.dorvetix.fengs.mvp.data.QQProductsData;
import com.dorvetix.fengs.mvp.data.QshuoshuoData;
import com.dorvetix.fengs.mvp.data.QueryFistChargeData;
import com.dorvetix.fengs.mvp.data.RechargeData;
import com.dorvetix.fengs.mvp.data.RechargeResultData;
import com.dorvetix.fengs.mvp.data.RechargesData;
import com.dorvetix.fengs.mvp.data.RefreshTokenData;
import com.dorvetix.fengs.mvp.data.ScoresData;
import com.dorvetix.fengs.mvp.data.SeelinkData;
import com.dorvetix.fengs.mvp.data.SeescoreData;
import com.dorvetix.fengs.mvp.data.ShareRanksData;
import com.dorvetix.fengs.mvp.data.ShuoshuoData;
import com.dorvetix.fengs.mvp.data.StringData;
import com.dorvetix.fengs.mvp.data.TimeDiffData;
import com.dorvetix.fengs.mvp.data.TimerStoreData;
import com.dorvetix.fengs.mvp.data.UnbindQQData;
import com.dorvetix.fengs.mvp.data.UnreadData;
import com.dorvetix.fengs.mvp.data.UpdateData;
import com.dorvetix.fengs.mvp.data.UploadData;
import com.dorvetix.fengs.mvp.data.UserInfoData;
import com.dorvetix.fengs.mvp.data.VersionCheckData;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The app server's HTTP interface, used through ApiServiceManager and ApiBmobServiceManager.
 *
 * Conventions:
 * - Paths are relative to the base URL (SPUtils.SERVER_URL, or Const.Url.APP_SERVER_URL).
 * - Reads are GET with query parameters; writes are POST form fields; the upload is multipart.
 * - Every request also carries the query parameters channel, version (version code) and package
 *   (package end name), set by ApiServiceManager.addParam, which replaces any query parameter of
 *   those names. So no method here sends its own value under them: a client version string goes
 *   as "app_version", a channel/app argument as "app", and the fixed API revision ("v1"/"v2")
 *   as "api_version".
 * - When logged in, the header access-token carries the user's token.
 * - The wire names follow what the callers pass (e.g. mptop's first argument is the type id, so it
 *   goes as "typeid"), not the wrapper's parameter names.
 * - Every response is a JSON object {"error_code": int, "error_msg": string, "result": ...};
 *   error_code 0 means success, 599 means the token has expired.
 */
public interface ApiService {

    // ---- account

    @FormUrlEncoded
    @POST("auth/login")
    Observable<LoginData> login(@Field("access_key") String access_key, @Field("secret_key") String secret_key,
                                @Field("openid") String openId, @Field("nickname") String qqNickname,
                                @Field("figureurl") String qqFigureurl, @Field("device") String device,
                                @Field("timestamp") String timestamp);

    /**
     * Guest login: the same form POST pattern and LoginData response as login, but with only three
     * fields. A null nickname or figureurl is dropped from the body.
     */
    @FormUrlEncoded
    @POST("auth/yklogin")
    Observable<LoginData> yklogin(@Field("auid") String auid, @Field("nickname") String qqNickname,
                                  @Field("figureurl") String qqFigureurl);

    /** Called synchronously from the interceptors when a response reports 599. */
    @POST("auth/refresh")
    Call<RefreshTokenData> refreshToken();

    /**
     * In this multipart request the file travels as a body part that the caller builds complete,
     * with its own form name, filename and content type. The type goes in the URL query instead,
     * and a null type leaves it out.
     */
    @Multipart
    @POST("upload")
    Observable<UploadData> uploadFile(@Part MultipartBody.Part file, @Query("type") Integer type);

    /**
     * Takes no arguments, so the result depends only on what is added to the request outside this
     * method.
     */
    @GET("user/info")
    Observable<UserInfoData> userinfo();

    /**
     * The openid argument is sent as "uid" and image as "avatar". The token also goes in the form
     * body here. Because sex is a boxed Integer, null leaves that field out, so only the fields
     * given are sent.
     */
    @FormUrlEncoded
    @POST("user/update")
    Observable<CommonResponseData> updateUser(@Field("access_token") String accessToken, @Field("uid") String openid,
                                              @Field("nickname") String nickname, @Field("sex") Integer sex,
                                              @Field("avatar") String image);

    /**
     * One form field. A null open_id leaves the body without fields.
     */
    @FormUrlEncoded
    @POST("user/bindqq")
    Observable<BindQQData> bindQQ(@Field("open_id") String open_id);

    @POST("user/unbindqq")
    Observable<UnbindQQData> unbindQQ();

    /**
     * The inviter id goes as a String exactly as the caller passes it.
     */
    @FormUrlEncoded
    @POST("user/bindinviter")
    Observable<BindInviterData> bindInviter(@Field("inviter_id") String inviter_id);

    /**
     * The client's version string goes as app_version, so it does not clash with the shared
     * version parameter.
     */
    @GET("user/unread")
    Observable<UnreadData> unread(@Query("app_version") String version);

    @GET("message/list")
    Observable<MessagesData> messages();

    /**
     * The message id is sent as a String query value.
     */
    @GET("message/detail")
    Observable<MessageDetData> msgDetail(@Query("id") String id);

    // ---- app info

    @GET("app/versioncheck")
    Observable<VersionCheckData> versionCheck(@Query("sign") String sign);

    /**
     * Takes the same sign as versionCheck, plus the client version as app_version.
     */
    @GET("app/update")
    Observable<UpdateData> update(@Query("sign") String sign, @Query("app_version") String version);

    @GET("app/config")
    Observable<ConfigData> config();

    /**
     * Both values are query parameters. A null key omits it.
     */
    @GET("app/bmobconfig")
    Observable<BmobconfigData> bmobconfig(@Query("app_version") String version, @Query("key") String key);

    /**
     * The channel argument is sent under "app". banners and broadcasts use the same
     * single-parameter pattern.
     */
    @GET("app/banners")
    Observable<BannersData> banners(@Query("app") String channel);

    @GET("app/broadcasts")
    Observable<BroadcastsData> broadcasts(@Query("app") String channel);

    /**
     * The seeId argument goes under "app", the same name that banners and broadcasts use.
     */
    @GET("app/notices")
    Observable<NoticesData> notices(@Query("app") String seeId);

    /**
     * Looks up by short_signal, the same parameter name that feedback210list takes.
     */
    @GET("app/seelink")
    Observable<SeelinkData> seelink(@Query("short_signal") String shortSignal);

    @GET("app/faqlist")
    Observable<FaqlistData> faqlist();

    // ---- products, payment

    @GET("pay/products")
    Observable<ProductsData> products();

    /**
     * Three optional query values. Any that is null is dropped, so the URL may carry fewer
     * parameters.
     */
    @GET("pay/qqproducts")
    Observable<QQProductsData> qqProducts(@Query("app_version") String version, @Query("sign") String sign,
                                          @Query("browser") String browser);

    /**
     * Reuses the QQProductsData response type of qqProducts but sends only app_version.
     */
    @GET("pay/hsproducts")
    Observable<QQProductsData> hsProducts(@Query("app_version") String version);

    @GET("pay/qqproductlist")
    Observable<QQProductListData> qqProductList(@Query("app_version") String version);

    /**
     * A GET keyed by the partner order id. The id is URL-encoded by Retrofit.
     */
    @GET("pay/paywap")
    Observable<PaywapData> paywap(@Query("partner_order_id") String partner_order_id);

    /**
     * The amount is a String, so it goes to the server exactly as the caller formats it, with no
     * number conversion.
     */
    @FormUrlEncoded
    @POST("pay/recharge")
    Observable<RechargeData> recharge(@Field("app") String app, @Field("amount") String amount,
                                      @Field("pay_id") String pay_id);

    /**
     * Integers are sent as their decimal text. A null status leaves that parameter out entirely.
     */
    @GET("pay/recharges")
    Observable<RechargesData> recharges(@Query("page") Integer page, @Query("per_page") Integer per_page,
                                        @Query("status") Integer status);

    @GET("pay/rechargeresult")
    Observable<RechargeResultData> queryRechargeResultData(@Query("order_id") String order_id);

    /**
     * Each map entry becomes one form field, with keys and values URL-encoded. Retrofit throws
     * IllegalArgumentException for a null map, key or value instead of skipping it.
     */
    @FormUrlEncoded
    @POST("pay/order")
    Observable<OrderData> order(@FieldMap Map<String, String> map);

    /**
     * Each entry becomes one query parameter, with the Integer converted to decimal text. A null
     * map, key or value makes Retrofit throw rather than send.
     */
    @GET("pay/orders")
    Observable<OrdersData> orders(@QueryMap Map<String, Integer> map);

    @GET("pay/queryfirstcharge")
    Observable<QueryFistChargeData> queryFirstCharge();

    /**
     * A bodiless POST, paired with the GET queryFirstCharge.
     */
    @POST("pay/firstcharge")
    Observable<FirstChargeData> firstCharge();

    /**
     * Returns Mh20ProductlistData, the same data family as mh20products.
     */
    @GET("pay/productlist")
    Observable<Mh20ProductlistData> productlist();

    // ---- scores, attendance, ranks

    @POST("score/attendance")
    Observable<AttendanceData> attendance();

    /**
     * Month comes before year in the arguments; for example, attendances(3, 2024) sends
     * month=3&year=2024.
     */
    @GET("score/attendances")
    Observable<AttendancesData> attendances(@Query("month") Integer month, @Query("year") Integer year);

    /**
     * A POST without parameters, so Retrofit sends it with an empty body.
     */
    @POST("score/praise")
    Observable<PraiseData> praise();

    /**
     * The age filter is a String query value.
     */
    @GET("score/scores")
    Observable<ScoresData> scores(@Query("age") String age);

    @GET("score/hotpeople")
    Observable<HotPeopleData> hotPeople();

    @GET("score/shareranks")
    Observable<ShareRanksData> shareRanks();

    @GET("score/seescore")
    Observable<SeescoreData> seescore();

    /**
     * Returns the same SeescoreData type as seescore, so the same parsing applies to both results.
     */
    @GET("score/colorscore")
    Observable<SeescoreData> colorscore();

    // ---- feedback

    @GET("feedback/list")
    Observable<FeedBackData> feedbacks(@Query("page") Integer page, @Query("page_size") Integer pageSize);

    /**
     * The search text goes in content and is URL-encoded by Retrofit, so spaces and non-ASCII text
     * are safe to pass.
     */
    @GET("feedback/search")
    Observable<FeedbackListData> feedbackList(@Query("page") Integer page, @Query("page_size") Integer pageSize,
                                              @Query("content") String content);

    /**
     * All three values are form Strings. A null contact drops that field.
     */
    @FormUrlEncoded
    @POST("feedback/create")
    Observable<PublishData> feedback(@Field("public_type") String publicType, @Field("contact") String contact,
                                     @Field("content") String content);

    @GET("feedback/scores")
    Observable<FeedbackScoresData> feedbackScores();

    /**
     * The log id goes as the "log_id" form field.
     */
    @FormUrlEncoded
    @POST("feedback/good")
    Observable<FeedbackGoodData> feedbackGood(@Field("log_id") String logId);

    /**
     * Paged with page and page_size, filtered by short_signal.
     */
    @GET("feedback210/list")
    Observable<Feedback210ListData> feedback210list(@Query("short_signal") String shortSignal, @Query("page") Integer page,
                                                    @Query("page_size") Integer pageSize);

    /**
     * pageBig is sent as page and pageSub as page_size.
     */
    @GET("feedback210/user")
    Observable<Feedback210userData> feedback210user(@Query("page") Integer pageBig, @Query("page_size") Integer pageSub);

    /**
     * idSmall goes as id, openidSub as openid, musicBig as music and classaBool as classa, all as
     * form Strings.
     */
    @FormUrlEncoded
    @POST("feedback210/create")
    Observable<StringData> feedback210create(@Field("id") String idSmall, @Field("openid") String openidSub,
                                             @Field("music") String musicBig, @Field("classa") String classaBool);

    /**
     * The single openidSub argument is sent under "id".
     */
    @GET("feedback210/detail")
    Observable<Feedback210mpdetData> feedback210mpdetail(@Query("id") String openidSub);

    /**
     * fileSmall is sent as "file" and userSmall as "user".
     */
    @FormUrlEncoded
    @POST("feedback210/addcomment")
    Observable<StringData> addcomment(@Field("file") String fileSmall, @Field("user") String userSmall);

    /**
     * arrayBig goes as mp_id, tagBig as type and idBig as uid, followed by the paging pair.
     */
    @GET("feedback210/detaillist")
    Observable<DetaillistData> detaillist(@Query("mp_id") String arrayBig, @Query("type") String tagBig,
                                          @Query("uid") String idBig, @Query("page") Integer page,
                                          @Query("page_size") Integer pageSize);

    // ---- avatars, skins, names, signatures (qq space)

    @GET("q/classes")
    Observable<QlassesBean> qclasses(@Query("latest") String latest);

    /**
     * Returns the same QlassesBean type as qclasses and takes the same latest parameter.
     */
    @GET("q/alltypes")
    Observable<QlassesBean> alltypes(@Query("latest") String latest);

    /**
     * maid is sent as typeid and sex as ishot. Any null Integer drops its parameter.
     */
    @GET("q/avatars")
    Observable<GetAvatarsData> getAvatars(@Query("page") Integer page, @Query("page_size") Integer pageSize,
                                          @Query("type") Integer type, @Query("typeid") Integer maid,
                                          @Query("ishot") Integer sex);

    /**
     * Page size is named "limit" here, not page_size, and state is sent as type.
     */
    @GET("q/searchavatars")
    Observable<GetAvatarsData> searchAvatars(@Query("keyword") String keyword, @Query("page") Integer page,
                                             @Query("limit") Integer limit, @Query("type") Integer state);

    /**
     * mparameter goes as typeid and mvalue as uid. qskins uses the same layout.
     */
    @GET("q/qavatar")
    Observable<QavatarBean> qavatar(@Query("page") Integer page, @Query("page_size") Integer pageSize,
                                    @Query("typeid") String mparameter, @Query("uid") String mvalue);

    @GET("q/qskins")
    Observable<QskinsBean> qskins(@Query("page") Integer page, @Query("page_size") Integer pageSize,
                                  @Query("typeid") String mparameter, @Query("uid") String mvalue);

    /**
     * Here mvalue is the typeid. qsignature uses the same three-parameter form.
     */
    @GET("q/qname")
    Observable<QnameBean> qname(@Query("page") Integer page, @Query("page_size") Integer pageSize,
                                @Query("typeid") String mvalue);

    @GET("q/qsignature")
    Observable<QsignatureBean> qsignature(@Query("page") Integer page, @Query("page_size") Integer pageSize,
                                          @Query("typeid") String mvalue);

    /**
     * appId goes as type, auid as id and mvalue as uid. The response is parsed as AttendanceData.
     */
    @FormUrlEncoded
    @POST("q/qlike")
    Observable<AttendanceData> qlike(@Field("type") String appId, @Field("id") String auid,
                                     @Field("uid") String mvalue);

    @GET("q/dyavatars")
    Observable<DyavatarsData> dyavatars();

    /**
     * Here the token also goes in the URL query, and the page size is named limit.
     */
    @GET("q/mylikes")
    Observable<MylikesData> getMylikes(@Query("page") Integer page, @Query("access_token") String accessToken,
                                       @Query("limit") Integer limit, @Query("state") Integer state);

    // ---- comics (mh)

    @GET("mh/products")
    Observable<MhproductsData> mhproducts(@Query("api_version") String version);

    @GET("mh/mh20products")
    Observable<Mh20ProductsData> mh20products();

    /**
     * type goes as typeid, mparameter as uid, mvalue as type and mmodule as category.
     */
    @GET("mh/images")
    Observable<MhimagesData> mhimages(@Query("page") Integer page, @Query("page_size") Integer pageSize,
                                      @Query("typeid") String type, @Query("uid") String mparameter,
                                      @Query("type") String mvalue, @Query("category") String mmodule);

    /**
     * auid goes as id and appId as category.
     */
    @GET("mh/imagelist")
    Observable<MhimagelistData> mhimagelist(@Query("id") String auid, @Query("type") String type,
                                            @Query("category") String appId);

    /**
     * appId goes as id and auid as type.
     */
    @FormUrlEncoded
    @POST("mh/imagelike")
    Observable<AttendanceData> mhimagelike(@Field("id") String appId, @Field("type") String auid);

    // ---- fonts, art signatures, free items

    @GET("art/fonts")
    Observable<ArtfontsData> artfonts(@Query("type") Integer type, @Query("api_version") String version);

    /**
     * Three String query values. A null c or tag drops that parameter.
     */
    @GET("art/sign")
    Observable<ArtsignData> artsign(@Query("c") String c, @Query("tag") String tag, @Query("api_version") String version);

    /**
     * pageBig is sent as page. fid is an optional Integer.
     */
    @GET("art/fontlist")
    Observable<FontsData> fonts(@Query("extra") String extra, @Query("page") Integer pageBig,
                                @Query("fid") Integer fid, @Query("api_version") String version);

    /**
     * free and notfree share this exact parameter list and the FreeData response. Only the path
     * differs.
     */
    @GET("art/free")
    Observable<FreeData> free(@Query("metallic") String metallicBig, @Query("app_id") String appId,
                              @Query("api_version") String version);

    @GET("art/notfree")
    Observable<FreeData> notfree(@Query("metallic") String metallicBig, @Query("app_id") String appId,
                                 @Query("api_version") String version);

    // ---- message board (mp)

    @GET("mp/moudels")
    Observable<MpmoudelsData> mpmoudels();

    /**
     * pageSmall goes as typeid, cidSub as uid, pageBig as page and splashSub as flag.
     */
    @GET("mp/top")
    Observable<MptopData> mptop(@Query("typeid") String pageSmall, @Query("uid") String cidSub,
                                @Query("page") Integer pageBig, @Query("page_size") Integer pageSize,
                                @Query("flag") Integer splashSub);

    /**
     * aool is sent as id and tagBig as uid.
     */
    @FormUrlEncoded
    @POST("mp/good")
    Observable<AttendanceData> mpgood(@Field("id") String aool, @Field("uid") String tagBig);

    /**
     * The one id field identifies the entry. A null bool sends an empty form.
     */
    @FormUrlEncoded
    @POST("mp/delete")
    Observable<AttendanceData> mpdelete(@Field("id") String bool);

    /**
     * aid is sent as id.
     */
    @FormUrlEncoded
    @POST("mp/tops")
    Observable<AttendanceData> tops(@Field("id") String aid);

    /**
     * Eleven form Strings. Each one passed as null is left out, so a partial entry sends only the
     * fields that are present.
     */
    @FormUrlEncoded
    @POST("mp/create")
    Observable<MpcreateData> mpcreate(@Field("page") String pageSub, @Field("hot") String hotBig,
                                      @Field("splash") String splashBig, @Field("tag") String tagSub,
                                      @Field("cid") String cidSub, @Field("content") String contentSub,
                                      @Field("id") String idBig, @Field("wiki") String wiki,
                                      @Field("metallic") String metallic, @Field("metal") String metalSub,
                                      @Field("music") String musicSmall);

    /**
     * aid is sent as id.
     */
    @GET("mp/check")
    Observable<MpcheckData> mpcheck(@Query("id") String aid);

    // ---- shuoshuo (posts)

    @GET("shuoshuo/list")
    Observable<ShuoshuoData> shuoshuo(@Query("page") Integer page, @Query("page_size") Integer pageSize);

    @GET("shuoshuo/qqblogs")
    Observable<QQBlogsData> qqBlogs();

    @GET("shuoshuo/categorys")
    Observable<GetcategorysData> getcategorys();

    /**
     * Paged with page and limit and filtered by category. The same pattern is used by
     * getImagesets.
     */
    @GET("shuoshuo/bycategory")
    Observable<GetshuoshuosData> getshuoshuos(@Query("page") Integer page, @Query("limit") Integer limit,
                                              @Query("category") Integer category);

    /**
     * Paged like getshuoshuos, but filtered by type instead of category.
     */
    @GET("shuoshuo/hot")
    Observable<GetshuoshuosData> getHotshuoshuos(@Query("page") Integer page, @Query("limit") Integer limit,
                                                 @Query("type") Integer type);

    /**
     * Same layout as searchAvatars: keyword, page, limit, with state sent as type.
     */
    @GET("shuoshuo/search")
    Observable<GetshuoshuosData> searchShuoshuos(@Query("keyword") String keyword, @Query("page") Integer page,
                                                 @Query("limit") Integer limit, @Query("type") Integer state);

    @GET("shuoshuo/today")
    Observable<QshuoshuoData> getShuoshuoToday();

    /**
     * A boxed Integer id. Null leaves the form body without an id field.
     */
    @FormUrlEncoded
    @POST("shuoshuo/addlikes")
    Observable<StringData> addlikes(@Field("id") Integer id);

    // ---- templates, share images, dressups

    @GET("tpl/categorys")
    Observable<GetTplCategorysData> getTplCategorys();

    @GET("imageset/categorys")
    Observable<GetImgCategorysData> getImgCategorys();

    @GET("imageset/list")
    Observable<GetImagesetsData> getImagesets(@Query("page") Integer page, @Query("limit") Integer limit,
                                              @Query("category") Integer category);

    /**
     * Takes both id and category, each an optional Integer.
     */
    @GET("imageset/one")
    Observable<GetImagesetData> getImageset(@Query("id") Integer id, @Query("category") Integer category);

    /**
     * Seven optional query values. version is sent as api_version, the fixed revision, not the
     * client version.
     */
    @GET("dressup/list")
    Observable<DressupData> getDressups(@Query("page") Integer page, @Query("limit") Integer limit,
                                        @Query("type") Integer type, @Query("keyword") String keyword,
                                        @Query("qrcode") Integer qrcode, @Query("state") Integer state,
                                        @Query("api_version") String version);

    /**
     * The qrcode argument is sent as id.
     */
    @GET("dressup/one")
    Observable<DressupOneData> getDressup(@Query("id") Integer qrcode);

    // ---- timers

    @GET("timer/get")
    Observable<GetTimersData> getTimer(@Query("type") Integer appId);

    /**
     * limit and qrcode are primitive int and long, so type and time are always sent, for example
     * time=1700000000000. The String fields (appId as title, type as t_size, openid as bg_color,
     * state as extra) are dropped when null.
     */
    @FormUrlEncoded
    @POST("timer/store")
    Observable<TimerStoreData> storeTimer(@Field("type") int limit, @Field("title") String appId,
                                          @Field("t_size") String type, @Field("time") long qrcode,
                                          @Field("bg_color") String openid, @Field("extra") String state);

    /**
     * state is sent as type, and time goes as a String rather than the long that storeTimer uses.
     */
    @GET("timer/diff")
    Observable<TimeDiffData> timeDiff(@Query("type") Integer state, @Query("time") String type);
}
