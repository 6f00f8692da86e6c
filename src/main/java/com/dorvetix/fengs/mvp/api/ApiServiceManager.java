/*
 * Builds one shared Retrofit client and exposes the app's HTTP endpoints as static methods that
 * return RxJava Observables from the ApiService interface. Every call passes through a single
 * OkHttp client. A logging interceptor runs first. A second interceptor then adds a User-Agent
 * header, the stored access token for logged-in users, and channel, version and package query
 * parameters. That interceptor buffers each response and reads its error_code; on 599 it fetches a
 * new token through the same ApiService, saves it and replays the request once. The static fields
 * initialise in order: retrofit first, then the two ApiService proxies, which the interceptor only
 * uses once a request runs.
 */
package com.dorvetix.fengs.mvp.api;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.QApp;
import com.dorvetix.fengs.XFrame;
import com.dorvetix.fengs.mvp.base.BaseResponse;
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
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.SPUtils;
import com.dorvetix.fengs.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds no instance state. Everything is static and shared by all callers, so the base URL,
 * headers, query parameters and token retry apply to every endpoint below. The base URL is read
 * from SPUtils.SERVER_URL once, at class initialisation, so changing that value later does not
 * move this client.
 */
public class ApiServiceManager {
    /* 第一：拦截请求，加入base参数
       第二：打印Log日志
       第三：token过期时刷新token并重试请求
    */
    private static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Utils.isEmptyString(SPUtils.SERVER_URL) ? Const.Url.APP_SERVER_URL : SPUtils.SERVER_URL)//设置baseUrl，SPUtils.SERVER_URL为空时使用默认地址
            .addConverterFactory(GsonConverterFactory.create(new Gson()))//加上Gson数据转换器
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//加上RxJava2适配器
            .client(new OkHttpClient.Builder()
                    .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))//设置打印http日志
                    .addInterceptor(new Interceptor() {
                        // Added after the logging interceptor, so the BODY log shows the request
                        // before the header and parameters below are added. The log also shows
                        // whichever response this method returns, including a retried one.
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            Request.Builder requestBuilder = request.newBuilder()
                                    .addHeader("User-Agent", "android");
                            // The access-token header is sent only when LogicUtils reports a
                            // login; logged-out requests carry just the User-Agent header.
                            if (LogicUtils.isLogin(QApp.getContext())) {
                                // Reads the token on every request, so a token saved by the
                                // refresh path below is picked up by the next call. If none is
                                // stored, the empty-string default is sent.
                                requestBuilder.addHeader("access-token", (String) SPUtils.get(QApp.getContext(), "_User", "accessToken", ""));
                            }
                            // addParam stamps channel, version and package onto the URL. For
                            // example, /user?page=1 becomes
                            // /user?page=1&channel=C&version=42&package=P, with each value taken
                            // from LogicUtils.
                            Request requestAdd = requestBuilder.url(addParam(request).build()).build();
                            // The original request object is kept unchanged, because the retry
                            // path below rebuilds its headers from it.
                            Response response = chain.proceed(requestAdd);
                            ResponseBody responseBody = response.body();
                            BufferedSource source = responseBody.source();
                            // Loading the whole body into the source's buffer lets this method
                            // inspect it while still leaving it readable for the Gson converter
                            // that decodes the response later.
                            source.request(Long.MAX_VALUE); // Buffer the entire body.
                            Buffer buffer = source.buffer();

                            // Defaults to UTF-8. charset(UTF_8) returns the Content-Type's charset
                            // parameter if one is present and UTF-8 otherwise, and a missing
                            // Content-Type keeps the default.
                            Charset charset = StandardCharsets.UTF_8;
                            MediaType contentType = responseBody.contentType();
                            if (contentType != null) {
                                charset = contentType.charset(StandardCharsets.UTF_8);
                            }
                            // Reading from a clone leaves the buffered bytes in place. Reading
                            // buffer directly would consume them, and the caller would receive an
                            // empty body.
                            String string = buffer.clone().readString(charset);
                            BaseResponse baseResponse = null;
                            try {
                                // Malformed or non-object text makes Gson throw a
                                // JsonParseException subclass, which is caught below. baseResponse
                                // then stays null and the response is returned as received.
                                baseResponse = new Gson().fromJson(string, BaseResponse.class);
                            } catch (JsonParseException e) {
                                // 非JSON对象的返回体原样返回
                            }
                            // 599：token过期，刷新token后重试
                            // A 599 on the refresh call itself goes back to getNewToken, which
                            // then fails.
                            if (baseResponse != null
                                    && Integer.valueOf(599).equals(baseResponse.getError_code())
                                    && !request.url().encodedPath().endsWith("auth/refresh")) {
                                // Reached only when error_code equals 599 and the path does not
                                // end with auth/refresh. Comparing from Integer.valueOf(599) means
                                // a null error_code just fails the test. The retry builder starts
                                // from the original request, not requestAdd, so the expired
                                // access-token header is not carried over next to the new one.
                                Request.Builder requestBuilderExpired = request.newBuilder()
                                        .addHeader("User-Agent", "android");

                                try {
                                    // getNewToken makes a blocking refresh call through apiService
                                    // and this same client, so that call also gets the header and
                                    // parameters above. Any exception it throws, including one
                                    // from a null body, lands in the catch.
                                    String newToken = getNewToken();
                                    requestBuilderExpired.addHeader("access-token", newToken);
                                    // The new token is saved only after getNewToken returned
                                    // normally, so a failed refresh leaves the stored token
                                    // unchanged.
                                    SPUtils.put(QApp.getContext(), "_User", "accessToken", newToken);
                                } catch (Exception e) {
                                    // 刷新失败时不带token重试
                                }
                                // Parameters are reapplied to requestAdd's URL, which already
                                // holds them. setEncodedQueryParameter replaces existing values,
                                // so channel, version and package each appear once.
                                Request requestNew = requestBuilderExpired.url(addParam(requestAdd).build()).build();
                                // OkHttp needs the first response closed before chain.proceed is
                                // called a second time in the same interceptor; otherwise the
                                // second call throws.
                                response.body().close();
                                // The retried response is returned without its error_code being
                                // checked, so each request is replayed at most once, even if the
                                // retry also gets 599.
                                return chain.proceed(requestNew);
                            }

                            // Any code other than 599, a body without error_code, or a body that
                            // parses to null or is no JSON object, passes through unchanged.
                            return response;
                        }

                        //读取请求参数
                        private void printParams(RequestBody requestBody) {
                            // Copies the body into a separate Buffer so the request's own body is
                            // not consumed, then decodes it with the Content-Type charset, or
                            // UTF-8 when there is none.
                            Buffer requestBuffer = new Buffer();
                            try {
                                requestBody.writeTo(requestBuffer);
                                Charset charset = StandardCharsets.UTF_8;
                                MediaType contentType = requestBody.contentType();
                                if (contentType != null) {
                                    charset = contentType.charset(Util.UTF_8);
                                }
                                requestBuffer.readString(charset);
                            } catch (IOException e) {
                                // An IOException while writing the body is printed and swallowed,
                                // so the method never throws.
                                e.printStackTrace();
                            }
                        }

                        // Uses execute rather than an Observable, so it blocks the OkHttp thread
                        // running this interceptor until the refresh response arrives.
                        private String getNewToken() throws Exception {
                            RefreshTokenData refreshTokenData = apiService.refreshToken().execute().body();
                            // A null body or null result throws a NullPointerException here. The
                            // caller's catch treats it like any other refresh failure.
                            return refreshTokenData.getResult().getAccess_token();
                        }
                    })
                    .build())
            .build();

    /**
     * Returns a builder rather than a URL, so each caller finishes it with build(). version is the
     * numeric version code turned into text, for example 42 becomes "42".
     */
    private static HttpUrl.Builder addParam(Request request) {
        return request.url()
                .newBuilder()
                .setEncodedQueryParameter("channel", LogicUtils.getChannel(XFrame.getContext()))
                .setEncodedQueryParameter("version", "" + LogicUtils.getVersionCode(XFrame.getContext()))
                .setEncodedQueryParameter("package", LogicUtils.getPackageEndName());
    }

    /**
     * Declared after retrofit, so retrofit exists when create runs. The interceptor reads this
     * field only while a request runs, which happens after class initialisation has finished.
     */
    private static final ApiService apiService = retrofit.create(ApiService.class);
    /**
     * Created from the same retrofit instance as apiService, so calls through it use the same base
     * URL, headers, query parameters and token retry.
     */
    private static final ApiService apiServiceBmob = retrofit.create(ApiService.class);


    //Get token
    public static Observable<LoginData> login(String access_key, String secret_key, String openId, String qqNickname, String qqFigureurl, String device, String timestamp) {
        // Forwards all seven arguments unchanged. Like every wrapper here except banners, it sets
        // no schedulers, so the caller must choose the subscribe and observe threads.
        return apiService.login(access_key, secret_key, openId, qqNickname, qqFigureurl, device, timestamp);
    }

    //Get yk token
    public static Observable<LoginData> yklogin(String auid, String qqNickname, String qqFigureurl) {
        return apiService.yklogin(auid, qqNickname, qqFigureurl);
    }
    //上传文件
    public static Observable<UploadData> uploadFile(MultipartBody.Part file, Integer type) {
        // The multipart part is sent as the caller built it; the interceptor changes only the URL
        // and headers, never the body.
        return apiService.uploadFile(file, type);
    }
    //未读logo 用户消息，系统消息
    public static Observable<UnreadData> unread(String version) {
        return apiService.unread(version);
    }
    //消息列表
    public static Observable<MessagesData> messages() {
        return apiService.messages();
    }
    //消息详情
    public static Observable<MessageDetData> msgDetail(String id) {
        return apiService.msgDetail(id);
    }
    //发送版本号，获取版本信息
    public static Observable<VersionCheckData> versionCheck(String sign) {
        return apiService.versionCheck(sign);
    }
    //用户信息
    public static Observable<UserInfoData> userinfo() {
        return apiService.userinfo();
    }
    //绑定手Q
    public static Observable<BindQQData> bindQQ(String open_id) {
        return apiService.bindQQ(open_id);
    }
    //解绑手Q
    public static Observable<UnbindQQData> unbindQQ() {
        return apiService.unbindQQ();
    }
    //商品
    public static Observable<ProductsData> products() {
        return apiService.products();
    }
    //充值商品
    public static Observable<QQProductsData> qqProducts(String version, String sign, String browser) {
        return apiService.qqProducts(version, sign, browser);
    }
    //H5充值商品
    public static Observable<QQProductsData> hsProducts(String version) {
        return apiService.hsProducts(version);
    }
    //充值商品列表
    public static Observable<QQProductListData> qqProductList(String version) {
        return apiService.qqProductList(version);
    }
    //账号支付结果查询
    public static Observable<PaywapData> paywap(String partner_order_id) {
        return apiService.paywap(partner_order_id);
    }
    //手Q充值
    public static Observable<RechargeData> recharge(String app, String amount, String pay_id) {
        return apiService.recharge(app, amount, pay_id);
    }
    //版本检查
    public static Observable<UpdateData> update(String sign, String version) {
        return apiService.update(sign, version);
    }
    //充值列表
    public static Observable<RechargesData> recharges(Integer page, Integer per_page, Integer status) {
        return apiService.recharges(page, per_page, status);
    }
    //充值下单
    public static Observable<OrderData> order(Map<String, String> map) {
        // The map is handed straight to ApiService, so its keys and values become the request's
        // order fields exactly as the caller filled them.
        return apiService.order(map);
    }
    //订单查询
    public static Observable<OrdersData> orders(Map<String, Integer> map) {
        return apiService.orders(map);
    }
    //签到
    public static Observable<AttendanceData> attendance() {
        return apiService.attendance();
    }
    //好评
    public static Observable<PraiseData> praise() {
        return apiService.praise();
    }
    //绑定邀请人
    public static Observable<BindInviterData> bindInviter(String inviter_id) {
        return apiService.bindInviter(inviter_id);
    }
    //签到列表
    public static Observable<AttendancesData> attendances(Integer month, Integer year) {
        return apiService.attendances(month, year);
    }
    //积分商城
    public static Observable<ScoresData> scores(String age) {
        return apiService.scores(age);
    }
    //Banner
    public static Observable<BannersData> banners(String channel) {
        // The only wrapper that sets threads: the request runs on the io scheduler and results are
        // delivered on the Android main thread, so callers should not add their own observeOn.
        return apiService.banners(channel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    //中间英雄榜
    public static Observable<HotPeopleData> hotPeople() {
        return apiService.hotPeople();
    }
    //英雄榜（分享榜）
    public static Observable<ShareRanksData> shareRanks() {
        return apiService.shareRanks();
    }
    //说说
    public static Observable<ShuoshuoData> shuoshuo(Integer page, Integer pageSize) {
        return apiService.shuoshuo(page, pageSize);
    }
    //分享说说列表，广告位
    public static Observable<QQBlogsData> qqBlogs() {
        return apiService.qqBlogs();
    }
    //全局基础配置 首页头标，公告
    public static Observable<ConfigData> config() {
        return apiService.config();
    }

    //广播
    public static Observable<BroadcastsData> broadcasts(String channel) {
        return apiService.broadcasts(channel);
    }

    //新人首冲充值进度查询
    public static Observable<QueryFistChargeData> queryFirstCharge() {
        return apiService.queryFirstCharge();
    }

    //新人首冲
    public static Observable<FirstChargeData> firstCharge() {
        return apiService.firstCharge();
    }

    //充值结果查询
    public static Observable<RechargeResultData> queryRechargeResultData(String order_id) {
        return apiService.queryRechargeResultData(order_id);
    }

    //反馈列表
    public static Observable<FeedBackData> feedbacks(Integer page, Integer pageSize) {
        return apiService.feedbacks(page, pageSize);
    }
    //反馈列表
    public static Observable<FeedbackListData> feedbackList(Integer page, Integer pageSize, String content) {
        return apiService.feedbackList(page, pageSize, content);
    }
    //提交反馈
    public static Observable<PublishData> feedback(String publicType, String contact, String content) {
        return apiService.feedback(publicType, contact, content);
    }
    //反馈积分
    public static Observable<FeedbackScoresData> feedbackScores() {
        return apiService.feedbackScores();
    }
    //反馈点赞
    public static Observable<FeedbackGoodData> feedbackGood(String logId) {
        return apiService.feedbackGood(logId);
    }
    //头像分类
    public static Observable<QlassesBean> qclasses(String latest) {
        return apiService.qclasses(latest);
    }
    //头像分类
    public static Observable<QlassesBean> alltypes(String latest) {
        return apiService.alltypes(latest);
    }
    //头像
    public static Observable<GetAvatarsData> getAvatars(Integer page, Integer pageSize, Integer type, Integer maid, Integer sex) {
        return apiService.getAvatars(page, pageSize, type, maid, sex);
    }

    /* qq空间*/
    //头像
    public static Observable<QavatarBean> qavatar(Integer page, Integer pageSize, String mparameter, String mvalue) {
        return apiService.qavatar(page, pageSize, mparameter, mvalue);
    }
    //个性装扮
    public static Observable<QskinsBean> qskins(Integer page, Integer pageSize, String mparameter, String mvalue) {
        return apiService.qskins(page, pageSize, mparameter, mvalue);
    }
    //昵称
    public static Observable<QnameBean> qname(Integer page, Integer pageSize, String mvalue) {
        return apiService.qname(page, pageSize, mvalue);
    }
    //签名
    public static Observable<QsignatureBean> qsignature(Integer page, Integer pageSize, String mvalue) {
        return apiService.qsignature(page, pageSize, mvalue);
    }

    //漫画哥
    public static Observable<MhproductsData> mhproducts() {
        // Supplies a fixed "v1" as the last ApiService argument. artfonts, artsign, fonts, free
        // and notfree do the same, while getDressups passes "v2".
        return apiService.mhproducts("v1");
    }
    //漫画图集点赞
    public static Observable<AttendanceData> qlike(String appId, String auid, String mvalue) {
        return apiService.qlike(appId, auid, mvalue);
    }

    /* mobile */
    //vip字体
    public static Observable<ArtfontsData> artfonts(Integer type) {
        // The type argument is passed through as given, followed by the fixed "v1".
        return apiService.artfonts(type, "v1");
    }

    //艺术签
    public static Observable<ArtsignData> artsign(String c, String tag) {
        return apiService.artsign(c, tag, "v1");
    }

    //模块列表
    public static Observable<MpmoudelsData> mpmoudels() {
        return apiService.mpmoudels();
    }

    //评论拉取接口
    public static Observable<MptopData> mptop(String pageSmall, String cidSub, Integer pageBig, Integer pageSize, Integer splashSub) {
        return apiService.mptop(pageSmall, cidSub, pageBig, pageSize, splashSub);
    }

    //点好评
    public static Observable<AttendanceData> mpgood(String aool, String tagBig) {
        // Both arguments go straight to ApiService in the same order; the result is parsed as
        // AttendanceData, the same type used by several other action calls here.
        return apiService.mpgood( aool, tagBig);
    }

    //删除
    public static Observable<AttendanceData> mpdelete(String bool) {
        return apiService.mpdelete(bool);
    }

    //vip发表评论
    public static Observable<AttendanceData> tops(String aid) {
        return apiService.tops(aid);
    }

    //评论
    public static Observable<MpcreateData> mpcreate(String pageSub, String hotBig, String splashBig, String tagSub, String cidSub,
                                                    String contentSub, String idBig, String wiki, String metallic, String metalSub,
                                                    String musicSmall) {
        // Eleven string arguments are passed positionally, so their order must match the
        // ApiService method exactly; swapping two silently sends the wrong fields.
        return apiService.mpcreate(pageSub, hotBig, splashBig, tagSub, cidSub, contentSub, idBig, wiki, metallic, metalSub, musicSmall);
    }

    public static Observable<MpcheckData> mpcheck(String aid) {
        return apiService.mpcheck(aid);
    }

    //历史记录
    public static Observable<MhimagesData> mhimages(Integer page, Integer pageSize, String type, String mparameter, String mvalue, String mmodule) {
        return apiService.mhimages(page, pageSize, type, mparameter, mvalue, mmodule);
    }

    //历史记录
    public static Observable<MhimagelistData> mhimagelist(String auid, String type, String appId) {
        return apiService.mhimagelist(auid, type, appId);
    }

    //漫画图片点赞
    public static Observable<AttendanceData> mhimagelike( String appId,  String auid) {
        return apiService.mhimagelike(appId,auid);
    }

    //使用shortSignal转换长链接
    public static Observable<SeelinkData> seelink(String shortSignal) {
        // Goes through apiServiceBmob, which shares its base URL and interceptors with apiService,
        // so this reaches the same server as the other calls.
        return apiServiceBmob.seelink(shortSignal);
    }

    //意见与反馈
    public static Observable<Feedback210ListData> feedback210list(String shortSignal, Integer page, Integer pageSize) {
        return apiServiceBmob.feedback210list(shortSignal, page, pageSize);
    }
    //问卷测试
    public static Observable<SeescoreData> seescore() {
        return apiServiceBmob.seescore();
    }
    //颜色吧图章
    public static Observable<SeescoreData> colorscore() {
        return apiServiceBmob.colorscore();
    }
    //用户反馈列表
    public static Observable<Feedback210userData> feedback210user(Integer pageBig, Integer pageSub) {
        return apiServiceBmob.feedback210user(pageBig, pageSub);
    }
    //添加评论
    public static Observable<StringData> addcomment(String fileSmall, String userSmall) {
        return apiServiceBmob.addcomment(fileSmall, userSmall);
    }
    //详情列表
    public static Observable<DetaillistData> detaillist(String arrayBig, String tagBig, String idBig, Integer page, Integer pageSize) {
        return apiServiceBmob.detaillist(arrayBig, tagBig, idBig, page, pageSize);
    }
    //创建反馈
    public static Observable<StringData> feedback210create(String idSmall, String openidSub, String musicBig, String classaBool) {
        return apiServiceBmob.feedback210create(idSmall, openidSub, musicBig, classaBool);
    }
    //反馈详情
    public static Observable<Feedback210mpdetData> feedback210mpdetail(String openidSub) {
        return apiServiceBmob.feedback210mpdetail(openidSub);
    }

    //通知
    public static Observable<NoticesData> notices(String seeId) {
        return apiServiceBmob.notices(seeId);
    }

    //字体列表
    public static Observable<FontsData> fonts(String extra, Integer pageBig, Integer fid) {
        // fid and pageBig are forwarded as given, and the fixed "v1" is appended as the last
        // argument.
        return apiServiceBmob.fonts(extra, pageBig, fid, "v1");
    }

    public static Observable<FreeData> free(String metallicBig, String appId) {
        // Passes the two arguments plus the fixed "v1"; notfree below has the same shape and
        // result type.
        return apiServiceBmob.free(metallicBig, appId, "v1");
    }

    public static Observable<FreeData> notfree(String metallicBig, String appId) {
        return apiServiceBmob.notfree(metallicBig, appId, "v1");
    }
    //动态头像
    public static Observable<DyavatarsData> dyavatars() {
        return apiServiceBmob.dyavatars();
    }
    //常见问题
    public static Observable<FaqlistData> faqlist() {
        return apiServiceBmob.faqlist();
    }
    //二萌图
    public static Observable<Mh20ProductsData> mh20products() {
        return apiServiceBmob.mh20products();
    }
    /* 使用bmob */
    //商品列表
    public static Observable<Mh20ProductlistData> productlist() {
        return apiServiceBmob.productlist();
    }


    /* 说说 */
    //获取说说分类
    public static Observable<GetcategorysData> getcategorys() {
        return apiServiceBmob.getcategorys();
    }
    //获取说说
    public static Observable<GetshuoshuosData> getshuoshuos(Integer page, Integer limit, Integer category) {
        // Uses apiService, while the category list above uses apiServiceBmob. Both proxies share
        // one client, so the choice does not change where the request goes.
        return apiService.getshuoshuos(page, limit, category);
    }
    //获取热门说说
    public static Observable<GetshuoshuosData> getHotshuoshuos(Integer page, Integer limit, Integer type) {
        return apiService.getHotshuoshuos(page, limit, type);
    }
    //点赞
    public static Observable<StringData> addlikes(Integer id) {
        return apiServiceBmob.addlikes(id);
    }

    //获取模板分类
    public static Observable<GetTplCategorysData> getTplCategorys() {
        return apiServiceBmob.getTplCategorys();
    }


    /* 性转版 */
    //获取分享图片分类
    public static Observable<GetImgCategorysData> getImgCategorys() {
        return apiServiceBmob.getImgCategorys();
    }
    //获取分享图片
    public static Observable<GetImagesetsData> getImagesets(Integer page, Integer limit, Integer category) {
        return apiService.getImagesets(page, limit, category);
    }
    //获取分享图片模板
    public static Observable<GetImagesetData> getImageset(Integer id, Integer category) {
        return apiService.getImageset(id, category);
    }
    //获取今日说说
    public static Observable<QshuoshuoData> getSignatureToday() {
        // Delegates to getShuoshuoToday on ApiService, so callers of this wrapper receive
        // QshuoshuoData.
        return apiService.getShuoshuoToday();
    }
    //获取卡号与装扮
    public static Observable<DressupData> getDressups(Integer page, Integer limit, Integer type, String keyword, Integer qrcode, Integer state) {
        // Appends a fixed "v2" after the six caller arguments, unlike the wrappers that append
        // "v1".
        return apiService.getDressups(page, limit, type, keyword, qrcode, state, "v2");
    }
    //获取计时器
    public static Observable<GetTimersData> getTimer(Integer appId) {
        return apiService.getTimer(appId);
    }
    //存取闹钟日志
    public static Observable<TimerStoreData> storeTimer(int limit, String appId, String type, long qrcode, String openid, String state) {
        // limit and qrcode are primitives here, so callers cannot pass null for them, unlike the
        // boxed Integer parameters used elsewhere in this class.
        return apiService.storeTimer(limit, appId, type, qrcode, openid, state);
    }
    //比较时间点
    public static Observable<TimeDiffData> timeDiff(Integer state, String type) {
        return apiService.timeDiff(state, type);
    }
    //搜索头像
    public static Observable<GetAvatarsData> searchAvatars(String keyword, Integer page, Integer limit, Integer state) {
        return apiService.searchAvatars(keyword, page, limit, state);
    }
    //搜索说说
    public static Observable<GetshuoshuosData> searchShuoshuos(String keyword, Integer page, Integer limit, Integer state) {
        return apiService.searchShuoshuos(keyword, page, limit, state);
    }
    //更新用户信息
    public static Observable<CommonResponseData> updateUser(String accessToken, String openid, String nickname, Integer sex, String image) {
        // The access token is passed as an explicit argument, in addition to the access-token
        // header the interceptor adds for logged-in users.
        return apiService.updateUser(accessToken, openid, nickname, sex, image);
    }

    //获取卡号与装扮byid
    public static Observable<DressupOneData> getDressup(Integer qrcode) {
        return apiService.getDressup(qrcode);
    }
    //我的点赞
    public static Observable<MylikesData> getMylikes(Integer page, String accessToken, Integer limit, Integer state) {
        // Like updateUser, this takes accessToken as a parameter; the interceptor still adds its
        // own token header when the user is logged in.
        return apiService.getMylikes(page, accessToken, limit, state);
    }
}
