package com.pelralia.home.ui.viewmodel

import com.pelralia.common.base.viewmodel.ZKBaseModel
import com.pelralia.common.base.viewmodel.ZKBaseViewModel

/**
 * No state of its own; for screens that make no requests.
 */
class EmptyViewModel : ZKBaseViewModel<ZKBaseModel>()
