// Stand-in for BRV's DividerOrientation (com.drake.brv.annotaion, the library's own spelling).
package com.drake.brv.annotaion

enum class DividerOrientation { VERTICAL }
