/*
 * Screen for setting a new password, or for changing one when the caller passes isForgetPassword
 * true. onCreate binds the views, builds a RegisterViewMoel, streams both edit texts into it, and
 * then hands it the tel extra. Tapping txt_login calls submit, which shows progress and lets the
 * view model's register callback decide the outcome. On success the activity returns RESULT_OK to
 * its caller and finishes.
 */
package com.drataza.rta.ui.login;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.bizandroidframe.until.RxUntil;
import com.biz.bizandroidframe.until.ToastUntil;
import com.drataza.rta.R;
import com.drataza.rta.base.BaseActivity;
import com.drataza.rta.ui.viewmodel.RegisterViewMoel;

import rx.functions.Action1;

/**
 * 设置用户密码
 */
public class SetPasswordActivity extends BaseActivity {
    @Bind(R.id.edit_user)
    EditText editUser;
    @Bind(R.id.edit_password)
    EditText editPassword;
    @Bind(R.id.txt_login)
    TextView txtLogin;

    RegisterViewMoel viewMoel;
    /**
     * Only chooses which success toast appears. The request sent is the same either way.
     */
    Boolean isForgetPassword = false;//false设置密码，true修改密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        ButterKnife.bind(this);

        initBackButton();
        setTitleBar("密码设置");
        isForgetPassword= getIntent().getBooleanExtra("isForgetPassword",false);
        viewMoel = new RegisterViewMoel(this);
        initViewModel(viewMoel);
        // getStringExtra returns null when the caller left out "tel", and that null is passed on
        // to setTelString.
        String tel=getIntent().getStringExtra("tel");
        // editUser's text feeds setPassword() and editPassword's text feeds setNewPassword(), so
        // the two fields map to those view-model values in that order.
        bindUi(RxUntil.textChanges(editUser),viewMoel.setPassword());
        bindUi(RxUntil.textChanges(editPassword),viewMoel.setNewPassword());
        viewMoel.setTelString(tel);
    }


    @OnClick(R.id.txt_login)
    public void onClick() {
        submit();
    }


    public void submit(){
        setProgressVisible(true);
        viewMoel.register(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                setProgressVisible(false);
                // On false the progress is hidden, this callback shows nothing, and the screen
                // stays open.
                if (aBoolean) {
                    if(isForgetPassword)
                    ToastUntil.show("修改密码成功");
                    else ToastUntil.show("注册成功");
                    setResult(RESULT_OK);
                    finish();

                }
            }
        });
    }
}
