/*
 * Empty final subclass of BaseActivity that adds no behavior of its own.
 */
package com.pelnenex.tortatix.activity.base;

import com.pelnenex.tortatix.activity.BaseActivity;

public final class BasePresenterActivity extends BaseActivity {
}
