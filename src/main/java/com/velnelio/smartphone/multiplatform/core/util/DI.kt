/*
 * Holds one process-wide Kodein container; calling getDI before setDI throws
 * UninitializedPropertyAccessException.
 */
package com.velnelio.smartphone.multiplatform.core.util

import org.kodein.di.DI

private lateinit var di: DI

/**
 * The container that the Application builds at start-up.
 */
fun getDI(): DI = di

fun setDI(container: DI) {
    di = container
}
