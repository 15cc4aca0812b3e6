/*
 * Drives the home-list fragment with Robolectric. Setup grants fine location and keeps the shadow
 * LocationManager, so each test can feed the app a location fix, start the main activity and wait
 * for the adapter to fill. The tests then check the station name and the text of each row. Rows
 * are read by having the fragment's own adapter create and bind a holder, so the checks don't
 * depend on which rows the RecyclerView has laid out. The second test also switches both providers
 * off to check what the fragment does when it cannot get a position.
 */
package com.drataza.rta.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.drataza.rta.AppTestBase;
import com.drataza.rta.MainActivity;
import com.drataza.rta.R;
import com.drataza.rta.base.BaseViewHolder;
import com.drataza.rta.ui.CommWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MainFragmentTest extends AppTestBase {
    ShadowLocationManager locations;

    @Before
    public void grantLocation() {
        // Granted before each test so the fragment's location request is allowed. The
        // LocationManager shadow comes from the same application, so fixes set on it reach the
        // app.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
    }

    /** One row as the list shows it: a holder made and bound by the adapter. */
    View row(MainFragment f, int position) {
        BaseViewHolder holder = f.adapter.onCreateViewHolder(f.recyclerView, 0);
        f.adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    String number(MainFragment f, int position) {
        return ((TextView) row(f, position).findViewById(R.id.txt_number)).getText().toString();
    }

    @Test
    public void showsTheNearestStationsLinesAndOpensRouteDetails() throws Exception {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(93.5201);
        here.setLatitude(42.8302);
        // Set before the activity starts, so a fix is already known when the fragment asks. The
        // second test covers the case where none is known.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity a = startMain();
        final MainFragment f = (MainFragment) a.getSupportFragmentManager().findFragmentByTag("Main");
        // The list fills after start rather than during it, so the test waits for the three
        // expected rows instead of asserting at once.
        waitFor(() -> f.adapter.getItemCount() == 3);
        assertEquals("市医院", f.txtStation.getText().toString());
        assertEquals("已到", number(f, 0));
        assertEquals("2", number(f, 1));
        assertEquals("未出", number(f, 2));
        assertEquals("3路", ((TextView) row(f, 1).findViewById(R.id.txt_roate)).getText().toString());

        // Clicking row 0 must start CommWebViewActivity on the route-details page. The page's
        // query carries the station id, the row's line name percent-encoded, and its line type.
        row(f, 0).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(CommWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("RTH/routeDetails.html?stationid=1003&busline=1%E8%B7%AF&linetype=0", started.getStringExtra("defult_url"));
        assertEquals("详情", started.getStringExtra("title"));
    }

    @Test
    public void waitsForOneFixWhenNoneIsKnownAndToastsWithoutAProvider() throws Exception {
        MainActivity a = startMain();
        final MainFragment f = (MainFragment) a.getSupportFragmentManager().findFragmentByTag("Main");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(93.516);
        fix.setLatitude(42.8249);
        // No fix is known when this test starts, so only this simulated update lets the fragment
        // load. Two rows and a different station are expected for this position.
        locations.simulateLocation(fix);
        waitFor(() -> f.adapter.getItemCount() == 2);
        assertEquals("人民广场", f.txtStation.getText().toString());

        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // Emptied first, so the later count of 0 shows the failed lookup loaded nothing rather
        // than leaving the old rows.
        f.adapter.setList(null);
        // Re-runs the lookup directly with both providers off. The toast is checked before idle(),
        // so it must be shown without waiting on the looper.
        f.lodaDate();
        assertEquals("无法获取当前位置,请打开定位", lastToast());
        idle();
        assertEquals(0, f.adapter.getItemCount());
    }
}
