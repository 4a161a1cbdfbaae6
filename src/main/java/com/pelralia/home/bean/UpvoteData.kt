/*
 * Pairs a list of upvote entries with a count that is passed in separately, not computed from the
 * list's size.
 */
package com.pelralia.home.bean

data class UpvoteData(
    val upvoteList: List<UpvoteItem>,
    val upvoteCount: Int
)
