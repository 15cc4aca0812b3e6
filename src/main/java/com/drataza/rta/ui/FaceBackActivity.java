/*
 * Lets the user type feedback and submit it through FackBackViewModel. bindUi feeds every text
 * change into the view model, so it already holds the content when submit runs. Submitting hides
 * the keyboard and shows progress, and the screen closes only when the view model reports true.
 */
package com.drataza.rta.ui;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.bizandroidframe.until.RxUntil;
import com.drataza.rta.R;
import com.drataza.rta.base.BaseActivity;
import com.drataza.rta.ui.viewmodel.FackBackViewModel;

import rx.functions.Action1;

public class FaceBackActivity extends BaseActivity {
    @Bind(R.id.edit_info)
    EditText editInfo;
    @Bind(R.id.edit_submit)
    TextView editSubmit;

    FackBackViewModel viewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faceback);
        ButterKnife.bind(this);
        initBackButton();
        setTitleBar("意见反馈");
        // The view model has to exist before initViewModel and bindUi, which both use it.
        viewModel=new FackBackViewModel(this);

        initViewModel(viewModel);
        bindUi(RxUntil.textChanges(editInfo),viewModel.setContent());
    }

    @OnClick(R.id.edit_submit)
    public void onClick() {
        submit();
    }

    public void submit()
    {
        closeKeyboard();
        setProgressVisible(true);
        viewModel.submit(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                setProgressVisible(false);
                // On false the screen stays open with the typed text kept, so the user can submit
                // again.
                if(aBoolean)
                {
                    finish();
                }
            }
        });
    }
}
