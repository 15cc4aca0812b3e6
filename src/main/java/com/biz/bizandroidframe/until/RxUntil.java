/*
 * Turns an EditText's edits into an Observable of its full text after each change. Each subscriber
 * gets its own TextWatcher, and that watcher is removed when that subscriber unsubscribes.
 */
package com.biz.bizandroidframe.until;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public class RxUntil {
    /**
     * 输入框内容每次改变时发出当前文字
     */
    public static Observable<String> textChanges(final EditText editText) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                final TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Emits the whole current text, not just the changed range; the text
                        // already present at subscription is not emitted.
                        subscriber.onNext(s.toString());
                    }
                };
                editText.addTextChangedListener(watcher);
                // Without this removal the watcher would keep the view and subscriber referenced
                // and keep emitting after unsubscribe.
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        editText.removeTextChangedListener(watcher);
                    }
                }));
            }
        });
    }
}
