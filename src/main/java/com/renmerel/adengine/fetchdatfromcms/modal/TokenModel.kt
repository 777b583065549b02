/*
 * Wraps a single String message, and two instances are equal when their messages match.
 */
package com.renmerel.adengine.fetchdatfromcms.modal

data class TokenModel(
    val message: String
)
