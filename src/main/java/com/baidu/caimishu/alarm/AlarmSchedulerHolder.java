package com.baidu.caimishu.alarm;

/**
 * 持有全局的AlarmScheduler实例
 * 
 */
public class AlarmSchedulerHolder {
	/**
	 * Static slot shared app-wide; null until some code assigns it.
	 */
	public static AlarmScheduler scheduler;
}
