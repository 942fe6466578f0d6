/*
 * Maps one row of table tb_group_category to an object through the annotation-based database
 * library. id is the primary key, and cateName and parentId map to the columns cate_name and
 * parent_id. The accessors read and write the fields directly, with no checks.
 */
package com.pelnenex.tortatix.database.dao.domain.category;

import cn.ittiger.database.annotation.Column;
import cn.ittiger.database.annotation.PrimaryKey;
import cn.ittiger.database.annotation.Table;

@Table(name = "tb_group_category")
public class GroupCategory {

    @PrimaryKey(columnName = "id")
    String id;//类别的id索引值

    @Column(columnName = "cate_name")
    String cateName;//类别名称

    @Column(columnName = "parent_id")
    String parentId;//父级类别id

    public String getCateName() {
        return cateName;
    }

    public String getId() {
        return id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
