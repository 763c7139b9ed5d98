/*
 * Handles the string a WebView returns for a content-fetch task. It lowers the sink's pending
 * count, reads the "text" field from the JSON result, and adds it to the sink with the view's
 * position and size. The text is prefixed with the page title unless omitTitle is set or the title
 * is empty. Once no callbacks remain pending, it passes the sink to the options' handler. JSON
 * errors are only logged; other failures are logged and reported.
 */
package app.di;

import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import runtime.Services;

public final class WebContentCallback implements ValueCallback<String> {
    public final ContentFetchTask task;

    public WebContentCallback(ContentFetchTask task) {
        this.task = task;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(String result) {
        ContentFetchTask contentFetchTask = this.task;
        FetchOptions fetchOptions = contentFetchTask.options;
        ContentSink contentSink = contentFetchTask.sink;
        WebView webView = contentFetchTask.webView;
        boolean contentFlag = contentFetchTask.contentFlag;
        // Throws NullPointerException when the task has no options, before the pending count is
        // touched.
        fetchOptions.getClass();
        // Decremented first, so an empty result still counts as finished.
        synchronized (contentSink.lock) {
            contentSink.pendingCount--;
        }
        int i = 1;
        try {
            if (!TextUtils.isEmpty(result)) {
                String text = new JSONObject(result).optString("text");
                if (fetchOptions.omitTitle || TextUtils.isEmpty(webView.getTitle())) {
                    contentSink.addText(text, contentFlag, webView.getX(), webView.getY(), webView.getWidth(), webView.getHeight());
                } else {
                    String title = webView.getTitle();
                    StringBuilder sb = new StringBuilder(String.valueOf(title).length() + 1 + String.valueOf(text).length());
                    sb.append(title);
                    sb.append("\n");
                    sb.append(text);
                    contentSink.addText(sb.toString(), contentFlag, webView.getX(), webView.getY(), webView.getWidth(), webView.getHeight());
                }
            }
            // Only the callback that sees the count at zero hands the sink off. With two pending,
            // the first brings it to one and stops here, and the second brings it to zero and
            // calls the handler.
            synchronized (contentSink.lock) {
                if (contentSink.pendingCount != 0) {
                    i = 0;
                }
            }
            if (i != 0) {
                fetchOptions.sinkHandler.handle(contentSink);
            }
        } catch (JSONException e) {
            Logger.logMessage("Json string may be malformed.");
        } catch (Throwable error) {
            Logger.logFailure("Failed to get webview content.", error);
            AppState appState = Services.current.appState;
            ErrorReporter.from(appState.context, appState.versionInfo).report(error, "ContentFetchTask.processWebViewContent");
        }
    }
}
