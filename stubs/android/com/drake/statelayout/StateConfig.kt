// Stand-in for StateLayout's StateConfig (com.drake.statelayout; no registry serves StateLayout): the layouts
// every StateLayout shows for its loading and empty states, set once by the application.
package com.drake.statelayout

import androidx.annotation.LayoutRes

object StateConfig {
    @LayoutRes var emptyLayout = 0
    @LayoutRes var loadingLayout = 0
}
