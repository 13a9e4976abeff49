package com.cyderen.sdk.core.listener

/**
 * 上传接口
 */
interface OnUploadEventListener : BMResultCallback<String>
