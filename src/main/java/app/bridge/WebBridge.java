package app.bridge;

/**
 * Listener of a page's JavaScript bridge, handed to the JsBridge of a CommonWebView.
 */
public interface WebBridge {
}
