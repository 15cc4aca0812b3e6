/*
 * Drives MainActivity under Robolectric against the test server. One test checks start-up work and
 * switching among the four bottom tabs, where the chosen tab must show its fragment, its
 * highlighted icon and a blue label. Another checks that a refused settings answer ends in a toast
 * with the loading dialog closed, and the last checks the rule of pressing back twice to exit,
 * including the silent first press on the My tab.
 */
package com.drataza.rta;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.drataza.rta.ui.fragment.FoundFrament;
import com.drataza.rta.ui.fragment.InteractFrament;
import com.drataza.rta.ui.fragment.MainFragment;
import com.drataza.rta.ui.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.security.Permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    static int resId(ImageView view) {
        Drawable d = view.getDrawable();
        // Robolectric records which resource id a drawable was created from, so icons are compared
        // by id.
        return shadowOf(d).getCreatedFromResId();
    }

    void assertTab(MainActivity a, String tag, Class<? extends Fragment> type, ImageView icon, int iconId, TextView label) {
        Fragment shown = a.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(type.isInstance(shown));
        assertTrue(shown.isVisible());
        assertEquals(iconId, resId(icon));
        // The chosen label must have R.color.bule and each of the other labels R.color.color_gray.
        assertEquals(a.getResources().getColor(R.color.bule), label.getCurrentTextColor());
        for (TextView other : new TextView[]{a.txtHome, a.txtFound, a.txtInteract, a.txtMy}) {
            if (other != label) {
                assertEquals(a.getResources().getColor(R.color.color_gray), other.getCurrentTextColor());
            }
        }
    }

    @Test
    public void startsFromTheManifestAndSwitchesTabs() throws Exception {
        final MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(a.getApplication() instanceof com.drataza.rta.appliction.AppApplication);
        // Start-up asks only for fine location and copies the launcher icon to hamibus/img on
        // external storage.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "hamibus/img/ic_launcher.png").length() > 0);
        waitFor(() -> a.getRTResultEntity != null);
        assertEquals("800012345", a.getRTResultEntity.getQQ());
        // With the server's stock settings no update dialog is made.
        assertEquals(null, a.updateVersonDialog);

        a.linHomeFound.performClick();
        idle();
        assertTab(a, "Found", FoundFrament.class, a.imgHomeFound, R.mipmap.inquire, a.txtFound);
        assertFalse(a.mainframent.isVisible());
        a.linHomeInteract.performClick();
        idle();
        assertTab(a, "Interact", InteractFrament.class, a.imgHomeInteract, R.mipmap.interact, a.txtInteract);
        a.linHomeMy.performClick();
        idle();
        assertTab(a, "My", MyFragment.class, a.imgHomeMy, R.mipmap.mine, a.txtMy);
        // While another tab is chosen the home icon shows home1, and choosing home switches it
        // back to home.
        assertEquals(R.mipmap.home1, resId(a.imgHomeBottom));
        a.linHomeBottom.performClick();
        idle();
        assertTab(a, "Main", MainFragment.class, a.imgHomeBottom, R.mipmap.home, a.txtHome);
        // Returning to home must reuse the existing MainFragment and not add a second.
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MainFragment).count());
    }

    @Test
    public void aRefusedSettingsAnswerEndsTheLoadingAndSaysSo() throws Exception {
        // Without AndroidDownload in the settings the server refuses the request; the app must
        // show that toast and dismiss its loading dialog.
        server.settings.remove("AndroidDownload");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "请求格式不正确".equals(lastToast()));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** Presses back; true when the app tried to exit the process (stopped here by a security manager). */
    static boolean pressBack(MainActivity a) {
        // checkPermission does nothing, so this manager blocks only System.exit and the finally
        // block can still reset it to null; an attempted exit surfaces as the SecurityException.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            return false;
        } catch (SecurityException exit) {
            return true;
        } finally {
            System.setSecurityManager(null);
        }
    }

    @Test
    public void backTwiceExitsAndOnMyTabTheFirstPressIsSilent() throws Exception {
        MainActivity a = startMain();
        // The first press only shows the exit prompt; the second calls exit and leaves the
        // activity finishing.
        assertFalse(pressBack(a));
        assertEquals("再按一次退出程序", lastToast());
        assertTrue(pressBack(a));
        assertTrue(a.isFinishing());

        MainActivity my = startMain();
        my.linHomeMy.performClick();
        idle();
        // Clears toasts left by start-up and by the first activity, so the null check sees only
        // this press.
        org.robolectric.shadows.ShadowToast.reset();
        assertFalse(pressBack(my));
        // On the My tab the first press shows nothing, the second prompts and the third exits.
        assertNull(lastToast());
        assertFalse(pressBack(my));
        assertEquals("再按一次退出程序", lastToast());
        assertTrue(pressBack(my));
        assertTrue(my.isFinishing());
    }
}
