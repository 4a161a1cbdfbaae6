/*
 * Fetches the KnownWordsGrow data for a given type and puts the result into getAllInfoData, which
 * observers read.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.KnownWordsGrow

class AchievementViewModel() : ZKBaseViewModel<ZKBaseModel>() {
    var getAllInfoData = ResultStateWrapper<KnownWordsGrow>()

    fun getAllInfo(type: Int) {
        val map = HashMap<String, String>()
        // The API takes string values, so the int type is sent as its decimal text under the key
        // "type".
        map["type"] = "$type"
        request(
            {
                ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getAllInfo(map)
            },
            getAllInfoData
        )
    }
}
