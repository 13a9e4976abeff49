/*
 * Pairs an uploaded file's id with its URL, both stored as strings.
 */
package org.calderel.teleri.bindcar.bean;

import org.calderel.teleri.core.annotation.NotProguard;

/**
 * * TODO 上传照片接口实体
 * 
 */
@NotProguard
public class UploadPhotoBean {

    public String file_id;
    
    public String file_url;
}
