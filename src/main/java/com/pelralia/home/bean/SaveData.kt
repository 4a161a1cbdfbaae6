/*
 * Groups nullable audio link, description and picture link with a non-null integer read time.
 */
package com.pelralia.home.bean

class SaveData(
    var audioLink: String?,
    var describe: String?,
    var picLink: String?,
    var readTime: Int
)
