/*
 * Finds classes in the running app by reading the dex files behind the context class loader.
 * getClasses walks the loader's internal path list to its dex elements, lists every class name in
 * each dex file, keeps the names containing the given text and loads those classes.
 * getAllClassByInterface and getTypesWithAnnotation then filter that list by type or by
 * annotation. For these two filter methods, failures during scanning give a shorter or empty list
 * rather than an error.
 */
package com.alibaba.auth.client.asm.reflection;

import com.alibaba.auth.core.util.LogUtils;
import com.alibaba.auth.core.util.Tracer;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DexFile;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * 反射工具类，用于搜索包下的所有类型
 */
public class TypeAnnotationsScanner {

    /**
     * 通过用户指定的包和接口获取所有接口的实现类（同一包下）
     */
    public static List<Class> getAllClassByInterface(String packageName, Class interfaceClazz) {
        // Any exception from scanning is swallowed, so callers get an empty list instead of an
        // error.
        List<Class> returnClassList = new ArrayList<Class>();
        try {
            // 获取当前包下以及子包下所以的类
            List<Class> allClass = getClasses(packageName);
            // The interface itself is dropped even though it matches, so only other types
            // assignable to it are returned.
            for (int i = 0; i < allClass.size(); i++) {
                // 判断是是否是同一个接口，isAssignableFrom:判定此 Class 对象所表示的类或接口与指定的 Class 参数所表示的类或接口是否相同，或是否是其超类或超接口
                if (interfaceClazz.isAssignableFrom(allClass.get(i)) && !interfaceClazz.equals(allClass.get(i))) {
                    // 如果存在，添加进集合
                    returnClassList.add(allClass.get(i));
                }
            }
        } catch (Exception e) {
        }

        return returnClassList;
    }

    /**
     * 获取类名中包含指定包名的所有类
     */
    public static List<Class> getClasses(String packageName) throws ClassNotFoundException, IOException {
        // Tracer kicks mark the end of reflection setup, dex file collection and class loading.
        Tracer.FunctionTracer tr = Tracer.FunctionTracer.enter();
        List<Class> returnClassList = new ArrayList<Class>();
        List<DexFile> dexFileList = new ArrayList<DexFile>();
        try {
            // If the context loader is not a BaseDexClassLoader this cast throws
            // ClassCastException, which is not caught here.
            BaseDexClassLoader classLoader = (BaseDexClassLoader) Thread.currentThread().getContextClassLoader();
            // The field is looked up on the loader's superclass, which works when the loader is a
            // direct subclass such as PathClassLoader; otherwise NoSuchFieldException ends the
            // scan with an empty list.
            Field pathListField = classLoader.getClass().getSuperclass().getDeclaredField("pathList");
            pathListField.setAccessible(true);
            Object pathListObj = pathListField.get(classLoader);

            Field dexElementsField = pathListObj.getClass().getDeclaredField("dexElements");
            dexElementsField.setAccessible(true);
            Object dexElements = dexElementsField.get(pathListObj);

            int length = Array.getLength(dexElements);
            Field fileField = null;
            tr.kick();
            for (int i = 0; i < length; i++) {
                Object element = Array.get(dexElements, i);
                // The dexFile field is resolved once from the first element and reused for the
                // rest.
                if (fileField == null) {
                    fileField = element.getClass().getDeclaredField("dexFile");
                    fileField.setAccessible(true);
                }
                DexFile dexFile = (DexFile) fileField.get(element);
                // Elements whose dexFile is null are skipped.
                if (dexFile != null)
                    dexFileList.add(dexFile);
            }
            tr.kick();
            for (DexFile dexfile : dexFileList) {
                Enumeration<String> dexEntries = dexfile.entries();
                while (dexEntries.hasMoreElements()) {
                    // The filter is a substring test on the full class name: packageName "com.foo"
                    // keeps "com.foo.Bar" but also "com.foobar.Baz" and "x.com.foo.Y".
                    String className = dexEntries.nextElement();
                    // 按包名过滤
                    if (className.contains(packageName)) {
                        try {
                            // Class.forName runs each class's static initializer; any Throwable
                            // here is logged and that class is left out.
                            Class clazz = Class.forName(className);
                            returnClassList.add(clazz);
                        } catch (Throwable t) {
                            LogUtils.e(t.getMessage());
                            // ignore not find class or other
                        }
                    }
                }
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            // Reflection failures can only happen before loading starts, so this returns an empty
            // list.
            return returnClassList;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return returnClassList;
        }

        tr.kick();
        return returnClassList;
    }

    /**
     * Scan the classes in the package annotated by the specified annotation
     *
     * @param annotation the annotation to scan
     * @return the result
     */
    public static List<Class> getTypesWithAnnotation(String packageName, Class<? extends Annotation> annotation) {
        List<Class> returnClassList = new ArrayList<Class>();
        // A non-annotation type yields an empty list without scanning.
        if (annotation.isAnnotation()) {
            try {
                // 获取当前包下以及子包下所以的类
                List<Class> allClass = getClasses(packageName);
                for (int i = 0; i < allClass.size(); i++) {
                    // isAnnotationPresent only sees annotations with runtime retention, so others
                    // never match.
                    Class clazz = allClass.get(i);
                    if (clazz.isAnnotationPresent(annotation)) {
                        returnClassList.add(allClass.get(i));
                    }
                }
            } catch (Exception e) {
            }
        }

        return returnClassList;
    }
}
