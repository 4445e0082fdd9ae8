package com.baidu.caimishu.util;

import com.baidu.caimishu.bo.Task;

/**
 * 进程内共享的对象.
 */
public class App {

	/** 最近一次设置了提醒的任务, 提醒对话框点"完成"时更新它 */
	public static Task task;
}
