/*
 * Keeps ImportActivity's back callback in step with the WebView: after every history update and
 * every finished page it enables the callback exactly when the WebView can go back, and disables
 * it otherwise.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tortalor.app.ImportActivity;

/**
 * ImportActivity's WebViewClient: pages, including the portal's redirects, stay inside the
 * WebView, and Back is taken over (ImportActivity.webHistoryBackCallback) only while the page
 * history has somewhere to go back to.
 */
public final class WebClient extends WebViewClient {
    public final ImportActivity activity;

    public WebClient(ImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // History can change before or without a page finishing, so both events refresh the state.
        updateBack(view);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        updateBack(view);
    }

    public final void updateBack(WebView view) {
        BackPressCallback callback = activity.webHistoryBackCallback;
        // A null callback is skipped; the next history update or finished page sets the state
        // again.
        if (callback != null) {
            callback.setActive(view.canGoBack());
        }
    }
}
