/*
 * Screen for choosing the user's sex between two rows, each with a check icon. The choice lives in
 * the sex field as "1" or "0": it is seeded from the stored value, changed by row taps and sent
 * through a ChangeUserInfoViewModel on submit. Success stores it locally, returns it as the "sex"
 * extra with RESULT_OK and closes the screen.
 */
package com.drataza.rta.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataza.rta.R;
import com.drataza.rta.base.BaseActivity;
import com.drataza.rta.comm.Constants;
import com.drataza.rta.ui.viewmodel.ChangeUserInfoViewModel;
import com.drataza.rta.until.DateBaseSave;

import rx.functions.Action1;

public class ChangeSexActivity extends BaseActivity {
    @Bind(R.id.checkbox_man)
    ImageView checkboxMan;
    @Bind(R.id.checkbox_woman)
    ImageView checkboxWoman;
    @Bind(R.id.txt_submit)
    TextView txtSubmit;
    @Bind(R.id.rel_man)
    RelativeLayout relMan;
    @Bind(R.id.rel_woman)
    RelativeLayout relWoman;


    ChangeUserInfoViewModel viewModel;
    /**
     * This value is sent on submit and returned to the caller; it starts as the stored choice, or
     * "1" (male) when none is stored.
     */
    String sex = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_sex);
        ButterKnife.bind(this);
        initBackButton();
        setTitleBar("修改性别");
        viewModel = new ChangeUserInfoViewModel(this);
        initViewModel(viewModel);

        // Any non-empty stored value other than "1", such as "0", selects the second row and sets
        // sex to "0"; an empty or absent value leaves the icons alone and keeps the default "1".
        String savedSex = DateBaseSave.getStrInfo(Constants.Sex, this);
        if (!TextUtils.isEmpty(savedSex))
        {
            if ("1".equals(savedSex)) {
                //男
                checkboxWoman.setImageResource(R.drawable.iconfont_wxz);
                checkboxMan.setImageResource(R.drawable.iconfont_wx);
            } else {
                //女
                checkboxWoman.setImageResource(R.drawable.iconfont_wx);
                checkboxMan.setImageResource(R.drawable.iconfont_wxz);
                sex = "0";
            }
        }


    }

    @OnClick({R.id.txt_submit, R.id.rel_man, R.id.rel_woman})
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.txt_submit:
                submit();
                break;
            // Row taps only swap the icons and update the local sex value; nothing is sent until
            // submit. iconfont_wx marks the selected row and iconfont_wxz the other, the same
            // pairing onCreate uses.
            case R.id.rel_man:
                checkboxWoman.setImageResource(R.drawable.iconfont_wxz);
                checkboxMan.setImageResource(R.drawable.iconfont_wx);
                sex = "1";
                break;
            case R.id.rel_woman:
                checkboxWoman.setImageResource(R.drawable.iconfont_wx);
                checkboxMan.setImageResource(R.drawable.iconfont_wxz);
                sex = "0";
                break;
        }
    }


    public void submit() {
        // The choice is pushed into the view model just before the request, because row taps never
        // update it.
        viewModel.setSex(sex);
        setProgressVisible(true);
        viewModel.changeUserSex(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                setProgressVisible(false);
                // A false result only hides the progress indicator, leaving the screen open with
                // the current choice so the user can retry.
                if (aBoolean) {
                    //1:男  0：女
                    DateBaseSave.saveStrInfo(Constants.Sex, sex, ChangeSexActivity.this);
                    Intent intent = new Intent();
                    intent.putExtra("sex", sex);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

}
