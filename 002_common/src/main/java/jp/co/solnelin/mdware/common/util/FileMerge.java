/*
 * Joins, line by line and in one character encoding, every readable directory entry whose name
 * fully matches a regex into a single output file, then deletes the matching entries. Before
 * merging, each matching regular file is zipped into a backup directory under a server-time
 * prefix. If a list of required names is set and any of them is missing, the ones present are
 * deleted and an exception is thrown before any backup or merge. The fields are set through the
 * constructor or setters and all are read by executeMarge, so they must be set before it is
 * called.
 */
package jp.co.solnelin.mdware.common.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.solnelin.swc.commons.resorces.ResorceUtil;

public class FileMerge {

	/**
	 * 監視対象ディレクトリ（フルパス）
	 */
	private String targetDirectory;
	/**
	 * 対象ファイル名　グループごとの正規表現で保持
	 */
	private String targetFileName; 
	/**
	 * 出力ファイル名
	 */
	private String outPutFileName;
	/**
	 * バックアップ保管用ディレクトリ
	 */
	private String backUpDirectory;
	/**
	 * 必須ファイル群
	 */
	private List requireFileNames;
	/**
	 * エンコード
	 */
	private String encoding; 
	
	/**
	 * コンストラクタ。
	 *
	 */
	public FileMerge() {
	}
	
	/**
	 * 単一ファイル生成用コンストラクタ
	 * @param targetDirectory
	 * @param targetFileName
	 * @param outPutFileName
	 * @param backUpDirectory
	 * @param encoding
	 */
	public FileMerge( String targetDirectory
					, String targetFileName
					, String outPutFileName
					, String backUpDirectory
					, String encoding ) {
		// This constructor leaves requireFileNames null, so the required-file check is skipped
		// unless setRequireFileNames is also called.
		this.targetDirectory = targetDirectory;
		this.targetFileName = targetFileName;
		this.outPutFileName = outPutFileName;
		this.backUpDirectory = backUpDirectory;
		this.encoding = encoding;
	}
	
	/**
	 * マージを行います。
	 *
	 */
	public void executeMarge()
			throws
				Exception {
    	// Names are tested with matches(), so the regex must cover the whole name: "a_.*\\.dat"
    	// matches "a_01.dat" but not "x_a_01.dat".
    	Pattern    pattern   = Pattern.compile( targetFileName );

		FileOutputStream  os  = null;
		OutputStreamWriter  osr  = null;
		BufferedWriter bw  = null;
		
		FileInputStream   is  = null;
		InputStreamReader   isr  = null;
		BufferedReader br  = null;

		File        dirs[]  = null;
		
		File dir = new File( targetDirectory );

		// isDirectory is also false for a path that does not exist, so a wrong targetDirectory
		// fails here before any file is touched.
		if ( ! dir.isDirectory() ) {
			throw new IllegalStateException( "ディレクトリを正しく指定して下さい。" );
		}
		//指定Directory内のファイルを取得
		dirs = dir.listFiles();
		
		//必須ファイルの存在チェック
		if( requireFileNames != null ){
			
			// All required names are checked before any deletion starts.
			boolean flg = true;
			
			Iterator ite = requireFileNames.iterator();
			while( ite.hasNext() ){
				File reqFile = new File( targetDirectory + "/" + (String)ite.next() );
				if( !reqFile.exists() ){
					flg = false;
				}
			}
			//ファイルが一つでも欠けていた場合は, すでにあるものは削除して終了
			if(flg == false){
				// Only now, with at least one name missing, are the present required files
				// deleted. No backup or merge has run yet when the exception is thrown.
				ite = requireFileNames.iterator();
				while( ite.hasNext() ){
					//存在する必須ファイルを削除する
					File reqFile = new File( targetDirectory + "/" + (String)ite.next() );
					if( reqFile.exists() ){
						reqFile.delete();
					}
				}
				throw new Exception( "必須ファイルが存在しません。" );
			}	
		}
		//保管用ディレクトリが存在するかチェック
		if( !new File( backUpDirectory ).exists() ){
			throw new Exception( "バックアップ保管用ディレクトリが存在しません。" );
		}
		
		// One timestamp is read per run and shared by every backup zip it writes.
		String timeid = ResorceUtil.getInstance().getServerTime();
		
		//対象ファイルを timestamp + "_" + name の形でZIP圧縮して保存する
		for( int i =0; i < dirs.length; i++){
			
			
			// Subdirectories are skipped here, so only regular files are backed up.
			if( dirs[i].isFile() ){
				Matcher matcher = pattern.matcher( dirs[i].getName() );
				//対象ファイルであるか
				if(! matcher.matches() ){
					continue;
				}
				//タイムスタンプをつけて抜き出し
				String savefilename = (timeid + "_" + dirs[i].getName()).replace(".dat", "")+ ".zip";
				//ファイル保管用パス
				String filenameout = new File( backUpDirectory + "/" + savefilename).getAbsolutePath();
				//バックアップ保存します。
				Zip zip = new Zip();
				// The zip name is timeid + "_" + name with every ".dat" removed, plus ".zip":
				// "sales.dat" with time T becomes "T_sales.zip". Backups are written before
				// merging, so they remain even if the merge fails.
				zip.setSrcFilename( dirs[i].getAbsolutePath() );
				zip.encodeZip( filenameout );
			}	
		}
		
		try{
			//ファイル生成
			File outFile = new File( targetDirectory + "/" + outPutFileName );
			//すでに同名のファイルがあったら消去します。
			if( outFile.exists() || outFile.isFile() ){
				outFile.delete();
			}

			//マージファイルが存在しない場合の対処
			if( dirs.length == 0 ){
				// dirs.length counts every entry, matching or not, so this only catches an empty
				// directory. A directory with no matching file is caught by the fcnt check below.
				throw new Exception( "マージ対象ファイルが存在しません。" );
			}
			
			os = new FileOutputStream( outFile );
			osr = new OutputStreamWriter( os, encoding );
			bw = new BufferedWriter( osr );
	
			int fcnt = 0;
			//ファイルをマージ
			for( int i =0; i < dirs.length; i++){
				
				//対象ファイルでなければスルーします。
				if( dirs[i].canRead() ){
					Matcher matcher = pattern.matcher( dirs[i].getName() );
					//対象ファイルであるか
					if(! matcher.matches() ){
						continue;
					}else{
						fcnt++;
					}
					
				}else{
					continue;
				}
				System.out.println("ファイル：" + dirs[i] + "をマージします。" );
	
				is = new FileInputStream( dirs[i] );
				isr = new InputStreamReader( is, encoding );
				br = new BufferedReader( isr );

				//ファイル１行づつをマージ
				while( br.ready() ){
					// Each line is rewritten with newLine, so the output uses the platform line
					// separator whatever the inputs used.
					bw.write( br.readLine() );
					bw.newLine();
				}
				
				is.close();
				isr.close();
				br.close();
					
			}
			
			//対象ファイルが存在しなかった場合はファイルを生成せずに落とす
			if( fcnt == 0 ){
				// A zero count means no readable matching entry; the catch below then deletes the
				// empty output.
				throw new Exception( "マージ対象ファイルが存在しません。" );
			}
		
		}catch(Exception e){
			//ファイルを閉じてから削除してエラーを返す。（閉じたファイルは finally で閉じない）
			if(os != null){
				// os is closed and set to null so that finally skips the writer chain. The partial
				// output is then deleted and the exception rethrown, so the deletion pass at the
				// end does not run.
				os.close();
				os = null;
			}
			new File( targetDirectory + "/" + outPutFileName ).delete();
			throw e;
		}finally{
			//ファイルを閉じる
			try{
				if(os != null){
					// The buffered writer is flushed first so its pending text reaches the file
					// before the streams are closed.
					bw.flush();
					
					os.close();
					osr.close();
					bw.close();
				}
				// is still refers to the last input opened, which was already closed in the loop.
				if(is != null){
					is.close();
					isr.close();
					br.close();
				}
			}catch(Exception ex){
				// Close errors are only printed, so they do not replace the result or the
				// exception from the try block.
				ex.printStackTrace();
			}
		}
		 	
		//マージ済みの対象ファイルを削除します。
		dirs = dir.listFiles();
		// The directory is listed again after a successful merge. Every entry whose name matches
		// is passed to delete, including ones skipped during the merge as unreadable.
		for( int i =0; i < dirs.length; i++){
			//指定ディレクトリにあるもの、正規表現が一致しているもの、実在するものをチェック。
			if( pattern.matcher( dirs[i].getName() ).matches() && dirs[i].exists() ){
				System.out.println("ファイル：" + dirs[i] + "を削除します。" );
				dirs[i].delete();
			}
				
		}
	}

	/**
	 * backUpDirectoryを取得します。
	 *
	 *
	 * @return 処理結果
	 */
	public String getBackUpDirectory() {
		return backUpDirectory;
	}
	/**
	 * backUpDirectoryを設定します。
	 *
	 *
	 * @param backUpDirectory 設定値
	 */
	public void setBackUpDirectory( String backUpDirectory ) {
		this.backUpDirectory = backUpDirectory;
	}
	
	/**
	 * encodingを取得します。
	 *
	 *
	 * @return 処理結果
	 */
	public String getEncoding() {
		return encoding;
	}
	
	/**
	 * encodingを設定します。
	 *
	 *
	 * @param encoding 設定値
	 */
	public void setEncoding( String encoding ) {
		this.encoding = encoding;
	}
	/**
	 * outPutFileNameを取得します。
	 *
	 *
	 * @return 処理結果
	 */
	public String getOutPutFileName() {
		return outPutFileName;
	}
	
	/**
	 * outPutFileNameを設定します。
	 *
	 *
	 * @param outPutFileName 設定値
	 */
	public void setOutPutFileName( String outPutFileName ) {
		this.outPutFileName = outPutFileName;
	}
	
	/**
	 * targetDirectoryを取得します。
	 *
	 *
	 * @return 処理結果
	 */
	public String getTargetDirectory() {
		return targetDirectory;
	}
	
	/**
	 * targetDirectoryを設定します。
	 *
	 *
	 * @param targetDirectory 設定値
	 */
	public void setTargetDirectory( String targetDirectory ) {
		this.targetDirectory = targetDirectory;
	}
	
	/**
	 * targetFileNameを取得します。
	 *
	 *
	 * @return 処理結果
	 */
	public String getTargetFileName() {
		return targetFileName;
	}
	
	/**
	 * targetFileNameを設定します。
	 *
	 *
	 * @param targetFileName 設定値
	 */
	public void setTargetFileName( String targetFileName ) {
		this.targetFileName = targetFileName;
	}
	
	
	/**
	 * requireFileNamesを取得します。
	 *
	 *
	 * @return 処理結果
	 */
	public List getRequireFileNames() {
		return requireFileNames;
	}
	
	/**
	 * requireFileNamesを設定します。
	 *
	 *
	 * @param requireFileNames 設定値
	 */
	public void setRequireFileNames( List requireFileNames ) {
		// Entries are cast to String and taken as names inside targetDirectory. Null turns the
		// required-file check off.
		this.requireFileNames = requireFileNames;
	}
	
}
