package com.pelnenex.tortatix.backup.db.converter;

/**
 * Turns one source value, here a cursor at its current row, into one object; DbDataParser drops
 * null results.
 */
public interface Converter<D, T> {
    /**
     * 数据对象转换器
     *
     * @param t T
     * @return D
     */
    D convert(T t);
}
