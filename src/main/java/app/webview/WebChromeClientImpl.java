/*
 * Handles a CommonWebView's browser-side requests. It maps media-capture and geolocation requests
 * to runtime permissions through XXPermissions. It moves HTML5 custom views such as full-screen
 * video into a container over the activity's content view and back. It launches file choosers from
 * the WebView's fragment and delivers the picked URIs. Progress, titles, full-screen changes and
 * other activity results go to the WebStrategy listener. Each path finds the activity from the
 * WebView's parent context and stops if that activity is not alive. onShowCustomView and
 * onHideCustomView share isFullscreen, fullscreenContainer and customViewCallback and must
 * alternate. onShowFileChooser stores the callback that handleActivityResult answers once.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.common.bridge.fragment.WebLifecycleFragment;
import com.common.bridge.widget.CommonWebView;
import com.common.bridge.widget.WebFullScreenContainer;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.permission.base.IPermission;
import com.selrovel.core.utils.ActivityUtils;
import com.selrovel.core.utils.DeviceUtils;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.ViewExtensionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.bridge.WebStrategy;
import app.permission.PermissionRegistry;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.PermissionInterceptor.RetryCallback;

public class WebChromeClientImpl extends WebChromeClient implements WebLifecycleFragment.ActivityResultListener {
	private CommonWebView webView;
	/**
	 * Set by onShowCustomView and told the view is gone in onHideCustomView.
	 */
	private WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * True only between a completed onShowCustomView and the next onHideCustomView; both methods
	 * check it to ignore repeats.
	 */
	private boolean isFullscreen = false;
	private FrameLayout fullscreenContainer;
	/**
	 * Optional; every call through it is null-checked.
	 */
	private WebStrategy listener;
	/**
	 * Non-null only while a chooser started by onShowFileChooser awaits its result; cleared after
	 * one delivery or when the launch fails.
	 */
	private ValueCallback<Uri[]> fileChooserCallback;

	public WebChromeClientImpl(CommonWebView webView) {
		this.webView = webView;
	}

	/**
	 * Lets the retry callback re-enter requestPermissions with the same arguments, restarting the
	 * whole prompt.
	 */
	static void forwardRequestPermissions(WebChromeClientImpl client, List permissions, PermissionRequest request, String[] resources) {
		client.requestPermissions(permissions, request, resources);
	}

	private void requestPermissions(final List<IPermission> permissions, final PermissionRequest request, final String[] resources) {
		// Uses the parent's context when the parent is a ViewGroup, else the WebView's own; if the
		// activity is not alive, the web request is left unanswered.
		Activity activity = ActivityUtils.getActivity((webView.getParent() instanceof ViewGroup ? (ViewGroup) webView.getParent() : webView).getContext());
		if (!ViewExtensionsKt.isActivityAlive(activity)) {
			return;
		}

		// Cancel from the interceptor denies the web request, and retry asks again from the start;
		// the final outcome goes to grantResources.
		XXPermissions.with(activity).permissions(permissions).interceptor(new PermissionInterceptor(2, new RetryCallback() {
			@Override
			public void onCancel() {
				request.deny();
			}

			@Override
			public void onRetry() {
				WebChromeClientImpl.forwardRequestPermissions(WebChromeClientImpl.this, permissions, request, resources);
			}
		})).description(new PermissionDescription()).request((granted, denied) -> grantResources(request, resources, granted, denied));
	}

	private static void grantResources(PermissionRequest request, String[] resources, List granted, List denied) {
		// Grants every requested resource only when nothing was denied. For example, audio and
		// video requested with camera denied grants neither, and the request gets no call at all.
		if (denied.isEmpty()) {
			request.grant(resources);
		}
	}

	private static void grantLocation(Activity activity, GeolocationPermissions.Callback callback, String origin, List granted, List denied) {
		if (!ViewExtensionsKt.isActivityAlive(activity)) {
			return;
		}
		// Allows the origin only if both location permissions were granted; the false third
		// argument means the choice is not retained.
		callback.invoke(origin, denied.isEmpty(), false);
	}

	@Override
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// 102 is the request code used by onShowFileChooser
		if (requestCode == 102) {
			// With no pending callback the result is not consumed, so false is returned.
			if (fileChooserCallback != null) {
				try {
					Uri[] results = null;
					// Only an OK result with data is parsed; a cancel or missing data sends an
					// empty array, so the WebView still receives an answer.
					if (resultCode == Activity.RESULT_OK && data != null) {
						results = FileChooserParams.parseResult(resultCode, data);
					}
					if (results == null) {
						results = new Uri[]{};
					}
					fileChooserCallback.onReceiveValue(results);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Cleared even when delivery threw, so a callback is answered at most once.
				fileChooserCallback = null;
				return true;
			}
			return false;
		} else if (listener != null) {
			listener.onWebForResult(requestCode, resultCode, data);
			return true;
		}

		return false;
	}

	public void setListener(WebStrategy listener) {
		this.listener = listener;
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		if (consoleMessage != null && consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
			try {
				WebView webView = this.webView;
				if (webView != null) {
					if (!TextUtils.isEmpty(webView.getUrl())) {
						this.webView.getUrl();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return super.onConsoleMessage(consoleMessage);
	}

	@Override
	public void onGeolocationPermissionsHidePrompt() {
		super.onGeolocationPermissionsHidePrompt();
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
		ViewGroup group = ViewGroup.class.cast(webView.getParent() instanceof ViewGroup ? webView.getParent() : webView);
		Activity activity = ActivityUtils.getActivity(group.getContext());
		if (!ViewExtensionsKt.isActivityAlive(activity)) {
			return;
		}

		// With device location off, the origin is refused.
		boolean locationEnabled = DeviceUtils.isLocationEnabled(activity);
		if (!locationEnabled) {
			callback.invoke(origin, false, false);
			return;
		}

		// Fine and coarse location are requested together, and grantLocation allows the origin
		// only if neither was denied.
		XXPermissions.with(activity).permission(PermissionRegistry.getFineLocationPermission()).permission(PermissionRegistry.getCoarseLocationPermission()).
				interceptor(new PermissionInterceptor()).description(new PermissionDescription()).request((granted, denied) -> grantLocation(activity, callback, origin, granted, denied));
	}

	@Override
	public void onHideCustomView() {
		// Nothing to undo unless onShowCustomView completed.
		if (!isFullscreen) {
			return;
		}

		if (fullscreenContainer == null) {
			return;
		}

		ViewGroup group = webView.getParent() instanceof ViewGroup ? (ViewGroup) webView.getParent() : webView;
		Activity activity = ActivityUtils.getActivity(group.getContext());
		if (!ViewExtensionsKt.isActivityAlive(activity)) {
			return;
		}

		Window window = activity.getWindow();
		FrameLayout decorView = FrameLayout.class.cast(activity.getWindow().getDecorView().findViewById(android.R.id.content));
		if (decorView == null) {
			return;
		}
		// Restores portrait and visible, light-styled system bars, then detaches the container
		// only if it is still a child of the content view.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		SystemBarUtils.showSystemBars(window);
		SystemBarUtils.setStatusBarLightMode(window, true);
		SystemBarUtils.setNavigationBarLightMode(window, true);
		if (fullscreenContainer.getParent() == decorView) {
			decorView.removeView(fullscreenContainer);
		}
		fullscreenContainer = null;
		// Telling the page its custom view is hidden lets the page leave its own full-screen
		// state.
		customViewCallback.onCustomViewHidden();
		isFullscreen = false;
		webView.setFullScreen(false);
		if (listener != null) {
			listener.exitFullVideo();
		}
	}

	@Override
	public void onPermissionRequest(final PermissionRequest request) {
		final String[] resources = request.getResources();
		// No resources means nothing to map; the request is left without grant or deny.
		if (resources == null || resources.length == 0) {
			return;
		}

		List<IPermission> permissions = new ArrayList<>();
		// Only audio and video capture map to permissions, but the full resources array is granted
		// later. For example, AUDIO_CAPTURE plus another resource kind asks only for record-audio
		// and then grants both.
		for (String resource : resources) {
			if (Objects.equals(resource, "android.webkit.resource.AUDIO_CAPTURE")) {
				permissions.add(PermissionRegistry.getRecordAudioPermission());
			} else if (Objects.equals(resource, "android.webkit.resource.VIDEO_CAPTURE")) {
				permissions.add(PermissionRegistry.getCameraPermission());
			}
		}

		// If no resource maps to a permission, the request gets no answer.
		if (permissions.isEmpty()) {
			return;
		}

		this.requestPermissions(permissions, request, resources);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (listener != null) {
			listener.onProgressChanged(newProgress);
		}
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (listener != null) {
			listener.setReceivedTitle(title);
		}
	}

	@Override
	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		// A repeat show while full screen is ignored; a leftover container makes the new view be
		// reported hidden at once.
		if (isFullscreen) {
			return;
		}

		if (fullscreenContainer != null) {
			callback.onCustomViewHidden();
			return;
		}

		ViewGroup group = webView.getParent() instanceof ViewGroup ? (ViewGroup) webView.getParent() : webView;
		Activity activity = ActivityUtils.getActivity(group.getContext());
		if (!ViewExtensionsKt.isActivityAlive(activity)) {
			return;
		}

		Window window = activity.getWindow();
		FrameLayout decor = FrameLayout.class.cast(window.getDecorView().findViewById(android.R.id.content));
		if (decor == null) {
			return;
		}
		// Unspecified orientation lets the video rotate; the container fills the content view and
		// the custom view fills the container.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		SystemBarUtils.hideSystemBars(window);
		fullscreenContainer = new WebFullScreenContainer(activity);
		decor.addView(fullscreenContainer, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		fullscreenContainer.addView(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		// State is set only after the view is attached, so any early return above leaves
		// isFullscreen false.
		customViewCallback = callback;
		isFullscreen = true;
		webView.setFullScreen(true);
		if (listener != null) {
			listener.doFullVideo();
		}
	}

	@Override
	public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
		try {
			// Stored before launching so handleActivityResult can answer it. A failure, such as a
			// missing fragment or no app for the intent, clears the callback and returns false,
			// signalling that it will not be called.
			this.fileChooserCallback = filePathCallback;
			Fragment fragment = webView.getFragment();
			Intent intent = params.createIntent();
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// The result comes back through the fragment and is matched in handleActivityResult by
			// this same code 102.
			fragment.startActivityForResult(intent, 102);
		} catch (Exception ex) {
			this.fileChooserCallback = null;
			return false;
		}
		return true;
	}
}
