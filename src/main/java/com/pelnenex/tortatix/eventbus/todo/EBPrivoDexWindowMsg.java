/*
 * Holds one PrivoDexWindowData reference, which is null until the setter is called and is read
 * back unchanged through the getter.
 */
package com.pelnenex.tortatix.eventbus.todo;

import com.velvalia.model.PrivoDexWindowData;

public class EBPrivoDexWindowMsg
{
    private PrivoDexWindowData privoDexWindowData;

    public PrivoDexWindowData getPrivoDexWindowData()
    {
        return privoDexWindowData;
    }

    public void setPrivoDexWindowData(PrivoDexWindowData privoDexWindowData)
    {
        this.privoDexWindowData = privoDexWindowData;
    }
}
