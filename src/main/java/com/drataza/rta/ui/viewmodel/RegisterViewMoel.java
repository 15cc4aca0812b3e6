/*
 * Holds the phone number, verification code and two password entries of a registration form, and
 * runs its server steps: checking whether the number is known, sending and checking a code, and
 * creating the account. Input reaches the fields through the Action1 setters or setTelString, so
 * they must be fed before the step that reads them. Each step reports to the caller's Action1.
 * Failed local checks, unexpected statuses and null responses show a toast, request failures go to
 * error, and each delivers a failure value. A successful register also stores the returned profile
 * through DateBaseSave.
 */
package com.drataza.rta.ui.viewmodel;

import android.text.TextUtils;

import com.biz.bizandroidframe.until.ToastUntil;
import com.drataza.rta.appliction.AppApplication;
import com.drataza.rta.base.BaseViewModel;
import com.drataza.rta.comm.Constants;
import com.drataza.rta.entity.AddUserInfoEntity;
import com.drataza.rta.entity.BaseEntity;
import com.drataza.rta.model.UserModel;
import com.drataza.rta.until.DateBaseSave;

import rx.Observable;
import rx.functions.Action1;

public class RegisterViewMoel extends BaseViewModel {

    /**
     * Form values, written only by the setters below and read by the request methods; each stays
     * null until set.
     */
    String tel;
    String code;
    String password;
    String password_new;

    public RegisterViewMoel(Object obj) {
        super(obj);
    }

    /**
     * Delivers an Integer code to action1: 0 for empty or rejected input, an unexpected status, a
     * null response or a failure; 1 when the server answers status 101; 2 when it answers 301.
     */
    public void isTelExit(final Action1<Integer> action1) {
        if (TextUtils.isEmpty(tel)) {
            ToastUntil.show("请输入手机号码");
            // Observable.just emits synchronously, so action1 runs here on the calling thread
            // before the method returns.
            Observable.just(0).subscribe(action1);
            return;
        }

        // A non-empty number must still pass checkLoginTel, inherited from the base class, before
        // any request is sent.
        if (!checkLoginTel(tel)) {
            ToastUntil.show("你输入的手机号不正确,请重新输入");
            Observable.just(0).subscribe(action1);
            return;
        }

        submitRequest(UserModel.IsExitUserInfo(tel), new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                if (baseEntity != null) {
                    if (baseEntity.getStatus() == 101) {
                        Observable.just(1).subscribe(action1);
                    } else if (baseEntity.getStatus() == 301) {
                        Observable.just(2).subscribe(action1);
                    } else {
                        ToastUntil.show("" + baseEntity.getResultdes());
                        Observable.just(0).subscribe(action1);
                    }
                } else {
                    ToastUntil.show("请求失败");
                    Observable.just(0).subscribe(action1);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The throwable's message goes to the error stream, and the caller still receives
                // 0.
                error.onNext(throwable.getMessage());
                Observable.just(0).subscribe(action1);
            }
        });

    }

    /**
     * Asks the server to send a code to tel; action1 receives true only on status 101, and in that
     * case the confirmation toast is shown after the callback has run.
     */
    public void getCode(final Action1<Boolean> action1) {
        submitRequest(UserModel.SendVerCode(tel), new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                if (baseEntity != null) {
                    if (baseEntity.getStatus() == 101) {
                        Observable.just(true).subscribe(action1);
                        ToastUntil.show("验证码已发送至你手机,请注意查收");
                    } else {
                        ToastUntil.show("" + baseEntity.getResultdes());
                        Observable.just(false).subscribe(action1);
                    }
                } else {
                    ToastUntil.show("请求失败");
                    Observable.just(false).subscribe(action1);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                error.onNext(throwable.getMessage());
                Observable.just(false).subscribe(action1);
            }
        });

    }

    /**
     * Both tel and code must be non-empty before CheckVercode is sent; action1 receives true only
     * when the server answers 101.
     */
    public void checkCode(final Action1<Boolean> action1) {

        if (TextUtils.isEmpty(tel)) {
            ToastUntil.show("请输入手机号码");
            Observable.just(false).subscribe(action1);
            return;
        }


        if (TextUtils.isEmpty(code)) {
            ToastUntil.show("请输入验证码");
            Observable.just(false).subscribe(action1);
            return;
        }

        submitRequest(UserModel.CheckVercode(tel, code), new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                if (baseEntity != null) {
                    if (baseEntity.getStatus() == 101) {
                        Observable.just(true).subscribe(action1);
                    } else {
                        ToastUntil.show("" + baseEntity.getResultdes());
                        Observable.just(false).subscribe(action1);
                    }
                } else {
                    ToastUntil.show("请求失败");
                    Observable.just(false).subscribe(action1);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                error.onNext(throwable.getMessage());
                Observable.just(false).subscribe(action1);
            }
        });

    }

    /**
     * Checks run in order (phone, password, confirmation, equality), and the first failing one
     * ends the call with false, so at most one toast appears.
     */
    public void register(final Action1<Boolean> action1) {
        if (TextUtils.isEmpty(tel)) {
            ToastUntil.show("手机号不存在");
            Observable.just(false).subscribe(action1);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUntil.show("请输入密码");
            Observable.just(false).subscribe(action1);
            return;
        }

        if (TextUtils.isEmpty(password_new)) {
            ToastUntil.show("请输入确认密码");
            Observable.just(false).subscribe(action1);
            return;
        }

        // Both strings are non-null here because TextUtils.isEmpty treats null as empty, so equals
        // cannot throw.
        if (!password.equals(password_new)) {
            ToastUntil.show("两次密码不相同,请重新输入");
            Observable.just(false).subscribe(action1);
            return;
        }

        submitRequest(UserModel.AddUserInfo(tel, password), new Action1<AddUserInfoEntity>() {
            @Override
            public void call(AddUserInfoEntity baseEntity) {
                if (baseEntity != null) {
                    if (baseEntity.getStatus() == 101) {
                        // action1 receives true before the profile fields below are written.
                        Observable.just(true).subscribe(action1);
                        // Each value is joined to an empty string, so a null getter result is
                        // stored as the text "null".
                        DateBaseSave.saveStrInfo(Constants.HeadUrl,""+baseEntity.getHeadUrl(), AppApplication.getInstace());
                        DateBaseSave.saveStrInfo(Constants.LoginName,""+baseEntity.getLoginName(), AppApplication.getInstace());
                        DateBaseSave.saveStrInfo(Constants.Tel,""+baseEntity.getTel(), AppApplication.getInstace());
                        DateBaseSave.saveStrInfo(Constants.UserName,""+baseEntity.getUserName(), AppApplication.getInstace());
                        DateBaseSave.saveStrInfo(Constants.UserID,""+baseEntity.getUserID(), AppApplication.getInstace());
                        DateBaseSave.saveStrInfo(Constants.Sex,""+baseEntity.getSex(), AppApplication.getInstace());

                    } else {
                        ToastUntil.show("" + baseEntity.getResultdes());
                        Observable.just(false).subscribe(action1);
                    }
                } else {
                    ToastUntil.show("请求失败");
                    Observable.just(false).subscribe(action1);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                error.onNext(throwable.getMessage());
                Observable.just(false).subscribe(action1);
            }
        });

    }

    /**
     * Returns a fresh Action1 that writes each received string into tel, for subscribing to a
     * stream of input; the factories for code and both passwords below work the same way.
     */
    public Action1<String> setTel() {
        return new Action1<String>() {
            @Override
            public void call(String tel) {
                RegisterViewMoel.this.tel = tel;
            }
        };
    }

    public Action1<String> setCode() {
        return new Action1<String>() {
            @Override
            public void call(String code) {
                RegisterViewMoel.this.code = code;
            }
        };
    }

    /**
     * Plain setter for a number that is already known rather than streamed.
     */
    public void setTelString(String tel) {
        this.tel = tel;
    }

    public Action1<String> setPassword() {
        return new Action1<String>() {
            @Override
            public void call(String password) {
                RegisterViewMoel.this.password = password;
            }
        };
    }

    public Action1<String> setNewPassword() {
        return new Action1<String>() {
            @Override
            public void call(String password_new) {
                RegisterViewMoel.this.password_new = password_new;
            }
        };
    }

}
