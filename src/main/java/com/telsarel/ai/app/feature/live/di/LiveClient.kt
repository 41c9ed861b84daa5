/*
 * Qualifier that selects the live feature's OkHttpClient, keeping it apart from other OkHttpClient
 * bindings.
 */
package com.telsarel.ai.app.feature.live.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Qualifier
@Retention(AnnotationRetention.BINARY)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.TYPE,
)
annotation class LiveClient
