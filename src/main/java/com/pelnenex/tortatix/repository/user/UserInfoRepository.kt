/*
 * Keeps user records in an in-memory LRU cache backed by the local database, and fetches or
 * updates them through friend requests to the server. Lookups go from memory to the database and
 * can optionally trigger a network fetch whose result only reaches the cache later. A network
 * fetch runs its database and manager updates on a background executor, then switches to the UI
 * thread to run the caller's callbacks and fill the cache. Saving remarks goes to the server
 * first, and only a server success leads to the local database write, cache update and refresh
 * events. All of these paths share UserInfoMap, which cleanMemory empties.
 */
package com.pelnenex.tortatix.repository.user

import android.text.TextUtils
import bolts.Task
import com.bumptech.glide.util.LruCache
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.config.MyAppSetting
import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.dao.domain.User
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl
import com.pelnenex.tortatix.eventbus.EBRefreshAvatar
import com.pelnenex.tortatix.eventbus.EBRefreshPersonMemoName
import com.pelnenex.tortatix.eventbus.EBRefreshUserInfo
import com.pelnenex.tortatix.eventbus.EBUserNotExist
import com.pelnenex.tortatix.eventbus.RefreshCustomContact
import com.pelnenex.tortatix.loader.RecentMsgDetailLoader
import com.pelnenex.tortatix.manager.AvatarUrlMgr
import com.pelnenex.tortatix.manager.MemoNameMgr
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.memory.BaseMemory
import com.pelnenex.tortatix.model.user.UserDynamicInfo
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.request.FriendRequest
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.utils.PalLog
import de.greenrobot.event.EventBus

object UserInfoRepository :BaseMemory(){
    const val TAG = "UserInfoRepository"
    /**
     * Keyed by user code and capped at 500 users, since each entry counts as one towards the size.
     */
    private val UserInfoMap = LruCache<String, User>(500)

    override fun cleanMemory() {
        UserInfoMap.clearMemory()
    }

    /**
     * Returns null on a memory and database miss even when requestNet is true, because the network
     * fetch is asynchronous and only fills UserInfoMap for later calls.
     */
    fun getLocalUserInfo(userId:String,requestNet:Boolean=false):User?{
        var userInfo: User?
        userInfo =   UserInfoMap.get(userId)//从内存中找
        if (userInfo == null) {
            //到本地DB找
            try {
                val userDAO = DaoFactory.getDaoImpl(UserDaoImpl::class.java)
                userInfo = userDAO.queryUser(userId)
            } catch (ex: Exception) {
                userInfo = null
            }

            if (userInfo == null) {
                // 从网络拿
                if (requestNet) {
                    // Passes source 0 and empty callbacks, so the only effect the caller sees is
                    // the cache entry added on success.
                    getNetUserInfo(userId,0,{},{},{})
                }

            }else{
                // Only database hits are cached here, so the next lookup for this userId skips the
                // database.
                UserInfoMap.put(userId,userInfo)
            }
        }else{
            PalLog.d(TAG,"getLocalUserInfo:got it,code=$userId")
        }

        //最终使用时要判断是否为空，切勿空指针
        return userInfo
    }
    /**
     * Callbacks are invoked after the request completes; success runs on the UI thread with the
     * stored user.
     */
    fun getNetUserInfo(
        userId: String,//用户CODE
        source: Int,
        success: (user: User) -> Unit,
        failed: () -> Unit,
        userNotExist: () -> Unit
    ) {
        val context = MyAppApplication.getContext()
        FriendRequest.getUserInfo(userId, source, object : BusinessCallback<BaseEntity<User>>(context, false, true) {
            override fun onSuccess(returnEntity: BaseEntity<User>?) {
                super.onSuccess(returnEntity)
                // Database and manager work stays off the UI thread, and the returned user becomes
                // the task result read in continueWith.
                Task.call({
                    val userInfo = returnEntity?.payload
                    if (userInfo == null) {
                        PalLog.e("NetworkCallback", "getNetUserInfo:back is null>error!")
                        // A null result makes the continuation call failed instead of success.
                        return@call null
                    }
                    var isNicknameChange = false
                    val userDao = DaoFactory.getDaoImpl(UserDaoImpl::class.java)
                    val user = userDao.queryUser(userInfo.code)
                    // When a local row exists, its contact and memo name are copied into the
                    // fetched user so saving it does not drop them. The nickname is also compared
                    // only in this case, so a user not yet stored never posts the memo name event.
                    if (user != null) {
                        userInfo.setContact(user.getContact())
                        userInfo.setMemoName(user.getMemoName())
                        isNicknameChange = !TextUtils.equals(user.getNickname(), userInfo.getNickname())
                    }
                    User.isRobotAndDealRobotAuth(userInfo)
                    userDao.saveOrUpdateUser(userInfo)

                    //缓存
                    MemoNameMgr.modifyUserInfo(userInfo)
                    if (isNicknameChange) {
                        EventBus.getDefault().post(EBRefreshPersonMemoName(userInfo.getCode(), userInfo.getShowName()))
                    }
                    val userCode = userInfo.getCode()
                    val avatarUrl = userInfo.getAvatar()
                    // Both code and avatar must be non-empty, so a user without an avatar leaves
                    // AvatarUrlMgr unchanged.
                    if (!TextUtils.isEmpty(userCode) && !TextUtils.isEmpty(avatarUrl)) {
                        AvatarUrlMgr.saveUserAvatar(userCode, avatarUrl)
                    }
                    RecentMsgDetailLoader.cleanUser(userInfo.getCode())
                    //刷新
                    EventBus.getDefault().post(RefreshCustomContact())
                    // Only a fetch of the signed-in user's own code updates the stored login name
                    // and posts the avatar refresh.
                    if (TextUtils.equals(userInfo.getCode(), MemoryMgr.getInstance().getSelfCode())) {
                        MyAppSetting.setLoginName(MyAppApplication.getContext(), userInfo.getUsername())
                        EventBus.getDefault().post(EBRefreshAvatar())
                    }
                    userInfo
                }, Task.BACKGROUND_EXECUTOR).continueWith({ task ->
                    val back = task.result
                    if (back != null) {
                        PalLog.d("NetworkCallback", "getNetUserInfo->continueWith: call getUserInfoSuccess!")
                        success.invoke(back)
                        // The cache is filled after success has run, on the UI thread.
                        UserInfoMap.put(back.code,back)
                    } else {
                        PalLog.d("NetworkCallback", "getNetUserInfo->continueWith : call getUserInfoError!")
                        failed.invoke()
                    }
                    null
                }, Task.UI_THREAD_EXECUTOR)
            }

            override fun onFail() {
                super.onFail()
                PalLog.d("NetworkCallback", "getNetHistoricalContactList->onFail: call getUserInfoError!")
                failed.invoke()
            }

            override fun onServerFail(errorCode: Int) {
                super.onServerFail(errorCode)
                // Code 2 is handled as "user does not exist". The database delete is started in
                // the background without waiting, so userNotExist and EBUserNotExist may fire
                // before the row is gone.
                if (2 == errorCode) {//用户不存在
                    Task.call({
                        UserNotExistRepository.instance.deleteNotExistUserInfoInDb(userId)
                        null
                    }, Task.BACKGROUND_EXECUTOR)
                    userNotExist.invoke()
                    EventBus.getDefault().post(EBUserNotExist())
                } else {
                    // Every other server error code goes to failed, the same as a transport
                    // failure.
                    PalLog.d("NetworkCallback", "getNetHistoricalContactList->onFail: call getUserInfoError!")
                    failed.invoke()
                }
            }
        })
    }

    /**
     * Nothing is cached here, the payload is passed on as is and may be null, and failed always
     * receives an empty string.
     */
    fun getUserDynamicInfo(targetCode: String,
                           success: (List<UserDynamicInfo>?) -> Unit,
                           failed: (String) -> Unit
    ){
        val context = MyAppApplication.getContext()
        FriendRequest.getUserDynamicInfo(targetCode, object : BusinessCallback<BaseEntity<List<UserDynamicInfo>>>(context, false, false) {
            override fun onSuccess(returnEntity: BaseEntity<List<UserDynamicInfo>>?) {
                super.onSuccess(returnEntity)
                success.invoke(returnEntity?.payload)
            }

            override fun onFail() {
                super.onFail()
                failed?.invoke("")
            }
        })
    }

    /**
     * The local record is changed only after the server accepts the remark, so a failed request
     * leaves the database and cache untouched.
     */
    fun saveUserInfo(userId: String?, alias: String?, contact: String?, description: String?, saveSuccess: () -> Unit, saveFailed: () -> Unit) {
        val context = MyAppApplication.getContext()
        FriendRequest.setRemark(userId, description, alias, contact, object : BusinessCallback<BaseEntity<Any>>(context, false, true) {
            override fun onSuccess(returnEntity: BaseEntity<Any>?) {
                super.onSuccess(returnEntity)
                saveToDB(userId, alias, contact, description, saveSuccess, saveFailed)
            }

            override fun onFail() {
                super.onFail()
                PalLog.d("NetworkCallback", "saveUserInfo->onFail: call saveUserInfoError!")
                saveFailed.invoke()
            }
        })
    }

    /**
     * 保存成功后的数据更新
     */
    private fun saveToDB(
        userId: String?,
        alias: String?,
        contact: String?,
        description: String?,
        saveSuccess: () -> Unit,
        saveFailed: () -> Unit
    ) {
        Task.call({
            val userDao = DaoFactory.getDaoImpl(UserDaoImpl::class.java)
            var user = userDao.queryUser(userId)
            // A missing row is replaced by a new User that gets only the code and the three remark
            // fields below.
            if (user == null) { //如果查找不到用户
                user = User()
                PalLog.d(TAG, "saveToDB->call: queryUser userInfo is null!")
            }
            // The display name is read before memoName is overwritten, so the event below compares
            // the old display name with the new alias.
            val tempName = user.showName
            user.code = userId
            user.memoName = alias
            user.contact = contact
            user.description = description
            userDao.saveOrUpdateUser(user)// 保存修改user表用户信息
            //更新内存中的数据
            userId?.let { UserInfoMap.put(it, user) }
            MemoNameMgr.modifyUserInfo(user)
            // For example, an old display name of "Ann" with alias "Annie" posts the event, while
            // setting the alias to "Ann" posts nothing.
            if (tempName != alias) {
                EventBus.getDefault().post(EBRefreshPersonMemoName(userId, user.showName))
            }
            PalLog.d(TAG, "saveToDB->call: saveOrUpdateUser!")
            true
        }, Task.BACKGROUND_EXECUTOR).continueWith({ task ->
            EventBus.getDefault().post(EBRefreshUserInfo(userId, true))
            EventBus.getDefault().post(RefreshCustomContact())//刷新客户列表
            val back = task.result
            // The result is true only when the background block ran to its end, and any other
            // result calls saveFailed.
            if (back != null && back) {
                PalLog.d(TAG, "saveToDB->continueWith: call saveUserInfoSuccess!")
                saveSuccess.invoke()
            } else {
                PalLog.d(TAG, "saveToDB->continueWith : call saveUserInfoError!")
                saveFailed.invoke()
            }
            null
        }, Task.UI_THREAD_EXECUTOR)
    }

}
