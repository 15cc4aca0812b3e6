/*
 * Tests the profile screens of a logged-in user. Setup registers a phone, logs in through
 * LoginActivity, and keeps that user's JsonObject from the server, so the tests can see each
 * change arrive there. Each change screen is started from the intent UserInfoActivity recorded,
 * and its result is handed back with receiveResult. Each value is then checked on the server
 * object and in UserInfoActivity's views, and birthday and avatar are also checked in
 * DateBaseSave. The last test covers the checks that stop a change before any request.
 */
package com.drataza.rta.ui.login;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.drataza.rta.AppTestBase;
import com.drataza.rta.R;
import com.drataza.rta.comm.Constants;
import com.drataza.rta.ui.viewmodel.ChangeUserInfoViewModel;
import com.drataza.rta.until.DateBaseSave;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static com.drataza.rta.ui.login.AccountTest.nextForResult;
import static com.drataza.rta.ui.login.AccountTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestBase {
    static final String TEL = "13800000021";
    JsonObject user;

    @Before
    public void logIn() throws Exception {
        register(TEL, "pwd021");
        // Read again after each change, so the tests rely on it being the object the server
        // updates rather than a copy.
        user = server.users.get(TEL);
        final LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.edit_user, TEL);
        type(login, R.id.edit_password, "pwd021");
        click(login, R.id.txt_login);
        // Waiting for login to finish means the profile and UserID are stored before any test
        // opens a profile screen.
        waitFor(login::isFinishing);
    }

    @Test
    public void nameAndSexComeBackFromTheirScreens() throws Exception {
        UserInfoActivity info = start(UserInfoActivity.class, new Intent());
        // A new user's name is its phone number until changed, while the phone row shows it
        // masked.
        assertEquals("138****0021", text(info, R.id.txt_phone));
        assertEquals(TEL, text(info, R.id.txt_name));

        click(info, R.id.rel_name);
        ShadowActivity.IntentForResult toName = nextForResult(info, ChangeNameActivity.class);
        final ChangeNameActivity name = start(ChangeNameActivity.class, toName.intent);
        assertEquals(TEL, text(name, R.id.edit_Name));
        type(name, R.id.edit_Name, "张三");
        click(name, R.id.txt_submit);
        waitFor(name::isFinishing);
        assertEquals("张三", user.get("UserName").getAsString());
        // The name screen's own result intent is replayed into UserInfoActivity, which takes the
        // new name from it.
        shadowOf(info).receiveResult(toName.intent, Activity.RESULT_OK, shadowOf(name).getResultIntent());
        assertEquals("张三", text(info, R.id.txt_name));

        click(info, R.id.rel_sex);
        ShadowActivity.IntentForResult toSex = nextForResult(info, ChangeSexActivity.class);
        final ChangeSexActivity sex = start(ChangeSexActivity.class, toSex.intent);
        click(sex, R.id.rel_woman);
        click(sex, R.id.txt_submit);
        waitFor(sex::isFinishing);
        // Choosing rel_woman sends sex "0", and the info screen then shows the matching label.
        assertEquals("0", user.get("Sex").getAsString());
        shadowOf(info).receiveResult(toSex.intent, Activity.RESULT_OK, shadowOf(sex).getResultIntent());
        assertEquals("女", text(info, R.id.txt_sex));

        // Reopened from the same intent and submitted with no new choice. It still sends and
        // returns "0", so the screen starts from the current sex rather than from no choice.
        final ChangeSexActivity again = start(ChangeSexActivity.class, toSex.intent);
        click(again, R.id.txt_submit);
        waitFor(again::isFinishing);
        assertEquals("0", user.get("Sex").getAsString());
        assertEquals("0", shadowOf(again).getResultIntent().getStringExtra("sex"));
    }

    @Test
    public void birthdayIsPickedSentStoredAndShown() throws Exception {
        final UserInfoActivity info = start(UserInfoActivity.class, new Intent());
        click(info, R.id.rel_birthday);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 4 is May and the date goes out and shows as
        // 1990-05-06.
        dialog.updateDate(1990, 4, 6);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "1990-05-06".equals(text(info, R.id.txt_birthday)));
        assertEquals("1990-05-06", user.get("Birthday").getAsString());
        assertEquals("1990-05-06", DateBaseSave.getStrInfo(Constants.Birthday, info));
    }

    @Test
    public void avatarFromCameraOrAlbumIsUploadedAndShown() throws Exception {
        final UserInfoActivity info = start(UserInfoActivity.class, new Intent());
        click(info, R.id.rel_head);
        // photoPopWindow is read directly to reach the popup's buttons. The camera choice starts
        // ACTION_IMAGE_CAPTURE for a result and must close the popup.
        assertEquals("拍照", text(info.photoPopWindow.getContentView(), R.id.txt_picture));
        info.photoPopWindow.getContentView().findViewById(R.id.txt_picture).performClick();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(info).getNextStartedActivityForResult().intent.getAction());
        assertFalse(info.photoPopWindow.isShowing());

        click(info, R.id.rel_head);
        info.photoPopWindow.getContentView().findViewById(R.id.txt_select).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // An 800x600 PNG is registered behind a content URI, so the app can open the picked image
        // through the ContentResolver as it would a gallery item.
        android.graphics.Bitmap picture = android.graphics.Bitmap.createBitmap(800, 600, android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/media/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Upload and image loading are asynchronous, so the wait needs both a non-empty HeadUrl on
        // the server and the head view pointing at it.
        waitFor(() -> user.get("HeadUrl").getAsString().length() > 0 && imageUri(info.imgHead).contains(user.get("HeadUrl").getAsString()));
        assertEquals(user.get("HeadUrl").getAsString(), DateBaseSave.getStrInfo(Constants.HeadUrl, info));
        // The shown URI is the server root, then the stored relative path, then a fixed suffix for
        // the small head image.
        assertEquals("http://localhost:18686/" + user.get("HeadUrl").getAsString() + "?imageView2/0/h/48/q/80", imageUri(info.imgHead));
    }

    @Test
    public void changesAreCheckedBeforeAnyRequest() throws Exception {
        ChangeNameActivity name = start(ChangeNameActivity.class, new Intent());
        // Cleared explicitly so the field is empty whatever it was prefilled with.
        type(name, R.id.edit_Name, "");
        click(name, R.id.txt_submit);
        assertEquals("请输入姓名", lastToast());

        // Starts as true, so reading false afterwards proves the callback ran and reported
        // failure.
        final boolean[] result = {true};
        // Called directly because no image has been chosen, so the view model must refuse with a
        // toast instead of uploading.
        ChangeUserInfoViewModel viewModel = new ChangeUserInfoViewModel(name);
        viewModel.changeUserImage(ok -> result[0] = ok);
        assertEquals("用户头像未选择", lastToast());
        assertFalse(result[0]);

        // Blanking the stored UserID makes the sex screen refuse to submit. The server's Sex
        // staying empty shows no request went out.
        DateBaseSave.saveStrInfo(Constants.UserID, "", name);
        ChangeSexActivity sex = start(ChangeSexActivity.class, new Intent());
        click(sex, R.id.txt_submit);
        assertEquals("用户Id不存在", lastToast());
        assertFalse(sex.isFinishing());
        assertTrue(user.get("Sex").getAsString().isEmpty());
    }
}
