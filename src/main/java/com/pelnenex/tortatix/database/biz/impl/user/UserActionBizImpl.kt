/*
 * Forwards each user action record operation to the DAO that DaoFactory returns for
 * UserActionDaoImpl and returns its result unchanged, adding no checks or transformations of its
 * own.
 */
package com.pelnenex.tortatix.database.biz.impl.user

import com.pelnenex.tortatix.database.DaoFactory
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl
import com.pelnenex.tortatix.database.biz.interfaze.user.IUserActionBiz
import com.pelnenex.tortatix.database.dao.domain.user.UserActionRecord
import com.pelnenex.tortatix.database.dao.impl.user.UserActionDaoImpl

class UserActionBizImpl : BaseBizImpl(), IUserActionBiz {
    //时间间隔内查询操作记录
    override fun queryRecordListOrderByTimeDesc(startTime: Long, count: Int): List<UserActionRecord> {
        // The DAO is looked up again on every call instead of being kept in a field, so this class
        // holds no state between calls.
        return DaoFactory.getDaoImpl(UserActionDaoImpl::class.java).queryRecordListOrderByTimeDesc(startTime,count)
    }

    //时间间隔内按次数降序查询用户
    override fun queryUserListOrderByCountDesc(startTime: Long, count: Int): List<UserActionRecord> {
        return DaoFactory.getDaoImpl(UserActionDaoImpl::class.java).queryUserListOrderByCountDesc(startTime, count)
    }

    //添加一条数据
    override fun saveData(userActionRecord: UserActionRecord): Long{
        // The Long passed back is whatever the DAO's saveData yields for the stored record.
        return DaoFactory.getDaoImpl(UserActionDaoImpl::class.java).saveData(userActionRecord)
    }

    //根据时间清除数据
    override fun clearRecordByTime(time: Long){
        DaoFactory.getDaoImpl(UserActionDaoImpl::class.java).clearRecordByTime(time)
    }

    //查询表中所有数据
    override fun queryAll(): List<UserActionRecord>{
        return  DaoFactory.getDaoImpl(UserActionDaoImpl::class.java).queryAll()
    }
}
