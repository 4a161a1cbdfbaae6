/*
 * A label option with an id, two image Ints, an mp3 Int, and a checked flag that starts false.
 */
package com.pelralia.home.bean

class PublishLabelData(
    var normalImg: Int,
    var selectImg: Int,
    var id: Int,
    var isChecked: Boolean = false,
    var mp3: Int,
)
