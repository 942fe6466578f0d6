/*
 * Each subclass instance registers itself with MemoryManager when constructed, so global cleanup
 * reaches it.
 */
package com.pelnenex.tortatix.memory;

public abstract class BaseMemory implements MemoryInterface{

    public BaseMemory(){
        MemoryManager.registerMemory(this);
    }
}
