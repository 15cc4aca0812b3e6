/*
 * Fetches one result entity with no parameters and publishes each successful reply through the
 * BehaviorSubject that getResultEntity exposes. action1 reports whether each request succeeded or
 * failed.
 */
package com.drataza.rta.ui.viewmodel;

import com.biz.bizandroidframe.until.ToastUntil;
import com.drataza.rta.base.BaseViewModel;
import com.drataza.rta.entity.GetRTResultEntity;
import com.drataza.rta.model.MyFragmentModel;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public class MyFragmentViewModel extends BaseViewModel {
    /**
     * Holds the latest successful reply and replays it to each new subscriber. Failures never
     * reach it, so a failure leaves the previously emitted entity as the current value.
     */
    BehaviorSubject<GetRTResultEntity> entity= BehaviorSubject.create();

    public MyFragmentViewModel(Object activity) {
        super(activity);
    }

    public BehaviorSubject<GetRTResultEntity> getResultEntity(){
        return entity;
    }
    public void GetRTResult(final Action1<Boolean> action1){
        submitRequest(MyFragmentModel.GetRTResult(), new Action1<GetRTResultEntity>() {
            @Override
            public void call(GetRTResultEntity getRTResultEntity) {
                // A null reply or a status other than 101 emits nothing; action1 gets false and the
                // message is shown.
                if(getRTResultEntity!=null&&getRTResultEntity.getStatus()== 101){
                    entity.onNext(getRTResultEntity);
                    Observable.just(true).subscribe(action1);
                }else{
                    Observable.just(false).subscribe(action1);
                    // A non-null reply shows its resultdes, and a null resultdes appears as "null"
                    // because of the "" prefix.
                    ToastUntil.show(getRTResultEntity==null?"请求失败":""+getRTResultEntity.getResultdes());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A thrown error goes only to the inherited error stream, with no toast, before
                // action1 gets false.
                error.onNext(throwable.getMessage());
                Observable.just(false).subscribe(action1);
            }
        });
    }
}
