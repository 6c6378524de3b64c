/*
 * Holds one alarm record as plain fields with getters and setters and no logic. InsertDtAlarmDao
 * reads most of its fields to build a DT_ALARM row. UpdateDelFgDtAlarmDao reads only delFg,
 * updateUserId and delKeyTx from it. Each DAO that takes this bean as input returns a new, empty
 * instance as its output.
 */
package jp.co.solnelin.mdware.common.alarm.bean;

/**
 * アラーム管理テーブルBEAN
 * DT_ALARM
 */
public class DtAlarmBean {
	/**
	 * A primitive long, so an instance that never had setAlarmNb called carries 0, and
	 * InsertDtAlarmDao binds that 0 as ALARM_NB.
	 */
	private long alarmNb = 0;
	private String alarmId = null;
	private String alarmTypeNa = null;
	private String contentTx = null;
	/**
	 * InsertDtAlarmDao binds this string as given, with no parsing or format check.
	 */
	private String yukoSyuryoDt = null;
	private String alarmKb = null;
	private String destinationUserId = null;
	private String destinationBumonCd = null;
	private String urlTx = null;
	private String parameterTx = null;
	private String delKeyTx = null;
	/**
	 * UpdateDelFgDtAlarmDao writes whatever value the caller puts here, so the flag value is
	 * chosen by the caller and not by the DAO.
	 */
	private String delFg = null;
	/**
	 * InsertDtAlarmDao never reads this or updateTs: it fills both columns from the database clock
	 * as 14-digit YYYYMMDDHH24MISS strings.
	 */
	private String insertTs = null;
	private String insertUserId = null;
	private String updateTs = null;
	/**
	 * On insert, UPDATE_USER_ID is bound from insertUserId, so this field is read only by the
	 * logical-delete DAO.
	 */
	private String updateUserId = null;
	private String colorTx = null;
	/**
	 * Has no initializer, but as an object field it still starts as null, like the fields above.
	 */
	private String destinationBusyoCd;
	private String destinationTenpoCd;

	public String getAlarmId() {
		return alarmId;
	}
	public void setAlarmId(String alarmId) {
		this.alarmId = alarmId;
	}
	public String getAlarmKb() {
		return alarmKb;
	}
	public void setAlarmKb(String alarmKb) {
		this.alarmKb = alarmKb;
	}
	public long getAlarmNb() {
		return alarmNb;
	}
	public void setAlarmNb(long alarmNb) {
		this.alarmNb = alarmNb;
	}
	public String getAlarmTypeNa() {
		return alarmTypeNa;
	}
	public void setAlarmTypeNa(String alarmTypeNa) {
		this.alarmTypeNa = alarmTypeNa;
	}
	public String getColorTx() {
		return colorTx;
	}
	public void setColorTx(String colorTx) {
		this.colorTx = colorTx;
	}
	public String getContentTx() {
		return contentTx;
	}
	public void setContentTx(String contentTx) {
		this.contentTx = contentTx;
	}
	public String getDelFg() {
		return delFg;
	}
	public void setDelFg(String delFg) {
		this.delFg = delFg;
	}
	public String getDelKeyTx() {
		return delKeyTx;
	}
	public void setDelKeyTx(String delKeyTx) {
		this.delKeyTx = delKeyTx;
	}
	public String getDestinationBumonCd() {
		return destinationBumonCd;
	}
	public void setDestinationBumonCd(String destinationBumonCd) {
		this.destinationBumonCd = destinationBumonCd;
	}
	public String getDestinationUserId() {
		return destinationUserId;
	}
	public void setDestinationUserId(String destinationUserId) {
		this.destinationUserId = destinationUserId;
	}
	public String getInsertTs() {
		return insertTs;
	}
	public void setInsertTs(String insertTs) {
		this.insertTs = insertTs;
	}
	public String getInsertUserId() {
		return insertUserId;
	}
	public void setInsertUserId(String insertUserId) {
		this.insertUserId = insertUserId;
	}
	public String getParameterTx() {
		return parameterTx;
	}
	public void setParameterTx(String parameterTx) {
		this.parameterTx = parameterTx;
	}
	public String getUpdateTs() {
		return updateTs;
	}
	public void setUpdateTs(String updateTs) {
		this.updateTs = updateTs;
	}
	public String getUpdateUserId() {
		return updateUserId;
	}
	public void setUpdateUserId(String updateUserId) {
		this.updateUserId = updateUserId;
	}
	public String getUrlTx() {
		return urlTx;
	}
	public void setUrlTx(String urlTx) {
		this.urlTx = urlTx;
	}
	public String getYukoSyuryoDt() {
		return yukoSyuryoDt;
	}
	public void setYukoSyuryoDt(String yukoSyuryoDt) {
		this.yukoSyuryoDt = yukoSyuryoDt;
	}
	public String getDestinationBusyoCd() {
		return destinationBusyoCd;
	}
	public void setDestinationBusyoCd(String destinationBusyoCd) {
		this.destinationBusyoCd = destinationBusyoCd;
	}
	public String getDestinationTenpoCd() {
		return destinationTenpoCd;
	}
	public void setDestinationTenpoCd(String destinationTenpoCd) {
		this.destinationTenpoCd = destinationTenpoCd;
	}
}
