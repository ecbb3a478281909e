/*
 * Holds one user feedback record for the Bmob backend: the feedback text, device details, contact
 * and submission time, each kept in a private field with a getter and setter. The Bmob object base
 * class supplies the calls that save these fields to the backend and read them back.
 */
package com.solrerel.volumelock.entity;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobDate;

public class TbProblemFeedback extends BmobObject {

	// 反馈内容
	private String content;

	// 反馈设备信息
	private String deviceInfo;

	// 反馈用户联系方式
	private String contact;

	// 反馈提交时间
	private BmobDate feedbackTime;

	public TbProblemFeedback() {
		// Binds objects built with this constructor to the TbProblemFeedback table, so saving one
		// writes a row there.
		this.setTableName("TbProblemFeedback");
	}

	/**
	 * Fills all four fields in one call, with the time passed as a BmobDate, the date type Bmob
	 * uses.
	 */
	public TbProblemFeedback(String content, String deviceInfo, String contact,
			BmobDate feedbackTime) {
		super();
		this.content = content;
		this.deviceInfo = deviceInfo;
		this.contact = contact;
		this.feedbackTime = feedbackTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(String deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public BmobDate getFeedbackTime() {
		return feedbackTime;
	}

	public void setFeedbackTime(BmobDate feedbackTime) {
		this.feedbackTime = feedbackTime;
	}

}
