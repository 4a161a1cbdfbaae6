/*
 * Queues init tasks in insertion order on one shared instance; bind hands the first task a chain
 * over the whole list, starting at index 0.
 */
package com.pelralia.core.init

import android.app.Application

class ZKInitTrigger private constructor() {

    private val mTaskChain: MutableList<ZKIInitTask> = ArrayList()
    var application: Application? = null
        private set

    fun prepare(application: Application?) {
        this.application = application
    }

    fun addTask(initTask: ZKIInitTask): ZKInitTrigger {
        mTaskChain.add(initTask)
        return this
    }

    fun bind() {
        // At least one task must be added before bind.
        mTaskChain[0].exe(ZKRealInitTaskChain(this, mTaskChain, 0))
    }

    companion object {
        val instance = ZKInitTrigger()
    }
}
