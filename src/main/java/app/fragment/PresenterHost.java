/*
 * Lifecycle and binding contract for a component that owns a presenter and shows a model of type
 * M.
 */
package app.fragment;

import app.presenter.Presenter;
import app.presenter.PresenterCallback;

public interface PresenterHost<M> {

    void release();

    void setCallback(PresenterCallback callback);

    void setUserVisible(boolean visible);

    Presenter getPresenter();

    /**
     * Hands the model to display to the host.
     */
    void bind(M model);
}
