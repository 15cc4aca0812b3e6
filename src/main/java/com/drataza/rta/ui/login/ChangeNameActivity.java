/*
 * Screen for editing the user's name. The edit box is seeded from the locally stored name, and its
 * text changes are streamed into a ChangeUserInfoViewModel. Tapping submit asks that view model to
 * change the name and shows a progress indicator until the boolean result arrives.
 */
package com.drataza.rta.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.bizandroidframe.until.RxUntil;
import com.drataza.rta.R;
import com.drataza.rta.base.BaseActivity;
import com.drataza.rta.comm.Constants;
import com.drataza.rta.ui.viewmodel.ChangeUserInfoViewModel;
import com.drataza.rta.until.DateBaseSave;

import rx.functions.Action1;

public class ChangeNameActivity extends BaseActivity {

    @Bind(R.id.edit_Name)
    EditText editName;
    @Bind(R.id.txt_submit)
    TextView txtSubmit;
    ChangeUserInfoViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_name);
        // Binding has to follow setContentView, since the views are looked up in the inflated
        // layout, and must come before bindUi reads editName.
        ButterKnife.bind(this);
        initBackButton();
        setTitleBar("修改姓名");
        viewModel = new ChangeUserInfoViewModel(this);
        initViewModel(viewModel);
        bindUi(RxUntil.textChanges(editName), viewModel.setUserName());
        String UserName = DateBaseSave.getStrInfo(Constants.UserName, this);
        if (!TextUtils.isEmpty(UserName)) {
            editName.setText(UserName);
        }


    }

    @OnClick(R.id.txt_submit)
    public void onClick()
    {
        submit();
    }


    public void submit() {
        setProgressVisible(true);
        // The callback hides the progress indicator in every case; a false result leaves the
        // screen open and the stored name untouched, so the user can edit and retry.
        viewModel.changeUserName(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                setProgressVisible(false);
                if (aBoolean)
                {
                    // On success the trimmed name is persisted and the text is returned as the
                    // "name" extra with RESULT_OK before the screen closes.
                    DateBaseSave.saveStrInfo(Constants.UserName, editName.getText().toString().trim(), ChangeNameActivity.this);
                    Intent intent = new Intent();
                    intent.putExtra("name", editName.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

}
