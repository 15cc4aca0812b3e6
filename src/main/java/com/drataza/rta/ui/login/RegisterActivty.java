/*
 * Phone verification screen shared by registration and password recovery, with the
 * "isForgetPassword" extra choosing the mode. Tapping get-code first asks the view model whether
 * the number is known and requests a code only when that status fits the mode. After a code is
 * sent, the handler and runnable run a 60-step countdown on the button. Tapping login checks the
 * entered code and on success opens SetPasswordActivity with the trimmed number and the same flag;
 * that activity's result then closes this screen.
 */
package com.drataza.rta.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

public class RegisterActivty extends BaseActivity {
    @Bind(R.id.edit_user)
    EditText editUser;
    @Bind(R.id.txt_getcode)
    TextView txtGetcode;
    @Bind(R.id.edit_password)
    EditText editPassword;
    @Bind(R.id.txt_login)
    TextView txtLogin;

    RegisterViewMoel viewMoel;
    /**
     * Seconds left on the countdown; it is reset to 60 each time a code is sent and decremented
     * once per handler tick.
     */
    int count = 60;
    /**
     * Gate for the get-code button: cleared when a tap starts the check, and set again only when
     * the check or send fails or the countdown reaches zero, so taps in between are ignored.
     */
    boolean iscanget = true;

    boolean isForgetPassword = false;

    Handler hander = new Handler() {
        @Override
        public void dispatchMessage(Message msg)
        {
            super.dispatchMessage(msg);
            // Each what==1 message is one tick. With count at 60, the first tick a second after
            // sending shows 59 and reposts the runnable. The 60th tick, about 60 seconds in,
            // brings count to 0, restores the label and blue background and reopens the gate.
            if (msg.what == 1) {
                count--;
                if (count == 0) {
                    txtGetcode.setText("获取验证码");
                    txtGetcode.setBackgroundResource(R.drawable.shape_button_bule);
                    iscanget = true;
                } else {
                    txtGetcode.setText(count + "s后重试");
                    txtGetcode.setBackgroundResource(R.drawable.shape_button_gray);
                    hander.postDelayed(runnable, 1000);
                }

            }
        }
    };
    /**
     * Posted with a one-second delay, it only turns that delay into a what==1 message, so the
     * countdown logic runs in dispatchMessage on the handler's thread.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            hander.sendEmptyMessage(1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initBackButton();
        setTitleBar("手机");
        viewMoel = new RegisterViewMoel(this);
        initViewModel(viewMoel);
        isForgetPassword = getIntent().getBooleanExtra("isForgetPassword", false);
        bindUi(RxUntil.textChanges(editUser), viewMoel.setTel());
        bindUi(RxUntil.textChanges(editPassword), viewMoel.setCode());


    }

    @OnClick({R.id.txt_getcode, R.id.txt_login})
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.txt_login:
                checkCode();
                break;
            case R.id.txt_getcode:

                if (iscanget) {
                    iscanget = false;
                    isExit();
                }

                break;
        }
    }

    public void checkCode() {
        closeKeyboard();
        setProgressVisible(true);
        viewMoel.checkCode(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean)
            {
                setProgressVisible(false);
                if (aBoolean) {

                    Intent intent = new Intent(RegisterActivty.this, SetPasswordActivity.class);
                    intent.putExtra("tel", editUser.getText().toString().trim());
                    intent.putExtra("isForgetPassword", isForgetPassword);
                    startActivityForResult(intent, 101);

                }
            }
        });


    }

    public void isExit()
    {
        closeKeyboard();
        setProgressVisible(true);
        // The mode decides which status allows sending: in recovery only 2 does, in registration
        // only 1 does. Any other status reopens the gate without sending, and only recovery's
        // status 1 also shows a toast.
        viewMoel.isTelExit(new Action1<Integer>() {
            @Override
            public void call(Integer integer)
            {
                setProgressVisible(false);
                if (isForgetPassword)
                {
                    //判断是是忘记密码还是注册
                    if (integer == 2) {
                        getCode();
                    } else if (integer == 1) {
                        //忘记密码  状态码1 说明手机号未注册
                        ToastUntil.show("该用户未注册");
                        iscanget = true;
                    } else {
                        iscanget = true;
                    }
                } else {
                    //注册
                    if (integer == 1) {
                        //手机号无注册
                        getCode();
                    } else {
                        iscanget = true;
                    }
                }
            }
        });
    }

    public void getCode()
    {
        setProgressVisible(true);
        viewMoel.getCode(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean)
            {
                setProgressVisible(false);
                if (aBoolean) {
                    // Resetting count before the first delayed post makes each successful send
                    // start a fresh 60-second countdown.
                    count = 60;
                    hander.postDelayed(runnable, 1000);
                } else {
                    iscanget = true;
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from SetPasswordActivity closes this screen, but only RESULT_OK is passed on
        // to the caller, which LoginActivity uses for its registration request to close as well.
        if (requestCode == 101) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();

        }
    }

    @Override
    protected void onDestroy()
    {
        // Pending countdown ticks would otherwise keep the closed screen alive for up to a minute.
        hander.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
