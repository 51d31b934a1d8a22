/*
 * Holds a product name with its country code and language.
 */
package com.xb.xbplatform.bean

data class XbProductInfo(
    val product: String,
    val countryCode: String,
    val language: String
)
