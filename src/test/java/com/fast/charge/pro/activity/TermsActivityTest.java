/*
 * Drives TermsActivity under Robolectric, whose WebView shadow records loadUrl calls instead of
 * fetching pages. The tests call the activity's WebViewClient callbacks by hand and, after each
 * step, check which of the loading view, the WebView and the error view is visible. The online
 * test walks load, finish, error, retry and up-navigation in that order, each assertion resting on
 * the state the step before it left. The offline test removes the active network before setup, so
 * the activity never loads a URL at all.
 */
package com.fast.charge.pro.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fastcharger.powerbattery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest {

    @Test
    public void onlineLoadsPageThenShowsItOrTheError() {
        TermsActivity terms = Robolectric.setupActivity(TermsActivity.class);
        WebView web = terms.findViewById(R.id.i8);
        View loading = terms.findViewById(R.id.i9);
        View error = terms.findViewById(R.id.i4);
        // The URL loaded on create is the string resource fm.
        assertEquals(terms.getString(R.string.fm), shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.GONE, error.getVisibility());

        // The shadow never finishes a load on its own, so the finish callback is invoked directly.
        shadowOf(web).getWebViewClient().onPageFinished(web, terms.getString(R.string.fm));
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());

        // A dynamic proxy for the request: every boolean getter, such as isForMainFrame, answers
        // true, and every other method returns the fm Uri, so getUrl gives the page's URL. A
        // getter returning any other type would fail with a ClassCastException.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? true : Uri.parse(terms.getString(R.string.fm)));
        // ERROR_HOST_LOOKUP is the code a WebView reports when the host name cannot be resolved,
        // as happens when the device is offline.
        shadowOf(web).getWebViewClient().onReceivedError(web, request, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "offline"; }
        });
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        // Clicking i7 must hide the error and show the loading view again, which is what a retry
        // looks like.
        terms.findViewById(R.id.i7).performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, loading.getVisibility());

        // the action bar's up arrow reaches onOptionsItemSelected(home)
        ArrayList<View> up = new ArrayList<>();
        // Finds the up button by its English content description; the action bar must show
        // home-as-up for exactly one view to match.
        terms.getWindow().getDecorView().findViewsWithText(up, "Navigate up", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(1, up.size());
        up.get(0).performClick();
        // isFinishing is true only if finish() was called on the activity.
        assertTrue(terms.isFinishing());
    }

    @Test
    public void offlineShowsOnlyTheError() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Must come before setupActivity so the activity already sees no active network when it is
        // created; the null last URL then proves loadUrl was never called.
        shadowOf(cm).setActiveNetworkInfo(null);
        TermsActivity terms = Robolectric.setupActivity(TermsActivity.class);
        WebView web = terms.findViewById(R.id.i8);
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, terms.findViewById(R.id.i4).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        assertEquals(View.GONE, terms.findViewById(R.id.i9).getVisibility());
    }
}
