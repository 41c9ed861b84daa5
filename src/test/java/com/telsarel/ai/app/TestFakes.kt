package com.telsarel.ai.app

import java.lang.reflect.Proxy
import kotlin.coroutines.Continuation

/**
 * An implementation of interface [T] (a Retrofit API or a DAO) in which every call, suspend ones
 * included, returns what [answer] gives for the method name and its arguments.
 */
inline fun <reified T> fake(crossinline answer: (String, List<Any?>) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
        answer(m.name, args.orEmpty().filterNot { it is Continuation<*> })
    } as T

/** An instance of [T] made without running a constructor, for a dependency the tested path never uses. */
inline fun <reified T> unused(): T {
    val f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
    return (f.get(null) as sun.misc.Unsafe).allocateInstance(T::class.java) as T
}
