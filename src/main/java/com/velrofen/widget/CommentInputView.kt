/*
 * A comment bar view that acts as its own lifecycle owner and ViewModel store owner, so it can
 * launch coroutines and hold a UserInfoViewModel without a hosting fragment. On construction it
 * reads the inputType attribute, switches the visible groups, and loads the account list. The full
 * list is kept as the tag of ivAvatar, and the selected account as the tag of tvAccountType.
 * setData, setInputClickListener and setReplyTarget then wire the counts, like toggling and input
 * clicks, and they read those tags to hand accounts to the input dialog. Attaching to the window
 * registers for login events that reload accounts, and detaching destroys the lifecycle and clears
 * the store.
 */
package com.velrofen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.pelnenex.tortatix.R
import com.velrofen.activity.PublishActivity
import com.velrofen.bean.User
import com.velrofen.dialog.CommentInputDialogFragment
import com.velrofen.dialog.CommentListDialogFragment
import com.velrofen.utils.CountFormatter
import com.velrofen.utils.isLoggedIn
import com.velrofen.viewmodel.StateSyncViewModel
import com.velrofen.viewmodel.UserInfoViewModel
import com.pelnenex.tortatix.databinding.LayoutCommentInputViewBinding
import com.pelnenex.tortatix.eventbus.login.EBLoginSuccess
import com.pelnenex.tortatix.nav.Nav
import com.pelnenex.tortatix.utils.ext.applicationViewModels
import com.pelnenex.tortatix.utils.ext.dp2px
import com.pelnenex.tortatix.utils.ext.gone
import com.pelnenex.tortatix.utils.ext.activity
import com.pelnenex.tortatix.utils.ext.getActivityFromContext
import com.pelnenex.tortatix.utils.ext.loadAvatar
import com.pelnenex.tortatix.utils.ext.onClick
import com.pelnenex.tortatix.utils.ext.visible
import kotlinx.coroutines.launch
import de.greenrobot.event.EventBus
import ui.accounttype.AccountTypePopup

class CommentInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), LifecycleOwner, ViewModelStoreOwner {

    /**
     * Values for the inputType attribute or setType: TYPE_MORE opens the comment list from the
     * input, TYPE_WISH opens the input dialog, and TYPE_WISH_CONVERT_TO_MOMNT shows only the
     * account-change group; with the default -1, the input set up by setData does nothing.
     */
    companion object {
        const val TYPE_MORE = 0
        const val TYPE_WISH = 1
        const val TYPE_WISH_CONVERT_TO_MOMNT = 2
    }

    private val viewModelStore = ViewModelStore()
    private val lifecycleRegistry = LifecycleRegistry(this)
    override fun getLifecycle(): Lifecycle = lifecycleRegistry
    override fun getViewModelStore(): ViewModelStore = viewModelStore
    private val binding =
        LayoutCommentInputViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This must come after viewModelStore, because property initializers run in order and
     * ViewModelProvider(this) reads the store immediately; the ViewModel is cleared together with
     * the store on detach.
     */
    private val userInfoViewModel = ViewModelProvider(this)[UserInfoViewModel::class.java]

    /**
     * Application-scoped, so like requests go through a ViewModel shared beyond this view.
     */
    private val mStateSyncViewModel by context.applicationViewModels<StateSyncViewModel>()

    private var onInputDismissCallback: (() -> Unit)? = null
    private var onAccountTypePopShowCallback: ((Boolean) -> Unit)? = null
    private var type = -1
    /**
     * Flipped before each like request is sent, so a second click toggles from the new state and
     * does not wait for the callback.
     */
    private var isLiked = false


    init {
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED

        // Parse XML attributes
        context.obtainStyledAttributes(attrs, com.pelnenex.tortatix.R.styleable.CommentInputView).apply {
            try {
                // A missing attribute yields -1; a failure while reading is swallowed, and recycle
                // always runs.
                type = getInt(com.pelnenex.tortatix.R.styleable.CommentInputView_inputType, -1)
            } catch (e: Exception) {
                e.toString()
            } finally {
                recycle()
            }
        }
        if (type == TYPE_WISH_CONVERT_TO_MOMNT) {
            binding.groupOptionMenu.gone()
            binding.groupInput.gone()
            binding.groupChangeAccount.visible()
        }

        binding.viewNotLogin.onClick {
            Nav.with(context)
                .to(context.getString(R.string.router_path_login))
        }
        setAccountInfo(binding)
    }

    /**
     * When logged out, only the not-login overlay is shown and no tags are set, so
     * getCurrentAccount returns null and getAccountListData returns an empty list until a login
     * event reloads this.
     */
    private fun setAccountInfo(binding: LayoutCommentInputViewBinding) {
        if (!context.isLoggedIn()) {
            binding.groupNotLogin.visible()
            return
        }
        binding.groupNotLogin.gone()
        // lifecycleScope is cancelled once the registry reaches DESTROYED in onDetachedFromWindow,
        // so a load still pending when the view detaches is abandoned.
        lifecycleScope.launch {
            try {
                val accountList =
                    userInfoViewModel.getAccountList(type == TYPE_WISH||type ==TYPE_WISH_CONVERT_TO_MOMNT).toList()
                // With an empty list, both tags and texts keep whatever values they held before.
                if (accountList.isEmpty()) return@launch
                val userFirst = accountList.first()

                binding.ivAvatar.setTag(accountList)
                binding.ivAvatar.loadAvatar(userFirst.avatar, userFirst.name)
                binding.ivAvatar.onClick {
                    val accountType = binding.tvAccountType.getTag() as? User
                    // The popup opens only after a selected account has been stored in the tag.
                    if (accountType == null) return@onClick
                    val activity = context.getActivityFromContext()
                    // The popup height is estimated at 60dp per account and capped at 180dp, e.g.
                    // 2 accounts give 120dp and 5 give 180dp; the popup is then shifted up by that
                    // amount plus this view's height so it sits above the bar.
                    val offsetY = if (accountList.size >= 3) {
                        context.dp2px(180f)
                    } else {
                        (context.dp2px(60f) * accountList.size)
                    }
                    val popup = AccountTypePopup(
                        context, accountList,
                        accountType.id, activity !is PublishActivity,
                        activity?.window
                    )
                    popup.setOnDismissListener {
                        onAccountTypePopShowCallback?.invoke(false)
                    }
                    // Picking an account updates the avatar, the label, the tag and the name, so
                    // later dialogs receive it through getCurrentAccount.
                    popup.setItemClickCallback {
                        binding.ivAvatar.loadAvatar(it.avatar, it.name)
                        binding.tvAccountType.text = it.userTypeName()
                        binding.tvAccountType.setTag(it)
                        binding.tvUserName.text = it.name
                    }
                    popup.showAsDropDown(
                        this@CommentInputView,
                        0,
                        -(offsetY + this@CommentInputView.height)
                    )
                    onAccountTypePopShowCallback?.invoke(true)
                }
                // The account-change text and the user name both reuse the avatar's popup logic.
                binding.tvChangeAccount.onClick {
                    binding.ivAvatar.callOnClick()
                }
                binding.tvAccountType.text = userFirst.userTypeName()
                binding.tvAccountType.setTag(userFirst)

                binding.tvUserName.text = userFirst.name
                binding.tvUserName.onClick {
                    binding.ivAvatar.callOnClick()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setLikeStatus(liked: Boolean) {
        val icon = if (liked) R.drawable.vc_liked else R.drawable.vc_like
        binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    /**
     * Types other than TYPE_MORE forward to whatever click listener the input currently has, not
     * to the comment list.
     */
    private fun bindCommentClick(contentId: String) {
        binding.tvComment.onClick {
            if (type != TYPE_MORE) {
                binding.input.callOnClick()
                return@onClick
            }
            val activity = it.activity ?: return@onClick
            CommentListDialogFragment.newInstance(contentId)
                .show(activity.supportFragmentManager, "CommentListDialogFragment")
        }
    }

    // 获取当前选中的账户
    fun getCurrentAccount(): User? {
        return binding.tvAccountType.getTag() as? User
    }

    /**
     * The cast to List<User> is unchecked, so a tag that is unset or not a list gives an empty
     * list.
     */
    fun getAccountListData(): List<User> {
        return try {
            binding.ivAvatar.getTag() as? List<User> ?: listOf()
        } catch (e: Exception) {
            e.printStackTrace()
            listOf<User>()
        }
    }

    fun triggerInputClick() {
        binding.input.callOnClick()
    }

    /**
     * The isRegistered check keeps a view that is attached again from registering twice.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Moving to DESTROYED cancels lifecycleScope work before the store and its ViewModels are
     * cleared.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        viewModelStore.clear()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Found by EventBus through its onEventMainThread name, so it runs on the main thread; it
     * reloads accounts after a login.
     */
    fun onEventMainThread(event: EBLoginSuccess) {
        setAccountInfo(binding)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Both states are set one after the other so the registry steps through STARTED on its way
        // to RESUMED.
        if (visibility == View.VISIBLE) {
            lifecycleRegistry.currentState = Lifecycle.State.STARTED
            lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        }
    }

    /**
     * Each of setInputClickListener, setReplyTarget and setData replaces the input's click
     * listener, so the last one called decides what a tap does.
     */
    fun setInputClickListener(contentId: String) {
        binding.input.onClick {
            showInputDialog(contentId)
        }
    }


    /**
     * Like showInputDialog, but it builds a reply dialog aimed at replyId and parentId; it checks
     * login inside the click, so the check happens at tap time.
     */
    fun setReplyTarget(contentId: String, replyId: Long, replyUserName: String, parentId: String) {
        binding.input.onClick {
            if (!context.isLoggedIn()) {
                Nav.with(context)
                    .to(context.getString(R.string.router_path_login))
                return@onClick
            }
            val activity = it.activity ?: return@onClick
            val dialog = CommentInputDialogFragment.newInstanceForReply(
                type == TYPE_MORE,
                contentId,
                replyId,
                replyUserName,
                parentId
            ).setOnDismissCallback {
                onInputDismissCallback?.invoke()
            }

            // If binding accounts fails, the error is logged and the dialog is still shown,
            // without accounts.
            try {
                val accountList = getAccountListData()
                dialog.bindAccounts(accountList, getCurrentAccount())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dialog.show(activity.supportFragmentManager, "CommentInputDialogFragment")
        }
    }

    fun setData(
        contentId: String,
        views: Int,
        comments: Int,
        likes: Int,
        isLiked: Boolean
    ) {
        binding.apply {
            tvViews.text = CountFormatter.formatCount(views)
            tvComment.text = CountFormatter.formatCount(comments)
            bindCommentClick(contentId)

            this@CommentInputView.isLiked = isLiked

            // The count lives in a local captured by the click closure, so it accumulates across
            // clicks from the likes passed here, e.g. 10 becomes 11 after a like callback and goes
            // back to 10 after an unlike callback.
            var likeCount = likes
            tvLike.text = CountFormatter.formatCount(likeCount)
            setLikeStatus(isLiked)
            tvLike.onClick(1000) {
                val liked = !this@CommentInputView.isLiked
                this@CommentInputView.isLiked = liked
                val b = type == TYPE_MORE
                mStateSyncViewModel.likePost(
                    context,
                    b,
                    contentId,
                    liked
                ) {
                    // Uses the liked value captured when the request was sent, not the current
                    // isLiked.
                    if (liked) {
                        likeCount += 1
                    } else {
                        likeCount -= 1
                    }
                    tvLike.text = CountFormatter.formatCount(likeCount)
                    setLikeStatus(liked)
                }
            }

            input.onClick {
                val activity = it.activity ?: return@onClick
                // The type is read at tap time, so a later setType changes what this listener
                // does.
                when (type) {
                    TYPE_MORE -> {
                        if (!context.isLoggedIn()) {
                            Nav.with(context)
                                .to(context.getString(R.string.router_path_login))
                            return@onClick
                        }
                        CommentListDialogFragment.newInstance(contentId, true)
                            .show(activity.supportFragmentManager, "CommentListDialogFragment")
                    }

                    TYPE_WISH -> {
                        showInputDialog(contentId)
                    }

                    else -> {
                        return@onClick
                    }
                }
            }
        }
    }

    fun setInputHint(hint: String) {
        binding.tvInput.text = hint
    }

    fun setOnAccountTypePopShowCallback(callback: (Boolean) -> Unit) {
        this.onAccountTypePopShowCallback = callback
    }

    fun setOptionMenuVisible(show: Boolean) {
        binding.groupOptionMenu.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Shared by setInputClickListener and the TYPE_WISH branch; when logged out it routes to login
     * and stops before a dialog is built.
     */
    private fun showInputDialog(contentId: String) {
        if (!context.isLoggedIn()) {
            Nav.with(context)
                .to(context.getString(R.string.router_path_login))
            return
        }
        val activity = this.activity ?: return
        val dialog = CommentInputDialogFragment.newInstance(type == TYPE_MORE, contentId)
            .setOnDismissCallback {
                onInputDismissCallback?.invoke()
            }
        try {
            val accountList = getAccountListData()
            dialog.bindAccounts(accountList, getCurrentAccount())

        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog.show(activity.supportFragmentManager, "CommentInputDialogFragment")
    }


    /**
     * Only the field changes; the group visibility chosen in init and the account list already
     * loaded are not redone.
     */
    fun setType(type: Int) {
        this.type = type
    }

    fun setOnInputDismissCallback(callback: () -> Unit) {
        onInputDismissCallback = callback
    }
}
