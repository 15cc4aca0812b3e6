/*
 * Checks the web screens. CommWebViewActivity puts the server root before relative page names,
 * loads absolute URLs as given and takes its title from the "title" extra, and the Found and
 * Interact tabs load their RTH pages. In each of these web views, route-details links open a new
 * CommWebViewActivity while other pages load in place. FragmentParentActivity must host the
 * fragment class it is given.
 */
package com.drataza.rta.ui;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drataza.rta.AppTestBase;
import com.drataza.rta.MainActivity;
import com.drataza.rta.R;
import com.drataza.rta.base.FragmentParentActivity;
import com.drataza.rta.ui.fragment.FoundFrament;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends AppTestBase {
    /**
     * The server root without api/, where the pages are served.
     */
    static final String ROOT = "http://localhost:18686/";

    /** Follows a route-details link in a page: a new web screen titled 详情 opens on it. */
    static void assertRouteDetailsOpen(WebView web, android.app.Activity host) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false lets the WebView load the page itself; true means the client handled the link,
        // here by starting a new screen.
        assertFalse(client.shouldOverrideUrlLoading(web, ROOT + "RTH/news.html"));
        assertTrue(client.shouldOverrideUrlLoading(web, ROOT + "RTH/routeDetails.html?stationid=1003"));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CommWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The new screen gets the full link in defult_url and the fixed title 详情.
        assertEquals(ROOT + "RTH/routeDetails.html?stationid=1003", next.getStringExtra("defult_url"));
        assertEquals("详情", next.getStringExtra("title"));
    }

    @Test
    public void webScreenPrefixesRelativePagesAndOpensRouteDetails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommWebViewActivity.class)
                .putExtra("defult_url", "weixin.html").putExtra("title", "官方微信");
        CommWebViewActivity page = Robolectric.buildActivity(CommWebViewActivity.class, intent).setup().get();
        assertEquals("官方微信", page.getTitle().toString());
        assertEquals(ROOT + "weixin.html", shadowOf(page.webview).getLastLoadedUrl());
        assertRouteDetailsOpen(page.webview, page);

        // The same intent is reused with its URL extra replaced, and an absolute URL is loaded
        // unchanged.
        intent.putExtra("defult_url", "https://example.org/a.html");
        page = Robolectric.buildActivity(CommWebViewActivity.class, intent).setup().get();
        assertEquals("https://example.org/a.html", shadowOf(page.webview).getLastLoadedUrl());
    }

    @Test
    public void foundAndInteractTabsShowTheirPages() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.lin_home_found);
        WebView found = (WebView) main.getSupportFragmentManager().findFragmentByTag("Found").getView().findViewById(R.id.webview);
        assertEquals(ROOT + "RTH/found.html", shadowOf(found).getLastLoadedUrl());
        assertRouteDetailsOpen(found, main);
        click(main, R.id.lin_home_interact);
        WebView interact = (WebView) main.getSupportFragmentManager().findFragmentByTag("Interact").getView().findViewById(R.id.webview);
        assertEquals(ROOT + "RTH/interact.html", shadowOf(interact).getLastLoadedUrl());
    }

    @Test
    public void fragmentParentActivityHostsTheGivenFragment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentParentActivity.class)
                .putExtra(FragmentParentActivity.KEY_FRAGMENT, FoundFrament.class);
        FragmentParentActivity host = Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
        // The hosted fragment is tagged with its class name.
        assertTrue(host.getSupportFragmentManager().findFragmentByTag(FoundFrament.class.getName()) instanceof FoundFrament);
    }
}
