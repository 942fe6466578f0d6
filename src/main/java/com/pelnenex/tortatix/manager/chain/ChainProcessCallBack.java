package com.pelnenex.tortatix.manager.chain;

/**
 * Callback passed to IChatMsgChain#process.
 */
public interface ChainProcessCallBack {

    /**
     * Receives the chain to remove and the chain to add together in one call.
     */
    void chainProcess(ForwardChatMsgChain remove, ForwardChatMsgChain add);
}
