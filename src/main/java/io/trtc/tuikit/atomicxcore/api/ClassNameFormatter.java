/*
 * Appends a class's qualified name and then a suffix to the caller's builder, mutating it, and
 * returns all of that builder's text.
 */
package io.trtc.tuikit.atomicxcore.api;

public abstract class ClassNameFormatter {

    public static String appendClassName(Class clazz, StringBuilder builder, String s) {
        StringBuilder stringBuilderAppend = builder.append(clazz.getName());
        return stringBuilderAppend.append(s).toString();
    }
}
