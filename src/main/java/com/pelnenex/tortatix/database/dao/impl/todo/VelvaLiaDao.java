/*
 * Caches VelvaLiaDbPojo rows through the inherited helpers. Every method is synchronized on the
 * DAO instance, so a list save, a read and a clear started from different threads run one after
 * another.
 */
package com.pelnenex.tortatix.database.dao.impl.todo;

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.todo.VelvaLiaDbPojo;
import com.pelnenex.tortatix.database.dao.interfaze.todo.IVelvaLiaDao;

import java.util.List;

public class VelvaLiaDao extends BaseDaoImpl implements IVelvaLiaDao {


    @Override
    public synchronized  void saveList(List<VelvaLiaDbPojo> list){
        for(VelvaLiaDbPojo pojo : list){
            save(pojo);
        }
    }

    @Override
    public synchronized List<VelvaLiaDbPojo> queryTodoList(){
        return queryAll(VelvaLiaDbPojo.class);
    }

    @Override
    public synchronized void  cleanAll(){
        delete(VelvaLiaDbPojo.class, null, null);
    }
}
