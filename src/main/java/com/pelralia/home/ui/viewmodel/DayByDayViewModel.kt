/*
 * Loads the day-by-day practice list and the list of train types, each into its own
 * ResultStateWrapper. The view model remembers the last practice type and train type it queried,
 * so a list refresh can be repeated without arguments.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel
import com.pelralia.common.http.ZKHttpApi
import com.pelralia.core.http.httpbase.ResultStateWrapper
import com.pelralia.home.api.ZKHomeApi
import com.pelralia.home.bean.DayByDayPracticeListData
import com.pelralia.home.bean.TrainType

class DayByDayViewModel : ZKBaseViewModel<ZKBaseModel>() {
    var dayByDayPracticeListWrapper = ResultStateWrapper<DayByDayPracticeListData>()
    var dayByDayTrainTypeListWrapper = ResultStateWrapper<List<TrainType>>()
    /**
     * These defaults, train type 1 and practice type 0, are used only when the first list load is
     * called without arguments.
     */
    var currentTrainTypeId = 1
    var currentPracticeType = 0

    fun getDayByDayListData(practiceType: Int = currentPracticeType, trainTypeId: Int = currentTrainTypeId) {
        // Storing the arguments means a later getDayByDayListData() call repeats this same query,
        // for example practice type 2 with train type 5.
        currentPracticeType = practiceType
        currentTrainTypeId = trainTypeId
        request(
            {
                ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getUserStoryList(practiceType, trainTypeId)
            },
            dayByDayPracticeListWrapper,
            true
        )
    }

    /**
     * 获取训练内容
     */
    fun getTrainTypeList() {
        request(
            {
                ZKHttpApi.INSTANCE.getApi(ZKHomeApi::class.java).getTrainTypeList()
            },
            dayByDayTrainTypeListWrapper,
            true
        )
    }

}
