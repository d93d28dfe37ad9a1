/*
 * Shows the page named by the about_us_url string resource in a WebView, hiding the progress bar
 * once loading finishes or fails. A failed load also hides the WebView. The WebView's bottom
 * margin tracks the system bar inset, and onStart sets the back-style home button, locked
 * navigation and screen tracking.
 */
package bh.gov.bahrainweather.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import bh.gov.bahrainweather.R;
import bh.gov.bahrainweather.viewmodels.AboutUsFragmentViewModel;

public class AboutUsFragment extends BahrainFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate; AbstractFragment.onStart clears only the subtitle, so this title stays.
        setActionBarTitle("About us");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = bindContentView(R.layout.web_fragment_layout, new AboutUsFragmentViewModel());

        final ProgressBar progressBar = root.findViewById(R.id.progressBar);
        WebView webView = root.findViewById(R.id.webView);
        // The client is installed before load so the callbacks cover this first page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
                // INVISIBLE keeps the WebView's space in the layout while its error page is
                // hidden.
                webview.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView webview, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });

        load(webView);

        // Keep the web content above the system bars
        ViewCompat.setOnApplyWindowInsetsListener(webView, (view, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.bottomMargin = insets.bottom;
            view.setLayoutParams(layoutParams);
            // Only the bottom inset is applied; CONSUMED stops the insets from reaching anything
            // below the WebView.
            return WindowInsetsCompat.CONSUMED;
        });

        return root;
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        trackScreenView("About us");
        // Runs after super.onStart, overriding the normal home icon and unlocked navigation it
        // sets.
        setHomeAsBack();
        setNavigationLocked(true);
    }

    protected void load(WebView webView) {
        // Skips loading when the view is missing or getUrl returns null; subclasses can override
        // getUrl to show another page.
        if(webView == null || getUrl() == null) return;
        webView.loadUrl(getUrl());
    }

    protected String getUrl() {
        return getResources().getString(R.string.about_us_url);
    }
}
