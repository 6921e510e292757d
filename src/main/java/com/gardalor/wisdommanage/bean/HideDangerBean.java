/*
 * Holds one hidden-danger inspection record for display and turns its stored codes into readable
 * text. Enterprise details such as name, address, danger level and QR colour are not stored here
 * but read on each call from the embedded unit object. The rectify and review codes map to fixed
 * labels. No setter or constructor assigns the fields, so their values come from outside this
 * class.
 */
package com.gardalor.wisdommanage.bean;

public class HideDangerBean {

	private String id = "";
	private String unitId = "";
	private CompanyBean unit = new CompanyBean();                      // 企业
	private String checkDate;  //隐患排查时间
	private String rectifyDeadline = ""; //整改期限
	private String content = "";  // 隐患内容
	private String imagePath = "";  // 现场照片
	/**
	 * A primitive int, so an unset value is 0. getRectifyStatusStr shows 0 as 已整改, and
	 * getReviewStatusStr shows a 0 reviewStatus as 不需要复查.
	 */
	private int rectifyStatus;   // 整改状态
	private int reviewStatus;    // 复查状态
	private String checkUser ; // 复查人
	private String reviewUser = ""; // 整改人
	private String updateDate = "";  // 整改日期


	public String getId() {

		return id;
	}
	public String getUnitId() {

		return unitId;
	}

	/**
	 * 隐患排查时间
	 */
	public String getCheckDate() {
		return checkDate;
	}



	public String getRectifyDeadline() {

		// Keeps the first 10 characters, e.g. a 19-character yyyy-MM-dd HH:mm:ss value becomes
		// yyyy-MM-dd; values of 10 characters or fewer are returned as is.
		return  (rectifyDeadline.length() > 10 ? rectifyDeadline.substring(0, 10) : rectifyDeadline);
	}

	public String getContent() {
		return content;
	}
	public String getImagePath() {

		return imagePath;
	}
	public Integer getRectifyStatus() {
		return rectifyStatus;
	}
	public Integer getReviewStatus() {
		return reviewStatus;
	}

	/**
	 * 企业名称
	 */
	public String getUnitName() {


		return unit.getUnitName()  == null ? "":unit.getUnitName();
	}

	/**
	 * 复查人
	 **/
	public String getCheckUser() {
		return checkUser;
	}
	/**
	 * 整改人
	 **/
	public String getReviewUser() {
		return reviewUser;
	}
	/**
	 *  整改日期
	 **/
	public String getUpdateDate() {
		return updateDate;
	}

	/**
	 * 整改状态	1:未整改 其他:已整改
	 */
	public String getRectifyStatusStr(){
		return rectifyStatus == 1?  "未整改" :  "已整改";
	}

	/**
	 * 复查状态	1:未复查 2:已复查 其他:不需要复查
	 */
	public String getReviewStatusStr(){
		return reviewStatus == 1?  "未复查" :reviewStatus == 2?   "已复查":"不需要复查";
	}

	/**
	 * 企业地址
	 */
	public String getAddress(){

		return unit.getAddrName() + unit.getAddrDetail();
	}

	/**
	 * 危险等级
	 */
	public String getDangerLevel(){
		String dangerLevel ="";
		// 1：一级 2:二级 3:三级 4:四级
		switch (unit.getDangerLevel()){
			case "1":
				dangerLevel= "一级";
				break;
			case "2":
				dangerLevel= "二级";
				break;
			case "3":
				dangerLevel= "三级";
				break;
			case "4":
				dangerLevel= "四级";
				break;


		}
		return dangerLevel;
	}

	/**
	 * 二维码颜色
	 */
	public String getRgbCode(){
		return unit.getRgbCode();
	}

}
