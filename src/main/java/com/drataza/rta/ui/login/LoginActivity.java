/*
 * Login screen that streams the user and password fields into a LoginViewModel and runs login from
 * the login text, closing itself once the view model reports success. Register and forgot-password
 * both open RegisterActivty, the latter with an "isForgetPassword" flag, under separate request
 * codes so onActivityResult can tell them apart.
 */
package com.drataza.rta.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.bizandroidframe.until.RxUntil;
import com.drataza.rta.R;
import com.drataza.rta.base.BaseActivity;
import com.drataza.rta.ui.viewmodel.LoginViewModel;

import rx.functions.Action1;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.edit_user)
    EditText editUser;
    @Bind(R.id.edit_password)
    EditText editPassword;
    @Bind(R.id.txt_register)
    TextView txtRegister;
    @Bind(R.id.txt_login)
    TextView txtLogin;
    @Bind(R.id.txt_forget_password)
    TextView txtForgetPassword;

    LoginViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initBackButton();
        setTitleBar("登录");
        viewModel = new LoginViewModel(this);
        initViewModel(viewModel);
        bindUi(RxUntil.textChanges(editUser), viewModel.setUser());
        bindUi(RxUntil.textChanges(editPassword), viewModel.setPassword());
    }

    @OnClick({R.id.txt_forget_password, R.id.txt_register, R.id.txt_login})
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.txt_forget_password:
                Intent intent = new Intent(LoginActivity.this, RegisterActivty.class);
                intent.putExtra("isForgetPassword", true);
                // Request 102 has no branch in onActivityResult, so returning from the
                // forgot-password flow leaves this screen open.
                startActivityForResult(intent, 102);
                break;
            case R.id.txt_register:
                Intent registerIntent = new Intent(LoginActivity.this, RegisterActivty.class);
                startActivityForResult(registerIntent, 101);
                break;
            case R.id.txt_login:
                // The keyboard is closed before the progress indicator is shown; a false result
                // hides the indicator and keeps the screen open for another attempt.
                closeKeyboard();
                setProgressVisible(true);
                viewModel.login(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean)
                    {
                        setProgressVisible(false);
                        if (aBoolean) {
                            finish();
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed registration (request 101 with RESULT_OK) closes this screen; a
        // cancelled registration returns the user here.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            finish();
        }
    }

}
