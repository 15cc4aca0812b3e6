/*
 * Base for screens that bind RxJava streams to the UI. Each bindData subscription joins one
 * CompositeSubscription that onDestroy unsubscribes, and values arrive on the main thread.
 * initViewModel turns a view model's error stream into toasts. The class also keeps a single
 * lazily created progress dialog, makes the up arrow finish the screen, and hides the soft
 * keyboard on request.
 */
package com.drataza.rta.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.biz.bizandroidframe.until.ToastUntil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends AppCompatActivity {
    /**
     * Once unsubscribed in onDestroy, anything added later to the composite is unsubscribed at
     * once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ProgressDialog progressDialog;

    public Activity getActivity() {
        return this;
    }

    public void initViewModel(BaseViewModel viewModel) {
        bindData(viewModel.error, new Action1<String>() {
            @Override
            public void call(String s) {
                ToastUntil.show(s);
            }
        });
    }

    /**
     * 数据到界面, 在主线程接收, 界面销毁时取消
     */
    public <T> void bindData(Observable<T> observable, Action1<T> action) {
        subscriptions.add(observable.observeOn(AndroidSchedulers.mainThread()).subscribe(action));
    }

    /**
     * 界面事件到数据
     */
    public <T> void bindUi(Observable<T> observable, Action1<T> action) {
        bindData(observable, action);
    }

    public void setProgressVisible(boolean visible) {
        if (visible) {
            // The dialog is created once and reused, so repeated show calls don't stack dialogs.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage("加载中...");
            }
            progressDialog.show();
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void initBackButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void setTitleBar(String title) {
        setTitle(title);
    }

    public void closeKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow turned on by initBackButton; finishing here makes it
        // act like back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        // Dismissing before super.onDestroy keeps a showing dialog from outliving the activity's
        // window.
        setProgressVisible(false);
        super.onDestroy();
    }
}
