/*
 * Turns hidden links written as a bracketed label followed by a parenthesized link into clickable
 * text on a TextView, and also makes plain URLs clickable. setSpanner is the entry point:
 * setSpannerInner cuts the parenthesized link part out of the text and records where each label
 * now sits. It then attaches a MyURLSpan to each label, and dealCommonLink adds spans for URLs
 * found in the shortened text. Every click is forwarded to the OnLinkClick given to the
 * constructor.
 */
package com.pelnenex.tortatix.activity.adapter.chat

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * description: Turns hidden links written as [text](link) into clickable text and makes plain links clickable
 */
class HideLinkRecognizer(
    var  textview: TextView, var  textContent:String,
    var  clickCallBack: OnLinkClick) {

    /**
     * The compiled patterns live here, so all instances share them.
     */
    companion object {
        private const val TAG = "HideLinkRecognior"

        /**
         * Group 3 is the whole parenthesized link part and group 4 is the link alone. Half-width
         * and full-width brackets and parentheses are both accepted, and .+? stops at the first
         * closing parenthesis. Any whitespace between the label and the link stays with the label.
         */
        private const val HIDE_LINK_REGEX = "((?:\\[|【)([^\\[【]+)(?:\\]|】))\\s*((?:\\(|（)(.+?)(?:\\)|）))"

        /** The syntax of the hidden link：
             1. an opening bracket "[" or "【"
             2. the link text
             3. a closing bracket "]" or "】"
             4. "(" or "（"
             5. the content of the link
             6. ")" or "）" */
        private val pattern: Pattern = Pattern.compile(HIDE_LINK_REGEX)

        val commonLinkPattern: Pattern = Pattern.compile(
            "((http|sftp|ftp|https|tortatix)://)(([a-zA-Z0-9\\._-]+\\.[\u4e00-\u9fa5_a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,5})*(((\\?)|(/))[\u4e00-\u9fa5_a-zA-Z0-9\\&%+#,_\\./-~-]*)?|(www.[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#\$%^&*+?:_/=<>]*)?)",
            Pattern.CASE_INSENSITIVE
        )

        //Matches http(s)/ftp/sftp/tortatix links
        val linkPatternSupportApp: Pattern by lazy {
            // The pattern accepts only the listed schemes, and the last character must not be
            // punctuation such as '.' or ','.
            Pattern.compile(
                "(https?|ftp|sftp|wanmei)://[-A-Za-z0-9+&@#/%?=~_|!:,.;]+[-A-Za-z0-9+&@#/%=~_|]",
                Pattern.CASE_INSENSITIVE
            )
        }

    }


    /**
     * Position, text and link of a hidden link to be replaced by a span
     */
    data class SpanResult(
        var spanStart:Int,
        var spanEnd:Int,
        var spanContent:String,
        var spanLik:String
    )

    /**
     * Interface for click events
     */
    interface OnLinkClick{
        /**
         * Receives the link stored in the clicked span.
         */
        fun click(url:String)
    }


    /**
     * To deal with the new agreement and universal link
     */
    private fun dealCommonLink(res:SpannableStringBuilder, content: String){
        // It runs on the text after hidden links are removed, so match offsets line up with res.
        val matcher :Matcher = linkPatternSupportApp.matcher(content)
        while (matcher.find()){
            val lik = matcher.group()
            val start = matcher.start()
            val end = matcher.end()
            res.setSpan(MyURLSpan(lik, clickCallBack), start, end, 0)
        }
    }

    /**
     * The method of setting show inside
     */
    private fun setSpannerInner(){
        val matcher = pattern.matcher(textContent)
        val stringBuilder = StringBuilder(textContent)
        val listSpan = ArrayList<SpanResult>()
        var offset = 0
        while (matcher.find()){
            val result = matcher.toMatchResult()
            val group = result.group()
            val indexOf = result.start(3) - result.start()
            // On this branch the method returns before textview.text is set, so the view keeps its
            // old text.
            if(indexOf < 0){
                PalLog.e(TAG, "setSpanner:has no (（ in string!")
                return
            }
            val linkPart = ArrayList<String>()
            linkPart.add(group.substring(0, indexOf))
            linkPart.add(group.substring(indexOf))
            // Match positions come from the original textContent, but each earlier removal has
            // shortened stringBuilder. Subtracting offset maps them onto the shortened text.
            val spanStart = result.start() - offset
            val spanEnd = spanStart + linkPart[0].length
            val content = linkPart[0]
            val lik = linkPart[1].substring(1, linkPart[1].length -1)
            val spanResult = SpanResult(spanStart, spanEnd, content, lik)
            listSpan.add(spanResult)
            val start = result.start() + linkPart[0].length - offset
            val end = start + linkPart[1].length
            stringBuilder.replace(start, end, "")
            offset += linkPart[1].length
        }
        val content = stringBuilder.toString()

        val res = SpannableStringBuilder(content)
        res.clearSpans()
        for (spanResult in listSpan) {
            res.setSpan(MyURLSpan(spanResult.spanLik, clickCallBack), spanResult.spanStart, spanResult.spanEnd,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        dealCommonLink(res, content)


        textview.text = res

    }

     fun setSpanner(){

         try {
             // Any exception is only logged, and the TextView may be left unchanged.
             setSpannerInner()
         } catch (e:Exception){
             PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e))
         }
    }






    class MyURLSpan(
        private val url:String,
        var clickCallBack: OnLinkClick
    ) : ClickableSpan() {


        override fun onClick(widget: View) {
            clickCallBack.click(url)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Link text is drawn blue with no underline.
            ds.color = Color.BLUE
            ds.isUnderlineText = false
        }
    }

}
