package com.cyderen.sdk.greeting.response

/**
 * 欢迎语response对象。
 */
data class GreetingData(
  /**
   * 文件的 时长。
   */
  var fileDuration: String,
  /**
   * 唯一标记。
   */
  var id: String,
  /**
   * 文件标题。
   */
  var title: String,
  /**
   * 文件的 开启 状态
   */
  var status: Long,
  /**
   * 创建时间 。
   */
  var createTime: String,
  /**
   * 文件原始名称。
   */
  var fileName: String,
  /**
   * 文件路径（设备文件夹的路径）。
   */
  var filePath: String?,
  /**
   * 文件大小。
   */
  var fileSize: String?,
)
