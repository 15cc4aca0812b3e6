/*
 * Shows the saved QR image and download address and shares the address as plain text through the
 * system chooser. Both values are read from local storage in onCreate, and QRDownLoadUrl keeps the
 * address for the click handler.
 */
package com.drataza.rta.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataza.rta.R;
import com.drataza.rta.base.BaseActivity;
import com.drataza.rta.until.DateBaseSave;
import com.drataza.rta.until.LoadImageUtil;
import com.drataza.rta.view.CustomDraweeView;

/**
 * 邀请好友: 下载二维码和下载地址, 通过系统分享发送地址
 */
public class ShareActivity extends BaseActivity {
    @Bind(R.id.img_qr)
    CustomDraweeView imgQr;
    @Bind(R.id.txt_url)
    TextView txtUrl;

    String QRDownLoadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        initBackButton();
        setTitleBar("邀请好友");
        String url = DateBaseSave.getStrInfo("QRUrl", this);
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("http://") && !url.contains("https://")) {
                url = getResources().getString(R.string.img_url) + url;
            }
            LoadImageUtil.Builder().load(url).displayImage(imgQr);
        }
        QRDownLoadUrl = DateBaseSave.getStrInfo("QRDownLoadUrl", this);
        txtUrl.setText(QRDownLoadUrl);
    }

    @OnClick(R.id.txt_share)
    public void onClick() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Shares whatever was read in onCreate, which may be null or empty.
        intent.putExtra(Intent.EXTRA_TEXT, QRDownLoadUrl);
        startActivity(Intent.createChooser(intent, "分享"));
    }
}
