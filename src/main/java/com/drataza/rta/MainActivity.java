/*
 * Hosts a four-tab screen: a bottom bar of image and text pairs selects which fragment is shown in
 * R.id.content. onCreate asks for location permission, adds the main fragment, then starts a
 * request through the view model whose result reaches setDate. setDate saves the remote version
 * and download path, and either offers an update through a dialog or has the main fragment load
 * its data. Tabs switch by hiding the current fragment and adding or showing the chosen one by
 * tag, while position and flag steer a press-back-twice exit. It also copies the asset launcher
 * icon to external storage.
 */
package com.drataza.rta;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.bizandroidframe.until.AssetsUtil;
import com.drataza.rta.base.BaseActivity;
import com.drataza.rta.comm.Constants;
import com.drataza.rta.entity.GetRTResultEntity;
import com.drataza.rta.service.DownService;
import com.drataza.rta.ui.fragment.FoundFrament;
import com.drataza.rta.ui.fragment.InteractFrament;
import com.drataza.rta.ui.fragment.MainFragment;
import com.drataza.rta.ui.fragment.MyFragment;
import com.drataza.rta.ui.viewmodel.MyFragmentViewModel;
import com.drataza.rta.until.DateBaseSave;
import com.drataza.rta.until.TextUntil;
import com.drataza.rta.widget.UpdateVersonDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.functions.Action1;

public class MainActivity extends BaseActivity {

    @Bind(R.id.img_home_bottom)
    ImageView imgHomeBottom;
    @Bind(R.id.txt_home)
    TextView txtHome;
    @Bind(R.id.lin_home_bottom)
    LinearLayout linHomeBottom;
    @Bind(R.id.img_home_found)
    ImageView imgHomeFound;
    @Bind(R.id.txt_found)
    TextView txtFound;
    @Bind(R.id.lin_home_found)
    LinearLayout linHomeFound;
    @Bind(R.id.img_home_interact)
    ImageView imgHomeInteract;
    @Bind(R.id.txt_interact)
    TextView txtInteract;
    @Bind(R.id.lin_home_interact)
    LinearLayout linHomeInteract;
    @Bind(R.id.img_home_my)
    ImageView imgHomeMy;
    @Bind(R.id.txt_my)
    TextView txtMy;
    @Bind(R.id.lin_home_my)
    LinearLayout linHomeMy;
    @Bind(R.id.bottom)
    LinearLayout bottom;
    /**
     * Selected tab 0 to 3, written by change and read by onKeyUp to choose the exit rule.
     */
    int position = 0;

    /**
     * Only the main fragment is made in onCreate; the other three are created on their first tab
     * tap.
     */
    MainFragment mainframent;
    FoundFrament foundFrament;
    InteractFrament interactFrament;
    MyFragment myFragment;

    /**
     * Used only for the initial add in onCreate; switchContent opens its own transaction.
     */
    FragmentTransaction transaction;
    MyFragmentViewModel viewModel;
    /**
     * Fragment now visible; switchContent hides it before showing the next one.
     */
    Fragment mContent;
    final int MY_PERMISSIONS_REQUEST_LOCATION = 102;
    /**
     * Set by setDate and read only when MyFragment is first created, so a result that arrives
     * later does not reach an existing MyFragment through its arguments.
     */
    GetRTResultEntity getRTResultEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Has to follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        viewModel = new MyFragmentViewModel(this);
        initViewModel(viewModel);
        // Each result the view model delivers is passed to setDate, which decides between the
        // update dialog and loading the main fragment.
        bindData(viewModel.getResultEntity(), new Action1<GetRTResultEntity>() {
            @Override
            public void call(GetRTResultEntity getRTResultEntity) {
                setDate(getRTResultEntity);
            }
        });
        checkPress();
        // mContent starts as the main fragment so the first switchContent has something to hide,
        // and the tag "Main" matches the one onClick uses to find it again.
        mContent = mainframent = new MainFragment();
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, mainframent, "Main");
        transaction.commit();
        // Sends the request whose result arrives through the binding above; the callback passed in
        // getDate only hides the progress view.
        getDate();
        saveBitmap();
    }

    /**
     * A null result or an empty remote version leads straight to LoadmainFragment. A negative
     * compareVersion result, such as installed 1.0.0 against remote 1.0.1, shows the update dialog
     * instead, and LoadmainFragment then runs from the dialog's callbacks.
     */
    public void setDate(GetRTResultEntity getRTResultEntity) {
        if (getRTResultEntity != null) {
            this.getRTResultEntity = getRTResultEntity;
            DateBaseSave.saveStrInfo(Constants.AndroidVersion, getRTResultEntity.getAndroidVersion(), this);
            DateBaseSave.saveStrInfo(Constants.AndroidPath, getRTResultEntity.getAndroidDownload(), this);
            if (TextUtils.isEmpty(getRTResultEntity.getAndroidVersion())) {
                LoadmainFragment();
            } else {
                // The version names are compared part by part as numbers.
                if (TextUntil.compareVersion(getVersion(), getRTResultEntity.getAndroidVersion()) < 0) {
                    Log.e("----down;", getRTResultEntity.getAndroidDownload());
                    // false means confirming the dialog starts the download without leaving the
                    // progress view on.
                    UpdateVerson(getRTResultEntity.getAndroidDownload(), false);
                } else {
                    LoadmainFragment();
                }
            }

        } else {
            LoadmainFragment();
        }
    }

    /**
     * Each branch of setDate ends here, either directly or through a dialog callback.
     */
    public void LoadmainFragment() {
        mainframent.lodaDate();
    }

    public void getDate() {
        setProgressVisible(true);
        // The callback's Boolean is ignored; whatever the outcome, it only hides the progress
        // view.
        viewModel.GetRTResult(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                setProgressVisible(false);
            }
        });
    }

    public void checkPress() {
        int permissionCheck = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The request is made only when the permission is not yet held; the answer arrives in
        // onRequestPermissionsResult under MY_PERMISSIONS_REQUEST_LOCATION.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
        }
    }

    UpdateVersonDialog updateVersonDialog;

    /**
     * Both dialog buttons load the main fragment; only confirming starts DownService with the URL
     * under the "path" extra. With must_update true the progress view stays on, and nothing in
     * this class hides it again.
     */
    public void UpdateVerson(final String path, final boolean must_update) {
        updateVersonDialog = new UpdateVersonDialog(MainActivity.this, false);
        updateVersonDialog.show();
        updateVersonDialog.setListener(new UpdateVersonDialog.OnVersionDialogChickListener() {
            @Override
            public void onsure() {
                updateVersonDialog.dismiss();
                LoadmainFragment();
                if (must_update) {
                    setProgressVisible(true);
                }
                Intent in = new Intent(getActivity(), DownService.class);
                in.putExtra("path", path);
                getActivity().startService(in);
            }

            @Override
            public void ondismis() {
                LoadmainFragment();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // An empty grantResults array, as on a cancelled request, shows no toast.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                // Codes other than the location request go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * A tag missing from the fragment manager means the fragment is added; otherwise the instance
     * already registered under that tag is shown. mContent is updated in both cases so the next
     * switch hides the right fragment.
     */
    public void switchContent(Fragment to, String TAG) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {//通过Tag查找有没这个Fragment
            transaction.hide(mContent);//隐藏当前的Fragment
            transaction.add(R.id.content, to, TAG).commit();//添加到Fragment管理器
            mContent = to;
        } else {
            transaction.hide(mContent);
            transaction.show(getSupportFragmentManager().findFragmentByTag(TAG)).commit();//显示新的Fragment
            mContent = to;
        }
    }

    /**
     * Time of the last back press that showed the exit toast; 0 makes the next press count as more
     * than 2000 ms later.
     */
    private long firstTime = 0;
    /**
     * A value of 0 means no back press yet since entering the My tab.
     */
    int flag = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                long secondTime = System.currentTimeMillis();
                // Outside the My tab, a press more than 2000 ms after the last toast shows the
                // toast again; e.g. presses at 10000 and 11500 ms differ by 1500, so the second
                // one exits.
                if (secondTime - firstTime > 2000 && position != 3) {

                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                    return true;
                } else {
                    if (position == 3) {
                        // On the My tab the first back press only sets flag and clears firstTime,
                        // so three presses are needed to exit. A gap of exactly 2000 ms matches
                        // neither test and falls through to reset flag and firstTime again.
                        if (flag == 1 && secondTime - firstTime > 2000) {
                            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                            firstTime = secondTime;
                            return true;
                        } else if (flag == 1 && secondTime - firstTime < 2000) {
                            finish();
                            // The process is ended right after finish, so the break and super call
                            // below are reached only for other keys.
                            System.exit(0);
                        } else {
                            flag = 1;
                            firstTime = 0;
                            return true;
                        }
                    } else {
                        finish();
                        System.exit(0);
                    }
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Each tab builds its fragment on first use, switches to it by tag and restyles the bar
     * through change.
     */
    @OnClick({R.id.lin_home_bottom, R.id.lin_home_found, R.id.lin_home_interact, R.id.lin_home_my})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_home_bottom:
                switchContent(mainframent, "Main");
                change(0);
                break;
            case R.id.lin_home_found:
                if (foundFrament == null) {
                    foundFrament = new FoundFrament();
                }
                switchContent(foundFrament, "Found");
                change(1);
                break;
            case R.id.lin_home_interact:
                if (interactFrament == null) {
                    interactFrament = new InteractFrament();
                }
                switchContent(interactFrament, "Interact");

                change(2);
                break;
            case R.id.lin_home_my:
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    Bundle b = new Bundle();
                    // Stores whatever result is held at this moment, which is null if setDate has
                    // not yet received one.
                    b.putParcelable("userinfo", getRTResultEntity);
                    myFragment.setArguments(b);
                }
                switchContent(myFragment, "My");

                change(3);
                // Entering the My tab restarts its back-press sequence.
                flag = 0;
                break;
        }
    }

    /**
     * Positions 0 to 2 are matched exactly and any other value styles the My tab as selected. The
     * selected tab gets its plain icon and R.color.bule, the others get their "1" icon and gray
     * text.
     */
    public void change(int position) {
        this.position = position;
        if (position == 0) {
            imgHomeBottom.setImageResource(R.mipmap.home);
            imgHomeFound.setImageResource(R.mipmap.inquire1);
            imgHomeInteract.setImageResource(R.mipmap.interact1);
            imgHomeMy.setImageResource(R.mipmap.mine1);

            txtHome.setTextColor(getResources().getColor(R.color.bule));
            txtFound.setTextColor(getResources().getColor(R.color.color_gray));
            txtInteract.setTextColor(getResources().getColor(R.color.color_gray));
            txtMy.setTextColor(getResources().getColor(R.color.color_gray));

        } else if (position == 1) {
            imgHomeBottom.setImageResource(R.mipmap.home1);
            imgHomeFound.setImageResource(R.mipmap.inquire);
            imgHomeInteract.setImageResource(R.mipmap.interact1);
            imgHomeMy.setImageResource(R.mipmap.mine1);

            txtHome.setTextColor(getResources().getColor(R.color.color_gray));
            txtFound.setTextColor(getResources().getColor(R.color.bule));
            txtInteract.setTextColor(getResources().getColor(R.color.color_gray));
            txtMy.setTextColor(getResources().getColor(R.color.color_gray));

        } else if (position == 2) {
            imgHomeBottom.setImageResource(R.mipmap.home1);
            imgHomeFound.setImageResource(R.mipmap.inquire1);
            imgHomeInteract.setImageResource(R.mipmap.interact);
            imgHomeMy.setImageResource(R.mipmap.mine1);

            txtHome.setTextColor(getResources().getColor(R.color.color_gray));
            txtFound.setTextColor(getResources().getColor(R.color.color_gray));
            txtInteract.setTextColor(getResources().getColor(R.color.bule));
            txtMy.setTextColor(getResources().getColor(R.color.color_gray));

        } else {
            imgHomeBottom.setImageResource(R.mipmap.home1);
            imgHomeFound.setImageResource(R.mipmap.inquire1);
            imgHomeInteract.setImageResource(R.mipmap.interact1);
            imgHomeMy.setImageResource(R.mipmap.mine);

            txtHome.setTextColor(getResources().getColor(R.color.color_gray));
            txtFound.setTextColor(getResources().getColor(R.color.color_gray));
            txtInteract.setTextColor(getResources().getColor(R.color.color_gray));
            txtMy.setTextColor(getResources().getColor(R.color.bule));
        }
    }

    /**
     * Runs on every onCreate, creating the directory if needed and overwriting any earlier copy of
     * the file.
     */
    public void saveBitmap() {
        Bitmap bitmap = AssetsUtil.getImageFromAssetsFile(this, "ic_launcher.png");
        String path = Environment.getExternalStorageDirectory().getPath() + "/hamibus/img/";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        File imageFile = new File(path, "ic_launcher.png");
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality argument 90 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics SDK can time this activity's visible
        // periods.
        MobclickAgent.onResume(MainActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(MainActivity.this);
    }

    /**
     * Returns the installed versionName for setDate's comparison, or "0.0.1" if the package lookup
     * throws.
     */
    public String getVersion() {
        String value = "0.0.1";
        try {
            PackageManager manager = getActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            value = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;

    }

}
