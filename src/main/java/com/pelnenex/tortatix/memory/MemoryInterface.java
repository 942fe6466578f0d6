/*
 * Single-method contract that lets a cache be emptied through cleanMemory.
 */
package com.pelnenex.tortatix.memory;

public interface MemoryInterface {
       /**
        * 清空内存
        */
       void cleanMemory();
}
