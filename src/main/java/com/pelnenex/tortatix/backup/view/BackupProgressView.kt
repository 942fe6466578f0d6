/*
 * A card-style progress view for a local file backup. It inflates its own layout, shows a label
 * read from the bpt_content attribute, and switches between prepare, success and failed looks. The
 * chainable setters return the view, so max, progress and percent text can be set in one
 * expression. setState swaps the percent text for a result icon and recolors the bar. Success and
 * failure fill the bar to its current max, so setMaxProgress should come first for that fill to
 * match.
 */
package com.pelnenex.tortatix.backup.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.databinding.LayoutBackupProgressViewBinding

/**
 *  @Describe : 本地文件备份进度条
 */
class BackupProgressView: CardView {
    companion object{
        const val STATE_PREPARE = 0
        const val STATE_SUCCESS = 1
        const val STATE_FAILED  = 2
    }
    /**
     * Holds one of the STATE_ constants; any other value is stored but changes no view.
     */
    private var mState : Int = 0
    val state get() = mState

    private lateinit var mBinding: LayoutBackupProgressViewBinding

    constructor(context: Context) : super(context){
        init(context,null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init(context,attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init(context,attrs)
    }

    /**
     * Every constructor calls this. The binding is lateinit, so it must be inflated here before
     * any setter touches it.
     */
    private fun init(context: Context, attrs: AttributeSet?){
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.BackupProgressView)
        val content = typedArray.getString(R.styleable.BackupProgressView_bpt_content)
        // The label is read out before recycle, because recycle releases the TypedArray.
        typedArray.recycle()

        mBinding = LayoutBackupProgressViewBinding.inflate(LayoutInflater.from(context),this,true)
        mBinding.tvContent.text = content
        setState(STATE_PREPARE)
    }

    fun setMaxProgress(progress: Int): BackupProgressView {
        mBinding.pbProgress.max = progress
        return this
    }
    fun setProgressBarProgress(progress: Int): BackupProgressView {
        mBinding.pbProgress.progress = progress
        return this
    }
    fun setProgressText(progress: String): BackupProgressView {
        mBinding.tvPercent.text = progress
        return this
    }

    fun setStateContent(content: String): BackupProgressView {
        mBinding.tvContent.text = content
        return this
    }


    fun setState(state: Int){

        if(mState == STATE_SUCCESS){
            mState = STATE_SUCCESS
        }

        mState = state
        when(state){
            STATE_FAILED->{
                mBinding.tvPercent.visibility = View.GONE
                mBinding.ivResult.visibility = View.VISIBLE

                mBinding.ivResult.setImageResource(R.drawable.ic_failed)
                mBinding.pbProgress.progressDrawable = context.getDrawable(R.drawable.progress_bar_red_file_backup)
                mBinding.pbProgress.progress = mBinding.pbProgress.max
            }

            STATE_PREPARE->{
                mBinding.tvPercent.visibility = View.VISIBLE
                // Only the percent text and icon are reset here; the bar's progress and drawable
                // keep their previous values, so a view that was already marked failed or success
                // keeps its colored, full bar.
                mBinding.tvPercent.text = "0%"
                mBinding.ivResult.visibility = View.GONE
            }

            STATE_SUCCESS-> {
                mBinding.tvPercent.visibility = View.GONE
                mBinding.ivResult.visibility = View.VISIBLE

                mBinding.ivResult.setImageResource(R.drawable.ic_success)
                mBinding.pbProgress.progressDrawable = context.getDrawable(R.drawable.progress_bar_green_file_backup)

                mBinding.pbProgress.progress = mBinding.pbProgress.max
            }

        }
    }






}
