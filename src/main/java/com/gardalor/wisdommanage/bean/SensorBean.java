/*
 * Describes one monitored sensor device and the display values derived from it. The Integer status
 * field feeds two readings: getStatus and getStatusColor treat it as online, offline or alarm,
 * while getCheckStatus and getCheckStatusStr treat it as normal or abnormal inspection state.
 * sensorStatus has its own label and colour pair. Type names come from typeName when set, else
 * from sensorType, through a lookup in Tools with the application context, with code 0 named
 * locally.
 */
package com.gardalor.wisdommanage.bean;

import com.gardalor.wisdommanage.MyApplication;
import com.gardalor.wisdommanage.R;
import com.gardalor.wisdommanage.utils.Tools;

public class SensorBean {

	private String id ;      // 设备id
	private String deviceName="" ;

	/**
	 * 传感器类型
	 */
	private String sensorType="";  // 类型 0：小小黑 1：烟雾感应；2电力4ON/4OFF；3电力4ON/12OFF 4：可燃气体7温感

	/** 厂区楼栋名称	*/
	private String serialNo="";
	//null未知，1在线，2离线，3 告警
	private Integer status = 0;
	/**
	 * Starts null, unlike status which starts at 0, so getSensorStatus returns null until a value
	 * is assigned.
	 */
	private Integer sensorStatus;  // 报警状态 1在线 2=离线，3告警
	private String region = "";

	private String addrName = "";
	private String addrDetail = "";
	private String floorName = "";
	private String hwId = "";
	//传感器图片
	private String imagePath = "";
	private String deviceSn = "";
	//设备类型	2：(电力状态)
	private String deviceType = "2";
	//客户id
	private String customerId;
	//客户名字
	private String customerName;
	//设备连接类型	2：蓝牙设备；其他默认：其他
	private String connType;
	//设备安装日期
	private String installDate;
	//电量
	private String electricity = "";
	//在线时间心跳
	private String heartTime;
	//安装位置
	private String localtion = "";
	/**
	 * A field distinct from localtion; getLocation and getLocaltion each return their own value.
	 */
	private String location = "";
	//厂区楼栋
	private String address = "";
	//检测项
	private String hasGraph = "";
	private String baseId = "";
	//巡检详情主键(传感器)
	private String taskDetailId = "";
	private String targetId = "";
	private String typeId = "";
	private String type = "";
	private String userId = "";
	// 巡检状态
	private int taskStatus ;
	//二维码颜色	默认：#ffffff
	private String rgbCode = "#ffffff";
	//危险等级	示例：综合
	private String dangerLevel= "";
	//危险等级名称	Null:未评级 1:一级 2二级 3三级 4四级
	private String dangerLevelName= "";
	//传感器图标
	private String sensorIcon= "";

	//监测状态（未检查：null，正常1，异常2）
	private  String  beforeStatus  = "";


	private String depositName ;
	/** 客户主键	*/
	private String crmId = "";

	/**
	 * 客户名称
	 */
	public String getCrmName() {
		return crmName;
	}

	private String crmName = "";
	/**
	 * 彩虹表主键
	 */
	private String  rainbowId= "";

	private String  dangerLevelVal = "";

	/**
	 * taskStatus is a primitive int, so it reads 0 when never assigned.
	 */
	public int getTaskStatus() {

		return taskStatus;
	}

	public String getUserId() {
		return userId;
	}

	public String getTargetId() {
		return targetId;
	}

	public String getTypeId() {
		return typeId;
	}

	public String getType() {
		return type;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	/**
	 * 设备所属模块
	 */
	public String getDepositName() {
		return depositName;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	/**
	 * 传感器图标
	 */
	public String getSensorIcon() {
		return sensorIcon;
	}

	/**
	 * 传感器状态	null未知，1在线，2离线，3告警
	 */
	public String getStatus() {
		String status = "";
		// Null gets its own label because switching on a null Integer would throw
		// NullPointerException when it is unboxed.
		if (this.status == null) {
			status = "未知";
		} else {
			switch (this.status){

				case 1 :
					status = "在线";
					break;
				case 2:
					status = "离线";
					break;
				case 3 :
					status = "告警";
					break;
				default:
					// Unlisted codes fall back to the number itself, so the default status of 0
					// shows as "0", not 未知.
					status = this.status.toString();
					break;
			}

		}
		return status;
	}

	/**
	 * 传感器状态索引显示颜色
	 */
	public int getStatusColor(){
		// tv_6 is kept for a null status and for any code other than 1 to 3.
		int color = R.color.tv_6;
		if(status != null){
			switch (this.status){

				case 1 :
					color = R.color.blue2;
					break;
				case 2:
					color = R.color.orange;
					break;
				case 3 :
					color = R.color.red;
					break;
			}
		}
		return color;
	}

	/**
	 * 报警状态  --- 1：在线 2：离线 3：告警
	 */
	public String getSensorStatus() {
		// Starts null, so a null sensorStatus returns null rather than an empty string, while
		// codes other than 1 to 3 return "". For example, 3 gives "(告警)".
		String status = null;
		if (this.sensorStatus != null) {
			switch (this.sensorStatus){

				case 1 :
					status = "(在线)";
					break;
				case 2:
					status = "(离线)";
					break;
				case 3 :
					status = "(告警)";
					break;
				default:
					status = "";
					break;
			}

		}
		return status;
	}

	/**
	 * 报警状态索引显示颜色
	 */
	public int getSensorStatusColor(){
		// Same colour mapping as getStatusColor, applied to sensorStatus.
		int color = R.color.tv_6;
		if(sensorStatus != null){
			switch (this.sensorStatus){

				case 1 :
					color = R.color.blue2;
					break;
				case 2:
					color = R.color.orange;
					break;
				case 3 :
					color = R.color.red;
					break;
			}
		}
		return color;
	}

	/**
	 * 检查状态
	 */
	public int getCheckStatus() {
		// A null status is unchecked, as in getCheckStatusStr.
		return status == null ? 0 : status;
	}
	/**
	 * 检查状态	1正常 2异常 其他未检查
	 */
	public String getCheckStatusStr() {
		String status = "";
		if (this.status == null) {
			status = "未检查";
		} else {
			// Reads the same status field as getStatus, so 1 shows as 正常 here but 在线 there, and 3
			// (告警 there) shows as 未检查 here.
			switch (this.status){
				case 1 :
					status = "正常";
					break;
				case 2:
					status = "异常";
					break;
				default:
					status = "未检查";
			}

		}
		return status;
	}

	/**
	 * Accepts null, which getStatus shows as 未知 and getCheckStatusStr shows as 未检查.
	 */
	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Maps to the addrDetail field despite the lowercase d in the accessor name.
	 */
	public String getAddrdetail() {
		return addrDetail;
	}

	public void setAddrdetail(String addrdetail) {
		this.addrDetail = addrdetail;
	}

	public String getFloorName() {
		return floorName;
	}

	public void setFloorName(String floorName) {
		this.floorName = floorName;
	}

	public String getAddrName() {
		return addrName;
	}

	public void setAddrName(String addrName) {
		this.addrName = addrName;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getSensorType() {
		return sensorType;
	}

	public void setSensorType(String sensorType) {
		this.sensorType = sensorType;
	}

	/**
	 * Returns the raw typeName code without the lookup done in getTypeName.
	 */
	public String getTypeNameNum(){
		return typeName;
	}

	private String typeName;
	public String getTypeName() {
		String name;
		// A set typeName takes priority over sensorType. Code 0 is named locally; other codes go
		// through Tools.getSensorTypeName with the application context.
		if(typeName != null){
			switch (this.typeName){
				case "0":
					name = "小小黑";
					break;
				default:
					name = Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(), typeName);
					// The lookup result must be non-null for this length check. If it is empty,
					// the raw code is shown instead, e.g. typeName "9" with no match displays as
					// "9".
					if (name.length() <= 0) {
					name = typeName;
				}
					break;
			}

		} else {
			if ("0".equals(sensorType)) {
				name = "小小黑";
			} else {
				// Unlike the typeName branch, an empty lookup result is returned as is, with no
				// fallback to the code.
				name = Tools.getSensorTypeName(MyApplication.getInstance().getApplicationContext(), sensorType);
			}
		}
		return name;
	}


	public String getHwId() {
		return hwId;
	}

	public void setHwId(String hwId) {
		this.hwId = hwId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	private String deviceId;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getConnType() {
		return connType;
	}

	public void setConnType(String connType) {
		this.connType = connType;
	}

	public String getInstallDate() {
		return installDate;
	}

	public void setInstallDate(String installDate) {
		this.installDate = installDate;
	}

	public SensorBean() {

	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDeviceSn() {
		return deviceSn;
	}

	public void setDeviceSn(String deviceSn) {
		this.deviceSn = deviceSn;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}


	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}


	public String getLocaltion() {
		return localtion;
	}

	public void setLocaltion(String localtion) {
		this.localtion = localtion;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHeartTime() {
		return heartTime;
	}

	public void setHeartTime(String heartTime) {
		this.heartTime = heartTime;
	}

	public String getElectricity() {
		return electricity;
	}

	public void setElectricity(String electricity) {
		this.electricity = electricity;
	}

	public void setTypeName(String typeName) { this.typeName = typeName; }

	public String getBaseId() { return baseId; }

	public void setBaseId(String baseId) { this.baseId = baseId; }

	/**
	 * The showCharts accessors read and write the hasGraph field.
	 */
	public String getShowCharts() { return hasGraph; }

	public void setShowCharts(String showCharts) {
		this.hasGraph = showCharts;
	}

	public String getTaskDetailId() { return taskDetailId; }

	public void setTaskDetailId(String taskDetailId) { this.taskDetailId = taskDetailId; }

	/**
	 * Sensor type codes matching the values stored in sensorType. HEI's "0" is the code that
	 * getTypeName names 小小黑 without a lookup.
	 */
	public static final String  HEI = "0";

	public static final String  YAN_WU = "1";  //  1：烟雾感应

	public static final String  POWER_41 = "2";  //  电力4ON/4OFF；
	public static final String  POWER_ARCM_300_J1= "3";  //   3电力4ON/12OFF
	public static final String  KE_RAN= "4";  //   4：可燃气体

	public static final String  POWER_ARCM_300_J4= "5";  //   5：(电力-ARCM-300-J4
	public static final String  WEN_DU= "7";  //    7温感

	/**
	 * Starts as "#ffffff"; no setter is declared in this class.
	 */
	public String getRgbCode() {
		return rgbCode;
	}

	public String getDangerLevel() {
		return dangerLevel;
	}

	public String getDangerLevelName() {
		return dangerLevelName;
	}

	public String getBeforeStatus() {
		return beforeStatus;
	}

	public String getCrmId() {
		return crmId;
	}

	public String getDangerLevelVal() {
		return dangerLevelVal;
	}

	public String getRainbowId() {
		return rainbowId;
	}
}
