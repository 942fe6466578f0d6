package app.presenter;

/**
 * The callback a PresenterHost hands its presenter's results to.
 */
public interface PresenterCallback {
}
