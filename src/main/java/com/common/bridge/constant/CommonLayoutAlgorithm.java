package com.common.bridge.constant;

/**
 * Layout algorithms a CommonWebView can use; each maps to the WebSettings.LayoutAlgorithm of the
 * same name.
 */
public enum CommonLayoutAlgorithm {
    NORMAL,
    SINGLE_COLUMN,
    NARROW_COLUMNS,
    TEXT_AUTOSIZING
}
