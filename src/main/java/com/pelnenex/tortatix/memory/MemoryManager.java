/*
 * Keeps a static registry of BaseMemory instances, filled by their constructors. cleanMemory first
 * clears WithDrawMsgMemory's static cache and then calls cleanMemory on each registered instance.
 * Registration and the sweep share the class lock.
 */
package com.pelnenex.tortatix.memory;

import java.util.ArrayList;
import java.util.List;

public class MemoryManager {

    /**
     * 清空所有缓存
     * 先清空WithDrawMsgMemory的静态缓存,再清空已注册的缓存
     */
    public static void cleanMemory(){
        WithDrawMsgMemory.staticCleanMemory();
        cleanAllMemory();
    }

    private static synchronized void cleanAllMemory() {
        for(BaseMemory baseMemory:memoryList){
            baseMemory.cleanMemory();
        }
    }

    private static List<BaseMemory> memoryList = new ArrayList<>();

    public static synchronized void registerMemory(BaseMemory baseMemory){
        memoryList.add(baseMemory);
    }
}
