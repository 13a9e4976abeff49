/*
 * Plain holder for one running process: package name, process name, pid and uid.
 */
package org.calderel.teleri.bean;

/**
 * 一个正在运行的应用进程
 */
public class AppEntity {
	public String packageName;
	public String processName;
	public int pid;
	public int uid;
}
