/*
 * Holds one train type as a record id, a type id and a display name.
 */
package com.pelralia.home.bean

data class TrainType(
    val id: Int,
    val trainTypeId: Int,
    val trainTypeName: String
)
