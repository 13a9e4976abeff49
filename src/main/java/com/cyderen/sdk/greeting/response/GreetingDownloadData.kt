package com.cyderen.sdk.greeting.response

/**
 * 下载欢迎语的response。
 */
data class GreetingDownloadData(
  val headers: GreetingDownloadDataHeader
)
