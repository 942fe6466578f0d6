/*
 * Holds three counters: the total is set by the constructor, while the create and joined counts
 * start at 0 and change only through their setters. Every getter returns the last stored value,
 * with no check on range or sign.
 */
package com.pelnenex.tortatix.eventbus.todo;

/*与todo相关的totalCount，joined（参与），createCount（自己创建）*/
public class EBRefreshTodoTotalNum
{
    private int totalCount;

    private int totalCreateCount = 0;
    private int totalJoined = 0;

    public EBRefreshTodoTotalNum(int totalCount)
    {
        this.totalCount = totalCount;
    }

    public int getTotalCount()
    {
        return totalCount;
    }

    public int getTotalCreateCount()
    {
        return totalCreateCount;
    }

    public int getTotalJoined()
    {
        return totalJoined;
    }

    public void setTotalCount(int totalCount)
    {
        this.totalCount = totalCount;
    }

    public void setTotalCreateCount(int totalCreateCount)
    {
        this.totalCreateCount = totalCreateCount;
    }

    public void setTotalJoined(int totalJoined)
    {
        this.totalJoined = totalJoined;
    }
}
