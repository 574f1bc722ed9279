/*
 * Static holders for app-wide names and the portal host. All start null, so code that builds URLs
 * from host, such as CacheManager and the user-center page, needs them set first.
 */
package com.valrerel.app.util;

/**
 * 应用的全局配置，由应用的 AppConfig.initialize 赋值
 */
public class BaseConfig {

	/** 应用名 */
	public static String appName;

	/** 存储目录下的应用目录名 */
	public static String appDirName;

	/** 门户主机名，用于配置和用户中心地址 */
	public static String host;

	/** 分享图片目录名 */
	public static String shareDirName;

	/** 广播 action */
	public static String actionChannelRefresh;
	public static String actionCommentRefresh;
}
