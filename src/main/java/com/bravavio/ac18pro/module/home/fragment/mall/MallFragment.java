/*
 * Shows the shop page in the mall tab's WebView. initData turns on JavaScript and DOM storage,
 * hooks the progress bar to the page and loads AppConstant.MALL_URL. While this tab is selected,
 * HomeActivity's back handling calls goBack first, so a back press walks the page history before
 * the app may exit. The WebView is stopped and destroyed along with the fragment's view.
 */
package com.bravavio.ac18pro.module.home.fragment.mall;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.databinding.FragmentMallBinding;
import com.framework.common_lib.base.BaseFragment;

/**
 * "Mall" tab: the shop's web page in a WebView, with a progress bar while it loads. Links open
 * inside the tab.
 */
public class MallFragment extends BaseFragment<FragmentMallBinding, MallViewModel> {

    public static MallFragment newInstance() {
        return new MallFragment();
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    protected Class<MallViewModel> getViewModel() {
        return MallViewModel.class;
    }

    @Override
    protected void initData() {
        // Each view is checked for null, so a layout without it is tolerated; a missing WebView
        // skips all page setup.
        if (mViewBinding.tvToolbarTitle != null) {
            mViewBinding.tvToolbarTitle.setText(R.string.start_tab_mall);
        }
        WebView webView = mViewBinding.webViewMall;
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Setting a WebViewClient keeps link navigation in this WebView instead of handing it to a
        // browser; page start and finish also show and hide the bar.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showProgress(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                showProgress(false);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress below 100 keeps the bar visible at that value, e.g. 40 shows it at 40;
                // 100 hides it.
                if (mViewBinding.progressBar != null) {
                    mViewBinding.progressBar.setProgress(newProgress);
                }
                showProgress(newProgress < 100);
            }
        });
        webView.loadUrl(AppConstant.MALL_URL);
    }

    @Override
    protected void initListener() {
    }

    /**
     * Goes one page back in the shop; false when already on its first page.
     */
    public boolean goBack() {
        if (mViewBinding != null && mViewBinding.webViewMall != null && mViewBinding.webViewMall.canGoBack()) {
            mViewBinding.webViewMall.goBack();
            return true;
        }
        return false;
    }

    private void showProgress(boolean show) {
        if (mViewBinding.progressBar != null) {
            mViewBinding.progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Stopped and destroyed before super so nothing keeps loading once the view is gone; a
        // destroyed WebView cannot be reused, so a new view needs a fresh one.
        if (mViewBinding != null && mViewBinding.webViewMall != null) {
            mViewBinding.webViewMall.stopLoading();
            mViewBinding.webViewMall.destroy();
        }
        super.onDestroyView();
    }
}
