/*
 * Holds pending profile edits and sends each one as its own update request for the user id saved
 * locally. tp, sex and birthday are set directly, while the name arrives through the Action1 from
 * setUserName. Each change method checks its value and the stored id, submits the request, and
 * reports through action1 with a boolean alongside a toast. Reply status 101 means success. Any
 * other status shows the server's resultdes, a null reply shows a network-failure toast, and a
 * thrown error goes to the inherited error stream.
 */
package com.drataza.rta.ui.viewmodel;

import android.text.TextUtils;

import com.biz.bizandroidframe.until.ToastUntil;
import com.drataza.rta.appliction.AppApplication;
import com.drataza.rta.base.BaseViewModel;
import com.drataza.rta.comm.Constants;
import com.drataza.rta.entity.BaseEntity;
import com.drataza.rta.entity.UpLoadEntity;
import com.drataza.rta.model.UserModel;
import com.drataza.rta.until.DateBaseSave;

import rx.Observable;
import rx.functions.Action1;

public class ChangeUserInfoViewModel extends BaseViewModel {
    //头像地址
    private String tp,birthday,sex,username;
    public ChangeUserInfoViewModel(Object activity) {
        super(activity);
    }

    public void setTp(String tp){
        this.tp=tp;
    }
    public void setBirthday(String birthday){
        this.birthday=birthday;
    }
    public void setSex(String sex){
        this.sex=sex;
    }


    /**
     * Each call of the returned Action1 overwrites username, so changeUserName sends whatever
     * string it received last.
     */
    public Action1<String> setUserName(){
        return new Action1<String>() {
            @Override
            public void call(String s) {
                username=s;
            }
        };
    }

    /**
     * An empty name fails before the user id is read, so when both are missing the name toast is
     * the one shown.
     */
    public void changeUserName(final Action1<Boolean> action1){
        if(TextUtils.isEmpty(username)){
            Observable.just(false).subscribe(action1);
            ToastUntil.show("请输入姓名");
            return;
        }
        // The UserID key is the same one LoginViewModel.login writes after a successful login.
        String userid= DateBaseSave.getStrInfo(Constants.UserID, AppApplication.getInstace());
        if(TextUtils.isEmpty(userid)){
            Observable.just(false).subscribe(action1);
            ToastUntil.show("用户Id不存在");
            return;
        }
        // The second argument names the field being updated. The sex and birthday methods pass
        // "sex" and "birthday" to the same UpdateUserInfo call.
        submitRequest(UserModel.UpdateUserInfo(userid,"username",username), new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                if(baseEntity!=null){
                    if(baseEntity.getStatus()== 101){
                        ToastUntil.show("修改成功");
                        Observable.just(true).subscribe(action1);
                    }else{
                        Observable.just(false).subscribe(action1);
                        // Concatenating with "" turns a null resultdes into the text "null"
                        // instead of passing null to the toast.
                        ToastUntil.show(""+baseEntity.getResultdes());
                    }
                }else{
                    Observable.just(false).subscribe(action1);
                    ToastUntil.show("网络请求失败");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The message goes to the inherited error stream and no toast is shown here,
                // unlike the null-reply branch.
                error.onNext(throwable.getMessage());
                Observable.just(false).subscribe(action1);
            }
        });
    }

    /**
     * Only emptiness is checked; any non-empty string stored by setSex is sent as is.
     */
    public void changeUserSex(final Action1<Boolean> action1){
        if(TextUtils.isEmpty(sex)){
            Observable.just(false).subscribe(action1);
            ToastUntil.show("请选择性别");
            return;
        }
        String userid= DateBaseSave.getStrInfo(Constants.UserID, AppApplication.getInstace());
        if(TextUtils.isEmpty(userid)){
            Observable.just(false).subscribe(action1);
            ToastUntil.show("用户Id不存在");
            return;
        }
        submitRequest(UserModel.UpdateUserInfo(userid,"sex",sex), new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                if(baseEntity!=null){
                    if(baseEntity.getStatus()== 101){
                        ToastUntil.show("修改成功");
                        Observable.just(true).subscribe(action1);
                    }else{
                        Observable.just(false).subscribe(action1);
                        ToastUntil.show(""+baseEntity.getResultdes());
                    }
                }else{
                    Observable.just(false).subscribe(action1);
                    ToastUntil.show("网络请求失败");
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
     * The same rule applies to birthday: null or empty fails, and any other string, in any format,
     * is sent unchanged.
     */
    public void changeUserBirthDay(final Action1<Boolean> action1){
        if(TextUtils.isEmpty(birthday)){
            Observable.just(false).subscribe(action1);
            ToastUntil.show("请选择生日");
            return;
        }
        String userid= DateBaseSave.getStrInfo(Constants.UserID, AppApplication.getInstace());
        if(TextUtils.isEmpty(userid)){
            Observable.just(false).subscribe(action1);
            ToastUntil.show("用户Id不存在");
            return;
        }
        submitRequest(UserModel.UpdateUserInfo(userid,"birthday",birthday), new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                if(baseEntity!=null){
                    if(baseEntity.getStatus()== 101){
                        ToastUntil.show("修改成功");
                        Observable.just(true).subscribe(action1);
                    }else{
                        Observable.just(false).subscribe(action1);
                        ToastUntil.show(""+baseEntity.getResultdes());
                    }
                }else{
                    Observable.just(false).subscribe(action1);
                    ToastUntil.show("网络请求失败");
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
     * Unlike the other three methods, the user id is checked before the selected value, so with
     * neither set the id toast is shown.
     */
    public void changeUserImage(final Action1<Boolean> action1){
        String userid=DateBaseSave.getStrInfo(Constants.UserID, AppApplication.getInstace());
        if(TextUtils.isEmpty(userid)){
            Observable.just(false).subscribe(action1);
            ToastUntil.show("用户Id不存在");
            return;
        }
        if(TextUtils.isEmpty(tp)){
            Observable.just(false).subscribe(action1);
            ToastUntil.show("用户头像未选择");
            return;
        }

        // updateImage takes the user id and the value set through setTp. Its reply type,
        // UpLoadEntity, also carries the uploaded image URL.
        submitRequest(UserModel.updateImage(userid,tp), new Action1<UpLoadEntity>() {
            @Override
            public void call(UpLoadEntity baseEntity) {
                if(baseEntity!=null){
                    if(baseEntity.getStatus()== 101){
                        ToastUntil.show("头像修改成功");
                        // Writes the returned URL under the same HeadUrl key that
                        // LoginViewModel.login sets, and does so before action1 receives true.
                        DateBaseSave.saveStrInfo(Constants.HeadUrl,baseEntity.getImgurl(),AppApplication.getInstace());
                        Observable.just(true).subscribe(action1);
                    }else{
                        Observable.just(false).subscribe(action1);
                        ToastUntil.show(""+baseEntity.getResultdes());
                    }
                }else{
                    Observable.just(false).subscribe(action1);
                    ToastUntil.show("网络请求失败");
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // After a thrown error action1 still gets false, so a caller waiting on it hears
                // back on this path too.
                error.onNext(throwable.getMessage());
                Observable.just(false).subscribe(action1);
            }
        });
    }
}
