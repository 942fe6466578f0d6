package todo.presenter

import android.content.Context
import com.pelnenex.tortatix.R
import com.velvalia.model.VelvaLiaItemPojo
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.todo.FinishedTodoList
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.TodoRequest
import com.pelnenex.tortatix.utils.ListUtil
import com.pelnenex.tortatix.utils.PalLog
import app.todo.TodoRepository
import com.galrotor.treerecyclerview.item.TreeItem

class FinishedTodoPresenter(view: FinishedTodoView) : BasePresenter<FinishedTodoPresenter.FinishedTodoView>(view) {
    private val firstPage = 1
    private var currentPage = 1
    private var hasMore = false
    private val pageSize = 20

    interface FinishedTodoView : IBaseView {
        fun showFinishedList(finishedList: FinishedTodoList?, isNext: Boolean)
        fun showError(msg: String?)
        fun onActionSuccess(item: TreeItem<Any>)
        fun onActionError()
    }

    private fun loadFinishedList(filterType: String, page: Int) {

        TodoRequest.getFinishedTodoList(filterType, page, pageSize, object : BusinessCallback<BaseEntity<FinishedTodoList>>(MyAppApplication.getContext(), false, false) {
            override fun onSuccess(entity: BaseEntity<FinishedTodoList>?) {
                super.onSuccess(entity)
                // currentPage moves only on success, so after a failed next-page request the
                // following loadNextPage asks for the same page again.
                currentPage = page
                // The flag is false only for page 1, so the view can tell a reload from a further
                // page; hasMore is updated after this call, so canLoadMore queried inside
                // showFinishedList still returns the previous value.
                mView?.showFinishedList(entity?.payload, page > firstPage)
                // With pageSize 20, a page of 20 items sets hasMore true and a page of 13 sets it
                // false; a last page of exactly 20 therefore allows one more request, which
                // returns fewer.
                hasMore = ListUtil.listSize(entity?.payload?.dataList) >= pageSize //如果返回为空，就是false，则无需继续加载
                PalLog.d("NetworkCallback", "getFinishedList:canLodMore=" + canLoadMore())
            }
    
            override fun onFail() {
                super.onFail()
                mView?.showError(getString(R.string.callback_data_error))
            }
        })
    }

    fun canLoadMore(): Boolean {
        return hasMore
    }

    fun finishTodo(context: Context, data: VelvaLiaItemPojo, item: TreeItem<Any>) {
        TodoRepository.finishTodo(context, data, {
            onFinishSuccess(item)
        }, {
            onFinishError(it)
        })
    }

    /**
     * The next page number comes from the last page that loaded successfully; hasMore is not
     * checked here.
     */
    fun loadNextPage(filterType: String) {
        loadFinishedList(filterType, currentPage + 1)
    }

    private fun onFinishSuccess(item: TreeItem<Any>) {
        mView?.onActionSuccess(item)
    }

    /**
     * The repository's error text is dropped; the view only learns that the action failed.
     */
    private fun onFinishError(msg: String?) {
        mView?.onActionError()
    }

    fun deleteTodo(context: Context, data: VelvaLiaItemPojo, item: TreeItem<Any>) {
        TodoRepository.confirmDeleteTodo(context, data, {
            onDeleteSuccess(item)
        }, { onDeleteError(it) })
    }

    fun reloadFirstPage(filterType: String) {
        loadFinishedList(filterType, firstPage)
    }

    private fun onDeleteSuccess(item: TreeItem<Any>) {
        mView?.onActionSuccess(item)
    }

    private fun onDeleteError(msg: String?) {
        mView?.onActionError()
    }

    fun restoreTodo(context: Context, data: VelvaLiaItemPojo, item: TreeItem<Any>) {
        TodoRepository.confirmRestartTodo(context, data, {
            onRestoreSuccess(item)
        }, { onRestoreError(it) })
    }

    private fun onRestoreSuccess(item: TreeItem<Any>) {
        mView?.onActionSuccess(item)
    }

    private fun onRestoreError(msg: String?) {
        mView?.onActionError()
    }

}
