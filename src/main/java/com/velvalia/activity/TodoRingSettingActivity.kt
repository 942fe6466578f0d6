package com.velvalia.activity

import app.todo.adapter.RingtoneAdapter
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.tortatix.R
import com.velvalia.TodoRingtoneManager
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.utils.GotoUtil

class TodoRingSettingActivity : BaseActivity() {
    companion object Launcher {
        /**
         * The Bundle stays empty, so this screen is opened without extras.
         */
        fun start(context: Context) {
            val extras = Bundle()
            GotoUtil.goToActivityFromRight2Left(
                context,
                TodoRingSettingActivity::class.java,
                extras
            )
        }
    }

    private var recyclerView: RecyclerView?=null
    private var adapter: RingtoneAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView has to run before initData, because recyclerView stays null until findViewById.
        // The safe calls would then skip the list setup without any error.
        initView()
        initListener()
        initData()

    }

    private fun initData() {
        adapter = RingtoneAdapter(this)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.setHasFixedSize(true)
        recyclerView?.adapter = adapter
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        recyclerView?.addItemDecoration(decoration)
        // The list is assigned after the adapter is attached, so the notifyDataSetChanged call
        // below is needed to draw the rows.
        adapter?.itemList = TodoRingtoneManager.getRingTones()
        adapter?.notifyDataSetChanged()
    }

    private fun initListener() {
    }

    private fun initView() {
        setMidText(R.string.todo_flow_ring)
        setContentView(R.layout.page_todo_ring)
        recyclerView = findViewById<RecyclerView>(R.id.rlv_todo_ring)
    }
}
