/*
 * Declares the greeting recording operations: listing, setting one by id, title and status,
 * downloading, deleting and uploading, each returning an Int and reporting its result through a
 * listener.
 */
package com.cyderen.sdk.greeting.service

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.greeting.BMGreetingManager
import com.cyderen.sdk.greeting.response.GreetingData
import java.io.File

interface IGreeting {
    //获取语音列表
    fun getGreetingList(listener: BMResultCallback<List<GreetingData>>): Int

    /**
     * Unlike list, delete and upload, the listener here and in downloadGreeting may be null.
     */
    fun setGreeting(id: String, title: String, status: Int, listener: BMResultCallback<GreetingData>?): Int

    //获取当前云端云端录音
    fun downloadGreeting(path: String, fileId: String, listener: BMGreetingManager.IDownloadGreetingCallback?): Int

    //删除云端语音
    fun deleteGreeting(fileId: String, listener: BMResultCallback<String>): Int

    //上传录音
    fun uploadGreetingData(uploadFile: File, title: String, costTime: Int, listener: BMResultCallback<GreetingData>): Int
}
