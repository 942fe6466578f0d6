/*
 * Sets or clears a single bit of an int, counting index from 0 at the lowest bit.
 */
package com.pelnenex.tortatix.utils;

/**
 *
 * 按位操作,位运算符在Java中使用得非常多.Java中的位运算符主要有与(&)、或(|)和非(~)三种运算.
 操作数在计算时,需要先转换成二进制,然后再进行位运算,最后将计算结果再从二进制转换成十进制.

 */
public class BitUtil {
    /**
     * 设置某位为1
     */
    public static int setBitOne(int data, int index)
    {
        // Example: data 5 (101), index 1 gives 7 (111).
        return data | (1 << index);
    }

    /**
     * 设置某位为0
     */
    public static int setBitZero(int data,int index) {
        // Example: data 7 (111), index 0 gives 6 (110).
        return data & ~(1 << index);
    }
}
