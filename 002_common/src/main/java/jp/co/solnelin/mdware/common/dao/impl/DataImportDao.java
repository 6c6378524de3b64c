/*
 * Loads a text file into a database table through a vendor importer, after zipping a backup of the
 * file. executeDataAccess checks that the data file, format file and backup directory exist,
 * writes the backup, picks the importer from the database product name, runs it with the data,
 * format and log paths, records the result code and table row count in the output bean, and
 * finally deletes the data file. setInputObject must be called first.
 */
package jp.co.solnelin.mdware.common.dao.impl;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.ResultSet;

import jp.co.solnelin.mdware.common.dao.input.DataImportDaoInputBean;
import jp.co.solnelin.mdware.common.dao.output.DataImportDaoOutputBean;
import jp.co.solnelin.mdware.common.importer.DataImporter;
import jp.co.solnelin.mdware.common.importer.OracleCSVImporter;
import jp.co.solnelin.mdware.common.util.Zip;
import jp.co.solnelin.swc.commons.dao.DaoException;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DaoInvokerIf;
import jp.co.solnelin.swc.commons.dao.DataBaseEx;
import jp.co.solnelin.swc.commons.resorces.ResorceUtil;

/**
 * TEXTファイルからDBへのインポート処理を行う共通Daoクラス。
 */
public class DataImportDao implements DaoIf {

    /**
     * Chosen per run inside executeDataAccess; only an Oracle database is handled.
     */
    protected DataImporter importer_ = null;

    protected DataImportDaoInputBean inBean_ = null;

    protected DataImportDaoOutputBean outBean_ = new DataImportDaoOutputBean();

    /*
     * （非 Javadoc）
     * @see jp.co.solnelin.swc.commons.dao.DaoIf#executeDataAccess(jp.co
     * .solnelin.swc.commons.dao.DaoInvokerIf)
     */
    public void executeDataAccess(DaoInvokerIf invoker) throws Exception {

        //インポート対象ファイル
        File dataFile = new File(inBean_.getDataFileDirPath() + "/" + inBean_
                .getDataFileName());

        String fullDataPath = dataFile.getAbsolutePath();

        //フォーマットファイル
        File formatFile = new File(inBean_.getFormatFileDirPath() + "/"
                + inBean_.getFormatFileName());

        String fullFormatPath = formatFile.getAbsolutePath();

        //データファイルが存在しない場合
        if (new File(fullDataPath).exists() == false) {
            throw new DaoException("インポート対象ファイルが存在しません。");
        }

        //フォーマットファイルが存在しない場合
        if (new File(fullFormatPath).exists() == false) {
            throw new DaoException("フォーマットファイルが存在しません。");
        }

        //バックアップファイル名の設定
        String backupFileName = inBean_.getBackupFileName().replaceAll(
                "yyyyMMddhhmmss",
                ResorceUtil.getInstance().getServerTime());

        // The literal token yyyyMMddhhmmss in the configured backup name is replaced by the server
        // time string, so a name like data_yyyyMMddhhmmss.zip takes the current server time in
        // place of the token.
        File backupFile = new File(inBean_.getBackupFileDirPath() + "/"
                + backupFileName);
        String fullBackupPath = backupFile.getAbsolutePath();

        //バックアップ保管先ディレクトリが存在しない場合
        if (new File(inBean_.getBackupFileDirPath()).exists() == false) {
            // This check runs before the zip is written, so a missing backup directory stops the
            // run before any file is created.
            throw new DaoException("バックアップ保管用ディレクトリが存在しません。");
        }

        //ZIP化するzipクラスを生成
        Zip zip = new Zip();

        //バックアップ対象ファイル
        zip.setSrcFilename(fullDataPath);

        //バックアップ先ディレクトリ，ファイル名
        zip.encodeZip(fullBackupPath);

        //ログファイルの指定
        File logFile = new File(inBean_.getLogFileDirPath() + "/"
                + inBean_.getLogFileName());

        String fullLogPath = logFile.getAbsolutePath();

        String dbKs = invoker.getDataBase().getDatabaseProductName()
                .toUpperCase();

        // The product name is upper-cased so the ORACLE match ignores case; any other vendor
        // throws DaoException.
        if (dbKs.indexOf("ORACLE") >= 0) {
            importer_ = new OracleCSVImporter();
        } else {
            throw new DaoException("不明なベンダです。未実装です。 " + dbKs);
        }

        DataBaseEx db = invoker.getDataBase();
        Class<? extends DataBaseEx> dbClass = db.getClass();
        // The database name is read from a private field named dbname by reflection;
        // getDeclaredField searches only the runtime class itself, so a field inherited from a
        // superclass would raise NoSuchFieldException.
        Field field = dbClass.getDeclaredField("dbname");
        field.setAccessible(true);
        String dbName = (String) field.get(db);

        importer_.setDbName(dbName);

        //インポート対象ファイルを指定
        importer_.setDataFilePath(fullDataPath);

        //フォーマットファイルを指定
        importer_.setFormatFilePath(fullFormatPath);

        //ログファイルを指定
        importer_.setLogFilePath_(fullLogPath);

        //インポートの実行
        importer_.importData();

        int resultCd = importer_.getResultCd();

        //データインポートに失敗(2:エラー、1:一部取込失敗)
        if (resultCd == DataImporter.RESULT_FAIL) {
            // A failure result throws before the count and delete steps, so the data file is kept;
            // a warning result is only logged and processing continues.
            throw new DaoException("ローディング処理に失敗しました。");
        } else if (resultCd == DataImporter.RESULT_WARN) {
            invoker.warnLog(invoker.getUserId() + "：一部のデータが取り込まれませんでした。");
        }

        outBean_.setResultCd(resultCd);

        //インポートしたレコード件数を取得
        ResultSet rsc = invoker.getDataBase().executeQuery("SELECT COUNT(*) CNT FROM " + inBean_.getTableName());

        // COUNT(*) covers the whole table, so rows present before the import are included in the
        // reported count.
        if(rsc.next()){
            outBean_.setResultCount(rsc.getLong("CNT"));
        }

        //インポート処理終了後にファイル削除
        new File(fullDataPath).delete();
    }

    /*
     * （非 Javadoc）
     * @see jp.co.solnelin.swc.commons.dao.DaoIf#getOutputObject()
     */
    public Object getOutputObject() {
        return outBean_;
    }

    /*
     * （非 Javadoc）
     * @see jp.co.solnelin.swc.commons.dao.DaoIf#setInputObject(java.lang
     * .Object)
     */
    public void setInputObject(Object inputObject) {
        inBean_ = (DataImportDaoInputBean) inputObject;
    }

}
