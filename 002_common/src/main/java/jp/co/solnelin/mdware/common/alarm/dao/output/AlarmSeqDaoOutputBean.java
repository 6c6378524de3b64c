package jp.co.solnelin.mdware.common.alarm.dao.output;

import java.math.BigDecimal;

/**
 * ＤＴ－アラームＦ_アラームシーケンス用のOutputBeanクラス
 */
public class AlarmSeqDaoOutputBean {

	/**
	 * Next number from the alarm sequence lookup. PortalAlarm turns it into the long alarm number.
	 */
	private BigDecimal nextNb;

	/**
	 * プロパティnextNbへのゲッターです。 6:次通番取得
	 *
	 * @return nextNb
	 */
	public BigDecimal getNextNb() {
		return nextNb;
	}

	/**
	 * プロパティnextNbへのセッターです。 6:次通番取得
	 *
	 * @param nextNb
	 *            セットする nextNb
	 */
	public void setNextNb(BigDecimal nextNb) {
		this.nextNb = nextNb;
	}

}
