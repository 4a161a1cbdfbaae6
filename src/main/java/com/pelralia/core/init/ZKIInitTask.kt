/*
 * A task that never calls proceed() stops every later task from running.
 */
package com.pelralia.core.init

/**
 * One step of the start-up work that ZKInitTrigger runs; it calls chain.proceed() when the next
 * step may start.
 */
interface ZKIInitTask {
    fun exe(chain: ZKRealInitTaskChain)
}
