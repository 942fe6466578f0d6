/*
 * Process-wide cache of configured Gson instances, used to turn objects into JSON text and back.
 * Each instance is built lazily on first request from a GsonBuilder that allows NaN and infinite
 * numbers and registers the project's Boolean, numeric and Map<String,Object> adapters, then
 * stored in a synchronized map under a string key. getGson backs the conversion helpers,
 * getEncryptChatMsgGson adds a deserializer for ChatMsg.Body, and createCustomGson lets a caller
 * add one deserializer under a key of its own. All access goes through getInstance.
 */
package com.pelnenex.tortatix.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.retorfit.gson.BodyDeserializer;
import com.pelnenex.tortatix.retorfit.gson.BooleanTypeAdapter;
import com.pelnenex.tortatix.retorfit.gson.DoubleTypeAdapter;
import com.pelnenex.tortatix.retorfit.gson.FloatTypeAdapter;
import com.pelnenex.tortatix.retorfit.gson.IntegerTypeAdapter;
import com.pelnenex.tortatix.retorfit.gson.LongTypeAdapter;
import com.pelnenex.tortatix.retorfit.gson.MapDeserializerDoubleAsIntFix;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GsonUtil
{
    /**gson实例map*/
    private Map<String,Gson> mGsonMap = Collections.synchronizedMap(new HashMap<String,Gson>());

    private final static String TAG = "GsonUtil";

    private final static String EXPOSE_GSON = "expose_gson";

    /**
     * Key under which getGson caches the default instance used by GsonString, GsonToBean, clone
     * and jsonToList.
     */
    private final  static String ORDINARY_GSON = "ordinary_gson";

    /**
     * Key for the instance that getEncryptChatMsgGson builds with BodyDeserializer.
     */
    private final static String CHAT_MSG_GSON = "chat_msg_gson";

    /**
     * Created when the class is initialised, which the first getInstance call triggers. All
     * callers then share one Gson cache through it.
     */
    private final static GsonUtil instance = new GsonUtil();

    /**
     * Private, so the static instance is the only GsonUtil and its cache is shared.
     */
    private GsonUtil(){}

    /**
     * 获取单例
     * @return
     */
    public static GsonUtil getInstance()
    {
        return instance;
    }



    /**
     * Shared by every builder in this class, so every cached Gson parses Boolean, numeric and
     * Map<String,Object> values the same way.
     */
    private void registerBaseTypeAdapter(GsonBuilder gsonBuilder)
    {
        // A null builder is only logged; nothing is registered.
        if (gsonBuilder ==null) {
            PalLog.d(TAG,"registerBaseTypeAdapter");
            return;
        }

        // Gson matches adapters by exact type, so the boxed class and the primitive TYPE are
        // registered separately for int, float, double and long fields; Boolean is registered only
        // as the boxed class.
        gsonBuilder.registerTypeAdapter(Boolean.class,new BooleanTypeAdapter())
                .registerTypeAdapter(Integer.class, new IntegerTypeAdapter())
                .registerTypeAdapter(Integer.TYPE, new IntegerTypeAdapter())
                .registerTypeAdapter(Float.class, new FloatTypeAdapter())
                .registerTypeAdapter(Float.TYPE, new FloatTypeAdapter())
                .registerTypeAdapter(Double.class, new DoubleTypeAdapter())
                .registerTypeAdapter(Double.TYPE, new DoubleTypeAdapter())
                .registerTypeAdapter(Long.class, new LongTypeAdapter())
                .registerTypeAdapter(Long.TYPE, new LongTypeAdapter())
                .registerTypeAdapter(new TypeToken<Map<String, Object>>() {}.getType(), new MapDeserializerDoubleAsIntFix());
    }



    /** 对象转换是字符串*/
    public String GsonString(Object obj)
    {
        Gson gson = getGson();
        return gson.toJson(obj);
    }

    /**字符串 转换成 对象*/
    public <T> T GsonToBean(String str, Class<T> clz)
    {
        Gson gson = getGson();
        return gson.fromJson(str, clz);
    }



    /**
     * 对象克隆
     * @param sourceObj
     * @param clz
     * @param <T>
     * @return
     */
    public <T> T clone(T sourceObj,Class<T> clz)
    {
        // Copies by serializing to JSON and parsing back, so the result is a new object holding
        // only the fields Gson writes, which leaves out static and transient ones.
        Gson gson = getGson();
        String json = gson.toJson(sourceObj);
        return gson.fromJson(json,clz);
    }




    /**创建自定义 gson类型*/
    public Gson createCustomGson(String gsonKey, Type typeToClass, JsonDeserializer jsonDeserializer)
    {
        // A null or empty key returns null and caches nothing.
        if (TextUtils.isEmpty(gsonKey)) {
            PalLog.d(TAG,"createCustomGson gsonKey is null>error!");
            return null;
        }
        // Once a key is cached, later calls return that instance and ignore the typeToClass and
        // jsonDeserializer they pass.
        Gson gson = mGsonMap.get(gsonKey);
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Lets NaN and Infinity be written as JSON numbers instead of making toJson throw.
            gsonBuilder.serializeSpecialFloatingPointValues();
            registerBaseTypeAdapter(gsonBuilder);
            // The extra adapter is added only when both the type and the deserializer are given;
            // otherwise the instance has just the base adapters.
            if (typeToClass != null && jsonDeserializer != null) {
                //自定义序列化 /反序列化
                gsonBuilder.registerTypeAdapter(typeToClass, jsonDeserializer);
            }
            gson = gsonBuilder.create();
            mGsonMap.put(gsonKey,gson);
        }
        return gson;
    }


    public Gson getEncryptChatMsgGson()
    {
        Gson gson = mGsonMap.get(CHAT_MSG_GSON);
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeSpecialFloatingPointValues();
            registerBaseTypeAdapter(gsonBuilder);
            gsonBuilder.registerTypeAdapter(ChatMsg.Body.class, new BodyDeserializer());
            gson = gsonBuilder.create();
            mGsonMap.put(CHAT_MSG_GSON,gson);
        }
        return gson;
    }


    /**
     * 获取默认 Gson
     *
     * @return
     */
    public Gson getGson()
    {
        Gson gson = mGsonMap.get(ORDINARY_GSON);
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeSpecialFloatingPointValues();
            registerBaseTypeAdapter(gsonBuilder);
            gson = gsonBuilder.create();
            mGsonMap.put(ORDINARY_GSON, gson);
        }
        return gson;
    }




    /**
     * * jsonArray 转 list 是用泛型
      * @param json
     * @param clz
     * @return
     */
    public <T> List<T> jsonToList(String json,Class<T> clz)
    {
        List<T> lst =  new ArrayList<T>();
        // Parses the whole string once; input that is not a JSON array makes getAsJsonArray throw
        // IllegalStateException.
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for(final JsonElement elem : array){
            // Each element is converted to clz on its own, because a Class argument cannot carry
            // List's element type.
            lst.add(getGson().fromJson(elem, clz));
        }
        return lst;
    }



}
