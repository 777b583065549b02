/*
 * Value with two Strings and an Int, and equality compares all three.
 */
package com.renmerel.adengine.fetchdatfromcms.modal

data class SplashDataItem(
    val cms_token: String,
    val id: Int,
    val image: String
)
