/*
 * Declares a single value.
 */
package com.umeng.fb;

/**
 * Stand-in for the Umeng feedback SDK: how a new reply is announced.
 */
public enum NotificationType {
	NotificationBar
}
