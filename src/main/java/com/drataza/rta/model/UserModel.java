/*
 * Gathers the user-account requests as static methods that each return an Observable: login,
 * registration and password reset, profile update, verification codes, existence check, head-photo
 * upload and feedback. All but the upload POST form fields with the encryption flag on. The upload
 * instead sends one hand-built string through the DISPATCHER method with encryption off. No state
 * is kept between calls, and each reply is mapped by the TypeToken given to the builder.
 */
package com.drataza.rta.model;

import com.biz.bizandroidframe.http.Request;
import com.biz.bizandroidframe.http.RestMethodEnum;
import com.google.gson.reflect.TypeToken;
import com.drataza.rta.R;
import com.drataza.rta.entity.AddUserInfoEntity;
import com.drataza.rta.entity.BaseEntity;
import com.drataza.rta.entity.UpLoadEntity;
import com.drataza.rta.entity.UserLoginEntity;

import rx.Observable;

public class UserModel {
    /**
     * 用户登录
     */
    public static Observable<UserLoginEntity> UserLogin(String loginname,String pwd) {
        // Both credentials go into the body as plain strings, and no hashing happens in this
        // method.
        return Request.<UserLoginEntity>builder().setUrl(R.string.UserLogin)
                .setMethod(RestMethodEnum.POST)
                .addBody("pwd" , pwd)
                .addBody("loginname", loginname)
                .setIsEncryption(true)
               .setToJsonType(new TypeToken<UserLoginEntity>() {
               }.getType())
                .requestPI();
    }
    /**
     * （注册，重置密码）添加用户信息
     */
    public static Observable<AddUserInfoEntity> AddUserInfo(String tel,String pwd) {
        // Registration and password reset share this call. Only tel and pwd are sent, so nothing
        // here tells the two cases apart.
        return Request.<AddUserInfoEntity>builder().setUrl(R.string.AddUserInfo)
                .setMethod(RestMethodEnum.POST)
                .addBody("pwd" , pwd)
                .addBody("tel", tel)
                .setIsEncryption(true)
                .setToJsonType(new TypeToken<AddUserInfoEntity>() {
                }.getType())
                .requestPI();
    }

    /**
     * 修改用户信息
     */
    public static Observable<BaseEntity> UpdateUserInfo(String userid,String key ,String value) {
        // Changes one attribute per call, with key naming it and value holding its new content.
        // Two changed fields therefore need two requests.
        return Request.<BaseEntity>builder().setUrl(R.string.UpdateUserInfo)
                .setMethod(RestMethodEnum.POST)
                .addBody("userid" , userid)
                .addBody("key", key)
                .addBody("value", value)
                .setIsEncryption(true)
                .setToJsonType(new TypeToken<BaseEntity>() {
                }.getType())
                .requestPI();
    }

    /**
     * 根据手机号发送验证信息
     */
    public static Observable<BaseEntity> SendVerCode(String tel) {
        // Only the phone number is sent here. CheckVercode later takes the same tel together with
        // the code the user entered.
        return Request.<BaseEntity>builder().setUrl(R.string.SendVerCode)
                .setMethod(RestMethodEnum.POST)
                .addBody("tel" , tel)
                .setIsEncryption(true)
                .setToJsonType(new TypeToken<BaseEntity>() {
                }.getType())
                .requestPI();
    }

    /**
     * 验证验证码
     */
    public static Observable<BaseEntity> CheckVercode(String tel,String vercode) {
        return Request.<BaseEntity>builder().setUrl(R.string.CheckVercode)
                .setMethod(RestMethodEnum.POST)
                .addBody("tel", tel)
                .addBody("vercode", vercode)
                .setIsEncryption(true)
                .setToJsonType(new TypeToken<BaseEntity>() {
                }.getType())
                .requestPI();
    }
    /**
     * 验证用户信息是否存在
     */
    public static Observable<BaseEntity> IsExitUserInfo(String tel) {
        // The existence check sends tel alone, and the answer comes back in the generic
        // BaseEntity.
        return Request.<BaseEntity>builder().setUrl(R.string.IsExitUserInfo)
                .setMethod(RestMethodEnum.POST)
                .addBody("tel", tel)
                .setIsEncryption(true)
                .setToJsonType(new TypeToken<BaseEntity>() {
                }.getType())
                .requestPI();
    }
    /**
     * 用户头像上传
     */
    public static Observable<UpLoadEntity> updateImage(String userid,String imgStream) {
       // The body is one concatenated string rather than addBody fields, and the values go in with
       // no escaping in this method. For example, userid 7 and stream abc give
       // "userid=7&imgstream=abc".
       return Request.<UpLoadEntity>builder().setUrl(R.string.UpdateUserHeadPhoto)
                .setMethod(RestMethodEnum.DISPATCHER)
                .setStrStream("userid=" + userid+"&imgstream="+imgStream)
               .setIsEncryption(false)
               .setToJsonType(new TypeToken<UpLoadEntity>() {
               }.getType())
                .requestPI();
    }

    /**
     * 意见反馈
     */
    public static Observable<BaseEntity> faceback(String content,String userid) {
        // Parameter order is content then userid, the reverse of updateImage.
        return Request.<BaseEntity>builder().setUrl(R.string.AddAdvice)
                .setMethod(RestMethodEnum.POST)
                .addBody("content", content)
                .addBody("userid", userid)
                .setIsEncryption(true)
                .setToJsonType(new TypeToken<BaseEntity>() {
                }.getType())
                .requestPI();
    }
}
