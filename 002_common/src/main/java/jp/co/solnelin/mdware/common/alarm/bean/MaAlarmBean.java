/*
 * Holds one MA_ALARM master row as a mutable bean. Every String field starts null, while period is
 * a primitive long starting at 0. The four insert and update audit fields have setters but no
 * getters, so the code here can fill them but cannot read them back.
 */
package jp.co.solnelin.mdware.common.alarm.bean;

/**
 * アラームマスタBEAN
 * MA_ALARM
 */
public class MaAlarmBean {
	private String alarmId = null;
	private String alarmTypeNa = null;
	private String contentTx = null;
	private String urlTx = null;
	/**
	 * Being a primitive, an unset period cannot be told apart from 0.
	 */
	private long period = 0;
	/**
	 * Write-only audit fields: there is no getter for these four.
	 */
	private String insertTs = null;
	private String insertUserId = null;
	private String updateTs = null;
	private String updateUserId = null;
	private String colorTx = null;

	public String getAlarmId() {
		return alarmId;
	}
	public void setAlarmId(String alarmId) {
		this.alarmId = alarmId;
	}
	public String getAlarmTypeNa() {
		return alarmTypeNa;
	}
	public void setAlarmTypeNa(String alarmTypeNa) {
		this.alarmTypeNa = alarmTypeNa;
	}
	public String getContentTx() {
		return contentTx;
	}
	public void setContentTx(String contentTx) {
		this.contentTx = contentTx;
	}
	public String getUrlTx() {
		return urlTx;
	}
	public void setUrlTx(String urlTx) {
		this.urlTx = urlTx;
	}
	public long getPeriod() {
		return period;
	}
	public void setPeriod(long period) {
		this.period = period;
	}
	public void setInsertTs(String insertTs) {
		this.insertTs = insertTs;
	}
	public void setInsertUserId(String insertUserId) {
		this.insertUserId = insertUserId;
	}
	public void setUpdateTs(String updateTs) {
		this.updateTs = updateTs;
	}
	public void setUpdateUserId(String updateUserId) {
		this.updateUserId = updateUserId;
	}
	public String getColorTx() {
		return colorTx;
	}
	public void setColorTx(String colorTx) {
		this.colorTx = colorTx;
	}
}
