/*
 * Carries the removed user's string, fixed at construction and readable only through the getter.
 */
package com.pelnenex.tortatix.eventbus.todo;

/**
 * eventbus，移除todo的partner事件
 */

public class EBRemoveTodoPartner
{
    private String removedUser;

    public EBRemoveTodoPartner(String removedUser)
    {
        this.removedUser = removedUser;
    }

    public String getRemovedUser()
    {
        return removedUser;
    }
}
