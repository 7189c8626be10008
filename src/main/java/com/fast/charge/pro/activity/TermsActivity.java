/*
 * Shows a terms page in a WebView, loaded from a URL kept in a string resource, with a loading
 * indicator while it loads and an error layout with a retry button when the network is unavailable
 * or loading fails. onCreate inflates the layout and calls initViews, which checks connectivity
 * and either starts loadTermsPage or shows the error layout. The retry button simply reruns
 * initViews. The WebViewClient callbacks then switch visibility between the loading view, the page
 * and the error layout, and the home menu item closes the screen.
 */
package com.fast.charge.pro.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.fast.charge.pro.base.BaseActivity;
import com.fast.charge.pro.view.LoadingView;
import com.fastcharger.powerbattery.R;

import app.model.DeviceUtils;
import app.model.AppLog;

public class TermsActivity extends BaseActivity {

    private WebView termsWebView;

    private LoadingView loadingView;//正在加载中的图标

    private RelativeLayout errorLayout;

    private Button retryButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ag);
        initViews();
    }

    private void initViews() {
        loadingView = findViewById(R.id.i9);
        errorLayout=findViewById(R.id.i4);
        retryButton=findViewById(R.id.i7);
        // Each retry re-finds the views and sets a new listener on the same button, which replaces
        // the previous one rather than adding to it.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initViews();
            }
        });
        termsWebView = findViewById(R.id.i8);
        //加载用户协议
        if(DeviceUtils.isNetworkAvailable()){
            // Hiding the error layout first matters: onPageFinished reveals the page only while
            // this layout is not visible, so one left over from an earlier attempt would keep the
            // page hidden.
            errorLayout.setVisibility(View.GONE);
            loadTermsPage();
        }else {
            termsWebView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadTermsPage() {
        //show loading view
        loadingView.setVisibility(View.VISIBLE);
        // The page stays hidden until onPageFinished shows it.
        termsWebView.setVisibility(View.GONE);

        WebSettings webSettings = termsWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even a stale one, and
        // goes to the network only when there is none.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        String surl = getString(R.string.fm);
        AppLog.log(" webviewurl=" + surl);
        termsWebView.loadUrl(surl);

        //监听网页加载情况
        termsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from navigating when a link in the page is
                // tapped.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //gone the loading view
                loadingView.setVisibility(View.GONE);
                // After an error the page stays hidden behind the error layout.
                if (errorLayout.getVisibility() != View.VISIBLE) {
                    termsWebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This request-based overload also reports failed subresources such as images, so
                // one failed resource hides the whole page behind the error layout.
                errorLayout.setVisibility(View.VISIBLE);
                termsWebView.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;

        int id = item.getItemId();
        switch (id) {
            // The up button in the action bar closes the screen. Every other item gets the default
            // handling, and its result is returned.
            case android.R.id.home:
                finish();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;

        }
        return ret;
    }
}
