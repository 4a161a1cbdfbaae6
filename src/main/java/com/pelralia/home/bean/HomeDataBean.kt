/*
 * Holds one page of ListData items together with paging counters and navigation numbers, all
 * mutable and Serializable.
 */
package com.pelralia.home.bean

import java.io.Serializable

/**
 * As a plain class, equality is by identity rather than by field values; only total is non-null,
 * so every other field needs a null check.
 */
class HomeDataBean (
    var endRow: Int?,
    var firstPage: Int?,
    var hasNextPage: Boolean?,
    var hasPreviousPage: Boolean?,
    var isFirstPage: Boolean?,
    var isLastPage: Boolean?,
    var lastPage: Int?,
    var list: List<ListData>?,
    var navigateFirstPage: Int?,
    var navigateLastPage: Int?,
    var navigatePages: Int?,
    var navigatepageNums: List<Int>?,
    var nextPage: Int?,
    var pageNum: Int?,
    var pageSize: Int?,
    var pages: Int?,
    var prePage: Int?,
    var size: Int?,
    var startRow: Int?,
    var total: Int
) : Serializable
