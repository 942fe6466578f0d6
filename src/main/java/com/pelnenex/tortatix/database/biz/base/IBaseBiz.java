package com.pelnenex.tortatix.database.biz.base;

import java.util.List;

/****************************************
 * 功能说明: 基类Biz类,有大部分基础的方法
 * 
 *        关于某张表或多张表的有关操作，继承此BaseBiz
 * 
 *        多数的增删改查，均会返回操作是否成功的标识
 * <p/>
 *        整体思路:定义大部分Biz类会使用到的增删改查等基础的方法
 * <p/>
 *        不同表的操作方法由各自的子类进行定义
 ****************************************/
public interface IBaseBiz<T, P> {

    // ****************************** 根据一些结果，最后会返回结果是否操作成功 ***************************//

    /***
     * 更新数据, 根据T对象的值类更新对象对应的表中某条记录值
     * 
     * @param t
     * @return 是否操作成功
     */
    public boolean doUpdate(T t);

    /**
     * 插入数据
     * 
     * @param t
     * @return 是否操作成功
     */
    public boolean doInsert(T t);

    /**
     * 根据主键删除相应的数据
     * 
     * @param p
     * @return 是否操作成功
     */
    public boolean doRemove(String p);

    /**
     * 删除相应表所有数据
     * 
     * @return 是否操作成功
     */
    public boolean doCleanAll();

    // ************************************** 查询，经常会返回单个对象或返回列表，最后会返回对象或列表 **********************************//
    /**
     * 查询所有数据
     * 
     * @return 返回所有的表中数据记录 List<T> list
     */
    public List<T> findAll();

    /**
     * 根据主键P的值查询某个对象T
     * 
     * @param p
     * @return T t
     */
    public T findByPrimaryKey(P p);

    /**
     * 根据主键P的值，查询出该对象的rowid
     * 
     * @param p
     * @return
     */
    public int getRowidByPrimaryKey(P p);

    /**
     * 根据key查询对应的分页数据列表
     * 
     * @param key
     * @param page
     * @return List<T> list
     */
    public List<T> findByPage(P key, int page);

    /**
     * @return 所有的列表数据条数
     */
    public long getAllCount();

}
