package com.pelnenex.tortatix.database.dao.base;

/**
 * 数据访问对象基类接口
 */
public interface IBaseDao {

}
