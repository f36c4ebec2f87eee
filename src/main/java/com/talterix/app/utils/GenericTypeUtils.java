/*
 * Reads the second type argument declared on a class's generic superclass, or on its first
 * interface when pIsInterface is true, and returns it as a Class; a parameterized argument yields
 * its raw class.
 */
package com.talterix.app.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * @Description 获取传过来对象的泛型
 */
public class GenericTypeUtils {

    /**
     * 获取泛型
     * @param object 对象
     * @param pIsInterface 是不是继承自接口
     * @return bean
     */
    public static Class<?> getGenericClass(Class<?> object,boolean pIsInterface) {
        Type type = object.getGenericSuperclass();
        try {
            // 如果是接口的话，type 拿到的是接口
            if (pIsInterface) {
                type = object.getGenericInterfaces()[0];
            }
            if (type instanceof ParameterizedType) {
                // For Foo extends Base<String, List<Integer>>, index 1 is List<Integer>, so
                // List.class is returned. Fewer than two arguments, or no interfaces, throws here
                // and ends as null.
                Type actualTypeArgument = ((ParameterizedType) type).getActualTypeArguments()[1];
                if (actualTypeArgument instanceof Class) {
                    return (Class<?>) actualTypeArgument;
                } else if (actualTypeArgument instanceof ParameterizedType) {
                    Type rawType = ((ParameterizedType) actualTypeArgument).getRawType();
                    return (Class<?>) rawType;
                }
            }

        } catch (Exception pE) {
            pE.printStackTrace();
        }
        // Also null when the type is not parameterized, or when the argument is a type variable or
        // wildcard.
        return null;
    }


}
