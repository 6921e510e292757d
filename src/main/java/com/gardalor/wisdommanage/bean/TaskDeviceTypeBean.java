/*
 * Summarises one customer or device type within an inspection task: counts of total, checked,
 * normal and abnormal items, plus address, QR colour and danger level. getName prefers the
 * customer name and otherwise derives a label from typeName.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.utils.Tools;

public class TaskDeviceTypeBean {

	private String customerId = "";
	private String customerName;

	private String typeId;
	/**
	 * Starts as "" so the switch in getName does not meet null unless a null is assigned; no
	 * setter is declared.
	 */
	private String typeName = "";
	private String type = "";

	/**
	 * Counts are plain ints and read 0 until set; the class does not check that they add up.
	 */
	private int total;                  //   总共个数
	private int abnormal;              //   异常个数
	private int finish;              //   已检查
	private int normal;              //   正常个数
	private String customerAddr = "";
	//二维码颜色
	private String rgbCode = "#ffffff";
	//危险等级
	private String dangerLevel= "";
	private String taskDeviceType;


	/**
	 *客户Id
	 */
	public String getCustomerId() { return customerId;   }
	public void setCustomerId(String customerId) { this.customerId = customerId;}

	/**
	 * 客户类型ID
	 */
	public String getTypeId() { return typeId;   }
	/**
	 * 客户名称；为空时按类型显示：0 小小黑，其他取传感器类型名称
	 */
	public String getName() {
		String name;
		// setName stores into customerName, so once it is given a non-null value this branch is
		// skipped and typeName is ignored.
		if (customerName == null) {
			switch (typeName) {
				case "0":
					name = "小小黑";
					break;
				default:
					name = Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(), typeName);
					// An empty lookup result falls back to the raw code, e.g. typeName "9" with no
					// match shows as "9"; with the default "" the name stays "".
					if (name.length() <= 0) {
						name = typeName;
					}
					break;
			}
		} else {
			name = customerName;
		}
		return name;
	}
	public void setName(String name) { this.customerName = name;}

	public String getType() {
		return type;
	}



	/**
	 *  总共个数
	 */
	public  int getTotal() { return total;}
	public void setTotal(int total) { this.total = total;}

	/**
	 *  异常个数
	 */
	public  int getAbnormal() { return abnormal;}
	public void setAbnormal(int abnormal) { this.abnormal = abnormal;}

	/**
	 *  已检查个数
	 */
	public  int getFinish() { return finish;}
	public void setFinish(int finish) { this.finish = finish;}
	/**
	 *  正常个数
	 */
	public  int getNormal() { return normal;}
	public void setNormal(int normal) { this.normal = normal;}

	/**
	 * 客户地址
	 */
	public  String getAddress() { return customerAddr;}
	public void setAddress(String address) {  this.customerAddr = address;}

	/**
	 * 二维码颜色	默认：#ffffff
	 */
	public String getRgbCode() {
		return rgbCode;
	}

	/**
	 * 危险等级
	 */
	public String getDangerLevel() {
		return dangerLevel;
	}

	public String getTaskDeviceType() {
		return taskDeviceType;
	}

	public void setTaskDeviceType(String taskDeviceType) {
		this.taskDeviceType = taskDeviceType;
	}
}
