/*
 * Holds one page of DataItem results with counters and flags that place that page within the whole
 * result set.
 */
package com.pelralia.home.bean

/**
 * All twenty fields are read-only and none of them is nullable.
 */
data class LikeItemBean(
    val total: Int,
    val list: List<DataItem>,
    val pageNum: Int,
    val pageSize: Int,
    val size: Int,
    val startRow: Int,
    val endRow: Int,
    val pages: Int,
    val prePage: Int,
    val nextPage: Int,
    val isFirstPage: Boolean,
    val isLastPage: Boolean,
    val hasPreviousPage: Boolean,
    val hasNextPage: Boolean,
    val navigatePages: Int,
    val navigatepageNums: List<Int>,
    val navigateFirstPage: Int,
    val navigateLastPage: Int,
    val lastPage: Int,
    val firstPage: Int
)
