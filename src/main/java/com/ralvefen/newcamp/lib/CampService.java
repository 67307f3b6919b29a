/*
 * Declares the server's HTTP endpoints as a Retrofit interface; CampRetrofit turns it into a
 * working implementation, and callers reach that single instance through
 * CampFactory.getRequestSingleton(). Each relative path is resolved against
 * CampFactory.BASE_API_URL, so "login" becomes the default base plus "user_api/login". Many calls
 * made for a signed-in user take the userid, sign and timestamp triple as URL query parameters,
 * while the payload travels as form fields. Responses are parsed by Gson into a JsonObject tree,
 * leaving field access to the caller, and the client's cookie jar attaches stored cookies to every
 * call.
 */
package com.ralvefen.newcamp.lib;

import com.garbenia.retrofitrxcache.RxCacheResult;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface CampService {

    //1.获取短信验证码接口
    @FormUrlEncoded
    @POST("sms")
    Observable<JsonObject> getSms(@Field("account") String account);

    //用户忘记密码接口
    @FormUrlEncoded
    @POST("forgot")
    Call<JsonObject> forget(@Field("account") String account, @Field("name") String name, @Field("sms") String sms);

    //2.退出登录接口
    @FormUrlEncoded
    @POST("logout")
    Call<JsonObject> logout(@Field("logout") String logout);

    //4.注册用户注册接口
    @FormUrlEncoded
    @POST("register")
    Observable<JsonObject> register(@Field("account") String account, @Field("name") String name, @Field("sms") String sms, @Field("recmd_account") String recmd_account);

    //5.登录接口
    @FormUrlEncoded
    @POST("login")
    Observable<JsonObject> login(@Field("account") String account, @Field("sms") String sms);

    //6.刷新接口
    @GET("refresh")
    Observable<JsonObject> refresh(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp);

    //1.1 上传文件接口
    @FormUrlEncoded
    @POST("upload")
    Observable<JsonObject> upload(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("upname") String upname, @Field("upfile") String upfile);

    //1.2 编辑/完善用户信息接口
    @FormUrlEncoded
    @POST("edit")
    Observable<JsonObject> improveUserInfo(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("cardpic1") String cardpic1, @Field("cardpic2") String cardpic2, @Field("name") String name, @Field("card") String card);

    //1.5 提交经纪人接口
    @FormUrlEncoded
    @POST("edit")
    Observable<JsonObject> editUserInfo(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("pen") String pen, @Field("avatar") String avatar);

    //1.6 修改头像
    @FormUrlEncoded
    @POST("edit")
    Observable<JsonObject> editUserInfo(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("avatar") String avatar);

    //1.7 修改用户昵称
    @FormUrlEncoded
    @POST("edit")
    Observable<JsonObject> editUserName(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("pen") String pen);

    //2.1
    @GET("broker")
    Observable<JsonObject> getBroker(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp);

    //3.4 获取可提现金额
    @GET("cash_money")
    Observable<JsonObject> getCashMoney(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp);

    //3.5 获取提现列表
    @FormUrlEncoded
    @POST("bank")
    Observable<JsonObject> getCashList(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("page") String page, @Field("pagesize") String pagesize);

    //3.5 获取单条提现记录详情
    @GET("bank/{id}")
    Observable<JsonObject> getSingleCashDetails(@Path("id") String id, @Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp);

    //3.6 申请提现接口
    @FormUrlEncoded
    @POST("cash_add")
    Observable<JsonObject> getAddCash(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("money") String money, @Field("bankid") String bankid);

    //申请借款
    @FormUrlEncoded
    @POST("loan_add")
    Observable<JsonObject> borrowMoney(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("bankid") String bankid, @Field("money") String money);

    //3.7 删除提现账户
    @GET("bank_delete/{id}")
    Observable<JsonObject> deleteCashData(@Path("id") String id, @Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp);

    //3.8 添加提现账户
    @FormUrlEncoded
    @POST("bank_edit")
    Observable<JsonObject> addCashData(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("type") String type, @Field("name") String name, @Field("card") String card, @Field("qrcode") String qrcode, @Field("address") String address);

    //3.9 编辑提现账户
    @FormUrlEncoded
    @POST("bank_edit/{id}")
    Observable<JsonObject> amendCashData(@Path("id") String id, @Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("type") String type, @Field("name") String name, @Field("card") String card, @Field("qrcode") String qrcode, @Field("address") String address);

    //4.3 发布招聘/求职接口
    @Multipart
    @POST("bbs_add")
    Observable<JsonObject> addBbs(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Part List<MultipartBody.Part> list);

    //4.3 发布帖子
    @FormUrlEncoded
    @POST("bbs_add")
    Observable<JsonObject> bbs_add(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("text") String text, @Field("pictures") String pictures, @Field("bundle") String bundle, @Field("type") String type, @Field("companyid") String companyid);

    //4.4 帖子回复
    @FormUrlEncoded
    @POST("bbs_reply_add/{id}/{replyid}")
    Observable<JsonObject> bbs_reply_add_reply(@Path("id") String id, @Path("replyid") String replyid, @Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("text") String text);

    //4.4 帖子回复
    @FormUrlEncoded
    @POST("bbs_reply_add/{id}")
    Observable<JsonObject> bbs_reply_add(@Path("id") String id, @Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("text") String text);

    //4.5 获取帖子回复列表
    @FormUrlEncoded
    @POST("bbs/{id}")
    Observable<JsonObject> bbs_reply(@Path("id") String id, @Field("page") String page, @Field("pagesize") String pagesize, @Field("userid") String userid);

    //4.6  点赞
    @GET("bbs_ding_add/{id}")
    Observable<JsonObject> bbs_ding_add(@Path("id") String id, @Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp);

    //4.6.1 取消点赞
    @GET("bbs_ding_cancel/{id}")
    Observable<JsonObject> bbs_ding_cancel(@Path("id") String id, @Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp);

    //4.7  删除帖子
    @GET("bbs_delete/{id}")
    Observable<JsonObject> deleteBBS(@Path("id") String id, @Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp);

    //4.8 删除回复
    @GET("bbs_reply_delete/{id}")
    Observable<JsonObject> deleteBBSReply(@Path("id") String id, @Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp);

    //5.1  获取公司列表
    @FormUrlEncoded
    @POST("company")
    Observable<RxCacheResult<JsonObject>> getCompanyList_1(@Field("page") String page, @Field("pagesize") String pagesize, @Field("type") String type);

    //5.1  获取公司列表xiugai
    @FormUrlEncoded
    @POST("company")
    Observable<JsonObject> getCompanyList(@Field("page") String page, @Field("pagesize") String pagesize, @Field("type") String type);

    //5.1.1  获取公司列表
    @FormUrlEncoded
    @POST("company")
    Observable<JsonObject> getCompanyList(@Field("page") String page, @Field("pagesize") String pagesize, @Field("type") String type, @Field("is_cqg") String is_cqg,
                                          @Field("is_lsg") String is_lsg, @Field("is_jqg") String is_jqg, @Field("keywords") String keywords);

    //5.1.2 自选科目城市选择列表
    @FormUrlEncoded
    @POST("company")
    Observable<JsonObject> getMemberCompanyList(@Field("page") String page, @Field("pagesize") String pagesize, @Field("type") String type, @Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp);

    //5.2  获取公司详情
    @GET("company/{id}")
    Observable<JsonObject> getCompanyDetails(@Path("id") String id, @Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp);

    //5.3  收藏/关注公司
    @FormUrlEncoded
    @POST("follow_add")
    Observable<JsonObject> addFollow(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("companyid") String companyid);

    //4.?  关注状态
    @FormUrlEncoded
    @POST("follow")
    Observable<JsonObject> getFollow(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("page") String page, @Field("pagesize") String pagesize);

    //5.3  取消关注
    @FormUrlEncoded
    @POST("follow_cancel")
    Observable<JsonObject> cancelFollow(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("followid") String followid, @Field("companyid") String companyid);

    //5.5  预约/报名
    @FormUrlEncoded
    @POST("history_add")
    Observable<JsonObject> addEnrollRecord(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("companyid") String companyid, @Field("text") String text);

    //5.6  获取预约列表
    @FormUrlEncoded
    @POST("history")
    Observable<JsonObject> getRecordList(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("page") String page, @Field("pagesize") String pagesize, @Field("type") String type, @Field("status") String status);

    //5.7  获取预约报名单条详情
    @GET("history/{id}")
    Observable<JsonObject> getSingleRecordDetails(@Path("id") String id, @Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp);

    //5.8  取消预约报名
    @GET("history_cancel/{id}")
    Observable<JsonObject> cancelEnroll(@Path("id") String id, @Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp);

    //5.9  填写面试笔试通过信息 笔试 offer
    @FormUrlEncoded
    @POST("history_edit/{id}")
    Observable<JsonObject> getEditInfo(@Path("id") String id, @Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("status") String status);

    //5.10 同岗位搜索列表
    @FormUrlEncoded
    @POST("history")
    Observable<JsonObject> getTeammateList(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("page") String page, @Field("pagesize") String pagesize, @Field("type") String type);

    //5.11 推荐好友列表  AddTuijianActivity
    @FormUrlEncoded
    @POST("recmd")
    Observable<JsonObject> getRecomList(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("page") String page, @Field("pagesize") String pagesize);

    //5.12 推荐好友排名列表  TuijianThisActivity
    @GET("user_tuijf_sort")
    Observable<JsonObject> getTuijianSort();

    //5.13 推荐好友
    @FormUrlEncoded
    @POST("sms/tuijian")
    Observable<JsonObject> recommendFriend(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("mobile") String mobile, @Field("name") String name);

    //6.1  获取系统信息列表
    @FormUrlEncoded
    @POST("notice")
    Observable<JsonObject> getNotice(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("page") String page, @Field("pagesize") String pagesize, @Field("status") String status);

    //6.3  删除系统消息
    @GET("notice_delete/{id}")
    Observable<JsonObject> deleteNotice(@Path("id") String id, @Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp);

    //7.1  获取 banner 接口 加载施教区域  加载首页banner
    @GET("setting/banner")
    Observable<JsonObject> getBanner();

    //7.1.1 获取公会
    @GET("shoplist")
    Observable<JsonObject> getShopList();


    //7.2  获取 礼品分类 加载礼品
    @GET("setting/bbs_type")
    Observable<JsonObject> getBBSType();

    //7.3  获取 友情联系 加载关系人电话
    @GET("setting/telephone")
    Observable<JsonObject> getPhoneList();

    //7.4  获取 热门推荐  加载排行前五人
    @GET("setting/hot_keywords")
    Observable<JsonObject> getHotKeywords();

    //7.5 自选科目--资讯书籍
    @FormUrlEncoded
    @POST("news")
    Observable<JsonObject> getNewsBookList(@Field("page") String page, @Field("pagesize") String pagesize, @Field("type") String type);

    //7.6  --资讯  请求、自选科目资讯  请求 招聘公告（招聘公告）或 考试计划（考试计划）或 招聘政策（招聘政策）或 自选科目资讯（自选科目资讯）
    @FormUrlEncoded
    @POST("news")
    Observable<JsonObject> getNewsList(@Field("page") String page, @Field("pagesize") String pagesize, @Field("type") String type);

    //7.6.1 登录用户获取资讯列表
    @FormUrlEncoded
    @POST("news")
    Observable<JsonObject> getNewsList(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("page") String page, @Field("pagesize") String pagesize);

    //7.7  资讯 获取单条资讯详情
    @GET("news/{id}")
    Observable<JsonObject> getNewsDetails(@Path("id") String id, @Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp);

    //7.8 设置已读
    @GET("news_ding/{id}")
    Observable<JsonObject> setDingNews(@Path("id") String id);

    //7.9 获取用户协议或关于我们
    @GET("setting/protocol")
    Observable<JsonObject> getProtocol();

    @GET("setting/about")
    Observable<JsonObject> getAbout();

    //以下为最新版见面圈接口
    //1.1编辑BBS  即请求见面圈列表
    @FormUrlEncoded
    @POST("bbs")
    Observable<JsonObject> getAllBBS(@Field("page") String page, @Field("pagesize") String pagesize, @Field("companyid") String companyid);

    /**
     * POSTs a form to the same bbs path used by getAllBBS, getOwnBBS and getBBS, so the requests
     * differ only in which fields they carry. Fields are encoded in parameter order: page "1",
     * pagesize "10", type "2", companyid "7" gives the body page=1&pagesize=10&type=2&companyid=7.
     * A null type is dropped, which makes the request identical to getAllBBS called with the same
     * other values. All four values are Strings, so numbers must be formatted by the caller before
     * the call.
     */
    @FormUrlEncoded
    @POST("bbs")
    Observable<JsonObject> getSingleBBS(@Field("page") String page, @Field("pagesize") String pagesize, @Field("type") String type, @Field("companyid") String companyid);

    /**
     * The name userid is sent twice: userid, sign and timestamp go into the query string as on the
     * other signed calls, while userid1 is sent as a form field that is also named userid. The two
     * values are independent parameters, and nothing here ties them together. With userid "3",
     * userid1 "3", page "1" and pagesize "20", the request goes to bbs?userid=3&sign=…&timestamp=…
     * with the body page=1&pagesize=20&userid=3. A null userid1 drops the body field while the
     * query userid stays.
     */
    @FormUrlEncoded
    @POST("bbs")
    Observable<JsonObject> getOwnBBS(@Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp, @Field("page") String page, @Field("pagesize") String pagesize, @Field("userid") String userid1);

    /**
     * Sends page, pagesize, type, companyid and userid all as form fields to bbs, with no sign or
     * timestamp, so userid here lives only in the body and is not part of the signed query triple.
     * Passing null for type, companyid or userid drops that field, so this one method can produce
     * the same bodies as getAllBBS or getSingleBBS. Example: page "2", pagesize "10", type null,
     * companyid "5", userid "9" yields page=2&pagesize=10&companyid=5&userid=9.
     */
    @FormUrlEncoded
    @POST("bbs")
    Observable<JsonObject> getBBS(@Field("page") String page, @Field("pagesize") String pagesize, @Field("type") String type, @Field("companyid") String companyid, @Field("userid") String userid);

    @GET("bbs/{id}")
    Observable<JsonObject> getTipsBBS(@Path("id") String id, @Query("userid") String userid, @Query("sign") String sign, @Query("timestamp") String timestamp);
}
