/*
 * An empty view model that only takes on ZKBaseViewModel's shared behaviour.
 */
package com.pelralia.home.ui.viewmodel

import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel

class ExplanationVideoViewModel : ZKBaseViewModel<ZKBaseModel>() {
}
