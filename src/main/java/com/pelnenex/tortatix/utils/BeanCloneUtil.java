/*
 * Copies objects either by a Java serialization round trip through memory or by a JSON round trip
 * through the shared Gson instance.
 */
package com.pelnenex.tortatix.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * bean 实体克隆
 */
public class BeanCloneUtil {

    /**
     * 通过序列化深拷贝对象
     */
    public static <T> T cloneTo(T obj) {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;

        T clonedObj = null;

        try {
            oos = new ObjectOutputStream(bos);
            // obj and everything it references must be Serializable, otherwise the failure is
            // rethrown as a RuntimeException; a null obj comes back as null.
            oos.writeObject(obj);
            oos.flush();
            ois = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            // The read happens only after flush, so the byte array holds the whole written object.
            clonedObj = (T) ois.readObject();

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            try {
                if(null != oos){
                    oos.close();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            try {
                if(null != ois){
                    ois.close();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        return clonedObj;
    }

    public static <T> T copy(Object orig,Class<T> clazz){
        // Only what appears in the JSON is carried over, and the result is a new instance of
        // clazz, which may differ from orig's type.
        String json = GsonUtil.getInstance().getGson().toJson(orig);
        return GsonUtil.getInstance().getGson().fromJson(json,clazz);
    }
}
