/*
 * Renders Markdown into a TextView through one shared Markwon instance, built on first use with
 * table support and MarkdownPlugin.
 */
package app.markdown

import android.widget.TextView
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.utils.PalLog
import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin

object MarkdownManager {
    private var markwon: Markwon? = null

    private fun initMarkwon(){
        if (markwon == null){
            markwon = Markwon.builder(MyAppApplication.getContext())
                .usePlugin(TablePlugin.create(MyAppApplication.getContext()))
                .usePlugin(MarkdownPlugin())
                .build()
        }
    }

    fun setMarkdownText(textView: TextView, mdContent:String){
        // Logs at most the first ten characters; shorter text is logged whole, so substring never
        // passes the end.
        PalLog.d("MarkdownManager", "setMarkdownText: mdContent=${mdContent.substring(0, if ( mdContent.length > 10) 10 else mdContent.length)}")
        initMarkwon()
        // The !! holds because initMarkwon has just assigned the field if it was null.
        markwon!!.setMarkdown(textView, mdContent)
    }

}
