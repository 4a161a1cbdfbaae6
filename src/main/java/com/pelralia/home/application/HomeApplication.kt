/*
 * Module startup hook that sets the state layout's empty and loading views and stores true under
 * the updateAlert preference key; its data hook does nothing.
 */
package com.pelralia.home.application

import com.drake.statelayout.StateConfig
import com.pelralia.common.base.application.ZKBaseApplication
import com.pelralia.common.utils.ZKSpUtil
import com.pelralia.home.R

class HomeApplication : ZKBaseApplication() {
    override fun initModuleApp() {
        StateConfig.apply {
            emptyLayout = R.layout.layout_empty
            loadingLayout = R.layout.layout_loading
        }
        ZKSpUtil.getInstance().setBooleanValue("updateAlert", true)
    }

    override fun initModuleAppData() {

    }
}
