/*
 * Shows the page from the legal_url string resource in a WebView, with a progress bar that is
 * hidden once the page finishes or fails to load. On a load error the WebView is also made
 * invisible. The WebView's bottom margin follows the system bar inset. The title is set in
 * onCreate, and onStart tracks the "Legal" screen view and sets the home button to act as back.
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

public class LegalFragment extends BahrainFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle("Legal");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = bindContentView(R.layout.web_fragment_layout, new LegalFragmentViewModel());
        final ProgressBar progressBar = root.findViewById(R.id.progressBar);

        WebView webView = root.findViewById(R.id.webView);
        // Either outcome hides the spinner; an error also hides the WebView itself.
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

        // Sets the bottom margin to the system bar height, replacing any bottom margin from the
        // layout; the insets are then consumed and go no further.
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
        trackScreenView("Legal");
        setHomeAsBack();
    }

    /**
     * Loads nothing when the view or the URL is missing; a subclass can override getUrl to show
     * another page through the same screen.
     */
    protected void load(WebView webView) {
        if(webView != null && getUrl() != null) {
            webView.loadUrl(getUrl());
        }
    }

    protected String getUrl() {
        return getResources().getString(R.string.legal_url);
    }
}
