/*
 * Re-exports one path constant from Constant as the storage root.
 */
package org.calderel.teleri.storage;

import org.calderel.teleri.global.Constant;

/** 旧版分享界面的本地存储位置：行程照片、视频和缩略图的根目录（按用户分子目录） */
public class StorageConfig {
    public static final String ROOT_DIR = Constant.happyShareMeidaPath;
}
