/*
 * Collects feedback text through the Action1 from setContent and submits it together with the
 * locally stored user id. submit shows a toast and reports false to action1 on empty text, a null
 * reply, a non-101 status or a thrown error. It reports true on status 101.
 */
package com.drataza.rta.ui.viewmodel;

import android.text.TextUtils;

import com.biz.bizandroidframe.until.ToastUntil;
import com.drataza.rta.appliction.AppApplication;
import com.drataza.rta.base.BaseViewModel;
import com.drataza.rta.comm.Constants;
import com.drataza.rta.entity.BaseEntity;
import com.drataza.rta.model.UserModel;
import com.drataza.rta.until.DateBaseSave;

import rx.Observable;
import rx.functions.Action1;

public class FackBackViewModel extends BaseViewModel {
    private String content;
    public FackBackViewModel(Object activity) {
        super(activity);
    }

    public Action1<String> setContent(){
        return new Action1<String>() {
            @Override
            public void call(String s) {
                content=s;
            }
        };
    }
    public void submit(final Action1<Boolean> action1){
        if(TextUtils.isEmpty(content)){
            ToastUntil.show("请输入您的意见");
            Observable.just(false).subscribe(action1);
            return;
        }
        // The stored user id is sent without an emptiness check, so feedback is submitted even
        // when no user id has been saved.
        String userId= DateBaseSave.getStrInfo(Constants.UserID, AppApplication.getInstace());
        submitRequest(UserModel.faceback(content,userId), new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                if(baseEntity!=null){
                    if(baseEntity.getStatus()== 101){
                        ToastUntil.show("意见反馈成功,感谢您宝贵的意见");
                        Observable.just(true).subscribe(action1);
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
                // A thrown error goes both to the inherited error stream and to the
                // network-failure toast before action1 gets false.
                error.onNext(throwable.getMessage());
                ToastUntil.show("网络请求失败");
                Observable.just(false).subscribe(action1);
            }
        });

    }
}
