/*
 * Describes one crash report for the Bmob backend: the device's Android ID, the crash message and
 * when the crash happened. Both constructors set the table name to TbCrash, so a report saves to
 * that table however it is built.
 */
package com.solrerel.volumelock.exception;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobDate;

public class TbCrash extends BmobObject {

	private String androidId;

	private String crashMessage;

	private BmobDate crashTime;

	public TbCrash() {
		this.setTableName("TbCrash");
	}

	public TbCrash(String androidId, String crashMessage, BmobDate crashTime) {
		super();
		this.androidId = androidId;
		this.crashMessage = crashMessage;
		this.crashTime = crashTime;
		// The table name is set after the fields, once super() has run, so this constructor also
		// targets TbCrash.
		this.setTableName("TbCrash");
	}

	public String getAndroidId() {
		return androidId;
	}

	public void setAndroidId(String androidId) {
		this.androidId = androidId;
	}

	public String getCrashMessage() {
		return crashMessage;
	}

	public void setCrashMessage(String crashMessage) {
		this.crashMessage = crashMessage;
	}

	public BmobDate getCrashTime() {
		return crashTime;
	}

	public void setCrashTime(BmobDate crashTime) {
		this.crashTime = crashTime;
	}

}
