/*
 * Carries an import outcome: a long row count and an int result code, both zero until their
 * setters run.
 */
package jp.co.solnelin.mdware.common.dao.output;

public class DataImportDaoOutputBean {
	
	private long resultCount;
	private int resultCd;
	
	
	public long getResultCount() {
		return resultCount;
	}
	
	public int getResultCd() {
		return resultCd;
	}

	public void setResultCount(long resultCount) {
		this.resultCount = resultCount;
	}
	
	public void setResultCd(int resultCd) {
		this.resultCd = resultCd;
	}
}
