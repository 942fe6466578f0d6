/*
 * Single-method interface: implementors supply their work in run().
 */
package com.pelnenex.tortatix.core.offlinemsg.bean;

public interface BaseMsgBean {

    public void run();

}
