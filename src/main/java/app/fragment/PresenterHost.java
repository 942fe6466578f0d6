package app.fragment;

import app.presenter.Presenter;
import app.presenter.TimeUnitConverter;

/**
 * Host that exposes a presenter and binds models of type M.
 */
public interface PresenterHost<M> {

    void release();

    void setCallback(TimeUnitConverter callback);

    void setUserVisible(boolean visible);

    Presenter getPresenter();

    void bind(M model);
}
