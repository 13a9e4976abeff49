package com.yunos.carkitservice;

/**
 * Owner of the file transfers of one car link (held by CarKitHandler and each FileReceiver).
 */
public class FileTransferManager {
}
