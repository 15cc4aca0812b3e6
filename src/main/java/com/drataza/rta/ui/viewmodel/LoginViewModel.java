/*
 * Holds the phone number and password typed on the login screen and performs the login request.
 * setUser and setPassword return Action1 sinks that overwrite the fields on each text change.
 * login checks that the number is present and passes checkLoginTel, then that a password is
 * present, and only then submits. On status 101 it saves the returned profile fields through
 * DateBaseSave, including the user id that other view models read.
 */
package com.drataza.rta.ui.viewmodel;

import android.text.TextUtils;

import com.biz.bizandroidframe.until.ToastUntil;
import com.drataza.rta.appliction.AppApplication;
import com.drataza.rta.base.BaseViewModel;
import com.drataza.rta.comm.Constants;
import com.drataza.rta.entity.UserLoginEntity;
import com.drataza.rta.model.UserModel;
import com.drataza.rta.until.DateBaseSave;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.functions.Action1;

public class LoginViewModel extends BaseViewModel {
    String user;
    String password;


    public LoginViewModel(Object activity) {
        super(activity);
    }

    public Action1<String> setUser(){
        return new Action1<String>() {
            @Override
            public void call(String s) {
                user=s;
            }
        };
    }

    public Action1<String> setPassword(){
        return new Action1<String>() {
            @Override
            public void call(String s) {
                password=s;
            }
        };
    }
    /**
     * Checks run in this order and only the first failure is toasted. For example, user "12345"
     * fails the pattern check before an empty password is ever looked at.
     */
    public void login(final Action1<Boolean> action1){
        if(TextUtils.isEmpty(user)){
            ToastUntil.show("请输入手机号");
            Observable.just(false).subscribe(action1);

        }else if(!checkLoginTel(user)){
            ToastUntil.show("你输入的手机号不正确,请重新输入");
            Observable.just(false).subscribe(action1);

        }else if(TextUtils.isEmpty(password)){
            ToastUntil.show("请输密码");
            Observable.just(false).subscribe(action1);
        }else{
            submitRequest(UserModel.UserLogin(user,password), new Action1<UserLoginEntity>() {
                @Override
                public void call(UserLoginEntity baseEntity) {
                    if(baseEntity!=null){
                        if(baseEntity.getStatus()== 101){
                            // action1 receives true before the profile values below are written,
                            // because Observable.just delivers synchronously on subscribe.
                            Observable.just(true).subscribe(action1);
                            // The "" prefix stores a null field as the text "null". Birthday below
                            // is saved without that prefix.
                            DateBaseSave.saveStrInfo(Constants.HeadUrl,""+baseEntity.getHeadUrl(),AppApplication.getInstace());
                            DateBaseSave.saveStrInfo(Constants.LoginName,""+baseEntity.getLoginName(),AppApplication.getInstace());
                            DateBaseSave.saveStrInfo(Constants.Tel,""+baseEntity.getTel(),AppApplication.getInstace());
                            DateBaseSave.saveStrInfo(Constants.UserName,""+baseEntity.getUserName(),AppApplication.getInstace());
                            DateBaseSave.saveStrInfo(Constants.UserID,""+baseEntity.getUserID(),AppApplication.getInstace());
                            DateBaseSave.saveStrInfo(Constants.Sex,""+baseEntity.getSex(),AppApplication.getInstace());
                            DateBaseSave.saveStrInfo(Constants.Birthday,baseEntity.getBirthday(),AppApplication.getInstace());
                        }else{
                            ToastUntil.show(""+baseEntity.getResultdes());
                            Observable.just(false).subscribe(action1);
                        }
                    }else{
                        ToastUntil.show("网络请求失败");
                        Observable.just(false).subscribe(action1);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    // A thrown error sends its message to the inherited error stream and shows no
                    // toast here.
                    error.onNext(throwable.getMessage());
                    Observable.just(false).subscribe(action1);
                }
            });
        }
    }

    /**
     * For example, "13812345678" matches, "23812345678" fails because every branch begins with 1,
     * and "138123456789" fails the 11-digit lookahead. A null argument would throw, but login only
     * calls this after the emptiness check.
     */
    @Override
    public boolean checkLoginTel(String TelString) {
        // Whole-string match of exactly 11 digits: a string starting with 1 passes through the
        // first branch, 1 followed by ten more digits.
        Pattern p = Pattern.compile("^(?=\\d{11}$)((1[0-9])|(15[^4])|(18[0,1,5-9]))\\d{9}$");
        Matcher m = p.matcher(TelString);
        return m.matches();
    }

    /**
     * Counts characters only, so "12345" gives false and "123456" gives true. A null pass throws
     * NullPointerException.
     */
    public boolean checkPassLength(String pass){
        return pass.length()>=6;
    }
}
