package com.drataza.rta.base;

import android.app.Activity;

import rx.Observable;
import rx.android.app.AppObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * View model base: requests run off the main thread and report on it, bound to the activity or
 * fragment that created the view model; failures are published on error.
 */
public class BaseViewModel {
    public PublishSubject<String> error = PublishSubject.create();
    Object activity;

    public BaseViewModel(Object activity) {
        this.activity = activity;
    }

    public <T> void submitRequest(Observable<T> observable, Action1<T> onNext, Action1<Throwable> onError) {
        observable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (activity instanceof Activity) {
            observable = AppObservable.bindActivity((Activity) activity, observable);
        } else {
            observable = AppObservable.bindFragment(activity, observable);
        }
        observable.subscribe(onNext, onError);
    }

    /**
     * 11 位, 以 1 开头的手机号
     */
    public boolean checkLoginTel(String tel) {
        return tel != null && tel.matches("1\\d{10}");
    }
}
