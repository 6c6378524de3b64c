/*
 * Maps a file name to a content type by taking the text after its last dot and matching it,
 * ignoring case, against a fixed table of four extension pairs. Any other extension, or none,
 * gives "application/octet-stream".
 */
package jp.co.solnelin.mdware.common.util;

/**
 * ダウンロード用ユーティリティクラス
 * 
 * 
 */
public class DownLoadUtility {
	/**
	 * ContentType一覧
	 */
	private static final String[][] contentTypeTable = {
			{"jpg","image/pjpeg"},
			{"gif","image/gif"},
			{"txt","text/plain"},
			{"xls","application/vnd.ms-excel"}
	};
	/**
	 * 拡張子インデックス
	 */
	private static final int EXTENTION = 0;
	/**
	 * ContentTypeインデックス
	 */
	private static final int CONTENT_TYPE = 1;
	
	/**
	 * ContentTypeを取得可能ならそれを返す。
	 * 
	 * @param fileName
	 *            ファイル名
	 * @return ContentType
	 */
	public static String getContentType(String fileName){
		String extention = getExtention(fileName);
		for(int i=0 ; i< contentTypeTable.length ; i++) {
			if(contentTypeTable[i][EXTENTION].equalsIgnoreCase(extention))
				return contentTypeTable[i][CONTENT_TYPE];
		}
		return "application/octet-stream";
	}

	/**
	 * 拡張子を取得します。
	 * 
	 * @param fileName
	 *            ファイル名
	 * @return 処理結果
	 */
	private static String getExtention(String fileName) {
		// 返却値
		String extention;
		
		// For "report.tar.XLS" the last dot is used, so the extension is "XLS", which matches the
		// "xls" row.
		int lastIndexOf = fileName.lastIndexOf('.');
		// 拡張子が存在したら設定
		if(lastIndexOf != -1){
			extention = fileName.substring(lastIndexOf + 1 , fileName.length());
		}else{
			// With no dot the extension is empty, which matches no table row.
			extention = "";
		}
		
		return extention;
	}
}
