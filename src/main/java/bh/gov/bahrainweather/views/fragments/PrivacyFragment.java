/*
 * Shows the page from the privacy_url string resource in a WebView, using the same layout and view
 * model type as the legal screen. A progress bar is hidden when the page finishes or fails, and a
 * failed load also makes the WebView invisible. The WebView's bottom margin tracks the system bar
 * inset. onStart tracks the "Privacy" screen view and sets the home button to act as back.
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
import bh.gov.bahrainweather.viewmodels.LegalFragmentViewModel;

public class PrivacyFragment extends BahrainFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("Privacy policy");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = bindContentView(R.layout.web_fragment_layout, new LegalFragmentViewModel());

        WebView webView = root.findViewById(R.id.webView);
        final ProgressBar progressBar = root.findViewById(R.id.progressBar);

        // Hides the spinner on success or error; on error the WebView is made invisible as well.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                view.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        load(webView);

        // Puts the system bar height into the bottom margin, overwriting any layout value, and
        // consumes the insets so no child receives them.
        ViewCompat.setOnApplyWindowInsetsListener(webView, (view, insets) -> {
            // Get system bars insets
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            // Get existing margins
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

            // Apply the bottom inset to the bottom margin
            params.bottomMargin = systemBars.bottom;

            // Apply the modified margins
            view.setLayoutParams(params);

            // Consume the insets
            return WindowInsetsCompat.CONSUMED;
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        trackScreenView("Privacy");
        setHomeAsBack();
    }

    /**
     * Skips loading when the view or the URL is null; getUrl is protected, so a subclass can
     * supply another address.
     */
    protected void load(WebView webView) {
        if(webView != null && getUrl() != null) {
            webView.loadUrl(getUrl());
        }
    }

    protected String getUrl() {
        return getResources().getString(R.string.privacy_url);
    }


}
