/*
 * Joins fragment hosting with presenter hosting for one model type M.
 */
package app.fragment;

import android.app.Activity;

public interface ModelFragment<A extends Activity, M> extends FragmentHost<A>, PresenterHost<M> {
}
