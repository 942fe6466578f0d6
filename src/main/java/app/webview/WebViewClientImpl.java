/*
 * Relays a WebView's page lifecycle to an optional WebStrategy listener and routes link clicks.
 * onPageStarted resets errorOccurred and main-frame errors set it, which keeps onPageFinished from
 * reporting a failed page. tel, sms and mailto links open in another app. Other links go to the
 * listener, which may claim them, before default handling.
 */
package app.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.bridge.WebStrategy;

public class WebViewClientImpl extends WebViewClient {
	private WebStrategy listener;
	/**
	 * Set only by a main-frame load error; subresource errors leave it unchanged.
	 */
	private boolean errorOccurred;

	public void setListener(WebStrategy listener) {
		this.listener = listener;
	}

	@Override
	public void onPageCommitVisible(WebView view, String url) {
		super.onPageCommitVisible(view, url);
		if (listener != null) {
			listener.onPageCommitVisible(url);
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// onPageFinished can fire before progress reaches 100. Only the call at 100 reports and
		// then clears the flag, so a failed load yields onReceivedError but no onPageFinished.
		if (view != null && view.getProgress() == 100) {
			if (listener != null && !errorOccurred) {
				listener.onPageFinished(url);
			}

			errorOccurred = false;
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		errorOccurred = false;
		if (listener != null) {
			listener.onPageStarted(url, favicon);
		}
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
		super.onReceivedError(view, request, error);

		try {
			// Limits the flag to the page itself, so a failed image does not suppress
			// onPageFinished.
			if (request.isForMainFrame()) {
				errorOccurred = true;
				if (listener != null) {
					listener.onReceivedError();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Every certificate error cancels the load; no path lets it proceed.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest url) {
		String urlStr = url.getUrl().toString();
		// An empty URL skips all routing and falls to the default handling.
		if (!android.text.TextUtils.isEmpty(urlStr)) {
			Uri uri = Uri.parse(urlStr);
			String scheme = uri.getScheme();
			if (TextUtils.equals(scheme, "tel") || TextUtils.equals(scheme, "sms") || TextUtils.equals(scheme, "mailto")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				ViewGroup group = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : view;
				try {
					// With no app for the scheme, the exception is printed and the link still
					// counts as handled.
					group.getContext().startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				return true;
			} else if (listener != null && listener.shouldNavToThirdApp(urlStr)) {
				return true;
			} else if (listener != null && listener.shouldOverrideUrlLoading(urlStr)) {
				return true;
			}
		}
		return super.shouldOverrideUrlLoading(view, url);
	}
}
