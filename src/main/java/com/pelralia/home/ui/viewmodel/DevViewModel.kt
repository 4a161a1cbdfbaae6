/*
 * Sends a phone string to the getSid endpoint and publishes the returned string through userSid.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.home.api.ZKHomeApi

class DevViewModel() : ZKBaseViewModel<ZKBaseModel>() {
    var userSid = ResultStateWrapper<String>()

    fun getSid(phone: String) {
        val map = HashMap<String, String>()
        // The endpoint reads the phone value from the key "str", not from a phone key.
        map["str"] = phone
        request(
            {
                ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getSid(map)
            },
            userSid,
            true
        )
    }
}
