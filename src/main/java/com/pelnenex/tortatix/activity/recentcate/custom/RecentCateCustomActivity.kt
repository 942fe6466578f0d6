/*
 * Drives a screen for creating or editing one recent-chat category: its name, which is capped at
 * 20 GBK bytes, and its member list. gotoThisPage puts the category, if any, into the launch
 * bundle. onCreate then registers with EventBus and runs initView, initListener and initData in
 * that order, since each step relies on the one before. The presenter does the data work for
 * loading, adding, deleting and saving, and calls back into this activity through
 * showRecentCateMemberList, showLoading and saveSuccess. Members picked on the contact screen come
 * back as EBAddMemberToRecentCate events and are passed on to the presenter.
 */
package com.pelnenex.tortatix.activity.recentcate.custom

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategory
import com.pelnenex.tortatix.databinding.ActivityRecentCateCustomBinding
import com.pelnenex.tortatix.eventbus.EBSNull
import com.pelnenex.tortatix.eventbus.recent.EBAddMemberToRecentCate
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.ByteLengthInputFilter
import com.pelnenex.tortatix.view.LoadingPager
import de.greenrobot.event.EventBus
import java.nio.charset.Charset

/**
 * 编辑最近分组的 activity
 */
class RecentCateCustomActivity : AppCompatActivity(), CateMemberAdapter.OnClickItemListener,
    RecentCateCustomPresenter.RecentCateCustomView {

    private var loadingPager: LoadingPager? = null

    lateinit var ivCateCustomBack: ImageView
    lateinit var tvCateSave: TextView
    lateinit var etCateInput: EditText
    lateinit var tvCateInputCount: TextView
    lateinit var tvCateMemberAdd: TextView
    lateinit var rvCateMemberList: RecyclerView
    lateinit var btCateDelete: TextView


    /**
     * Built as a field, so it exists before onCreate, and it gets this activity for both
     * constructor arguments. Delete clicks come back through onDeleteClick.
     */
    var cateMemberAdapter: CateMemberAdapter = CateMemberAdapter(this, this)

    // 原始的分组信息，没有的话就是 null
    var recentCate: RecentCategory? = null
    /**
     * Owns the category data; this activity only forwards user actions to it and shows what it
     * reports back.
     */
    var recentCateCustomPresenter: RecentCateCustomPresenter = RecentCateCustomPresenter(this)

    private lateinit var binding: ActivityRecentCateCustomBinding

    companion object {
        /**
         * Same charset name as the literals passed to the input filter and used by the byte
         * counter, so the limit and the counter agree only while all three match.
         */
        const val INPUT_CHARSET_TYPE = "GBK"
        private const val RECENT_CATE_KEY = "recent_cate_key"
        const val TAG = "RecentCateCustomActivity"

        /**
         * 跳转到本页面的方法
         * @param context 上下文
         * @param category 点击哪个分组的信息，那么新建时候可以传null
         */
        fun gotoThisPage(context: Context?, category: RecentCategory?) {
            val bundle = Bundle()
            // When creating a category nothing is stored, so initData finds no entry and
            // recentCate stays null.
            if (null != category) {
                bundle.putSerializable(RECENT_CATE_KEY, category)
            }
            GotoUtil.goToActivityFromBottom2TopOldPageNoAnim(context, RecentCateCustomActivity::class.java, bundle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check keeps a second onCreate on the same instance from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = ActivityRecentCateCustomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        initData()
    }

    /**
     * 空事件，只打印日志
     */
    fun onEventMainThread(ebsn: EBSNull?) {
        PalLog.d("RecentCateCustomActivity", "EBSNull")
    }

    /**
     * 选择联系人回来之后，要往最近分组里面加人
     * @param event 选择联系人回来之后
     */
    fun onEventMainThread(event: EBAddMemberToRecentCate) {
        val eventBusAddMemberToRecentCateUserHashMap = event.userHashMap
        // A null map is ignored, so no presenter call happens.
        if (null != eventBusAddMemberToRecentCateUserHashMap) {
            recentCateCustomPresenter.onAddMemberBack(eventBusAddMemberToRecentCateUserHashMap)
        }
    }

    /**
     * 点击删除成员的回调，不在这里处理删除，应该在 {@link RecentCateCustomPresenter#deleteMember(Context, RecentMsgPojo)} 里面处理数据
     */
    override fun onDeleteClick(member: RecentMsgPojo) {
        recentCateCustomPresenter.deleteMember(this, member)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 保存成功之后，关闭页面
     */
    override fun saveSuccess() {
        finish()
    }

    /**
     * 显示或隐藏 loading
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            // The pager is created once, on first use, and then reused for later calls.
            if (null == loadingPager) {
                loadingPager = LoadingPager(this)
            }
            // It is attached to the decor view only while it has no parent, because adding a view
            // that already has a parent throws.
            if (loadingPager?.parent == null) {
                val decorView = window.decorView
                (decorView as ViewGroup).addView(loadingPager)
            }
            loadingPager!!.visibility = View.VISIBLE
            loadingPager!!.showLoadingPager(3, "")
        } else {
            // Hiding only sets GONE; the pager stays attached for the next show. Hiding before any
            // show does nothing.
            if (null != loadingPager) {
                loadingPager!!.visibility = View.GONE
            }
        }
    }

    override fun showRecentCateMemberList(list: List<RecentMsgPojo>) {
        cateMemberAdapter.updateData(list)
    }

    /**
     * 改变保存按钮字体颜色
     */
    private fun enableSaveButton() {
        val cateName = getCateName()
        // The name is trimmed first, so input of only spaces counts as empty and gets the dim
        // colour.
        if (cateName.isNotEmpty()) {
            tvCateSave.setTextColor(resources.getColor(R.color.color_1786fe))
        } else {
            tvCateSave.setTextColor(resources.getColor(R.color.color_c6dafb))
        }
    }

    /**
     * 获取输入框中的分组名
     */
    private fun getCateName(): String {
        // A null Editable becomes an empty string, so callers always get a non-null, trimmed
        // value.
        val cateName = etCateInput.text?.toString() ?: ""
        return cateName.trim()
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // Limits the raw field text to 20 bytes as encoded in GBK. ASCII takes 1 byte and a common
        // Chinese character 2, so about 20 letters or 10 Chinese characters fit.
        etCateInput.filters = arrayOf(
            ByteLengthInputFilter(20, "GBK")
        )
        ivCateCustomBack.setOnClickListener { v: View? -> finish() }
        // The name is sent to the presenter trimmed. The click is reported after saveData is
        // called.
        tvCateSave.setOnClickListener { v: View? ->
            recentCateCustomPresenter.saveData(this, getCateName())
            BuriedPointManger.report("tortatix_tortatix_Mchatlist_grouping_save", BuriedPointAction.CLICK)
        }
        tvCateMemberAdd.setOnClickListener { v: View? -> recentCateCustomPresenter.gotoAddMember(this) }
        btCateDelete.setOnClickListener { recentCateCustomPresenter.deleteCate(this) }

        etCateInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every edit, including setText in initData, so the counter and the save
            // colour follow the field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 改变分组名字计数
                setCateNameCount()
                // 改变保存按钮字体颜色（设置了内容，高亮）
                enableSaveButton()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * 初始化View
     */
    private fun initView() {
        ivCateCustomBack = findViewById(R.id.id_iv_cate_custom_back)
        tvCateSave = findViewById(R.id.id_tv_cate_custom_save)
        etCateInput = findViewById(R.id.id_et_cate_custom_name)
        tvCateInputCount = findViewById(R.id.id_tv_cate_custom_name_count)
        tvCateMemberAdd = findViewById(R.id.id_tv_cate_custom_contain_add)
        rvCateMemberList = findViewById(R.id.id_rv_cate_custom_member_list)
        btCateDelete = findViewById(R.id.id_bt_recent_cate_manage_del)

        rvCateMemberList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvCateMemberList.adapter = cateMemberAdapter
    }

    /**
     * 设置分组名字计数
     */
    private fun setCateNameCount() {
        val cateName = getCateName()
        val charset = Charset.forName("GBK")
        // The count uses the trimmed name. For example, "ab中" encodes to 1 + 1 + 2 = 4 bytes and
        // shows "4/20". Leading or trailing spaces take room under the filter but are not counted
        // here.
        val byteCount = cateName.toByteArray(charset).size
        tvCateInputCount.text = ("$byteCount/20")
    }

    /**
     * 初始化数据
     */
    fun initData() {
        val intent = intent
        val bundle = intent.extras
        if (null != bundle) {
            // The cast gives null if the key is missing, which leaves the screen in create mode.
            recentCate = bundle.getSerializable(RECENT_CATE_KEY) as RecentCategory?
        }
        if (recentCate != null) {
            // This setText fires the TextWatcher, so the listeners must already be set up by
            // initListener.
            etCateInput.setText(recentCate!!.categoryName)
            recentCateCustomPresenter.getOriginRecentCateMember(recentCate!!)
            // The bottom bar is shown only when editing an existing category.
            binding.idLlCateCustomBottomBar.visibility = View.VISIBLE
        }

        // When creating a category no text is ever set, so this delayed call is what shows "0/20"
        // and the dim save colour on entry.
        etCateInput.postDelayed({ // 进入页面的时候更新下分组名字计数和保存按钮颜色
            setCateNameCount()
            enableSaveButton()
        }, 50)
    }

}
