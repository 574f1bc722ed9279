/*
 * Sets the static settings held in BaseConfig. MainActivity calls initialize before it starts
 * HomeActivity, so the values exist before any screen reads them.
 */
package com.jalnorix.qmyx.app;

import com.valrerel.app.util.BaseConfig;
import com.valrerel.app.util.PathConfig;

import java.io.File;

/**
 * 程序配置，初始化方法，需要在应用启动时调用
 * 
 */
public class AppConfig extends BaseConfig {

	/**
	 * 初始化应用信息
	 * 
	 */
	public static void initialize() {

		appName = "qmyx";
		appDirName = "portal_helpers/qmyx";
		host = "qmyx.portal.example";
		// Share Image
		shareDirName = appDirName + "/share";
		// This path is built from appDirName, so appDirName must be assigned first.
		PathConfig.appDir = PathConfig.rootDir + File.separator + AppConfig.appDirName;
		// 广播 action
		actionChannelRefresh = "com.jalnorix.qmyx.app.action.ChannelView_Refresh";
		actionCommentRefresh = "com.jalnorix.qmyx.app.action.CommentView_Refresh";
	}
}
