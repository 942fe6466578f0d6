package todo.presenter

import android.text.TextUtils
import com.pelnenex.tortatix.R
import com.velvalia.model.VelvaLiaItemPojo
import com.velvalia.recognize.time.ChineseTimeExtractor
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.TodoRequest
import com.pelnenex.tortatix.utils.PalLog
import bolts.Task
import java.util.Date

class TodoCreatePresenter(view: TodoCreateView) : BasePresenter<TodoCreatePresenter.TodoCreateView>(view) {
    
    interface TodoCreateView : IBaseView {
        fun showMessage(info: String?)
        fun showRecognizeResult(place: String?, startTime: Date?, endTime: Date?)
        fun onCreateSuccess()
    }
    
    data class RecognizeResult(val place: String?, var startTime: Date?, var endTime: Date?)
    
    fun createTodo(todoItem: VelvaLiaItemPojo) {
        /**
         * TextUtils.isEmpty is true for both null and "", so neither reaches the server.
         */
        if (TextUtils.isEmpty(todoItem.subject)) {
            mView?.showMessage(getString(R.string.todo_flow_input_subject_warning))
        } else {
            TodoRequest.createTodo(todoItem, object : BusinessCallback<BaseEntity<VelvaLiaItemPojo>>(MyAppApplication.getContext(), false, false) {
                override fun onSuccess(entity: BaseEntity<VelvaLiaItemPojo>) {
                    super.onSuccess(entity)
                    mView?.onCreateSuccess()
                }
    
                override fun onFail() {
                    super.onFail()
                    mView?.showMessage(getString(R.string.callback_data_error))
                }
            })
        }
    }
    
    /**
     * A null result means no date was found, and the view is not called at all.
     */
    private fun showRecognizedResult(task: Task<RecognizeResult?>) {
        task.result?.let {
            mView?.showRecognizeResult(it.place, it.startTime, it.endTime)
        }
    }
    
    /**
     * The first parsed date becomes the start, and the second becomes the end only if it is
     * strictly later than the start.
     */
    private fun recognizeTime(subject: String): RecognizeResult? {
        val results: List<Date>? = ChineseTimeExtractor()
            .parse(subject)
        if (!results.isNullOrEmpty()) {
            val result = RecognizeResult(null, null, null)
            val size = results.size
            if (size > 0) {
                result.startTime = results[0]
            }
            if (size > 1) {
                val endDate = results[1]
                // If the start is 10:00 and the second date is 09:00 or also 10:00, the end
                // becomes 10:30 instead.
                if (endDate.time > results[0].time) {
                    result.endTime = endDate
                } else {
                    val gapTime = 30 * 60 * 1000 //30分钟的间隔时间
                    (results[0].clone() as Date).apply {
                        time += gapTime
                    }.let {
                        result.endTime = it
                    }
                    PalLog.d(TAG, "recognizeLocationAndTime:end time is small than startTime！ endTime=$endDate")
                }
            }
            return result
        }
        return null
    }
    
    fun recognize(subject: String) {
        // Parsing runs off the main thread, and the continuation runs on the UI thread so the view
        // is only touched there.
        Task.call({

            recognizeTime(subject)
        }, Task.BACKGROUND_EXECUTOR).continueWith({
            
            showRecognizedResult(it)
        }, Task.UI_THREAD_EXECUTOR)
    }
}
