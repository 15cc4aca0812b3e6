/*
 * Shows the user's name, avatar and a list of settings rows; each row opens a screen, another app,
 * the dialer, a cache clear or an update check. onCreateView inflates the layout, binds the fields
 * and creates the view model. onActivityCreated then fills the version label and passes the
 * Parcelable stored under "userinfo" to setDate, which keeps the QQ number, phone and QR URLs in
 * fields and in DateBaseSave. onResume rereads the name, avatar and user id from storage, and
 * onClick dispatches on view id using those fields.
 */
package com.drataza.rta.ui.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.bizandroidframe.until.ToastUntil;
import com.drataza.rta.R;
import com.drataza.rta.base.BaseFragment;
import com.drataza.rta.comm.Constants;
import com.drataza.rta.entity.GetRTResultEntity;
import com.drataza.rta.service.DownService;
import com.drataza.rta.ui.CommWebViewActivity;
import com.drataza.rta.ui.FaceBackActivity;
import com.drataza.rta.ui.ShareActivity;
import com.drataza.rta.ui.login.LoginActivity;
import com.drataza.rta.ui.login.UserInfoActivity;
import com.drataza.rta.ui.viewmodel.MyFragmentViewModel;
import com.drataza.rta.until.DateBaseSave;
import com.drataza.rta.until.LoadImageUtil;
import com.drataza.rta.until.TextUntil;
import com.drataza.rta.view.CustomDraweeView;
import com.drataza.rta.widget.UpdateVersonDialog;
import com.facebook.drawee.backends.pipeline.Fresco;

import rx.functions.Action1;

public class MyFragment extends BaseFragment {


    @Bind(R.id.img_pic)
    CustomDraweeView imgPic;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.img_1)
    ImageView img1;
    @Bind(R.id.rel_ticket)
    RelativeLayout relTicket;
    @Bind(R.id.img_2)
    ImageView img2;
    @Bind(R.id.rel_invite_friends)
    RelativeLayout relInviteFriends;
    @Bind(R.id.img_3)
    ImageView img3;
    @Bind(R.id.rel_clear)
    RelativeLayout relClear;
    @Bind(R.id.img_4)
    ImageView img4;
    @Bind(R.id.rel_fackback)
    RelativeLayout relFackback;
    @Bind(R.id.img_5)
    ImageView img5;
    @Bind(R.id.rel_qq)
    RelativeLayout relQq;
    @Bind(R.id.img_6)
    ImageView img6;
    @Bind(R.id.rel_chat)
    RelativeLayout relChat;
    @Bind(R.id.img_7)
    ImageView img7;
    @Bind(R.id.rel_call)
    RelativeLayout relCall;
    @Bind(R.id.img_8)
    ImageView img8;
    @Bind(R.id.txt_vesion_info)
    TextView txtVesionInfo;
    @Bind(R.id.img_point_right)
    ImageView imgPointRight;
    @Bind(R.id.rel_version)
    RelativeLayout relVersion;
    @Bind(R.id.txt_call)
    TextView textCall;
    @Bind(R.id.txt_qq)
    TextView txtQQ;

    /**
     * Created in onCreateView with this fragment as its owner; getDate relies on it, so getDate
     * must not be called before the view exists.
     */
    MyFragmentViewModel viewModel;
    @Bind(R.id.lin_info)
    LinearLayout linInfo;
    /**
     * Empty or null means no user id is stored, and then lin_info opens LoginActivity instead of
     * UserInfoActivity. Refreshed in onActivityCreated and again on every onResume.
     */
    String UserId;
    UpdateVersonDialog updateVersonDialog;
    String QRUrl;
    GetRTResultEntity getRTResultEntity;
    String QRDownLoadUrl;
    /**
     * QQ and tel stay null until setDate receives a non-empty value; until then the QQ and call
     * rows do nothing when tapped.
     */
    String QQ;
    String tel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot uses container only for layout parameters; the fragment's
        // own view is attached later.
        View view = inflater.inflate(R.layout.activity_userinfo, container, false);
        // Binding must happen before any field is read; onActivityCreated and onResume both write
        // to bound views.
        ButterKnife.bind(this, view);
        viewModel = new MyFragmentViewModel(this);
        initViewModel(viewModel);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reread on every resume so edits made in the login or user info screens show on return.
        String UserName = DateBaseSave.getStrInfo(Constants.UserName, getActivity());
        String userTel = DateBaseSave.getStrInfo(Constants.Tel, getActivity());
        if (!TextUtils.isEmpty(UserName)) {
            // When the stored name equals the stored phone number it is shown through
            // TextUntil.getNumber. An empty name leaves the title as the layout set it.
            if (UserName.equals(userTel)) {
                txtTitle.setText(TextUntil.getNumber(UserName));
            } else
                txtTitle.setText(UserName);
        }
        String url = DateBaseSave.getStrInfo(Constants.HeadUrl, getActivity());
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("http://") && !url.contains("https://")) {
                url = getResources().getString(R.string.img_url) + url;
            }
            LoadImageUtil.Builder().load(url).imageOptionsWithDisplayer(R.mipmap.portrait, R.mipmap.portrait, 120).displayImage(imgPic);
        }

        UserId = DateBaseSave.getStrInfo(Constants.UserID, getActivity());

    }


    /**
     * Writes to txtQQ and textCall, so it must run while the views are bound. An empty QQ or tel
     * leaves both the label and the field as they were.
     */
    public void setDate(GetRTResultEntity getRTResultEntity) {
        if (getRTResultEntity != null) {
            if (!TextUtils.isEmpty(getRTResultEntity.getQQ())) {
                txtQQ.setText(getRTResultEntity.getQQ());
                QQ = getRTResultEntity.getQQ();
            }
            if (!TextUtils.isEmpty(getRTResultEntity.getTel())) {
                textCall.setText(getRTResultEntity.getTel());
                tel = getRTResultEntity.getTel();
            }
            // The QR URLs are overwritten on every call, even with null, and saved under the keys
            // "QRUrl" and "QRDownLoadUrl".
            QRUrl = getRTResultEntity.getQRUrl();
            QRDownLoadUrl = getRTResultEntity.getQRDownLoadUrl();
            DateBaseSave.saveStrInfo("QRUrl", QRUrl, getActivity());
            DateBaseSave.saveStrInfo("QRDownLoadUrl", QRDownLoadUrl, getActivity());

        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        UserId = DateBaseSave.getStrInfo(Constants.UserID, getActivity());
        txtVesionInfo.setText(getVersion());
        // getArguments() must return a Bundle here. A Bundle without "userinfo" just skips
        // setDate, leaving the QQ and phone labels as the layout set them.
        getRTResultEntity = getArguments().getParcelable("userinfo");
        if (getRTResultEntity != null) {
            setDate(getRTResultEntity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super; from here the bound fields are null until the next bind.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rel_ticket, R.id.rel_invite_friends,
            R.id.rel_clear, R.id.rel_fackback,
            R.id.rel_qq, R.id.rel_chat,
            R.id.rel_call, R.id.rel_version, R.id.txt_vesion_info,
            R.id.lin_info})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_info:
                // Reads the UserId captured at the last onResume or onActivityCreated, not the
                // current stored value.
                if (TextUtils.isEmpty(UserId)) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rel_ticket:
                // startActivity throws when no installed app provides this fixed component; the
                // catch turns that into a short toast instead of a crash.
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    ComponentName cn = new ComponentName("com.ecloudy.demo.onekiss", "com.ecloudy.onekiss.activity.WelcomeActivity");
                    intent.setComponent(cn);
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "应用启动失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rel_invite_friends:
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_clear:
                // Clears the Fresco image caches, then shows a confirmation dialog whose one
                // button only closes it.
                Fresco.getImagePipeline().clearCaches();
                AlertDialog dialog = new AlertDialog.Builder(getActivity())
                        .setMessage("缓存清除成功")
                        .setPositiveButton("我知道了", null)
                        .create();
                // 显示对话框
                dialog.show();
                break;
            case R.id.rel_fackback:
                // This reuses the intent variable declared in the rel_invite_friends case, because
                // all the cases share one scope; moving or removing that declaration breaks this
                // line and the rel_chat case.
                intent = new Intent(getActivity(), FaceBackActivity.class);
                intent.putExtra("defult_url", "RTH/feedback.html");
                intent.putExtra("title", "意见反馈");
                startActivity(intent);
                break;
            case R.id.rel_qq:
                if (!TextUtils.isEmpty(QQ)) {
                    // QQ becomes the uin parameter of a chat URI that is opened with ACTION_VIEW.
                    String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + QQ + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(qqUrl)));
                }
                break;
            case R.id.rel_chat:
                intent = new Intent(getActivity(), CommWebViewActivity.class);
                intent.putExtra("defult_url", "weixin.html");
                intent.putExtra("title", "官方微信");
                startActivity(intent);
                break;
            case R.id.rel_call:
                if (!TextUtils.isEmpty(tel)) {
                    Uri uri = Uri.parse("tel:" + tel);
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // has to start the call.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(dialIntent);
                }
                break;
            case R.id.rel_version:
                // With no stored AndroidVersion, nothing happens and no message is shown.
                String androidVersion = DateBaseSave.getStrInfo(Constants.AndroidVersion, getActivity());

                if (!TextUtils.isEmpty(androidVersion)) {
                    // Compared part by part as numbers: "1.9" against a stored "1.10" gives a
                    // negative result, which means an update.
                    if (TextUntil.compareVersion(getVersion(), androidVersion) < 0) {
                        String path = DateBaseSave.getStrInfo(Constants.AndroidPath, getActivity());
                        UpdateVerson(path);
                    } else {
                        ToastUntil.show("当前版本已是最新版本");
                    }
                }
                break;
            // Same check as rel_version, so tapping the version text behaves like tapping its row.
            case R.id.txt_vesion_info:
                androidVersion = DateBaseSave.getStrInfo(Constants.AndroidVersion, getActivity());

                if (!TextUtils.isEmpty(androidVersion)) {
                    if (TextUntil.compareVersion(getVersion(), androidVersion) < 0) {
                        String path = DateBaseSave.getStrInfo(Constants.AndroidPath, getActivity());
                        UpdateVerson(path);
                    } else {
                        ToastUntil.show("当前版本已是最新版本");
                    }
                }
                break;
            default:
                break;
        }

    }


    public String getVersion() {
        // "1.0" is returned if the lookup throws, including when the fragment is detached and
        // getActivity() returns null, because that exception is caught as well.
        String versionName = "1.0";
        try {
            // ---get the package info---
            PackageManager pm = this.getActivity().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(this.getActivity().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return versionName;
    }

    /**
     * The listener is set after show(). Confirming dismisses the dialog and starts DownService
     * with path under the "path" extra; the other callback does nothing. path is passed on as read
     * and may be empty if AndroidPath was never stored.
     */
    public void UpdateVerson(final String path) {
        updateVersonDialog = new UpdateVersonDialog(getActivity(), false);
        updateVersonDialog.show();
        updateVersonDialog.setListener(new UpdateVersonDialog.OnVersionDialogChickListener() {
            @Override
            public void onsure() {
                updateVersonDialog.dismiss();
                Intent intent = new Intent(getActivity(), DownService.class);
                intent.putExtra("path", path);
                getActivity().startService(intent);
            }

            @Override
            public void ondismis() {

            }
        });
    }

    /**
     * Every showLoading is paired with dismisLoading in the callback, which runs whatever Boolean
     * the view model reports, so the indicator closes on failure as well as on success.
     */
    public void getDate() {
        showLoading();
        viewModel.GetRTResult(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                dismisLoading();
            }


        });
    }
}
