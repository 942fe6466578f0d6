/*
 * Presenter with no behaviour of its own, binding a view without extra methods to BasePresenter.
 */
package todo.presenter

import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView

class TodoSimplePresenter(view: TodoSimpleView) : BasePresenter<TodoSimplePresenter.TodoSimpleView>(view) {
    interface TodoSimpleView : IBaseView
}
