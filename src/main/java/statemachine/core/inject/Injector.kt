/*
 * A single-method functional interface, so a lambda can serve as the factory for T.
 */
package statemachine.core.inject

/**
 * Makes a new [T] with what it depends on.
 */
fun interface Injector<T> {
    fun inject(): T
}
