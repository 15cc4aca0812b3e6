/*
 * Covers the app-update path. Before each test the server advertises version 1.1, and the app gets
 * location permission and a known GPS position, so MainActivity offers the update dialog and also
 * loads the line list. The tests follow the dialog's OK into DownService and on to the installer
 * intent, then its cancel, the My tab's version row, numeric version comparison and a failed
 * download.
 */
package com.drataza.rta.service;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;

import com.drataza.rta.AppTestBase;
import com.drataza.rta.MainActivity;
import com.drataza.rta.R;
import com.drataza.rta.widget.UpdateVersonDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTestBase {
    static final String APK = "http://localhost:18686/files/hamibus.apk";

    @Before
    public void newerVersionAndAKnownLocation() {
        // addProperty replaces a value of the same name, so a test can lower the version again
        // later.
        server.settings.addProperty("AndroidVersion", "1.1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(93.51);
        here.setLatitude(42.82);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    static UpdateVersonDialog updateDialog() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersonDialog);
        return (UpdateVersonDialog) ShadowDialog.getLatestDialog();
    }

    static void waitForLines(MainActivity a) throws Exception {
        RecyclerView lines = (RecyclerView) a.findViewById(R.id.recycler_view);
        // One line in the home list shows the main screen carried on after the dialog closed.
        waitFor(() -> lines.getAdapter().getItemCount() == 1);
    }

    @Test
    public void okStartsTheDownloadWhichOpensTheInstaller() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = updateDialog();
        dialog.findViewById(R.id.but_ok).performClick();
        assertFalse(dialog.isShowing());
        Intent service = shadowOf(a).getNextStartedService();
        assertEquals(DownService.class.getName(), service.getComponent().getClassName());
        assertEquals(APK, service.getStringExtra("path"));
        waitForLines(a);

        // Robolectric does not run started services by itself, so the test builds DownService from
        // the captured intent and runs one start command.
        ServiceController<DownService> controller = Robolectric.buildService(DownService.class, service).create().startCommand(0, 1);
        waitFor(() -> shadowOf(controller.get()).isStoppedBySelf());
        Intent install = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a file in a directory named hamibus, whose bytes must match
        // stubs/files/hamibus.apk as served by the test server.
        File file = new File(install.getData().getPath());
        assertEquals("hamibus", file.getParentFile().getName());
        assertArrayEquals(Files.readAllBytes(new File("stubs/files/hamibus.apk").toPath()), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void cancelGoesOnToTheHomeTab() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = updateDialog();
        dialog.findViewById(R.id.but_cal).performClick();
        assertFalse(dialog.isShowing());
        // Cancel starts no service, yet the line list still loads.
        assertNull(shadowOf(a).getNextStartedService());
        waitForLines(a);
    }

    @Test
    public void myTabVersionRowOffersTheUpdate() throws Exception {
        MainActivity a = startMain();
        // startMain already raises the dialog, so it is cancelled first; the version row on the My
        // tab then raises it again.
        updateDialog().findViewById(R.id.but_cal).performClick();
        click(a, R.id.lin_home_my);
        click(a, R.id.rel_version);
        updateDialog().findViewById(R.id.but_ok).performClick();
        assertEquals(APK, shadowOf(a).getNextStartedService().getStringExtra("path"));

        // With the server now at 1.0, the same version the app has, the row only shows a toast
        // saying the app is current.
        server.settings.addProperty("AndroidVersion", "1.0");
        MainActivity same = startMain();
        click(same, R.id.lin_home_my);
        click(same, R.id.rel_version);
        assertEquals("当前版本已是最新版本", lastToast());
    }

    @Test
    public void versionsCompareAsNumbersNotText() throws Exception {
        // As numbers, 1.10 is newer than 1.9 because 10 > 9; compared as text, "1.9" would sort
        // after "1.10" and an update would be offered.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.drataza.rta").versionName = "1.10";
        server.settings.addProperty("AndroidVersion", "1.9");
        MainActivity a = startMain();
        // No dialog appears at start, and the version row reports the app as current.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateVersonDialog);
        click(a, R.id.lin_home_my);
        click(a, R.id.rel_version);
        assertEquals("当前版本已是最新版本", lastToast());
    }

    @Test
    public void aFailedDownloadShowsAToastAndInstallsNothing() throws Exception {
        // The server has no such file: the service must still stop itself, show the failure toast
        // and start no installer.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownService.class).putExtra("path", "http://localhost:18686/files/none.apk");
        ServiceController<DownService> controller = Robolectric.buildService(DownService.class, intent).create().startCommand(0, 1);
        waitFor(() -> shadowOf(controller.get()).isStoppedBySelf());
        assertEquals("下载失败,请稍后重试", lastToast());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
