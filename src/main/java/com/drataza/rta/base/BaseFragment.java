/*
 * Fragment counterpart of the activity base. Bound streams are observed on the main thread and all
 * unsubscribed together in onDestroy, and the view model's error stream becomes toasts. One
 * progress dialog is created lazily on the host activity and reused.
 */
package com.drataza.rta.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;

import com.biz.bizandroidframe.until.ToastUntil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class BaseFragment extends Fragment {
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ProgressDialog progressDialog;

    public void initViewModel(BaseViewModel viewModel) {
        bindData(viewModel.error, new Action1<String>() {
            @Override
            public void call(String s) {
                ToastUntil.show(s);
            }
        });
    }

    public <T> void bindData(Observable<T> observable, Action1<T> action) {
        subscriptions.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(action));
    }

    public void showLoading() {
        if (progressDialog == null) {
            // Needs the fragment attached, since getActivity supplies the dialog's context.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void dismisLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Subscriptions last until the fragment itself is destroyed, not just its view.
        subscriptions.unsubscribe();
        dismisLoading();
        super.onDestroy();
    }
}
