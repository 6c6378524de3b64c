/*
 * Inserts one log row holding the class name, level and message from the input bean, with the
 * database supplying the timestamp and a sequence key. setInputObject supplies the bean; the
 * output is always an empty string.
 */
package jp.co.solnelin.mdware.common.dao.impl;

import jp.co.solnelin.mdware.common.dao.input.InsertTableLogDaoInputBean;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.PreparedStatementEx;

/**
 * <p>
 * [概要]テーブルログ情報を追加するクラスです。
 * </p>
 * 
 */
public class InsertTableLogDao implements DaoIf {

    /** 入力Bean	 */
    private InsertTableLogDaoInputBean inBean = new InsertTableLogDaoInputBean();

    @Override
    public void executeDataAccess(DaoInvokerIf invoker) throws Exception {

        StringBuffer sb = new StringBuffer();
        sb.append("INSERT INTO DT_TABLE_LOG   ( ");
        sb.append("FQCN, ");
        sb.append("ERROR_LEVEL, ");
        sb.append("LOG_MESSAGE, ");
        sb.append("UPDATE_TS , ");
        sb.append("SEQ_NUM ");
        sb.append(") ");
        sb.append("VALUES ");
        sb.append("( ");
        sb.append("  ?, ");
        sb.append("  ?, ");
        sb.append("  ?, ");
        sb.append("  SYSDATE , ");
        // SEQ_NUM is the current date as yyyymmdd followed by the sequence value left-padded with
        // zeros to 12 digits, so value 42 yields the eight date digits then 000000000042.
        sb.append("  CONCAT ( ");
        sb.append("    TO_CHAR(SYSDATE,'yyyymmdd') , ");
        sb.append("    LPAD(SEQ_DT_TABLE_LOG_NB.NEXTVAL , 12 , '0' ) ");
        sb.append("  ) ");
        sb.append(") ");

        PreparedStatementEx sql = invoker.getDataBase().prepareStatement(
                sb.toString());

        // Parameter order must match the three placeholders: class name, level, message.
        sql.setString(1, inBean.getFqcn());
        sql.setString(2, inBean.getLevel());
        sql.setString(3, inBean.getMessage());

        sql.executeUpdate();

    }

    @Override
    public Object getOutputObject() throws Exception {
        return "";
    }

    @Override
    public void setInputObject(Object o) throws Exception {
        this.inBean = (InsertTableLogDaoInputBean) o;
    }

}
