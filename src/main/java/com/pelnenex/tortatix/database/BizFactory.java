/*
 * Returns one cached instance per requested class, created on first request through the class's
 * no-argument constructor. If DBManager is not yet instantiated, getInstance() is called before
 * any lookup. A null class or a constructor that throws is logged and yields null; because nothing
 * is cached on failure, the next call tries to construct again.
 */
package com.pelnenex.tortatix.database;

import com.pelnenex.tortatix.utils.PalLog;

import java.util.HashMap;

public class BizFactory {
    private static final String TAG = "BizFactory";
    private static HashMap<Class, Object> mBizImplMap = new HashMap<Class, Object>();

    @SuppressWarnings("unchecked")
    public static <T> T getBizImpl(Class<T> clazz) {
        if (clazz == null) {
            PalLog.d(TAG, "getBizImpl clazz为空");
            return null;
        }
        if (!DBManager.isInstanciated()) {
            DBManager.getInstance();
        }
        Object bizImpl;
        synchronized (BizFactory.class) {
            bizImpl = mBizImplMap.get(clazz);
        }
        if (bizImpl == null) {
            // Checked again under the lock because two threads that both missed above would
            // otherwise each construct and cache their own instance.
            synchronized (BizFactory.class){
                bizImpl = mBizImplMap.get(clazz);
                if (bizImpl == null) {
                    try {
                        bizImpl = clazz.newInstance();
                        mBizImplMap.put(clazz, bizImpl);
                    } catch (Exception e) {
                        PalLog.d(TAG, e.toString());
                    }
                }
            }

        }
        return (T) bizImpl;
    }
}
