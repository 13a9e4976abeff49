package com.cyderen.sdk.greeting.response

/**
 * 下载欢迎语返回的head数据。
 */
data class GreetingDownloadDataHeader(
  /**
   * 文件原始名称。
   */
  val fileName: String?,
  /**
   * 创建时间。
   */
  val createTime: String?,
  /**
   * 文件大小。
   */
  val fileSize: String?,
  /**
   * 文件路径（设备文件夹的路径）。
   */
  val filePath: String?,
  /**
   * 描述。
   */
  val description: String?,
  /**
   * 记录id。
   */
  val id: String?,
  /**
   * 文件标题。
   */
  val title: String?,
  val fileId: String?,
  /**
   * 文件的开启状态。
   */
  val status: String?
)
