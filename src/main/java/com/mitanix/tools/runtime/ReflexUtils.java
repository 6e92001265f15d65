/*
 * Reflection helpers that call methods, read and write fields, find nested classes and create
 * proxies by name. The Class-based getters read a public field, possibly inherited, through
 * classForFieldName. The String-based getters load a class, build an instance with its no-argument
 * constructor and read a field it declares, through classForName. Lookup and access failures reach
 * the caller as reflection exceptions, except in existsClass, which returns false.
 */
package com.mitanix.tools.runtime;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * <p>
 * 反射工具类
 * </p>
 */
public class ReflexUtils {

    /**
     * getMethod finds public methods only, including inherited ones; obj may be null for a static
     * method.
     */
    public static Object callMethod(Class<?> cls, String funName, Object obj)
            throws NoSuchMethodException, InvocationTargetException,
            IllegalAccessException {

        Method method = cls.getMethod(funName);
        method.setAccessible(true);
        return method.invoke(obj);
    }

    public static Object callMethod(Class<?> cls, String funName,
                                    Class<?> parameterTypes[], Object obj, Object arg[])
            throws NoSuchMethodException, InvocationTargetException,
            IllegalAccessException {

        // parameterTypes must match the declared types exactly, for example int.class and not
        // Integer.class; arg is passed on as the argument array.
        Method method = cls.getMethod(funName, parameterTypes);
        method.setAccessible(true);
        return method.invoke(obj, arg);
    }

    /**
     * 根据类与属性名反射获取公开属性值
     */
    private static Object classForFieldName(Class<?> cls, String fieldName) throws NoSuchFieldException, IllegalAccessException, IllegalArgumentException, InstantiationException {
        Field field = cls.getField(fieldName);
        // The argument to get is the receiver; for a static field the receiver is ignored, so the
        // value comes from the class itself.
        return field.get(fieldName);
    }

    /**
     * 根据类名实例化对象并读取其声明的属性值
     */
    private static Object classForName(String className, String fieldName) throws NoSuchFieldException, ClassNotFoundException, IllegalAccessException, IllegalArgumentException, InstantiationException {
        // forName runs the class's static initializer if that has not yet happened, and
        // newInstance needs an accessible no-argument constructor. setAccessible is not called, so
        // a private field throws IllegalAccessException.
        Class<?> cls = Class.forName(className);
        Field field = cls.getDeclaredField(fieldName);
        return field.get(cls.newInstance());
    }

    /**
     * A null class becomes an empty name, which gives false.
     */
    public static boolean existsClass(Class<?> cls) {
        String name = "";
        if (cls != null) {
            name = cls.getName();
        }
        return existsClass(name);
    }

    public static boolean existsClass(String targetClsName) {
        try {
            if (!TextUtils.isEmpty(targetClsName)) {
                // Loading also initializes the class; Errors raised while loading or initializing
                // are not Exceptions, so they pass through.
                Class.forName(targetClsName);
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean getBoolean(Class<?> cls, String fieldName) throws Exception {
        // A field of another type throws ClassCastException, and a null value throws
        // NullPointerException when unboxed.
        return (Boolean) classForFieldName(cls, fieldName);
    }

    public static boolean getBoolean(String className, String fieldName) throws Exception {
        return (Boolean) classForName(className, fieldName);
    }


    /**
     * 取得宣告類別
     *
     * @param superCls         原始類別
     * @param declaredClassName 子類別名稱
     * @return declaredClassName出現後則return otherwise return null;
     */
    public static Class<?> getDeclaredClasses(Class<?> superCls, String declaredClassName) {
        // Searches only member classes declared directly on superCls, not those of its supertypes,
        // and returns the first whose simple name matches.
        Class<?>[] concreteClasses = superCls.getDeclaredClasses();
        for (Class<?> c : concreteClasses) {
            if (c.getSimpleName().equals(declaredClassName)) {
                return c;
            }
        }
        return null;
    }

    public static Object getField(Class<?> cls, String fieldName, Object obj) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // Finds declared fields only, not inherited ones; setAccessible lets private fields be
        // read, and obj may be null for a static field.
        Field field = cls.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(obj);
    }

    public static int getInt(Class<?> cls, String fieldName) throws Exception {
        return (Integer) classForFieldName(cls, fieldName);
    }

    public static int getInt(String className, String fieldName) throws Exception {
        return (Integer) classForName(className, fieldName);
    }

    public static Object getObject(Class<?> cls, String fieldName) throws Exception {
        return classForFieldName(cls, fieldName);
    }

    public static Object getObject(String className, String fieldName) throws Exception {
        return classForName(className, fieldName);
    }

    public static String getString(Class<?> cls, String fieldName) throws Exception {
        return (String) classForFieldName(cls, fieldName);
    }

    public static String getString(String className, String fieldName) throws Exception {
        return (String) classForName(className, fieldName);
    }

    public static Object newProxyInstance(Class<?>[] interfaces, InvocationHandler handler) {
        // The first interface's class loader is used for all of them, so the array must not be
        // empty and every interface must be visible from that loader.
        return Proxy.newProxyInstance(interfaces[0].getClassLoader(), interfaces, handler);
    }

    public static void setField(Class<?> cls, String fieldName, Object obj, Object value) throws NoSuchFieldException, IllegalArgumentException, IllegalAccessException {
        // Uses the same lookup as getField; a value not assignable to the field's type makes set
        // throw IllegalArgumentException.
        Field field = cls.getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(obj, value);
    }
}
