/*
 * Reports whether the invoker's database product name contains DB2, upper-casing it first so case
 * does not matter.
 */
package jp.co.solnelin.mdware.common.etc;

import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;

public class CommonUtil {

	public static boolean isDb2(DaoInvokerIf invoker) {

		//DBがDB2か取得
		if (invoker.getDataBase().getDatabaseProductName().toUpperCase().indexOf("DB2") >= 0) {
			return true;
		}
		return false;
	}
}
