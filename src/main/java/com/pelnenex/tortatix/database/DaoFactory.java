/*
 * Creates each DAO implementation once by reflection, attaches update listeners to the
 * group-member, chat and recent-message DAOs, and caches every DAO by class. getDaoImpl() first
 * makes sure a DBManager exists, then reads the cache without locking and takes the lock only to
 * create a missing entry. The cache is replaced rather than edited, so unlocked readers see either
 * the old or the new complete map.
 */
package com.pelnenex.tortatix.database;

import com.pelnenex.tortatix.database.dao.impl.ChatDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.GroupUserRelateDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.RecentMsgDaoImpl;
import com.pelnenex.tortatix.memory.chat.ChatMsgUpdateMemory;
import com.pelnenex.tortatix.memory.chat.RecentMsgMemory;
import com.pelnenex.tortatix.memory.group.GroupMemberMemory;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.HashMap;

/****************************************
 * 功能说明:获取DAO实现类的工厂类, DAO实现类的获取一律从此处获取
 *        <p/>
 *        整体思路: 对于已经获取过的DAO实现类，则将其缓存起来,再次获取时，则不需要再次重复构建
 *        <br/>获取到DAO实现类后，就可以调用相应的方法进行对某表记录的操作
 ****************************************/
public class DaoFactory {

    private static final String TAG = "DaoFactory";

    //存储所有DaoImpl类的列表
    private static volatile HashMap<Class, Object> mDaoImplMap = new HashMap<Class, Object>();

    /**
     * 根据传入的clazz返回相应的DAO实现类实例，已获取过的会被缓存
     * @param clazz 不能为空
     * @return 对应的DAO实现类实例，创建失败时返回null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getDaoImpl(Class<T> clazz) {
        if (clazz == null) {
            PalLog.d(TAG, "getDaoImpl clazz为空");
            return null;
        }
        if (!DBManager.isInstanciated()) {
            DBManager.getInstance();
        }

        Object object = mDaoImplMap.get(clazz);
        if (object == null) {
            synchronized (DaoFactory.class) {
                // Looking again inside the lock stops two threads from both creating the same DAO.
                object = mDaoImplMap.get(clazz);
                if (object == null) {
                    try {
                        // Needs a public no-argument constructor; any failure is logged, nothing
                        // is cached and null is returned, so the next call tries again.
                        object = clazz.newInstance();
                        // Listeners are attached before the DAO enters the map, so no caller
                        // receives one without its listener.
                        initDaoData(object);
                        // A published map is never modified; a filled copy replaces it.
                        HashMap<Class, Object> newMap = new HashMap<Class, Object>(mDaoImplMap);
                        newMap.put(clazz, object);
                        mDaoImplMap = newMap;
                    } catch (Exception e) {
                        PalLog.d(TAG, e.toString());
                    }
                }

            }
        }
        return (T) object;
    }

    /**
     * 初始化dao
     *
     * @param object
     */
    private static void initDaoData(Object object) {
        if (object instanceof GroupUserRelateDaoImpl) {//如果是群成员相关
            //设置更新群成员监听
            GroupUserRelateDaoImpl groupDaoImpl = (GroupUserRelateDaoImpl) object;
            groupDaoImpl.setmGroupMemberChangeListener(GroupMemberMemory.getInstance());
        } else if (object instanceof ChatDaoImpl) {//如果是聊天相关
            //设置聊天更新监听
            ChatDaoImpl chatDao = (ChatDaoImpl) object;
            chatDao.setMessageUpdateListener(ChatMsgUpdateMemory.getInstance());
        } else if (object instanceof RecentMsgDaoImpl) {//如果是最近联系人
            //设置最近联系人更新监听
            RecentMsgDaoImpl recentMsgDao = (RecentMsgDaoImpl) object;
            recentMsgDao.setRecentMsgUpdateListener(RecentMsgMemory.getInstance());

        }
    }

}
