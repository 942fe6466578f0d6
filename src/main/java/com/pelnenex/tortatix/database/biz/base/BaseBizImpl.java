/*
 * Shared base for the table business classes: a parameter check, null-to-empty string conversion,
 * and transaction calls that each look up the current database through DBManager.getInstance().
 * The subclasses call begin, then success only after all the work passed, then end in a finally
 * block.
 */
package com.pelnenex.tortatix.database.biz.base;

import android.text.TextUtils;

import cn.ittiger.database.SQLiteDB;
import cn.ittiger.database.manager.SQLExecuteManager;

import com.pelnenex.tortatix.database.DBManager;
import com.pelnenex.tortatix.utils.PalLog;

/****************************************
 * 功能说明: 所有BizImpl的父类
 * 
 *        主要复用功能:判断多个参数中是否为空
 * 
 *        获取SQLiteDB数据库操作对象、获取SQLExecuteManager数据库操作对象
 * <p/>
 * 整体思路:复用常用的方法到此类中
 
****************************************/
public class BaseBizImpl {
	//调试参数,主要是在打印日志的时候，区分是哪个类
	public String TAG=getClass().getSimpleName();

	/**
	 * 开启事务
	 */
	public void beginTransaction() {
		getSQLExecuteManager().beginTransaction();
	}

	/**
	 * 判断参数是否有为空 允许添加多个参数或者String数组
	 * 
	 * @param paras
	 * @return true表示为空；false表示不空
	 */
	public boolean checkParamsEmpty(Object... paras) {
		boolean checkEmptyFlag = false;
		// A null array counts as empty; otherwise any null element or zero-length String makes the
		// result true. Other types are tested only for null: checkParamsEmpty("a", "") is true,
		// checkParamsEmpty(new ArrayList()) is false.
		if ( paras == null ) {
			return true;
		} else {
			//判断可变参数是否有为空
			for ( Object p : paras ) {
				if ( p == null ) {//如果其中有一个参数为空
					checkEmptyFlag = true;
					break;
				} else {//如果为String类型，还必须判断为空""
					if ( p instanceof String ) {
						checkEmptyFlag = TextUtils.isEmpty((String) p);
						if ( checkEmptyFlag ) {//只要有一个为空，就不需要在判断
							break;
						}
					}
				}

			}
		}

		if ( checkEmptyFlag ) {//如果检查为空的话
			PalLog.d(TAG,"checkParamsEmpty 必要的参数为空");
		}
		return checkEmptyFlag;
	}

	/**
	 * 结束事务
	 */
	public void endTransaction() {
		getSQLExecuteManager().endTransaction();
	}

	/**
	 * 避免空值情况
	 * 数据库中, null和""是不一样的,如果null数据库中无法保存,就保存为""
	 * 
	 * @param oldString
	 * @return
	 */
	public String getNotNullString(String oldString) {
		if ( oldString == null ) {
			return "";
		}
		return oldString;
	}

	/**
	 * @return SQLExecuteManager对象 获取SQLExecuteManager对象
	 */
	public SQLExecuteManager getSQLExecuteManager() {
		return getSQLiteDB().getSQLExecuteManager();
	}

	/**
	 * @return 获取SQLiteDB对象
	 */
	public SQLiteDB getSQLiteDB() {
		// Resolved on every call, so after a code switch the new database is used; null when the
		// manager could not open one.
		return DBManager.getInstance().getSQLiteDB();
	}

	/**
	 * 成功完成事务
	 */
	public void successTransaction() {
		getSQLExecuteManager().successTransaction();
	}

}
