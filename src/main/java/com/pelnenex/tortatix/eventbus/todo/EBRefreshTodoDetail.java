/*
 * Has no fields or methods, so an instance carries nothing but its type.
 */
package com.pelnenex.tortatix.eventbus.todo;

public class EBRefreshTodoDetail
{
}
