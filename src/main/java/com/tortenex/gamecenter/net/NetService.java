/*
 * Wraps the game-center HTTP API behind one shared object. Each public method packs its arguments
 * into a string map under the server's key names, usually passes that map through
 * RequestSigner.sign, and enqueues the matching IGameService call, so the caller's callback
 * receives the result asynchronously. The Retrofit instance and OkHttpClient come from the
 * RemoteService singleton. getInstance must be called before anything else; its first call fixes
 * the application Context used for channel lookups, toasts and RemoteService. Methods without a
 * uid parameter read it from App's cached UserEntity, and updateProfile writes that cache back on
 * success.
 */
package com.tortenex.gamecenter.net;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.tortenex.gamecenter.R;
import com.tortenex.gamecenter.app.App;
import com.tortenex.gamecenter.bean.AchievementBean;
import com.tortenex.gamecenter.bean.ActiveBean;
import com.tortenex.gamecenter.bean.AdBean;
import com.tortenex.gamecenter.bean.ApplyRecordListBean;
import com.tortenex.gamecenter.bean.BenefitsBean;
import com.tortenex.gamecenter.bean.ClassifyBean;
import com.tortenex.gamecenter.bean.CommonCouponBean;
import com.tortenex.gamecenter.bean.ConsumptionRecordBean;
import com.tortenex.gamecenter.bean.CostDetailBean;
import com.tortenex.gamecenter.bean.CouponDetailBean;
import com.tortenex.gamecenter.bean.CouponList;
import com.tortenex.gamecenter.bean.CouponListBean;
import com.tortenex.gamecenter.bean.CouponStoreBean;
import com.tortenex.gamecenter.bean.CustomerInfoBean;
import com.tortenex.gamecenter.bean.DiscountGameListBean;
import com.tortenex.gamecenter.bean.DownloadUrlBean;
import com.tortenex.gamecenter.bean.EventsBean;
import com.tortenex.gamecenter.bean.ExchangeRecordBean;
import com.tortenex.gamecenter.bean.ExVoucherBean;
import com.tortenex.gamecenter.bean.FAQListBean;
import com.tortenex.gamecenter.bean.FAQTypeBean;
import com.tortenex.gamecenter.bean.FindGameBean;
import com.tortenex.gamecenter.bean.GameBean;
import com.tortenex.gamecenter.bean.GameDetailBean;
import com.tortenex.gamecenter.bean.GameGiftDetailBean;
import com.tortenex.gamecenter.bean.GameHomeBean;
import com.tortenex.gamecenter.bean.GiftDetailListBean;
import com.tortenex.gamecenter.bean.GiftHdrkBean;
import com.tortenex.gamecenter.bean.GiftListBean;
import com.tortenex.gamecenter.bean.GiftRecord;
import com.tortenex.gamecenter.bean.GiftResultBean;
import com.tortenex.gamecenter.bean.GrabBean;
import com.tortenex.gamecenter.bean.H5GameBean;
import com.tortenex.gamecenter.bean.H5GameSearchBean;
import com.tortenex.gamecenter.bean.H5GameUrl;
import com.tortenex.gamecenter.bean.H5ShareBean;
import com.tortenex.gamecenter.bean.HomeBean;
import com.tortenex.gamecenter.bean.IdCardBean;
import com.tortenex.gamecenter.bean.IntegralRecordBean;
import com.tortenex.gamecenter.bean.InviteAwardsBean;
import com.tortenex.gamecenter.bean.InviteGiftBean;
import com.tortenex.gamecenter.bean.InviteList4LucyBean;
import com.tortenex.gamecenter.bean.InviteSuccessBean;
import com.tortenex.gamecenter.bean.InvitedFriendsBean;
import com.tortenex.gamecenter.bean.IssueDetailBean;
import com.tortenex.gamecenter.bean.IssueListBean;
import com.tortenex.gamecenter.bean.KCoinRecordBean;
import com.tortenex.gamecenter.bean.LevelBean;
import com.tortenex.gamecenter.bean.MinemsgSubBean;
import com.tortenex.gamecenter.bean.NewDiscountBean;
import com.tortenex.gamecenter.bean.NewGameListBean;
import com.tortenex.gamecenter.bean.NewH5GameBean;
import com.tortenex.gamecenter.bean.NewInviteBean;
import com.tortenex.gamecenter.bean.OpenServiceBean;
import com.tortenex.gamecenter.bean.PayRecordBean;
import com.tortenex.gamecenter.bean.RebateMoneyBean;
import com.tortenex.gamecenter.bean.RebateRoleBean;
import com.tortenex.gamecenter.bean.RecommendGameBean;
import com.tortenex.gamecenter.bean.RecycleGameBean;
import com.tortenex.gamecenter.bean.RecycleGamesBean;
import com.tortenex.gamecenter.bean.RecycleInfoBean;
import com.tortenex.gamecenter.bean.RecycleRecordBean;
import com.tortenex.gamecenter.bean.RecycleResultBean;
import com.tortenex.gamecenter.bean.SearchBean;
import com.tortenex.gamecenter.bean.ServiceListByGameIdBean;
import com.tortenex.gamecenter.bean.ShareTaskBean;
import com.tortenex.gamecenter.bean.ShareWinBean;
import com.tortenex.gamecenter.bean.SignInfoBean;
import com.tortenex.gamecenter.bean.SignResponseBean;
import com.tortenex.gamecenter.bean.SunSingleBean;
import com.tortenex.gamecenter.bean.VersionBean;
import com.tortenex.gamecenter.bean.WithdrawalBean;
import com.tortenex.gamecenter.bean.WithdrawalRecordBean;
import com.tortenex.gamecenter.util.ToastUtil;
import com.tortenex.userinfolibrary.entity.KResponse;
import com.tortenex.userinfolibrary.entity.LoginEntity;
import com.tortenex.userinfolibrary.entity.UserEntity;
import com.tortenex.userinfolibrary.net.ChannelUtil;
import com.tortenex.userinfolibrary.net.RemoteService;
import com.tortenex.utils.RequestSigner;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Callback;
import retrofit2.Retrofit;

/**
 * Final with a private constructor, so getInstance is the only way to get an instance. The fields
 * are set once and each request method works only on its own local map, so one instance serves
 * every caller.
 */
public final class NetService {
    /**
     * Set lazily by getInstance and kept for the rest of the process; the outer null check lets
     * calls after creation skip the lock.
     */
    private static NetService instance;
    /**
     * Captured from RemoteService at construction; getOkHttpClient asks RemoteService again
     * instead of returning this field.
     */
    private final OkHttpClient okHttpClient;
    private final Retrofit retrofit;
    /**
     * Retrofit proxy built once from the shared Retrofit. Every request method below goes through
     * it, so endpoint paths and HTTP verbs are defined in IGameService, not here.
     */
    private final IGameService gameService;
    /**
     * Always the application Context, because getInstance converts the argument before
     * constructing, so the singleton does not keep an Activity alive.
     */
    private final Context context;

    /**
     * Only the first call reads the argument, through getApplicationContext, so it must be
     * non-null then. Later calls return the existing instance and ignore the Context passed.
     */
    public static NetService getInstance(Context context) {
        if (instance == null) {
            // Locking on the class means two threads that both pass the first check build only one
            // service. The second check inside the lock sees the instance created by whichever
            // thread got the lock first.
            synchronized (NetService.class) {
                if (instance == null) {
                    instance = new NetService(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private NetService(Context context) {
        this.context = context;
        // Both the client and Retrofit come from RemoteService, so whatever client settings and
        // converters it configured apply to every call made here as well.
        this.okHttpClient = RemoteService.getInstance(this.context).getOkHttpClient();
        this.retrofit = RemoteService.getInstance(this.context).getRetrofit();
        // Created once here, not per request. Retrofit.create returns a proxy, so each method
        // below only builds and enqueues a new Call.
        this.gameService = retrofit.create(IGameService.class);
    }

    /**
     * Fetches the client from RemoteService on every call rather than returning the field captured
     * at construction.
     */
    public OkHttpClient getOkHttpClient() {
        return RemoteService.getInstance(context).getOkHttpClient();
    }

    /**
     * Sends the new profile through RemoteService rather than IGameService. The locally cached
     * user changes only after the call succeeds. gender must be non-null, because it is compared
     * with "男" while the arguments are built, and a null there throws before anything is sent.
     */
    public void updateProfile(final String username, final String usernick, final String gender) {
        // After the callback come the uid from the cached user, the three values, and a numeric
        // gender: "男" becomes 1, and any other string, such as "女", becomes 2.
        RemoteService.getInstance(context).updateUserInfo(new KResponse() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            // The response text is ignored. The cached UserEntity is patched with the three values
            // the caller submitted and saved through App.saveUser, so the cache matches what was
            // just sent.
            public void handleSuccess(String response) {
                ToastUtil.show(context, "资料修改成功");
                UserEntity userEntity = App.getUserEntity();
                userEntity.setUsername(username);
                userEntity.setUsernick(usernick);
                userEntity.setGender(gender);
                App.saveUser(userEntity);
            }

            @Override
            public void onFailure(String failureMsg) {
                // failureMsg is shown as given, and the cached user is left unchanged.
                ToastUtil.show(context, failureMsg);
            }

            @Override
            public void onError(Throwable error) {
                // Transport errors show a fixed string resource instead of the Throwable's text,
                // and the cache is not touched.
                ToastUtil.show(context, R.string.toast_net_error);
            }
        }, App.getUserEntity().getUid(), username, usernick, gender.equals("男") ? 1 : 2);
    }


    /* 上报用户设备信息 */
    public void reportDeviceInfo(String imsi, String imei, String manufacturer, String channel, ResponseCallBack callback) {
        // The four device identifiers are signed together and posted through postMisc. The raw
        // ResponseCallBack leaves the reply untyped for the caller.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("imsi", imsi);
        map.put("imei", imei);
        map.put("manufacturer", manufacturer);
        map.put("channel", channel);
        // The map returned by RequestSigner.sign is what IGameService receives; the ArrayMap
        // itself is not passed on. Most methods below follow this build-then-sign pattern.
        Map<String, String> signMap = RequestSigner.sign(map);
        gameService.postMisc(signMap).enqueue(callback);
    }

    public void getGuideReward(String uid, ResponseCallBack callback) {
        // Signed request whose only parameter is uid.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("uid", uid);
        Map<String, String> signMap = RequestSigner.sign(map);
        gameService.getGuideReward(signMap).enqueue(callback);
    }

    /**
     * uid, type and cpi are passed straight to IGameService as separate arguments, with no map
     * and no signing.
     */
    public void getGiftList(ResponseCallBack<List<GiftRecord>> callback, String uid, String type, int cpi) {
        gameService.getGiftList(uid, type, cpi).enqueue(callback);
    }

    public void getAd(ResponseCallBack<AdBean> callBack) {
        // Unsigned: the map goes to IGameService exactly as built. It carries only the channel
        // under "tune", read from the stored Context when the call is made.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("tune", ChannelUtil.getChannel(context));
        gameService.getAd(arrayMap).enqueue(callBack);
    }

    public void getHome(int cpi, String tune, ResponseCallBack<HomeBean> callBack) {
        // Unlike getAd, the channel comes from the caller. cpi is turned into text by
        // concatenation, so cpi 2 is sent as "2". The endpoint used is getHome2.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("cpi", cpi + "");
        arrayMap.put("tune", tune);
        gameService.getHome2(arrayMap).enqueue(callBack);
    }

    /* 等级计划 */
    public void getLevel(String uid, ResponseCallBack<LevelBean> callBack) {
        // getLevel, getSunSingle and getAchievement each sign a map holding only uid; they differ
        // just in the endpoint they call.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getLevel(map).enqueue(callBack);
    }

    public void getSunSingle(String uid, ResponseCallBack<SunSingleBean> callBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getSunSingle(map).enqueue(callBack);
    }

    public void getAchievement(String uid, ResponseCallBack<AchievementBean> callBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getAchievement(map).enqueue(callBack);
    }

    /* 提现记录 */
    public void getWithdrawalRecord(String uid, String cellphone, ResponseCallBack<WithdrawalRecordBean> callBack) {
        // Both withdrawal queries sign uid and cellphone. No amount is involved until withdraw is
        // called.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("cellphone", cellphone);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getWithdrawalRecord(map).enqueue(callBack);
    }

    public void getWithdrawal(String uid, String cellphone, ResponseCallBack<WithdrawalBean> callBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("cellphone", cellphone);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getWithdrawal(map).enqueue(callBack);
    }

    /* 提现 */
    public void withdraw(String uid, String cellphone, int gold, ResponseCallBack callBack) {
        // Uses the same uid and cellphone keys as the two queries above, plus the amount.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("cellphone", cellphone);
        // The amount travels under the key "gold": gold 500 is sent as "500".
        arrayMap.put("gold", gold + "");
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.withdraw(map).enqueue(callBack);
    }

    /* 绑定/修改支付宝账户 */
    public void bindAliAccount(String uid, String cellphone, String bankName, String aliAccount, String name,
                               ResponseCallBack callBack) {
        // Key names differ from the parameter names: bankName is sent as "bank_name", aliAccount
        // as "ali_account" and name as "ali_name". All five fields are signed together and sent to
        // bindAliaccount.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("cellphone", cellphone);
        arrayMap.put("bank_name", bankName);
        arrayMap.put("ali_account", aliAccount);
        arrayMap.put("ali_name", name);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.bindAliaccount(map).enqueue(callBack);
    }

    public void getNewInvite(String uid, String cellphone, ResponseCallBack<NewInviteBean> callBack) {
        // The invite methods from here through reportInviteSuccess all sign uid and cellphone, and
        // each calls its own endpoint.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", uid);
        params.put("cellphone", cellphone);
        Map<String, String> map = RequestSigner.sign(params);
        gameService.getNewInvite(map).enqueue(callBack);
    }

    public void getInviteAwards(String uid, String cellphone, ResponseCallBack<InviteAwardsBean> callBack) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", uid);
        params.put("cellphone", cellphone);
        Map<String, String> map = RequestSigner.sign(params);
        gameService.getInviteAwards(map).enqueue(callBack);
    }

    public void getAward(String uid, String cellphone, String awardId, ResponseCallBack callBack) {
        // awardId is sent under "awardid". The raw callback leaves the type of the reply to the
        // caller.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", uid);
        params.put("cellphone", cellphone);
        params.put("awardid", awardId);
        Map<String, String> map = RequestSigner.sign(params);
        gameService.getAward(map).enqueue(callBack);
    }

    /* 已邀好友 */
    public void getInvitedFriends(String uid, String cellphone, ResponseCallBack<InvitedFriendsBean> callBack) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", uid);
        params.put("cellphone", cellphone);
        Map<String, String> map = RequestSigner.sign(params);
        gameService.getInvitedFriends(map).enqueue(callBack);
    }

    public void reportInviteSuccess(String uid, String cellphone, ResponseCallBack<InviteSuccessBean> callBack) {
        // Sends the same two signed keys as the invite queries, but to the inviteSuccess endpoint.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", uid);
        params.put("cellphone", cellphone);
        Map<String, String> map = RequestSigner.sign(params);
        gameService.inviteSuccess(map).enqueue(callBack);
    }

    /* 积分商城 */
    public void getInviteGiftInfo(ResponseCallBack<InviteGiftBean> callBack) {
        // Reads uid from App's cached user instead of taking a parameter, so a user must already
        // be cached before the credit-store methods run.
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", App.getUserEntity().getUid());
        Map<String, String> map = RequestSigner.sign(params);
        gameService.getInviteGiftInfo(map).enqueue(callBack);
    }

    public void exchangeCreditProduct(String productId, ResponseCallBack callBack) {
        // Signs the cached uid together with "product_id".
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", App.getUserEntity().getUid());
        params.put("product_id", productId);
        Map<String, String> map = RequestSigner.sign(params);
        gameService.exchangeCreditProduct(map).enqueue(callBack);
    }

    /**
     * skip is the page the previous answer named (0 for the first); the answer's page is the next
     * one.
     */
    public void getExchangeRecords(int skip, ResponseCallBack<ExchangeRecordBean> callBack) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("uid", App.getUserEntity().getUid());
        // skip is turned into text, so 0 is sent as "0".
        params.put("skip", skip + "");
        Map<String, String> map = RequestSigner.sign(params);
        gameService.getExchangeRecords(map).enqueue(callBack);
    }

    public void getEvents(ResponseCallBack<EventsBean> callBack) {
        // Takes no parameters and does no signing; the call is sent with only what IGameService
        // declares.
        gameService.getEvents().enqueue(callBack);
    }

    /* 充值记录 */
    public void getPayRecord(String uid, int cpi, ResponseCallBack<PayRecordBean> payRecordBeanResponseCallBack) {
        // Pay and consumption records use the same request shape: signed uid plus cpi as text, for
        // example cpi 1 sent as "1".
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("cpi", cpi + "");
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getPayRecord(map).enqueue(payRecordBeanResponseCallBack);
    }

    /* 消费记录 */
    public void getConsumptionRecord(String uid, int cpi, ResponseCallBack<ConsumptionRecordBean>
            callBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("cpi", cpi + "");
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getConsumptionRecord(map).enqueue(callBack);
    }

    /* 积分记录 */
    public void getIntegralRecord(String uid, String cellphone, int cpi, String type, ResponseCallBack
            <IntegralRecordBean> callBack) {
        // Signs four keys. type is passed through as given, while cpi is converted from int.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("cellphone", cellphone);
        arrayMap.put("cpi", cpi + "");
        arrayMap.put("type", type);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getIntegralRecord(map).enqueue(callBack);
    }

    public void saveH5GameLoginInfo(String uid, String userName, String gameId, ResponseCallBack<H5GameUrl> callBack) {
        // userName goes under "loginname" and gameId under "appid". The caller's channel is not
        // used; the channel is read from the stored Context.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("loginname", userName);
        arrayMap.put("appid", gameId);
        // The timestamp is in whole seconds: currentTimeMillis is divided by 1000 in long
        // arithmetic before it becomes text, so 1234567 ms is sent as "1234". It is part of the
        // signed map, so its value is fixed when the request is built.
        arrayMap.put("time", System.currentTimeMillis() / 1000 + "");
        arrayMap.put("tune", ChannelUtil.getChannel(context));
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.saveH5GameLoginInfo(map).enqueue(callBack);
    }

    public void getSignInfo(String uid, String cellphone, ResponseCallBack<SignInfoBean> callBack) {
        // The channel comes from the stored Context, so callers supply only uid and cellphone.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("cellphone", cellphone);
        arrayMap.put("tune", ChannelUtil.getChannel(context));
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getSignInfo(map).enqueue(callBack);
    }

    public void sign(String uid, String cellphone, String signId, ResponseCallBack<SignResponseBean> callBack) {
        // signId is sent under "signid". Unlike getSignInfo and signShareSuccess, no channel is
        // sent.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("cellphone", cellphone);
        arrayMap.put("signid", signId);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.sign(map).enqueue(callBack);
    }

    public void signShareSuccess(String uid, String cellphone, ResponseCallBack callBack) {
        // Uses the same three keys as getSignInfo but sends them to the share-success endpoint.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("cellphone", cellphone);
        arrayMap.put("tune", ChannelUtil.getChannel(context));
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.signShareSuccess(map).enqueue(callBack);
    }

    /* 提交问题 */
    public void submitIssue(String uid, String qid, String content, String type, String imgPath1, String imgPath2,
                            String imgPath3, ResponseCallBack callBack) {
        // Builds a multipart form instead of a field map. The text fields are signed first, and
        // only the signed "reqdata" and "reqkey" entries are put into the form; the ArrayMap
        // entries are not added separately. "from_sta" is always "1".
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("qid", qid);
        arrayMap.put("q_content", content);
        arrayMap.put("q_type", type);
        arrayMap.put("from_sta", "1");
        Map<String, String> map = RequestSigner.sign(arrayMap);
        // Each path must be non-null, because the File constructor rejects null. A path that names
        // no existing file is simply left out, so the form carries between zero and three images.
        File file1 = new File(imgPath1);
        File file2 = new File(imgPath2);
        File file3 = new File(imgPath3);
        // The two signed entries go first as plain form parts, followed by any images in slot
        // order.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("reqdata", map.get("reqdata"))
                .addFormDataPart("reqkey", map.get("reqkey"));
        // Images keep their slot names: if only the third path exists, the form carries q_img3
        // alone, not q_img1.
        if (file1.exists()) {
            // Each image part uses the file's own name as its filename and the generic
            // multipart/form-data media type rather than an image type.
            builder.addFormDataPart("q_img1", file1.getName(), RequestBody.create(MediaType
                    .parse("multipart/form-data"), file1));
        }
        if (file2.exists()) {
            builder.addFormDataPart("q_img2", file2.getName(), RequestBody.create(MediaType
                    .parse("multipart/form-data"), file2));
        }
        if (file3.exists()) {
            builder.addFormDataPart("q_img3", file3.getName(), RequestBody.create(MediaType
                    .parse("multipart/form-data"), file3));
        }
        MultipartBody multipartBody = builder.build();
        // postIssue receives the whole body, so the callback gets a single response covering the
        // text and the images together.
        gameService.postIssue(multipartBody).enqueue(callBack);
    }

    public void getIssueList(String uid, int cpi, ResponseCallBack<IssueListBean> callBack) {
        // Signed uid and cpi. getIssueByQid and signIssue below work on a single issue by its qid.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("cpi", cpi + "");
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getIssueList(map).enqueue(callBack);
    }

    public void matchPackages(String packages, ResponseCallBack<List<String>> matchedListResponseCallBack) {
        // Unsigned. The caller must join the package names into the single string sent under
        // "pkgs"; the reply arrives as a list of strings.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("pkgs", packages);
        gameService.postMatchpkg(arrayMap).enqueue(matchedListResponseCallBack);
    }

    public void getVersion(ResponseCallBack<VersionBean> versionCallBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // Asks ChannelUtil for the channel with "qiguo_android" as the default, unlike getAd,
        // which calls getChannel. "gameid" is always "bt".
        arrayMap.put("tune", ChannelUtil.getChannelOrDefault(context, "qiguo_android"));
        arrayMap.put("gameid", "bt");
        gameService.getVersion(arrayMap).enqueue(versionCallBack);
    }

    public void getClassifyGames(String id, int cpi, String tune, ResponseCallBack<List<GameBean>>
            callBack) {
        // The category id is sent under "category". The request is unsigned and goes to
        // getClassify2Tag.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("category", id);
        arrayMap.put("tune", tune);
        arrayMap.put("cpi", cpi + "");
        gameService.getClassify2Tag(arrayMap).enqueue(callBack);
    }

    public void getFindGameData(String uid, ResponseCallBack<FindGameBean> callBack) {
        // Signed request whose only parameter is uid.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getFindGameData(map).enqueue(callBack);
    }

    /**
     * tab is the sort order: "0" by downloads, "1" by release.
     */
    public void getTipGames(String tab, String tipId, int cpi, ResponseCallBack<List<DiscountGameListBean>> callBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // Unsigned. tipId is sent under "tip_id" and cpi as text.
        arrayMap.put("tab", tab);
        arrayMap.put("tip_id", tipId);
        arrayMap.put("cpi", cpi + "");
        gameService.getTipGames(arrayMap).enqueue(callBack);
    }

    public void getFeaturedGames(int cpi, String tune, ResponseCallBack<List<GameBean>> callBack) {
        // Unsigned cpi and caller-supplied tune, the same shape as getH5Games except for the
        // endpoint.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("cpi", cpi + "");
        arrayMap.put("tune", tune);
        gameService.getFeatured(arrayMap).enqueue(callBack);
    }

    public void getH5Games(int cpi, String tune, ResponseCallBack<List<H5GameBean>> callBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("cpi", cpi + "");
        arrayMap.put("tune", tune);
        gameService.getH5Game(arrayMap).enqueue(callBack);
    }

    public void getNewH5Games(int cpi, String uid, ResponseCallBack<NewH5GameBean> callBack) {
        // Signed, unlike getH5Games. It adds uid and takes the channel from the stored Context
        // instead of from a caller-supplied tune.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("cpi", cpi + "");
        arrayMap.put("tune", ChannelUtil.getChannel(context));
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getNewH5Game(map).enqueue(callBack);
    }

    public void searchH5Games(int cpi, String key, String uid, ResponseCallBack<H5GameSearchBean> callBack) {
        // The search text goes under "key". This H5 search is signed and carries uid, while
        // searchGames below does neither.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("cpi", cpi + "");
        arrayMap.put("key", key);
        arrayMap.put("uid", uid);
        arrayMap.put("tune", ChannelUtil.getChannel(context));
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.searchH5Game(map).enqueue(callBack);
    }

    public void getMineGames(String uid, String cpi, ResponseCallBack<List<GameBean>> callBack) {
        // cpi arrives as a String and is put in unchanged, unlike the int cpi the other paged
        // methods convert.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("cpi", cpi);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getMineGame(map).enqueue(callBack);
    }

    /* 搜索游戏 */
    public void searchGames(String key, int cpi, String tune, ResponseCallBack<SearchBean> callBack) {
        // The search text goes under "text", not under "key" as in searchH5Games. The caller's
        // tune is sent and nothing is signed.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("text", key);
        arrayMap.put("tune", tune);
        arrayMap.put("cpi", cpi + "");
        gameService.getSearch(arrayMap).enqueue(callBack);
    }

    public void getGameDetail(String appId, String tune, ResponseCallBack<GameDetailBean> callBack) {
        // Unsigned lookup by "game_id". getGameHome signs the same id together with uid and posts
        // it through postGameHome.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("game_id", appId);
        arrayMap.put("tune", tune);
        gameService.getGameDetail(arrayMap).enqueue(callBack);
    }

    public void getGameHome(String uid, String appId, String tune, ResponseCallBack<GameHomeBean> callBack) {
        // Signed request that sends uid, game id and the caller's tune to postGameHome.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("game_id", appId);
        arrayMap.put("tune", tune);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.postGameHome(map).enqueue(callBack);
    }

    /**
     * The keyword argument is sent under "kwd". getGiftHdrk uses the same three keys against a
     * different endpoint.
     */
    public void getGiftGameList(int cpi, String keyword, String uid, ResponseCallBack<List<GiftListBean>> callBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("kwd", keyword);
        arrayMap.put("cpi", cpi + "");
        arrayMap.put("uid", uid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getGiftGameList(map).enqueue(callBack);
    }

    public void getGiftHdrk(int cpi, String keyword, String uid, ResponseCallBack<GiftHdrkBean> callBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("kwd", keyword);
        arrayMap.put("cpi", cpi + "");
        arrayMap.put("uid", uid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getGiftHdrk(map).enqueue(callBack);
    }

    public void getGiftDetailList(String uid, int cpi, String gameId,
                                  ResponseCallBack<GiftDetailListBean> callBack) {
        // Unsigned even though it carries uid. gameId is sent under "gameid" here but under
        // "game_id" in getActiveList.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("gameid", gameId);
        arrayMap.put("cpi", cpi + "");
        gameService.getGiftDetailList(arrayMap).enqueue(callBack);
    }

    public void getActiveList(int cpi, String gameId, ResponseCallBack<List<ActiveBean>> callBack) {
        // Unsigned. The game id is sent under "game_id" and cpi as text.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("game_id", gameId);
        arrayMap.put("cpi", cpi + "");
        gameService.getActiveList(arrayMap).enqueue(callBack);
    }

    /**
     * Unsigned. grabId goes under "lbid" and token under "token", and the reply is delivered as a
     * raw String.
     */
    public void requestGrab(String uid, String grabId, String token, ResponseCallBack<String> callBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("lbid", grabId);
        arrayMap.put("token", token);
        gameService.getGrab(arrayMap).enqueue(callBack);
    }

    public void getOtherGrab(String uid, String lbid, ResponseCallBack<String> callBack) {
        // Like requestGrab without the token: unsigned, with the id under "lbid", and the reply
        // delivered as a raw String.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("lbid", lbid);
        gameService.getOtherGrab(arrayMap).enqueue(callBack);
    }

    /**
     * Unsigned like getGiftDetailList. The current user's uid is sent so the status is that
     * user's.
     */
    public void getGiftDetail(String giftId, ResponseCallBack<GameGiftDetailBean> callBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", App.getUserEntity().getUid());
        arrayMap.put("lbid", giftId);
        gameService.getGiftDetail(arrayMap).enqueue(callBack);
    }

    public void grabGift(Activity activity, String gameId, String uid, String giftId, String token,
                         ResponseCallBack<GiftResultBean> callBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("gameid", gameId);
        arrayMap.put("uid", uid);
        arrayMap.put("lbid", giftId);
        arrayMap.put("token", token);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.grabGift(map).enqueue(callBack);
    }

    public void taoGift(Activity activity, String gameId, String uid, String giftId, String token,
                        ResponseCallBack<GiftResultBean> callBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("gameid", gameId);
        arrayMap.put("uid", uid);
        arrayMap.put("lbid", giftId);
        arrayMap.put("token", token);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.taoGift(map).enqueue(callBack);
    }

    /**
     * The channel argument is sent under the channel key "tune".
     */
    public void getNewDiscount(String uid, String channel, ResponseCallBack<NewDiscountBean> callBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("tune", channel);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getNewDiscount(map).enqueue(callBack);
    }

    public void getClassify(ResponseCallBack<List<ClassifyBean>> callBack) {
        // Sends no parameters, so nothing is built or signed.
        gameService.getClassify().enqueue(callBack);
    }

    public void getRecommendGame(ResponseCallBack<RecommendGameBean> callBack) {
        gameService.getRecommendGame().enqueue(callBack);
    }

    public void getMineMsg(String cpi, String uid, ResponseCallBack<List<MinemsgSubBean>> callBack) {
        // cpi arrives as text, as in getMineGames, and is signed together with uid.
        Map<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("cpi", cpi);
        arrayMap.put("uid", uid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getMineMsg(map).enqueue(callBack);
    }

    public void postCheckedMsg(String uid, String nid, String rid, ResponseCallBack callBack) {
        // rid is sent under "type", alongside the message id "nid" and uid, all signed.
        Map<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("nid", nid);
        arrayMap.put("uid", uid);
        arrayMap.put("type", rid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.postCheckedMsg(map).enqueue(callBack);
    }

    public void exchangeCoupon(String uid, String cardNumber, ResponseCallBack<ExVoucherBean> callBack) {
        // cardNumber is sent under "cdkey", signed together with uid.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("cdkey", cardNumber);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.couponExchange(map).enqueue(callBack);
    }

    public void getCouponList(String uid, ResponseCallBack<List<CouponList>> callBack) {
        // Signed uid only. It calls the endpoint spelled getCoupouList in IGameService.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getCoupouList(map).enqueue(callBack);
    }

    public void getNewGameList(String uid, String tune, ResponseCallBack<List<NewGameListBean>> callBack) {
        // Signs uid together with the caller-supplied tune.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("tune", tune);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getNewGameList(map).enqueue(callBack);
    }

    public void getRecycleGameList(int cpi, ResponseCallBack<List<RecycleGameBean>> callBack) {
        // Unsigned and not tied to a user: only cpi is sent.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("cpi", cpi + "");
        gameService.getRecycleGameList(arrayMap).enqueue(callBack);
    }

    public void getInviteList(String uid, ResponseCallBack<List<InviteList4LucyBean>> callBack) {
        // Signed request whose only parameter is uid.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getInviteList(map).enqueue(callBack);
    }

    public void getShareTask(String uid, ResponseCallBack<ShareTaskBean> callBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // Uses the same default channel as getVersion, while getNewH5Games and signShareSuccess
        // call getChannel instead.
        arrayMap.put("uid", uid);
        arrayMap.put("tune", ChannelUtil.getChannelOrDefault(context, "qiguo_android"));
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getShareTask(map).enqueue(callBack);
    }

    public void getShareWinRecord(String uid, ResponseCallBack<List<ShareWinBean>> callBack) {
        // Signed request whose only parameter is uid; the reply is a list of records.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getShareWinRecord(map).enqueue(callBack);
    }

    public void getShareSuccess(String uid, ResponseCallBack callBack) {
        // Reports a share through getShareSuc with only the signed uid. The raw callback leaves
        // the reply untyped.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getShareSuc(map).enqueue(callBack);
    }

    public void getCouponListByGameId(String appId, ResponseCallBack<CouponListBean> callBack) {
        // Unsigned lookup whose only parameter is "game_id".
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("game_id", appId);
        gameService.getCouponListByGameId(arrayMap).enqueue(callBack);
    }

    public void getCouponStore(String uid, int cpi, String tune, ResponseCallBack<List<CouponStoreBean>> callBack) {
        // Signs cpi, tune and uid together. getCommonCoupon below sends the same keys without cpi.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("cpi", cpi + "");
        arrayMap.put("tune", tune);
        arrayMap.put("uid", uid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getCouponStore(map).enqueue(callBack);
    }

    public void getCommonCoupon(String uid, String tune, ResponseCallBack<CommonCouponBean> callBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("tune", tune);
        arrayMap.put("uid", uid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getCommonCoupon(map).enqueue(callBack);
    }

    public void getCouponDetail(String itemId, ResponseCallBack<CouponDetailBean> callBack) {
        // itemId is sent under "coupon_id"; the request is unsigned.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("coupon_id", itemId);
        gameService.getCouponDetail(arrayMap).enqueue(callBack);
    }

    public void getIssueByQid(String uid, String qid, ResponseCallBack<IssueDetailBean> callBack) {
        // Signs uid with qid, the same key submitIssue sends when it posts an issue.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("qid", qid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getIssueByQid(map).enqueue(callBack);
    }

    public void signIssue(String uid, String qid, ResponseCallBack callBack) {
        // Uses the same two signed keys as getIssueByQid but sends them to signIssue.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("qid", qid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.signIssue(map).enqueue(callBack);
    }

    public void getFaqList(ResponseCallBack<FAQListBean> callBack) {
        gameService.getFAQList().enqueue(callBack);
    }

    public void getFaq(String id, ResponseCallBack<FAQTypeBean> callBack) {
        // id is sent under "key". getFaqList above takes no parameters at all.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("key", id);
        gameService.getFAQ(arrayMap).enqueue(callBack);
    }

    public void updateBuzz(String gameId, ResponseCallBack callBack) {
        // Signed even though it carries only the game id and no user.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("gameid", gameId);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.updateBuzz(map).enqueue(callBack);
    }

    public void getH5Share(String gameId, ResponseCallBack<H5ShareBean> callBack) {
        // Unsigned lookup whose only parameter is "gameid".
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("gameid", gameId);
        gameService.getH5Share(arrayMap).enqueue(callBack);
    }

    public void thirdLoginOrRegister(String openId, int platformNo, ResponseCallBack<LoginEntity> callBack) {
        // openId goes under "openid", and platformNo is turned into text under "state", so 2 is
        // sent as "2". The channel comes from the stored Context, and the reply is a LoginEntity
        // from the user-info library.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("openid", openId);
        arrayMap.put("tune", ChannelUtil.getChannel(context));
        arrayMap.put("state", platformNo + "");
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.thirdLoginOrReg(map).enqueue(callBack);
    }

    public void getRecycleRecord(String uid, int cpi, ResponseCallBack<List<RecycleRecordBean>> callBack) {
        // Signs uid together with cpi as text.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("cpi", cpi + "");
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getRecycleRecord(map).enqueue(callBack);
    }

    public void getCostDetail(String uid, String id, int cpi, ResponseCallBack<CostDetailBean> callBack) {
        // id is sent under "app_id", signed together with uid and cpi.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("app_id", id);
        arrayMap.put("cpi", cpi + "");
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getCostDetail(map).enqueue(callBack);
    }

    public void getRecycleGames(String uid, ResponseCallBack<RecycleGamesBean> callBack) {
        // Signed request whose only parameter is uid.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getRecycleGames(map).enqueue(callBack);
    }

    public void checkUser(String uid, String phone, String smsCode, ResponseCallBack callBack) {
        // smsCode is sent under "sms" and phone under "cellphone", signed together with uid.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("cellphone", phone);
        arrayMap.put("sms", smsCode);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.checkUser(map).enqueue(callBack);
    }

    public void getRecycleInfo(String uid, String appId, ResponseCallBack<RecycleInfoBean> callBack) {
        // Signs uid with the app id under "app_id", the same key confirmRecycle sends.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("app_id", appId);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getRecycleInfo(map).enqueue(callBack);
    }

    public void confirmRecycle(String uid, String appId, String phone, String code, String type, String bank,
                               String account, String name, ResponseCallBack<RecycleResultBean> callBack) {
        // Signs eight fields. Some keys differ from the parameter names: code is sent as "sms",
        // phone as "cellphone" and type as "fantype".
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("app_id", appId);
        arrayMap.put("sms", code);
        arrayMap.put("cellphone", phone);
        arrayMap.put("fantype", type);
        arrayMap.put("bank", bank);
        arrayMap.put("account", account);
        arrayMap.put("name", name);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.recycleConfirm(map).enqueue(callBack);
    }

    public void getGrabInfo(String gameId, String phone, ResponseCallBack<GrabBean> callBack) {
        // Unsigned, and keyed by phone number and game id rather than by uid.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("gameid", gameId);
        arrayMap.put("cellphone", phone);
        gameService.getGrabInfo(arrayMap).enqueue(callBack);
    }

    public void drawGrab(String gameId, String uid, String cellphone, ResponseCallBack callBack) {
        // Sends signed gameid, uid and cellphone to drawGrab. receiveCoupon below calls the same
        // endpoint with different keys.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("gameid", gameId);
        arrayMap.put("uid", uid);
        arrayMap.put("cellphone", cellphone);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.drawGrab(map).enqueue(callBack);
    }

    /**
     * Same ReceiveCoupon endpoint as drawGrab, keyed by the coupon from a gift result.
     */
    public void receiveCoupon(String source, String uid, String couponId, ResponseCallBack callBack) {
        // Unlike drawGrab, this sends no game id or cellphone; source and coupon_id are signed
        // with uid instead.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("source", source);
        arrayMap.put("uid", uid);
        arrayMap.put("coupon_id", couponId);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.drawGrab(map).enqueue(callBack);
    }

    public void getCustomerInfo(ResponseCallBack<CustomerInfoBean> callBack) {
        // Sends no parameters, so nothing is built or signed.
        gameService.getCustomerInfo().enqueue(callBack);
    }

    public void submitIdCard(String uid, String name, String idCard, ResponseCallBack callBack) {
        // "type" is always "1". name and idCard are signed together with uid.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("name", name);
        arrayMap.put("idcard", idCard);
        arrayMap.put("type", "1");
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.submitIdCard(map).enqueue(callBack);
    }

    public void getIdCard(String uid, ResponseCallBack<IdCardBean> callBack) {
        // Signed request whose only parameter is uid.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getIdCard(map).enqueue(callBack);
    }

    public void getOpenServiceForm(int type, ResponseCallBack<List<OpenServiceBean>> callBack) {
        // Unsigned; type is turned into text, so 1 is sent as "1".
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("type", type + "");
        gameService.getOpenServiceForm(arrayMap).enqueue(callBack);
    }

    /**
     * The list type is sent under "type", so list type 0 becomes "0", alongside cpi. The
     * request is unsigned.
     */
    public void getHomeList(int listType, int cpi, ResponseCallBack<List<GameBean>> callBack) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("type", listType + "");
        arrayMap.put("cpi", cpi + "");
        gameService.getHomeList(arrayMap).enqueue(callBack);
    }

    public void getRebateMoney(String uid, String appId, String currentMaxCash,
                               ResponseCallBack<RebateMoneyBean> callBack) {
        // currentMaxCash is sent under "fanDay", signed together with uid and the app id.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("app_id", appId);
        arrayMap.put("fanDay", currentMaxCash);
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getRebateMoney(map).enqueue(callBack);
    }

    public void submitRebate(String uid, String appName, RebateRoleBean rebateRoleBean, ResponseCallBack callBack) {
        // All role and server fields, including app_id, are read from rebateRoleBean, which must
        // be non-null. Only the game name comes from appName.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("app_id", rebateRoleBean.getApp_id());
        arrayMap.put("gamename", appName);
        arrayMap.put("gamezone", rebateRoleBean.getService_name());
        arrayMap.put("gamerole", rebateRoleBean.getRole_name());
        arrayMap.put("roleid", rebateRoleBean.getRole_id());
        arrayMap.put("chong_id", rebateRoleBean.getChong_id());
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.submitRebate(map).enqueue(callBack);
    }

    public void getBenefits(String gameId, ResponseCallBack<List<BenefitsBean>> callBack) {
        // Unsigned lookup whose only parameter is "game_id".
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("game_id", gameId);
        gameService.getBenefits(arrayMap).enqueue(callBack);
    }

    public void getServiceByGameId(String gameId, int cpi, ResponseCallBack<ServiceListByGameIdBean> callBack) {
        // Unsigned; the game id is sent with cpi as text.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("game_id", gameId);
        arrayMap.put("cpi", cpi + "");
        gameService.getServiceByGameId(arrayMap).enqueue(callBack);
    }

    public void getApplyRecord(String appId, String uid, int cpi, ResponseCallBack<ApplyRecordListBean> callBack) {
        // Signs the app id, uid and cpi together.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("app_id", appId);
        arrayMap.put("uid", uid);
        arrayMap.put("cpi", cpi + "");
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getApplyRecord(map).enqueue(callBack);
    }

    public void getDownloadUrl(String appId, Callback<DownloadUrlBean> callBack) {
        // Takes a plain Retrofit Callback rather than ResponseCallBack, so the caller gets
        // Retrofit's Response and failure directly. The channel is read from the stored Context.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("app_id", appId);
        arrayMap.put("tune", ChannelUtil.getChannel(context));
        gameService.getDownloadUrl(arrayMap).enqueue(callBack);
    }

    public void getKCoinRecord(String uid, int cpi, ResponseCallBack<KCoinRecordBean> callBack) {
        // Signed uid and cpi, the same request shape as getPayRecord and getConsumptionRecord.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("uid", uid);
        arrayMap.put("cpi", cpi + "");
        Map<String, String> map = RequestSigner.sign(arrayMap);
        gameService.getKCoinRecord(map).enqueue(callBack);
    }
}
