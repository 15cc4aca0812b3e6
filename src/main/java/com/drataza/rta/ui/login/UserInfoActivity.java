/*
 * Shows and edits the signed-in user's profile. onCreate fills the fields from locally saved
 * values. Tapping a row opens a photo chooser, a name or sex screen, or a date picker. Name and
 * sex come back through onActivityResult and are only displayed. Birthday and head image go
 * through the view model; on success the birthday is saved locally and the head is redrawn from
 * the stored URL.
 */
package com.drataza.rta.ui.login;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drataza.rta.R;
import com.drataza.rta.base.BaseActivity;
import com.drataza.rta.comm.Constants;
import com.drataza.rta.ui.viewmodel.ChangeUserInfoViewModel;
import com.drataza.rta.until.DateBaseSave;
import com.drataza.rta.until.LoadImageUtil;
import com.drataza.rta.until.TextUntil;
import com.drataza.rta.view.CustomDraweeView;
import com.drataza.rta.widget.PhotoPopWindow;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Locale;

import rx.functions.Action1;

/**
 * 个人信息: 头像, 姓名, 性别, 生日, 手机号
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * The request codes let onActivityResult tell the four returning screens apart.
     */
    static final int REQUEST_NAME = 1, REQUEST_SEX = 2, REQUEST_CAMERA = 3, REQUEST_ALBUM = 4;

    @Bind(R.id.lin_root)
    LinearLayout linRoot;
    @Bind(R.id.img_head)
    CustomDraweeView imgHead;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.txt_sex)
    TextView txtSex;
    @Bind(R.id.txt_birthday)
    TextView txtBirthday;
    @Bind(R.id.txt_phone)
    TextView txtPhone;

    ChangeUserInfoViewModel viewModel;
    PhotoPopWindow photoPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        initBackButton();
        setTitleBar("个人信息");
        viewModel = new ChangeUserInfoViewModel(this);
        initViewModel(viewModel);
        showHead();
        txtName.setText(DateBaseSave.getStrInfo(Constants.UserName, this));
        showSex(DateBaseSave.getStrInfo(Constants.Sex, this));
        txtBirthday.setText(DateBaseSave.getStrInfo(Constants.Birthday, this));
        String tel = DateBaseSave.getStrInfo(Constants.Tel, this);
        if (!TextUtils.isEmpty(tel)) {
            // The saved number is displayed through TextUntil.getNumber rather than as stored.
            txtPhone.setText(TextUntil.getNumber(tel));
        }
    }

    void showHead() {
        String url = DateBaseSave.getStrInfo(Constants.HeadUrl, this);
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("http://") && !url.contains("https://")) {
                url = getResources().getString(R.string.img_url) + url;
            }
            LoadImageUtil.Builder().load(url).imageOptionsWithDisplayer(R.mipmap.portrait, R.mipmap.portrait, 120).displayImage(imgHead);
        }
    }

    /**
     * A null sex value, or any value other than the two codes below, leaves the field blank
     * instead of failing.
     */
    void showSex(String sex) {
        //1:男  0：女
        txtSex.setText("1".equals(sex) ? "男" : "0".equals(sex) ? "女" : "");
    }

    @OnClick({R.id.rel_head, R.id.rel_name, R.id.rel_sex, R.id.rel_birthday})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_head:
                // A new pop window is built on each tap, anchored to the root layout; the field
                // keeps the latest one so the listener can dismiss it.
                photoPopWindow = new PhotoPopWindow(this, linRoot);
                photoPopWindow.setOnPopListener(new PhotoPopWindow.PopWindowOnChickListener() {
                    @Override
                    public void onPopChick(View v) {
                        photoPopWindow.dismiss();
                        if (v.getId() == R.id.txt_picture) {
                            // Without an output URI, the camera returns only a small thumbnail
                            // bitmap in the result's "data" extra.
                            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, REQUEST_ALBUM);
                        }
                    }
                });
                break;
            case R.id.rel_name:
                startActivityForResult(new Intent(this, ChangeNameActivity.class), REQUEST_NAME);
                break;
            case R.id.rel_sex:
                startActivityForResult(new Intent(this, ChangeSexActivity.class), REQUEST_SEX);
                break;
            case R.id.rel_birthday:
                // The picker opens on today's date. Calendar months start at 0, which is why
                // onDateSet adds one: month 0 and day 7 print as 01 and 07.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        changeBirthday(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }

    void changeBirthday(final String birthday) {
        // The value is handed to the view model before the request starts; the local copy and the
        // label change only when the callback reports true.
        viewModel.setBirthday(birthday);
        setProgressVisible(true);
        viewModel.changeUserBirthDay(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Hidden before the result is checked, so the dialog closes whether the save
                // succeeded or not.
                setProgressVisible(false);
                if (aBoolean) {
                    DateBaseSave.saveStrInfo(Constants.Birthday, birthday, UserInfoActivity.this);
                    txtBirthday.setText(birthday);
                }
            }
        });
    }

    /**
     * 图片缩小后转为 JPEG, 再以 Base64 上传
     */
    void changeHead(Bitmap bitmap) {
        // Shrinks so the longer side is at most 300 pixels and never enlarges. Example: 1200x800
        // gives scale 0.25 and 300x200, while 200x100 keeps scale 1.
        float scale = Math.min(1f, 300f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Math.max keeps each side at least one pixel: a 3000x5 strip gets scale 0.1, its height
        // 0.5 truncates to 0 and becomes 1.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        small.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // NO_WRAP keeps the Base64 text on one line with no inserted line breaks.
        viewModel.setTp(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        setProgressVisible(true);
        viewModel.changeUserImage(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                setProgressVisible(false);
                if (aBoolean) {
                    // The head is redrawn from the URL stored under HeadUrl, not from the uploaded
                    // bitmap.
                    showHead();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled screens and results without data are ignored for every request code.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_NAME) {
            // The name and sex sent back by the child screens are only displayed; this activity
            // saves neither.
            txtName.setText(data.getStringExtra("name"));
        } else if (requestCode == REQUEST_SEX) {
            showSex(data.getStringExtra("sex"));
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            if (bitmap != null) {
                changeHead(bitmap);
            }
        } else if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            try {
                // The album returns a content URI, which is opened through the content resolver
                // and decoded at full size before changeHead shrinks it.
                InputStream in = getContentResolver().openInputStream(data.getData());
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                if (bitmap != null) {
                    changeHead(bitmap);
                }
            } catch (Exception e) {
                // Any failure while opening or decoding the picked image is only logged, and the
                // head stays as it was.
                e.printStackTrace();
            }
        }
    }
}
