/*
 * Shows a web page inside the app. The static startActivity packs a title and a URL into intent
 * extras, and initData reads them back, fills the toolbar and sets up the WebView. The
 * WebViewClient and WebChromeClient both drive the progress bar: the first shows and hides it at
 * page start and end, the second sets the percentage. Back steps through the WebView history, and
 * onDestroy stops the page and releases the WebView.
 */
package com.bravavio.ac18pro.module.web_player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.databinding.ActivityWebPlayerBinding;
import com.framework.common_lib.base.BaseActivity;

/**
 * In-app web page (help, user agreement, privacy policy, the shop's service pages): the title
 * given by the caller, the page in a WebView with a progress bar while it loads. Links open in the
 * same view; back goes back through the visited pages before closing the screen.
 */
public class WebPlayerActivity extends BaseActivity<ActivityWebPlayerBinding, WebPlayerViewModel> {

    /**
     * The extra keys written by startActivity and read by initData; the two sides only match
     * because they share these constants.
     */
    private static final String titleIntentKey = "title";
    private static final String urlIntentKey = "url";

    public static void startActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebPlayerActivity.class);
        intent.putExtra(titleIntentKey, title);
        intent.putExtra(urlIntentKey, url);
        // Android refuses to start an activity from a context that is not an Activity, such as the
        // application, unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.activity_web_player;
    }

    @Override
    protected Class<WebPlayerViewModel> getViewModel() {
        return WebPlayerViewModel.class;
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra(titleIntentKey);
        String url = getIntent().getStringExtra(urlIntentKey);
        // A missing title extra shows an empty toolbar title instead of passing null to the view.
        mViewBinding.idToolbarNormal.toolbarTitle.setText(title == null ? "" : title);
        mViewBinding.bottomBtn.setVisibility(View.GONE);

        WebView webView = mViewBinding.webView;
        WebSettings settings = webView.getSettings();
        // Scripts and DOM storage are switched on for pages that need JavaScript or localStorage
        // to render.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting any WebViewClient keeps clicked links inside this WebView instead of handing
        // them to an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                mViewBinding.webProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                mViewBinding.webProgressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mViewBinding.webProgressBar.setProgress(newProgress);
                // Below 100 the bar stays visible, so at 40 it shows 40; at 100 it is hidden,
                // which duplicates onPageFinished.
                mViewBinding.webProgressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        // With a null or empty URL nothing is loaded, and the screen stays blank under the title.
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initListener() {
        // The toolbar arrow goes through onBackPressed, so it also walks back through the page
        // history before closing.
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        if (mViewBinding.webView.canGoBack()) {
            mViewBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped first, then the WebView is destroyed while the binding is still in
        // place, before the activity finishes its own teardown.
        mViewBinding.webView.stopLoading();
        mViewBinding.webView.destroy();
        super.onDestroy();
    }
}
