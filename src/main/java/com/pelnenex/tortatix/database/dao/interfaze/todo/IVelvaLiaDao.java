package com.pelnenex.tortatix.database.dao.interfaze.todo;

import com.pelnenex.tortatix.database.dao.domain.todo.VelvaLiaDbPojo;

import java.util.List;

/**
 * 流程待办接口
 */
public interface IVelvaLiaDao {
    public void saveList(List<VelvaLiaDbPojo> todos);

    public List<VelvaLiaDbPojo> queryTodoList();

    public void cleanAll();
}
