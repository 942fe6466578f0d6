package todo.presenter

import app.velvalia.config.VelvaLiaConfig
import com.velvalia.model.TodoRemindMode
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.TodoRequest
import com.pelnenex.tortatix.utils.PalLog

class TodoRemindPresenter(view: TodoRemindView) : BasePresenter<TodoRemindPresenter.TodoRemindView>(view) {

    interface TodoRemindView : IBaseView {
        fun showFetchFailed()
        fun showRemindMode(remindType: Int)
        fun showSaveResult(result: Boolean)
    }

    /**
     * This holds the mode last loaded from the config or the server, and saveRemindMode compares
     * the selection against it.
     */
    private var remindType = 0
    /**
     * This stays null until changeMode is called.
     */
    private var selectedMode: Int? = null

    private fun fetchRemindMode() {
        TodoRequest.getRemindMode(object : BusinessCallback<BaseEntity<TodoRemindMode>>(MyAppApplication.getContext(), false, false) {
            override fun onSuccess(entity: BaseEntity<TodoRemindMode>?) {
                super.onSuccess(entity)
                // A missing payload or remindType falls back to NO_REMIND.
                remindType = entity?.payload?.remindType ?: TodoRemindMode.TodoRemindType.NO_REMIND.type
                mView?.showRemindMode(remindType)
            }
    
            override fun onFail() {
                super.onFail()
                mView?.showFetchFailed()
            }
        })
    }
    
    fun saveRemindMode() {
        selectedMode?.let {
            // If remindType is 2 and the user picks 2, no request is made and the view still gets
            // showSaveResult(true); the same happens when nothing was selected.
            if (selectedMode != remindType) {
                TodoRequest.setRemindMode(it, object : BusinessCallback<BaseEntity<Any>>(MyAppApplication.getContext(), false, false) {
                    override fun onSuccess(entity: BaseEntity<Any>?) {
                        super.onSuccess(entity)
                        // The local config is written only after the server call succeeds, so a
                        // failure leaves the stored mode unchanged.
                        VelvaLiaConfig.setRemindMode(selectedMode!!)
                        mView?.showSaveResult(true)
                    }
            
                    override fun onFail() {
                        super.onFail()
                        mView?.showSaveResult(false)
                    }
                })
                return
            }
        }
        mView?.showSaveResult(true)
        PalLog.d(TAG, "saveSettingMode:no need to save")
    }

    fun changeMode(mode: Int) {
        selectedMode = mode
    }

    fun restoreSettings() {
        remindType = VelvaLiaConfig.getRemindMode(3)
        mView?.showRemindMode(remindType)
        fetchRemindMode()
    }

}
