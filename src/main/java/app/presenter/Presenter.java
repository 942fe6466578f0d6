package app.presenter;

/**
 * The presenter a PresenterHost exposes.
 */
public interface Presenter {
}
