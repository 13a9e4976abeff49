package com.yunos.zebrax.zebracarpoolsdk.model.database;

/**
 * 数据库帮助类
 */

public class DBHelper {
}
