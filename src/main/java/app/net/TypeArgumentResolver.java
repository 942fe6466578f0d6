package app.net;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 确认类型工具
 *
 */
public final class TypeArgumentResolver {
    /**
     * Returns the first type argument of the parameterized interface of {@code clazz} whose raw
     * type is assignable to {@code superGeneric}, or else of the generic superclass of
     * {@code clazz}. Returns null if that argument is neither a class nor a parameterized type.
     */
    public static Type resolveGenericArgument(Class clazz, Class superGeneric) {
        // Object 没有泛型参数,无需解析
        if (clazz == Object.class) return null;
        //返回此类直接实现的接口的类型,如果接口是参数化类型（如List<String>），其中包含实际类型参数信息
        Type[] types = clazz.getGenericInterfaces();
        Type ty = null;
        // 遍历这些类型，找到当前泛型类型
        for (Type face : types) {
            // Type是Java 编程语言中所有类型的公共高级接口。它们包括原始类型、参数化类型、数组类型、类型变量和基本类型
            if (face instanceof ParameterizedType) {
                // 取得参数化类型的原始类型
                Type rawType = ((ParameterizedType) face).getRawType();
                // A null superGeneric accepts the first parameterized interface.
                if (superGeneric == null
                        || (rawType instanceof Class && superGeneric.isAssignableFrom((Class) rawType))) {
                    ty = face;
                    // Only the first matching interface is used, and later ones are never checked.
                    break;
                }
            }
        }
        // 如果没有在接口里发现传入的父类,在父类里去找
        if (ty == null && (superGeneric == null || superGeneric.isAssignableFrom(clazz)))
            ty = clazz.getGenericSuperclass();
        //是否是参数化类型的实例
        if (ty instanceof ParameterizedType) {
            // 取第一个实际类型参数
            Type arg = ((ParameterizedType) ty).getActualTypeArguments()[0];
            // For example, implementing Callback<List<String>> returns List<String>. Type
            // variables, wildcards and generic arrays give null.
            if (arg instanceof Class) {
                return arg;
            }
            if (arg instanceof ParameterizedType) {
                return arg;
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Ancestors are searched before clazz itself, so an argument found higher up the hierarchy
     * wins over the one on clazz.
     */
    public static Type resolveInheritedArgument(Class clazz, Class superKey) {
        // 空类型、Object 以及不是 superKey 子类型的类不做解析
        if (clazz == null || clazz == Object.class || (superKey != null && !superKey.isAssignableFrom(clazz))) {
            return null;
        }
        //返回实现此类实例所表示的接口。 如果此类表示一个类，则此类型的数组包含表示类实现的接口的对象。
        //数组中的接口对象的顺序与 getGenericInterfaces 方法返回的顺序相同。
        Type superType = null;
        // 得到当前类的所有接口,在第一个匹配的接口上继续查找
        for (Class face : clazz.getInterfaces()) {
            // Only the first matching interface is searched. If it gives null, the search moves to
            // the superclass, not to the next interface.
            if (superKey == null || (superKey.isAssignableFrom(face))) {
                // 在该接口上递归查找
                superType = resolveInheritedArgument(face, superKey);
                break;
            }
        }
        if (superType == null) {
            // 获取此类的父类
            Class superclass = clazz.getSuperclass();
            if (superclass != null && (superKey == null || (superKey.isAssignableFrom(superclass)))) {
                superType = resolveInheritedArgument(superclass, superKey);
            }
        }
        if (superType == null) {
            // The argument on clazz is used only when no ancestor gives one.
            superType = resolveGenericArgument(clazz, superKey);
        }
        return superType;
    }
}
