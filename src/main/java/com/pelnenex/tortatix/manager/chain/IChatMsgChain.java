/*
 * Declares one chain step, which reports its result through a ChainProcessCallBack.
 */
package com.pelnenex.tortatix.manager.chain;

public interface IChatMsgChain {
    void process(ChainProcessCallBack callBack);
}
