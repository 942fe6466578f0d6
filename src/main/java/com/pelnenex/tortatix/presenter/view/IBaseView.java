/*
 * Empty marker interface extended by each view contract shown here, giving them one common type.
 */
package com.pelnenex.tortatix.presenter.view;

public interface IBaseView {
}
