/*
 * Checks the rows of the "my" tab. Setup starts the main activity and clicks that tab, and each
 * test clicks a row and inspects the next intent the shadow activity recorded. Rows that open
 * other screens of the app are then started by hand from the captured intent, because Robolectric
 * records a start without launching the activity. The last test puts one entry into Fresco's main
 * disk cache to show that the clear-cache row really empties it.
 */
package com.drataza.rta.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.drataza.rta.AppTestBase;
import com.drataza.rta.MainActivity;
import com.drataza.rta.R;
import com.drataza.rta.ui.CommWebViewActivity;
import com.drataza.rta.ui.FaceBackActivity;
import com.drataza.rta.ui.ShareActivity;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.common.WriterCallback;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.cache.disk.DiskStorageCache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFragmentTest extends AppTestBase {
    MainActivity main;

    @Before
    public void openMyTab() throws Exception {
        main = startMain();
        click(main, R.id.lin_home_my);
    }

    /**
     * getNextStartedActivity takes the oldest recorded start not yet taken. If a click starts
     * nothing, this returns an older intent or null.
     */
    Intent clickRow(int id) {
        click(main, id);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void rowsThatLeaveTheApp() throws Exception {
        assertEquals("800012345", text(main, R.id.txt_qq));
        assertEquals("09022345678", text(main, R.id.txt_call));
        // The QQ row opens a mqqwpa chat URI carrying the same number shown in txt_qq. The call
        // row dials the number shown in txt_call.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345&version=1", clickRow(R.id.rel_qq).getDataString());
        Intent dial = clickRow(R.id.rel_call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09022345678", dial.getDataString());
        Intent weixin = clickRow(R.id.rel_chat);
        assertEquals(CommWebViewActivity.class.getName(), weixin.getComponent().getClassName());
        assertEquals("weixin.html", weixin.getStringExtra("defult_url"));
        assertEquals("com.ecloudy.demo.onekiss", clickRow(R.id.rel_ticket).getComponent().getPackageName());
        // With activity checking on, the shadow application throws when no activity resolves an
        // intent. That makes the ticket row's launch of the other package fail and show its toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(main, R.id.rel_ticket);
        assertEquals("应用启动失败", lastToast());
    }

    @Test
    public void inviteFriendsSharesTheStoredLink() throws Exception {
        Intent intent = clickRow(R.id.rel_invite_friends);
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so the screen has filled its views from the
        // intent and stored settings before the checks.
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertEquals("邀请好友", share.getTitle().toString());
        // The view's URI is the stored QR link with a fixed suffix appended.
        assertEquals("http://localhost:18686/files/qr.png?imageView2/0/h/200/q/80", imageUri((com.drataza.rta.view.CustomDraweeView) share.findViewById(R.id.img_qr)));
        assertEquals("http://localhost:18686/files/hamibus.apk", text(share, R.id.txt_url));
        click(share, R.id.txt_share);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT, and the download link
        // travels as its EXTRA_TEXT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://localhost:18686/files/hamibus.apk", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackIsSentAndEmptyTextStays() throws Exception {
        Intent intent = clickRow(R.id.rel_fackback);
        assertEquals(FaceBackActivity.class.getName(), intent.getComponent().getClassName());
        final FaceBackActivity feedback = Robolectric.buildActivity(FaceBackActivity.class, intent).setup().get();
        // An empty submit must only toast and keep the screen open. The final check that the
        // server holds exactly one advice shows this empty submit sent nothing.
        click(feedback, R.id.edit_submit);
        assertEquals("请输入您的意见", lastToast());
        assertFalse(feedback.isFinishing());
        type(feedback, R.id.edit_info, "末班车晚一点");
        click(feedback, R.id.edit_submit);
        // Submitting is asynchronous, so the test waits until the screen finishes before reading
        // what the server recorded.
        waitFor(feedback::isFinishing);
        assertEquals("[末班车晚一点]", server.advices.toString());
    }

    @Test
    public void clearCacheEmptiesFrescosCachesThenTellsSo() throws Exception {
        DiskStorageCache disk = Fresco.getImagePipelineFactory().getMainDiskStorageCache();
        SimpleCacheKey key = new SimpleCacheKey("http://localhost:18686/files/qr.png");
        // Three arbitrary bytes are enough, since the test only probes whether the key is present.
        WriterCallback bytes = out -> out.write(new byte[]{1, 2, 3});
        disk.insert(key, bytes);
        assertTrue(disk.probe(key));
        // The probe runs right after the click without waiting, so the caches must be cleared by
        // the time the click returns. The confirmation is read from the latest dialog's message
        // view.
        click(main, R.id.rel_clear);
        assertFalse(disk.probe(key));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("缓存清除成功", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
