/*
 * An empty view model; PlayFragment uses it as its view model type.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel

class MineViewModel :ZKBaseViewModel<ZKBaseModel>() {
}
