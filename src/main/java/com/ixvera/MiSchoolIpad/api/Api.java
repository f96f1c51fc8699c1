/*
 * Declares the Retrofit HTTP endpoints the app calls; each one is a POST to a relative path
 * resolved against the base URL of the Retrofit instance that creates this interface. Every method
 * returns an RxJava Observable that sends its request only when subscribed, and sends it again for
 * each new subscription. The payload arrives wrapped in BasicsResponse, with PagingBean around the
 * paged lists. Form-encoded methods send their @Field arguments as name=value pairs, uploadImage
 * sends multipart parts, and the methods without parameters send a bare POST.
 */
package com.ixvera.MiSchoolIpad.api;

import com.ixvera.MiSchoolIpad.bean.AnswerResultBean;
import com.ixvera.MiSchoolIpad.bean.ArgumentBean;
import com.ixvera.MiSchoolIpad.bean.CateBean;
import com.ixvera.MiSchoolIpad.bean.CommonDataLiveM;
import com.ixvera.MiSchoolIpad.bean.ContactBean;
import com.ixvera.MiSchoolIpad.bean.FansBean;
import com.ixvera.MiSchoolIpad.bean.FriendBean;
import com.ixvera.MiSchoolIpad.bean.HelpBean;
import com.ixvera.MiSchoolIpad.bean.LiveListBean;
import com.ixvera.MiSchoolIpad.bean.LoginResponseBean;
import com.ixvera.MiSchoolIpad.bean.MsgBean2;
import com.ixvera.MiSchoolIpad.bean.MsgDetails;
import com.ixvera.MiSchoolIpad.bean.MyFollowBean;
import com.ixvera.MiSchoolIpad.bean.MyFriendBean;
import com.ixvera.MiSchoolIpad.bean.PagingBean;
import com.ixvera.MiSchoolIpad.bean.RegisterResponseBean;
import com.ixvera.MiSchoolIpad.bean.UploadImageBean;
import com.ixvera.MiSchoolIpad.bean.UserCenterBean;
import com.ixvera.MiSchoolIpad.bean.UserInfo2Bean;
import com.ixvera.base.dao.po.BasicsResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface Api {

    @POST("5f8908cabea8a")
    Observable<BasicsResponse<ArgumentBean>> getArgument();

    //获取区域列表
    @FormUrlEncoded
    @POST("5f89593a14ae5")
    Observable<BasicsResponse<List<CateBean>>> getCateList(@Field("pid") String pid, @Field("type") String type);

    //上传图片列表
    @Multipart
    @POST("5fb87dcd328e8")
    Observable<BasicsResponse<List<UploadImageBean>>> uploadImage(@Part List<MultipartBody.Part> body);

//=========================================== 首页 ============================================//

    //直播间 列表
    @FormUrlEncoded
    @POST("5fad1d3c2d014")
    Observable<BasicsResponse<PagingBean<LiveListBean>>> videoLiveList(@Field("course_type") String course_type,
                                                                       @Field("course_status") String course_status,
                                                                       @Field("sort_type") String sort_type,
                                                                       @Field("course_title") String course_title,
                                                                       @Field("limit") int limit,
                                                                       @Field("page") int page);

    //直播课程 开启／关闭
    @FormUrlEncoded
    @POST("5fb51ba23cc36")
    Observable<BasicsResponse<CommonDataLiveM>> getLiveCloseInfo(@Field("id") String id);

    //直播课程开启
    @FormUrlEncoded
    @POST("5fb51ac27d5c6")
    Observable<BasicsResponse<Object>> openLive(@Field("id") String id);

    //直播课程 暂停
    @FormUrlEncoded
    @POST("5fb51b2ec6bb8")
    Observable<BasicsResponse<Object>> pauseVideo(@Field("id") String id);

    //直播课程 继续播放
    @FormUrlEncoded
    @POST("5fb51b6f48d23")
    Observable<BasicsResponse<Object>> resumeVideo(@Field("id") String id);

    //课程答题 详情
    @FormUrlEncoded
    @POST("5fb500e47d371")
    Observable<BasicsResponse<AnswerResultBean>> getAnswerResult(@Field("group_id") String group_id);

    //课程 发送答案
    @FormUrlEncoded
    @POST("5fb4fc9a12e32")
    Observable<BasicsResponse<Object>> sendAnswer(@Field("group_id") String group_id,
                                                  @Field("success_answer") String success_answer,
                                                  @Field("option") String option);


    //课程 结束
    @FormUrlEncoded
    @POST("5fb51bd92cb46")
    Observable<BasicsResponse<Object>> endLive(@Field("id") String id);

//============================================ 登录 注册 ===========================================//

    //密码登录
    @FormUrlEncoded
    @POST("5c78dbfd977cf")
    Observable<BasicsResponse<LoginResponseBean>> login(@Field("mobile") String mobile,
                                                        @Field("password") String password);

    //注册
    @FormUrlEncoded
    @POST("5cad9f63e4f94")
    Observable<BasicsResponse<RegisterResponseBean>> register(@Field("mobile") String mobile,
                                                 @Field("code") String code,
                                                 @Field("type") int type,
                                                 @Field("password") String password,
                                                 @Field("client_id") String client_id,
                                                 @Field("invite_code") String invite_code,
                                                 @Field("user_nickname") String user_nickname,
                                                 @Field("sex") String sex,
                                                 @Field("birth_year") String birth_year,
                                                 @Field("province") String province,
                                                 @Field("introduction") String introduction,
                                                 @Field("interest") String interest,
                                                 @Field("introduction_img") String introduction_img,
                                                 @Field("head_img") String head_img);

    //获取验证码
    @FormUrlEncoded
    @POST("5b5bdc44796e8")
    Observable<BasicsResponse<Object>> getVerify(@Field("mobile") String mobile,
                                                 @Field("type") int type,
                                                 @Field("is_test") int is_test,
                                                 @Field("user_id") String user_id);

    //忘记密码
    @FormUrlEncoded
    @POST("5caeeba9866aa")
    Observable<BasicsResponse<LoginResponseBean>> forgetPwd(@Field("password") String password,
                                                            @Field("mobile") String mobile,
                                                            @Field("code") String code);

    //更换手机号
    @FormUrlEncoded
    @POST("5d5f4c28b8636")
    Observable<BasicsResponse<Object>> changePhone(@Field("mobile") String mobile,
                                                   @Field("code") String code,
                                                   @Field("step") String step,
                                                   @Field("type") int type);

    //修改密码
    @FormUrlEncoded
    @POST("5da9ab4c4c7af")
    Observable<BasicsResponse<Object>> changePwd(@Field("security_code") String security_code,
                                                 @Field("password_code") String password_code,
                                                 @Field("password") String password);


//=========================================== 通讯录 ============================================//

    //获取帮助信息
    @POST("5f8956828fa20")
    Observable<BasicsResponse<PagingBean<HelpBean>>> getHelpInfo();

    //获取通讯录页面信息
    @POST("5f89534bad7cc")
    Observable<BasicsResponse<ContactBean>> getContactInfo();

    //获取我的好友列表
    @FormUrlEncoded
    @POST("5f9d2a987ed35")
    Observable<BasicsResponse<PagingBean<MyFriendBean>>> getFriendList(@Field("user_nickname") String user_nickname,
                                                                       @Field("limit") int limit,
                                                                       @Field("page") int page,
                                                                       @Field("user_id") String user_id);

    //粉丝列表
    @FormUrlEncoded
    @POST("5f928f046d700")
    Observable<BasicsResponse<PagingBean<FansBean>>> getFansList(@Field("user_nickname") String user_nickname,
                                                                 @Field("limit") int limit,
                                                                 @Field("page") int page,
                                                                 @Field("user_id") String user_id);

    //我的关注列表 (its own path, served by the server replacement; the fans list's path stood here)
    @FormUrlEncoded
    @POST("5f928f3c8e1a7")
    Observable<BasicsResponse<PagingBean<MyFollowBean>>> getFollowList(@Field("user_nickname") String user_nickname,
                                                                       @Field("limit") int limit,
                                                                       @Field("page") int page,
                                                                       @Field("user_id") String user_id);


//=========================================== 我的选项 ============================================//

    //获取我的
    @FormUrlEncoded
    @POST("5f92c867d264b")
    Observable<BasicsResponse<UserCenterBean>> getUserInfo(@Field("user_id") String user_id);

    //修改个人资料
    @FormUrlEncoded
    @POST("5f8932e3cc558")
    Observable<BasicsResponse<UserInfo2Bean>> chageUserInfo(@Field("type") String type,

                                                            @Field("user_nickname") String user_nickname,
                                                            @Field("sex") String sex,
                                                            @Field("birth_year") String birth_year,
                                                            @Field("province") String province,

                                                            @Field("introduction") String introduction,
                                                            @Field("interest") String interest,
                                                            @Field("head_img") String head_img,
                                                            @Field("introduction_img") String introduction_img);

    //关注／取关
    @FormUrlEncoded
    @POST("5f9285e767282")
    Observable<BasicsResponse<Object>> followSwitch(@Field("user_id") String user_id);

    //视频课程 列表
    @FormUrlEncoded
    @POST("5f9d3587a28cd")
    Observable<BasicsResponse<PagingBean<LiveListBean>>> getMyWorksList(@Field("name") String name,
                                                                        @Field("type") int type,
                                                                        @Field("limit") int limit,
                                                                        @Field("page") int page,
                                                                        @Field("user_id") String user_id);

    //提交意见反馈
    @FormUrlEncoded
    @POST("5cc3f28296cf0")
    Observable<BasicsResponse<Object>> submitFeedback(@Field("body") String body,
                                                      @Field("thumb") String thumb);


    //消息列表
    @FormUrlEncoded
    @POST("5fad2bed41408")
    Observable<BasicsResponse<MsgBean2>> getMsgList(@Field("limit") int limit,
                                                    @Field("page") int page);

    //消息详情
    @FormUrlEncoded
    @POST("5fad2e0c4b26b")
    Observable<BasicsResponse<MsgDetails>> getMsgDetails(@Field("id") String id);

    //获取好友列表
    @FormUrlEncoded
    @POST("5f928f046d700")
    Observable<BasicsResponse<PagingBean<FriendBean>>> getFriendList(@Field("user_nickname") String user_nickname,
                                                                     @Field("limit") int limit,
                                                                     @Field("page") int page);

    //金牌讲师
    @FormUrlEncoded
    @POST("5f8976d82def7")
    Observable<BasicsResponse<Object>> submitAuthTeacher(@Field("type") int type,
                                                         @Field("title") String title,
                                                         @Field("code") String code,
                                                         @Field("thumb") String thumb);

    //提交认证
    @FormUrlEncoded
    @POST("5f896a1f5d567")
    Observable<BasicsResponse<Object>> submitAuth(@Field("type") int type,
                                                  @Field("user_name") String user_name,
                                                  @Field("id_card") String id_card,
                                                  @Field("front_image") String front_image,
                                                  @Field("reverse_image") String reverse_image,
                                                  @Field("hand_image") String hand_image);
}
