/*
 * Declares the Retrofit endpoints of a game center client: sign-in, gifts and coupons, game lists
 * and search, account recycling, withdrawals, invites and credit exchange, messages and support
 * questions. Paths without a scheme resolve against the base URL of whichever Retrofit instance
 * creates this interface, while the few full URLs ignore that base. Most methods take a string map
 * that becomes URL query parameters; those marked FormUrlEncoded send the map as a form body
 * instead, postIssue sends a caller-built body, and getGiftList takes three named parameters.
 * Every method returns a Call that does nothing until it is executed or enqueued. Payloads come
 * wrapped in ResponseData typed by their bean, except getDownloadUrl, and a raw ResponseData
 * leaves the payload without a bean type.
 */
package com.tortenex.gamecenter.net;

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
import com.tortenex.gamecenter.bean.DiscoverBean;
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
import com.tortenex.gamecenter.bean.InviteInfoBean;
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
import com.tortenex.gamecenter.bean.ReceiveCouponBean;
import com.tortenex.gamecenter.bean.RecommendGameBean;
import com.tortenex.gamecenter.bean.RecycleGameBean;
import com.tortenex.gamecenter.bean.RecycleGamesBean;
import com.tortenex.gamecenter.bean.RecycleInfoBean;
import com.tortenex.gamecenter.bean.RecycleRecordBean;
import com.tortenex.gamecenter.bean.RecycleResultBean;
import com.tortenex.gamecenter.bean.RedEnvelopeBean;
import com.tortenex.gamecenter.bean.ResponseData;
import com.tortenex.gamecenter.bean.SearchBean;
import com.tortenex.gamecenter.bean.ServiceListByGameIdBean;
import com.tortenex.gamecenter.bean.ShareBean;
import com.tortenex.gamecenter.bean.ShareTaskBean;
import com.tortenex.gamecenter.bean.ShareWinBean;
import com.tortenex.gamecenter.bean.SignInfoBean;
import com.tortenex.gamecenter.bean.SignResponseBean;
import com.tortenex.gamecenter.bean.SplashBean;
import com.tortenex.gamecenter.bean.SunSingleBean;
import com.tortenex.gamecenter.bean.VersionBean;
import com.tortenex.gamecenter.bean.VoucherBean;
import com.tortenex.gamecenter.bean.WithdrawalBean;
import com.tortenex.gamecenter.bean.WithdrawalRecordBean;
import com.tortenex.userinfolibrary.entity.LoginEntity;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create turns this interface into a proxy, and each Call it returns can be sent only
 * once, so a retry needs clone() or a fresh method call.
 */
public interface IGameService {
    /**
     * 登录 分享 注册 提交
     */
    //H5游戏时长记录
    @GET("t204sdk/H5game_time_record")
    Call<ResponseData> h5gameRecord(@QueryMap Map<String, String> params);

    //分享成功
    @GET("v19mgc/shareSuccess")
    Call<ResponseData> getShareSuc(@QueryMap Map<String, String> params);

    /**
     * Sent as a GET, so the map goes into the URL query string rather than a body, and the raw
     * ResponseData type leaves any payload without a bean type.
     */
    @GET("v19mgc/shaTuneno")
    Call<ResponseData> postMisc(@QueryMap Map<String, String> params);

    //提交包名匹配
    @FormUrlEncoded
    @POST("http://api.example/t100/matchpkg")
    Call<ResponseData<List<String>>> postMatchpkg(@FieldMap Map<String, String> params);

    //获取版本信息
    @GET("http://api.example/t101/appversion")
    Call<ResponseData<VersionBean>> getVersion(@QueryMap Map<String, String> params);

    /**
     * 签到
     */
    @GET("t202sdk/signDoorDisplay")
    Call<ResponseData<SignInfoBean>> getSignInfo(@QueryMap Map<String, String> params);

    /**
     * Signing returns its own SignResponseBean rather than a refreshed SignInfoBean, so a view
     * showing sign status has to read this result or call getSignInfo again.
     */
    @GET("t202sdk/doSignAct")
    Call<ResponseData<SignResponseBean>> sign(@QueryMap Map<String, String> params);

    /**
     * Unlike the other sign calls, this one sits under the t201sdk prefix, and only the response
     * wrapper is typed.
     */
    @GET("t201sdk/signQuestion")
    Call<ResponseData> signIssue(@QueryMap Map<String, String> params);

    /**
     * Shares the t202sdk prefix with the sign calls; the reply carries no typed payload, so only
     * the wrapper's own fields can be read.
     */
    @GET("t202sdk/shareSuccessRecord")
    Call<ResponseData> signShareSuccess(@QueryMap Map<String, String> params);

    /**
     * Sends the map to the t208sdk ReceiveCoupon path with an untyped reply, while getGrabInfo
     * below reads data under the same prefix as a GrabBean.
     */
    @GET("t208sdk/ReceiveCoupon")
    Call<ResponseData> drawGrab(@QueryMap Map<String, String> params);

    @GET("t208sdk/chaGameGrabCou")
    Call<ResponseData<GrabBean>> getGrabInfo(@QueryMap Map<String, String> params);

    /**
     * 公共接口
     */
    //获取下载游戏地址
    @GET("http://app.example/download/game")
    Call<DownloadUrlBean> getDownloadUrl(@QueryMap Map<String, String> params);

    //获取游戏分类
    @GET("http://api.example/t100/gamecategory")
    Call<ResponseData<List<ClassifyBean>>> getClassify();

    //app启动图
    @GET("t201sdk/shanPing")
    Call<ResponseData<SplashBean>> getSplashRes();

    //关于或帮助
    @GET("t207sdk/getHotQuestionLei")
    Call<ResponseData<FAQTypeBean>> getFAQ(@QueryMap Map<String, String> params);

    /**
     * Unlike getFAQ above, it takes no parameters, so the request carries no query string at all.
     */
    @GET("t207sdk/hotQuestionList")
    Call<ResponseData<FAQListBean>> getFAQList();

    //第三方登录注册接口
    @GET("t204sdk/thirdLoginOrReg")
    Call<ResponseData<LoginEntity>> thirdLoginOrReg(@QueryMap Map<String, String> map);

    //获取H5信息保存
    @GET("t201sdk/t207SaveH5GameLoginInfo")
    Call<ResponseData<H5GameUrl>> saveH5GameLoginInfo(@QueryMap Map<String, String> params);

    //搜索
    @GET("v1000/search")
    Call<ResponseData<SearchBean>> getSearch(@QueryMap Map<String, String> params);

    /**
     * The payload is a JSON array mapped to a list of CouponStoreBean; an empty array gives an
     * empty list.
     */
    @GET("t195sdk/fouptaib")
    Call<ResponseData<List<CouponStoreBean>>> getCouponStore(@QueryMap Map<String, String> params);

    /**
     * Takes explicit query parameters instead of a map. The int cpi goes out as its decimal
     * string, for example 20 becomes cpi=20. Retrofit leaves a null uid or type
     * out of the URL.
     */
    @GET("gamemgc/mygrablog")
    Call<ResponseData<List<GiftRecord>>> getGiftList(@Query("uid") String uid, @Query("type") String type, @Query("cpi") int cpi);

    /**
     * The path is payrecord but the bean is ConsumptionRecordBean; recharge history comes from
     * getPayRecord below through a different path and bean.
     */
    @GET("t201sdk/payrecord")
    Call<ResponseData<ConsumptionRecordBean>> getConsumptionRecord(@QueryMap Map<String, String> params);

    //充值记录
    @GET("t201sdk/rechargerecord")
    Call<ResponseData<PayRecordBean>> getPayRecord(@QueryMap Map<String, String> params);

    /**
     * Returns plain GameBean items, the same bean used by getHomeList, getMineGame and
     * getFeatured, so a change to GameBean affects all four calls.
     */
    @GET("t200sdk/listcategory")
    Call<ResponseData<List<GameBean>>> getClassify2Tag(@QueryMap Map<String, String> params);

    //发现游戏：分类和标签
    @GET("t200sdk/findgame")
    Call<ResponseData<FindGameBean>> getFindGameData(@QueryMap Map<String, String> params);

    //标签下的游戏
    @GET("t200sdk/tipgames")
    Call<ResponseData<List<DiscountGameListBean>>> getTipGames(@QueryMap Map<String, String> params);

    /**
     * No parameters, so the request goes out as the bare path with no query string.
     */
    @GET("t196sdk/gamerecommend")
    Call<ResponseData<RecommendGameBean>> getRecommendGame();

    /**
     * The payload is read as a String, so any structure inside it must be parsed by the caller;
     * getGrab below has the same shape.
     */
    @GET("gamemgc/getothergrab")
    Call<ResponseData<String>> getOtherGrab(@QueryMap Map<String, String> params);

    @GET("gamemgc/getgrab")
    Call<ResponseData<String>> getGrab(@QueryMap Map<String, String> params);

    //礼包详情
    @GET("gamemgc/grabdetail")
    Call<ResponseData<GameGiftDetailBean>> getGiftDetail(@QueryMap Map<String, String> params);

    //领取礼包
    @GET("gamemgc/grabgift")
    Call<ResponseData<GiftResultBean>> grabGift(@QueryMap Map<String, String> params);

    //淘号
    @GET("gamemgc/taogift")
    Call<ResponseData<GiftResultBean>> taoGift(@QueryMap Map<String, String> params);

    /**
     * Like the other record queries, any paging or user keys the server needs must be put into the
     * map by the caller, since none are added here.
     */
    @GET("t201sdk/ratingpoint")
    Call<ResponseData<IntegralRecordBean>> getIntegralRecord(@QueryMap Map<String, String> params);

    //游戏详情
    @GET("v19mgc/game_detail")
    Call<ResponseData<GameDetailBean>> getGameDetail(@QueryMap Map<String, String> params);

    /**
     * Lists a game's gifts as one GiftDetailListBean, whereas getGiftDetail above returns a single
     * gift's GameGiftDetailBean under the same gamemgc prefix.
     */
    @GET("gamemgc/gamegrab")
    Call<ResponseData<GiftDetailListBean>> getGiftDetailList(@QueryMap Map<String, String> params);

    //大家都在领
    @GET("bt002sdk/getGameFuLiInFoList")
    Call<ResponseData<List<BenefitsBean>>> getBenefits(@QueryMap Map<String, String> params);

    //游戏列表
    @GET("bt001sdk/btYxlb")
    Call<ResponseData<List<GiftListBean>>> getGiftGameList(@QueryMap Map<String, String> params);

    //开服信息
    @GET("bt002sdk/kaiFuAllList")
    Call<ResponseData<List<OpenServiceBean>>> getOpenServiceForm(@QueryMap Map<String, String> params);

    //单个游戏的开服信息
    @GET("bt002sdk/getOneGameKaiFu")
    Call<ResponseData<ServiceListByGameIdBean>> getServiceByGameId(@QueryMap Map<String, String> params);

    /**
     * Returns bare GameBean items like getClassify2Tag, with no wrapper bean around the list.
     */
    @GET("bt002sdk/getBtGameLeiList")
    Call<ResponseData<List<GameBean>>> getHomeList(@QueryMap Map<String, String> params);

    //申请申请列表
    @GET("bt002sdk/applyRecordList")
    Call<ResponseData<ApplyRecordListBean>> getApplyRecord(@QueryMap Map<String, String> params);

    //申请冲得多返利
    @GET("bt002sdk/applyForRebates")
    Call<ResponseData> submitRebate(@QueryMap Map<String, String> params);

    //我的冲得多返利
    @GET("bt002sdk/getChongDayTime")
    Call<ResponseData<RebateMoneyBean>> getRebateMoney(@QueryMap Map<String, String> params);

    //只获取一款游戏的优惠券列表
    @GET("v19mgc/onlyGameCoupon")
    Call<ResponseData<CouponListBean>> getCouponListByGameId(@QueryMap Map<String, String> params);

    //优惠券详情
    @GET("v19mgc/coupon_detail")
    Call<ResponseData<CouponDetailBean>> getCouponDetail(@QueryMap Map<String, String> params);

    //实名认证
    @GET("t207sdk/idCardRecharge")
    Call<ResponseData> submitIdCard(@QueryMap Map<String, String> params);

    //获取实名认证信息
    @GET("t207sdk/getIdCardInfo")
    Call<ResponseData<IdCardBean>> getIdCard(@QueryMap Map<String, String> params);

    /**
     * First of the t205sdk recycling calls; all of them take a caller-built query map except
     * recycleConfirm, which posts its map as a form body.
     */
    @GET("t205sdk/myPlayRegameList")
    Call<ResponseData<RecycleGamesBean>> getRecycleGames(@QueryMap Map<String, String> params);

    //申请单详情
    @GET("t205sdk/fillApplyInfo")
    Call<ResponseData<RecycleInfoBean>> getRecycleInfo(@QueryMap Map<String, String> params);

    //我的申请
    @GET("t205sdk/myRegameApplyList")
    Call<ResponseData<List<RecycleRecordBean>>> getRecycleRecord(@QueryMap Map<String, String> params);

    //H5游戏搜索
    @GET("t205sdk/H5GameSearch")
    Call<ResponseData<H5GameSearchBean>> searchH5Game(@QueryMap Map<String, String> params);

    /**
     * Returns one CostDetailBean rather than a list, unlike getRecycleRecord and
     * getRecycleGameList nearby.
     */
    @GET("t205sdk/oneRegamePayList")
    Call<ResponseData<CostDetailBean>> getCostDetail(@QueryMap Map<String, String> params);

    //可回收游戏
    @GET("t205sdk/regamelist")
    Call<ResponseData<List<RecycleGameBean>>> getRecycleGameList(@QueryMap Map<String, String> params);

    //回收请求提交
    @GET("t205sdk/checkCode")
    Call<ResponseData> checkUser(@QueryMap Map<String, String> params);

    /**
     * FormUrlEncoded is required for FieldMap; each entry becomes a URL-encoded form field in the
     * POST body, and Retrofit rejects a null key or value.
     */
    @FormUrlEncoded
    @POST("t205sdk/applyAction")
    Call<ResponseData<RecycleResultBean>> recycleConfirm(@FieldMap Map<String, String> params);

    /**
     * Untyped reply under the t203sdk prefix, so only the wrapper's own fields can be read.
     */
    @GET("t203sdk/gameUidAppleRecover")
    Call<ResponseData> applyAccount(@QueryMap Map<String, String> params);

    //我的成就
    @FormUrlEncoded
    @POST("t198sdk/getMySuccess")
    Call<ResponseData<AchievementBean>> getAchievement(@FieldMap Map<String, String> params);

    //H5游戏列表
    @GET("t203sdk/newGetH5GameList")
    Call<ResponseData<NewH5GameBean>> getNewH5Game(@QueryMap Map<String, String> params);

    /**
     * Same final path segment as getNewH5Game but under t201sdk, and it yields a bare list of
     * H5GameBean rather than a NewH5GameBean.
     */
    @GET("t201sdk/newGetH5GameList")
    Call<ResponseData<List<H5GameBean>>> getH5Game(@QueryMap Map<String, String> params);

    //H5获取分享信息
    @GET("t203sdk/getShare")
    Call<ResponseData<H5ShareBean>> getH5Share(@QueryMap Map<String, String> params);

    //获取广告
    @GET("t203sdk/getIndexXuanFu")
    Call<ResponseData<AdBean>> getAd(@QueryMap Map<String, String> params);

    @GET("t203sdk/updateBuzz")
    Call<ResponseData> updateBuzz(@QueryMap Map<String, String> params);

    /**
     * The voucher calls share the mgc prefix: listing gives CouponList items, couponExchange
     * returns an ExVoucherBean and isVoucher a VoucherBean.
     */
    @GET("mgc/voucherlist")
    Call<ResponseData<List<CouponList>>> getCoupouList(@QueryMap Map<String, String> params);

    @GET("mgc/exvoucher")
    Call<ResponseData<ExVoucherBean>> couponExchange(@QueryMap Map<String, String> params);

    @GET("mgc/isvoucher")
    Call<ResponseData<VoucherBean>> isVoucher(@QueryMap Map<String, String> params);

    /**
     * 我的主页
     */
    //我的游戏
    @GET("bt001sdk/myBtGames")
    Call<ResponseData<List<GameBean>>> getMineGame(@QueryMap Map<String, String> params);

    //邀请的好友列表
    @FormUrlEncoded
    @POST("t198sdk/getMyFriendsList")
    Call<ResponseData<InvitedFriendsBean>> getInvitedFriends(@FieldMap Map<String, String> params);

    //提现明细
    @FormUrlEncoded
    @POST("t198sdk/pushCashList")
    Call<ResponseData<WithdrawalRecordBean>> getWithdrawalRecord(@FieldMap Map<String, String> params);

    //判断能否提现并获取提现的模块相关信息
    @FormUrlEncoded
    @POST("t198sdk/newPushCashDisplay")
    Call<ResponseData<WithdrawalBean>> getWithdrawal(@FieldMap Map<String, String> params);

    //提现
    @FormUrlEncoded
    @POST("t198sdk/pushCash")
    Call<ResponseData> withdraw(@FieldMap Map<String, String> params);

    //等级页面的信息（等级的logo等内容）
    @FormUrlEncoded
    @POST("t198sdk/getMyLevel")
    Call<ResponseData<LevelBean>> getLevel(@FieldMap Map<String, String> params);

    /**
     * Form POST with an untyped reply, so the binding data travels in the body rather than in the
     * URL, like the other t198sdk form calls.
     */
    @FormUrlEncoded
    @POST("t198sdk/newBindAlipayUser")
    Call<ResponseData> bindAliaccount(@FieldMap Map<String, String> params);

    //分享成功得奖励的接口
    @FormUrlEncoded
    @POST("t198sdk/getPrizeGold")
    Call<ResponseData> getAward(@FieldMap Map<String, String> params);

    //红包
    @FormUrlEncoded
    @POST("redenvelope/getredenvelope")
    Call<ResponseData<RedEnvelopeBean>> getRedEnvelopeBean(@FieldMap Map<String, String> params);

    /**
     * 消息
     */
    //系统消息
    @GET("v19mgc/app_notice_list")
    Call<ResponseData<List<MinemsgSubBean>>> getMineMsg(@QueryMap Map<String, String> params);

    //设为已读
    @GET("t207sdk/app_notice_record")
    Call<ResponseData> postCheckedMsg(@QueryMap Map<String, String> params);

    /**
     * 首页
     */
    @GET("bt001sdk/btIndex")
    Call<ResponseData<HomeBean>> getHome2(@QueryMap Map<String, String> params);

    //精选游戏
    @GET("t200sdk/jxyx")
    Call<ResponseData<List<GameBean>>> getFeatured(@QueryMap Map<String, String> params);

    //新游列表
    @GET("t200sdk/getNewGameList")
    Call<ResponseData<List<NewGameListBean>>> getNewGameList(@QueryMap Map<String, String> params);

    //通用优惠券
    @GET("t202sdk/officeFouPtaib")
    Call<ResponseData<CommonCouponBean>> getCommonCoupon(@QueryMap Map<String, String> params);

    //邀请好友
    @GET("mgc/invitepage")
    Call<ResponseData<InviteInfoBean>> getInviteContent(@QueryMap Map<String, String> map);

    /**
     * The parameter is named map like its neighbours; only the QueryMap annotation matters, so it
     * behaves the same as params elsewhere.
     */
    @GET("mgc/getinviteaward")
    Call<ResponseData<ReceiveCouponBean>> getInviteCoupon(@QueryMap Map<String, String> map);

    //积分商城
    @GET("mgc/creditmall")
    Call<ResponseData<InviteGiftBean>> getInviteGiftInfo(@QueryMap Map<String, String> map);

    //积分兑换
    @GET("mgc/exchangeproduct")
    Call<ResponseData> exchangeCreditProduct(@QueryMap Map<String, String> map);

    //兑换记录
    @GET("mgc/exchangerecord")
    Call<ResponseData<ExchangeRecordBean>> getExchangeRecords(@QueryMap Map<String, String> map);

    //游戏折扣
    @GET("v19mgc/v19_sharediscount")
    Call<ResponseData<NewDiscountBean>> getNewDiscount(@QueryMap Map<String, String> map);

    //邀请列表
    @GET("v19mgc/getInviteUserList")
    Call<ResponseData<List<InviteList4LucyBean>>> getInviteList(@QueryMap Map<String, String> map);

    //邀请信息
    @FormUrlEncoded
    @POST("t198sdk/getMyInviteMessage")
    Call<ResponseData<NewInviteBean>> getNewInvite(@FieldMap Map<String, String> params);

    /**
     * The only path under this prefix here; it still resolves against the same base URL as the
     * other relative paths.
     */
    @GET("qiguo_recharge_record/kcoin_list")
    Call<ResponseData<KCoinRecordBean>> getKCoinRecord(@QueryMap Map<String, String> params);

    //充值分享
    @GET("t207sdk/getChongIndexShare")
    Call<ResponseData<ShareBean>> getRechargeShare(@QueryMap Map<String, String> params);

    //活动列表
    @GET("v19mgc/game_act")
    Call<ResponseData<List<ActiveBean>>> getActiveList(@QueryMap Map<String, String> params);

    //发起分享游戏任务
    @GET("v19mgc/shareGame")
    Call<ResponseData<ShareTaskBean>> getShareTask(@QueryMap Map<String, String> params);

    //分享中奖记录
    @GET("v19mgc/prizeRecord")
    Call<ResponseData<List<ShareWinBean>>> getShareWinRecord(@QueryMap Map<String, String> params);

    //事件
    @FormUrlEncoded
    @POST("t198sdk/inviteSuccess")
    Call<ResponseData<InviteSuccessBean>> inviteSuccess(@FieldMap Map<String, String> params);

    /**
     * Form POST like inviteSuccess above, returning InviteAwardsBean.
     */
    @FormUrlEncoded
    @POST("t198sdk/getInviteGold")
    Call<ResponseData<InviteAwardsBean>> getInviteAwards(@FieldMap Map<String, String> params);

    /**
     * The method name and the path differ: what is sent is the form map to inviteFriends, and what
     * comes back is a SunSingleBean.
     */
    @FormUrlEncoded
    @POST("t198sdk/inviteFriends")
    Call<ResponseData<SunSingleBean>> getSunSingle(@FieldMap Map<String, String> params);

    /**
     * No parameters, so the request is the bare path with no query string, as with getDiscover and
     * getCustomerInfo below.
     */
    @GET("t198sdk/activityList")
    Call<ResponseData<EventsBean>> getEvents();

    //我的页面智能推送
    @GET("t207sdk/findTui")
    Call<ResponseData<DiscoverBean>> getDiscover();

    //在线客服信息
    @GET("t207sdk/getkefu")
    Call<ResponseData<CustomerInfoBean>> getCustomerInfo();

    //引导完成奖励
    @GET("v19mgc/v19_guideSuccess")
    Call<ResponseData> getGuideReward(@QueryMap Map<String, String> params);

    //提交问题，我的问题
    @POST("bt002sdk/submitQuestion")
    Call<ResponseData> postIssue(@Body RequestBody body);

    /**
     * Reads questions back through query parameters, unlike postIssue above, which sends a
     * caller-built RequestBody unchanged.
     */
    @GET("t201sdk/getQuestionList")
    Call<ResponseData<IssueListBean>> getIssueList(@QueryMap Map<String, String> params);

    /**
     * Returns a single IssueDetailBean, selected by whatever the map carries.
     */
    @GET("t201sdk/getQuestionDetail")
    Call<ResponseData<IssueDetailBean>> getIssueByQid(@QueryMap Map<String, String> params);

    //游戏主页详情
    @FormUrlEncoded
    @POST("bt002sdk/btAppGameDetail")
    Call<ResponseData<GameHomeBean>> postGameHome(@FieldMap Map<String, String> params);

    //礼包
    @GET("gamemgc/v21_yxlb")
    Call<ResponseData<GiftHdrkBean>> getGiftHdrk(@QueryMap Map<String, String> params);

}
