package com.yunos.baseservice.cmns_client.config;

/**
 * The message client's settings: the push guide's host (the test_ip meta-data replaces it).
 */
public class Config {
    public static String HostName = "push-guide.example";
}
