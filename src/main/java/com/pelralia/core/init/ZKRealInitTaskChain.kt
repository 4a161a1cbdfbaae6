/*
 * proceed() hands the next task a new chain one index further, so tasks run only as each calls
 * proceed(); on the last task it does nothing.
 */
package com.pelralia.core.init

/**
 * The tasks of a trigger from [index] on.
 */
class ZKRealInitTaskChain(
    val trigger: ZKInitTrigger,
    private val tasks: List<ZKIInitTask>,
    private val index: Int
) {
    /** Runs the next task, if any. */
    fun proceed() {
        if (index + 1 < tasks.size) tasks[index + 1].exe(ZKRealInitTaskChain(trigger, tasks, index + 1))
    }
}
