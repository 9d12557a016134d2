package com.bravavio.ac18pro.http;

import com.bravavio.ac18pro.bean.CommonResponseStateBean;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.CloudStatusResponse;
import com.bravavio.ac18pro.module.home.fragment.monitor.bean.SharedToMeResponse;
import com.bravavio.ac18pro.module.live_player.bean.IccIdStatusResponse;
import com.bravavio.ac18pro.module.login.bean.RespLoginData;
import com.bravavio.ac18pro.module.register.bean.RespRegisterBean;
import com.bravavio.ac18pro.module.share_device.bean.AddFriendResponse;
import com.bravavio.ac18pro.module.share_device.bean.DevicePermissionResponse;
import com.bravavio.ac18pro.module.share_device.bean.ShareInfoResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for the account and device endpoints. Every call returns a cold Observable, so
 * nothing is sent until it is subscribed.
 */
public interface BaseUrl_X_HttpInterface {

    /**
     * 账号登录
     *
     * @param body
     * @return
     */
    @POST("/api/users/account/login")
    Observable<RespLoginData> login(@HeaderMap Map<String, String> header, @Body Map<String, Object> body);

    /**
     * 退出登录
     *
     * @param header
     * @return
     */
    @GET("/api/users/account/logout")
    Observable<CommonResponseStateBean> logout(@HeaderMap Map<String, String> header);

    /**
     * 添加好友
     *
     * @param header
     * @param body
     * @return
     */
    @POST("/api/users/friend/add")
    Observable<AddFriendResponse> addFriend(@HeaderMap Map<String, String> header, @Body Map<String, Object> body);


    /**
     * 分享至我的
     *
     * @param header
     * @param body
     * @return
     */
    @POST("/api/users/device/sharedToMe")
    Observable<SharedToMeResponse> sharedToMe(@HeaderMap Map<String, String> header, @Body Map<String, String> body);


    /**
     * 查询设备分享状态信息
     *
     * @param header
     * @param body
     * @return
     */
    @POST("/api/users/device/sharedInfo")
    Observable<ShareInfoResponse> sharedInfo(@HeaderMap Map<String, String> header, @Body Map<String, String> body);


    /**
     * 设备授权接口
     *
     * @param header
     * @param body
     * @return
     */
    @POST("/api/users/device/share")
    Observable<DevicePermissionResponse> setDeviceSharePermission(@HeaderMap Map<String, String> header, @Body Map<String, Object> body);


    /**
     * 获取设备iccid 状态信息
     *
     * @param header
     * @param body
     * @return
     */
    @GET("/api/users/device/iccidStatus")
    Observable<IccIdStatusResponse> getIccIdStatus(@HeaderMap Map<String, String> header, @QueryMap(encoded = true) Map<String, Object> body);


    /**
     * 获取验证码
     *
     * @param action
     * @return CommonResponseStateBean
     */
    @POST("/api/users/account/captcha")
    Observable<CommonResponseStateBean> getVerifyCode(@Query("action") String action, @Body Map<String, Object> body);

    /**
     * 注册
     * {
     * "verifyCode":1234
     * }
     * @param body
     * @return RespRegisterBean
     */
    @POST("/api/users/account/register")
    Observable<RespRegisterBean> register(@Body Map<String, Object> body);

    /**
     * 重置登陆密码
     *
     * @param body params like "code", "email", "loginName", "password"
     * @return RespRegisterBean
     */
    @PUT("/api/users/account/changePassword")
    Observable<RespRegisterBean> resetPassword(@Body Map<String, Object> body);

    /**
     * 第三方授权登录
     *
     * @param header
     * @param body
     * @return
     */
    @POST("/api/users/account/thirdLogin")
    Observable<RespLoginData> thirdLogin(@HeaderMap Map<String, String> header, @Body Map<String, Object> body);


    /**
     * 用户注销
     * {
     * "user":"123"
     * }
     *
     * @param header
     * @param body
     * @return CommonResponseStateBean
     */
    @HTTP(method = "DELETE", path = "/api/users/account/unregister", hasBody = true)
    Observable<CommonResponseStateBean> unRegister(@HeaderMap Map<String, String> header, @Body Map<String, Object> body);


    //-----------------------------------------

    /**
     * 获取云存储状态
     *
     * @param header
     * @param body
     * @return
     */
    @GET("/api/users/device/cloudStorage/status")
    Observable<CloudStatusResponse> getCloudStorageStatus(@HeaderMap Map<String, String> header, @QueryMap(encoded = true) Map<String, Object> body);
}
