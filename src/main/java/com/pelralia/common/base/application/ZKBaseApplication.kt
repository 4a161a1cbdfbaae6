/*
 * Stores the application instance in a companion field during onCreate, before the module hooks
 * run. Because the field is lateinit, getContext throws until onCreate has run.
 */
package com.pelralia.common.base.application

import android.app.Application
import android.content.Context

/**
 * Keeps the application context for the base layer (ZKSpUtil, toasts), then lets the module set
 * itself up.
 */
abstract class ZKBaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
        initModuleApp()
        initModuleAppData()
    }

    abstract fun initModuleApp()

    abstract fun initModuleAppData()

    companion object {
        private lateinit var context: Context

        @JvmStatic
        fun getContext(): Context = context
    }
}
