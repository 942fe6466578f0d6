/*
 * Shows one emotion package's stickers in a five-column grid and forwards taps on them. Once the
 * view exists, the grid layout is bound and EmotionManager is asked for the list of
 * mEmotionPackageId. The success callback copies that list into mNormalEmotionList, binds it
 * through setAdapter and then shows or hides the grid. The fragment registers with EventBus in
 * onCreate, and an EBRefreshEmotion carrying the same package id repeats the load. The adapter is
 * created on the first data and reused for later loads.
 */
package com.pelnenex.tortatix.fragment.chatroom

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.SelfDefEmotionManagerActivity
import com.pelnenex.tortatix.emotion.manager.EmotionManager
import com.pelnenex.tortatix.emotion.model.Emotion
import com.pelnenex.tortatix.eventbus.emotion.EBRefreshEmotion
import com.pelnenex.tortatix.fragment.adapter.chatroom.SelfDefEmotionAdapter
import com.pelnenex.tortatix.utils.DisplayUtil
import com.pelnenex.tortatix.utils.GetAnalyUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.StackTrace2StringUtil

import de.greenrobot.event.EventBus

/**
 *
 * 扩展的表情面板
 */

class ExtendEmotionFragment : BaseEmotionFragment() {

    private val TAG = "ExtendEmotionFragment"

    /**
     * 表情列表
     */
    private val mNormalEmotionList = ArrayList<Emotion>()

    private var mSelfDefEmotionAdapter: SelfDefEmotionAdapter? = null

    private var mSelfDefPanelRecyclerView: RecyclerView? = null

    /**
     * The grid layout manager and calculateItemWidth share this column count, so changing it keeps
     * item width and columns in step.
     */
    private val spanCount = 5

    /**
     * 计算条目的宽度，分5列来显示。
     */
    private fun calculateItemWidth(minWidth: Int): Int {
        //屏幕宽度减去各列间距后按列数平分，minWidth为每处间距
        val screenWidth = DisplayUtil.getScreenWidth(MyAppApplication.getContext())
        // Integer division truncates. With a 1080 px screen and minWidth 0 this gives 1080/5 =
        // 216, and with minWidth 10 it gives (1080 - 60)/5 = 204.
        return (screenWidth - minWidth * (spanCount + 1)) / spanCount
    }


    /**
     * 获取表情列表
     */
    private fun getEmotionListByPackageId() {
        EmotionManager.getInstance().getEmotionListByPackageId(context, mEmotionPackageId, object : EmotionManager.LoadEmotionListFromConfigResult {
            override fun loadEmotionListFromConfigFailed(e: Exception) {
                // A failure is only logged; the grid keeps whatever it showed before.
                PalLog.d(TAG, "loadEmotionListFromConfigFailed:" + StackTrace2StringUtil.getStackMsg(e))
            }

            override fun loadEmotionListFromConfigSuccess(list: List<Emotion>?) {
                PalLog.d(TAG, "loadEmotionListFromConfigSuccess")
                // The list is cleared before the check, so a null or empty result also empties the
                // backing list, and the grid is then hidden.
                mNormalEmotionList.clear()
                try {
                    if (list != null && list.size > 0) {
                        mNormalEmotionList.addAll(list)
                        //设置列表
                        setAdapter(mNormalEmotionList, -1)
                        //如果表情列表不为空，则显示表情列表
                        ifShowRecyclerView(true)
                    } else {
                        //如果列表为空，则隐藏
                        ifShowRecyclerView(false)
                    }
                } catch (e: Exception) {
                    // An exception while binding is only printed, so grid visibility may stay as
                    // it was.
                    e.printStackTrace()
                }
            }

            override fun loadingEmotionListFromConfig() {
                PalLog.d(TAG, "loadingEmotionListFromConfig")
            }
        })
    }

    /**
     * 是否显示表情列表
     */
    private fun ifShowRecyclerView(isShow: Boolean) {
        // This needs mSelfDefPanelRecyclerView to have been found in initSelfDefPanelRecyclerView,
        // because of the !! dereference.
        if (isShow) {
            //显示
            mSelfDefPanelRecyclerView!!.visibility = View.VISIBLE
        } else {
            //隐藏
            mSelfDefPanelRecyclerView!!.visibility = View.GONE
        }

    }

    private fun initData() {
        getEmotionListByPackageId()
    }

    private fun initSelfDefPanelRecyclerView(view: View) {
        mSelfDefPanelRecyclerView = view.findViewById<RecyclerView>(R.id.rv_extend_emotion)
        // The guard skips the layout manager when the inflated view lacks rv_extend_emotion.
        if (mSelfDefPanelRecyclerView != null) {
            mSelfDefPanelRecyclerView!!.layoutManager = GridLayoutManager(activity, spanCount)
        }
    }

    private fun initView(view: View) {
        initSelfDefPanelRecyclerView(view)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_extend_emotion, container, false)
    }

    /**
     * EventBus delivers to this method on the main thread because of its onEventMainThread name.
     * TextUtils.equals also matches when both package ids are null.
     */
    fun onEventMainThread(event: EBRefreshEmotion) {
        if (TextUtils.equals(mEmotionPackageId, event.emotionPackageId)) {
            getEmotionListByPackageId()
        }
    }

    /**
     * 设置列表
     */
    private fun setAdapter(emotionList: List<Emotion>, notifyPosition: Int) {
        if (mSelfDefEmotionAdapter == null) {
            // With zero spacing, each item gets a plain fifth of the screen width.
            val spacing = 0
            mSelfDefEmotionAdapter = SelfDefEmotionAdapter(context, calculateItemWidth(spacing))
            // The adapter is attached once, when it is first created, together with its click
            // listener.
            mSelfDefPanelRecyclerView!!.adapter = mSelfDefEmotionAdapter
            mSelfDefEmotionAdapter!!.setOnItemClickListener(object : SelfDefEmotionAdapter.OnItemClickListener {
                override fun clickManagerItem() {
                    //打开自定义表情管理界面
                    SelfDefEmotionManagerActivity.gotoThisPage(activity, mEmotionPackageId)
                    // Records an analytics event after opening the manager screen for this
                    // package.
                    GetAnalyUtil.eventAction("cStickerSet")
                }

                override fun clickSelfDefEmotionItem(position: Int, emotion: Emotion) {
                    //回调表情点击
                    mOnItemClickListener?.onItemClick(emotion)
                    GetAnalyUtil.eventAction("cSenSticker")
                }
            })
        } else if (mSelfDefPanelRecyclerView!!.adapter !== mSelfDefEmotionAdapter) {
            mSelfDefPanelRecyclerView!!.adapter = mSelfDefEmotionAdapter
        }
        mSelfDefEmotionAdapter!!.setEmotionList(emotionList)
        // A notifyPosition of -1 redraws every item, and any other value redraws just that
        // position. The only shown caller passes -1.
        if (notifyPosition == -1) {
            mSelfDefEmotionAdapter!!.notifyDataSetChanged()
        } else {
            mSelfDefEmotionAdapter!!.notifyItemChanged(notifyPosition)
        }
    }


    override fun onPause() {
        super.onPause()
        PalLog.d(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        PalLog.d(TAG, "onResume")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must come first so the grid exists before the load's callback shows it or binds
        // data to it.
        initView(view)
        initData()
    }
}
