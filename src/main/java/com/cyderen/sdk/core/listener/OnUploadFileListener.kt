package com.cyderen.sdk.core.listener

import com.cyderen.sdk.core.beans.FileUploadBean

/**
 * 上传接口
 */
interface OnUploadFileListener : BMResultCallback<FileUploadBean>
