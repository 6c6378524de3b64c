package jp.co.solnelin.mdware.common.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * CSVの文字列の項目を分解するためのクラスです。<br>
 * コンストラクタに渡された第一引数の文字列から要求に応じて
 * CSV列の各項目を一つずつ戻します。<br>
 * 使い方はjava.util.StringTokenizerと同じです。<br>
 * CSVの仕様に従い以下の点に注意してください。<br>
 * 1.クォーテーションは常に項目の先頭にあると仮定します。<br>
 *    クォート内ではクォートの先頭以外のクォートはエスケープ"
 *    の２つ連続したもののみ有効です。<br>
 * 2.第一引数に渡された文字列の改行文字は削除されます。<br>
 * @see CSVLine
 */
public class CSVTokenizer implements Enumeration {

//********************************************
// フィールド
//********************************************
	//パースをするお元となるCSV文字列
	private StringBuffer source;
	//お元となるCSV文字列の長さ
	private int lengthOfSource;
	//今の処理位置
	private int currentPosition=0;

	//********************************************
	// 定数
	// 最後が (,) で終わっている場合、nextTokenを呼ぶ際に最後の(,)の後に
	// 空欄が一つあるにもかかわらず、nextTokenで空欄が戻ってこない場合がある
	// これを解決するために、もし最後が（,）で終わっている場合はダミー項目を最後に
	// 追加し、最後の処理後削除する
	//********************************************
	//ダミー文字列
	private static final String DUMMY_STRING="IT'S DUMMY!";
	//最後にダミー項目を追加した場合判断するフラグ
	private boolean dummy=false;


	/**
	 * CSVの各項目を取得するクラスを作成します。
	 * @param text CSV文字列
	 */
	public CSVTokenizer(String text){
		// An empty text, once newlines are removed, is one empty field, like the one after a
		// trailing comma.
		source=new StringBuffer(text);
		//初めに改行文字を削除
		for(int i=0;i<source.length();){
			// The index advances only when nothing was deleted, so runs of consecutive newlines
			// are all removed.
			if(source.charAt(i)=='\n')source.deleteCharAt(i);
			else i++;
		}
		//最後が(,)で終わっているかチェック
		if(source.length()==0 || source.charAt(source.length()-1)==',')
		{
			//ダミー文字列を追加
			source.append(DUMMY_STRING);
			// The dummy turns a trailing empty field into a real one; "a," becomes "a,IT'S DUMMY!"
			// and yields "a" and then "", once the dummy is stripped.
			dummy=true;
		}
		lengthOfSource=source.length();	//データ文字列の長さ
	}

//******************************************************************************
//                        非公開メソッド
//******************************************************************************
	/*
	 * pos以降で次の「,」の位置を戻します。
	 * カンマが無い場合は文字列の長さを戻します。
	 */
	 /* posからカンマを頼りに読み進む
	  * ただし" で囲まれている場合は無視 */
	private int nextComma(int pos){
		// MAX_VALUE is returned past the end, so hasMoreTokens turns false once currentPosition
		// reaches lengthOfSource.
		if (pos>=lengthOfSource) return Integer.MAX_VALUE; // nextTokenメソッド等でトークンの末尾まで来た場合に戻る。
		boolean quoting=false; // クォートモードの真偽値。（引用符の先頭に来たかどうかのフラグ）
		int i;
		for(i=pos;i<lengthOfSource && (quoting || source.charAt(i)!=',');i++){
			if(source.charAt(i)=='"'){
				// Every quote flips the mode, so a doubled "" flips twice and keeps the mode;
				// commas are skipped only while the mode is on.
				quoting=!quoting;
			}
		}
		return i;
	}

//******************************************************************************
//                        公開メソッド
//******************************************************************************
	/**
	 * もともとの引数の文字列に項目が何個あるかを調べます。<br>
	 * quoteで囲まれたカンマは無視。
	 * @return 	項目の数
	 */
	public int countTokens(){
		int count=0;
		int i=0;

		while(i<lengthOfSource)
		{
			// Counts from the start of the source and ignores currentPosition; for a,"b,c",d the
			// count is 3.
			i=nextComma(i);
			count++;
			i++;
		}
		return count;
	}

	/**
	 * 次の項目（引数文字列の区切り）を戻します。<br>
	 * @return 項目
	 * @exception NoSuchElementException この項目が存在しない場合
	 */
	public synchronized String nextToken(){


		// 次の項目がない場合
		if(currentPosition>lengthOfSource) throw new NoSuchElementException(toString()+"nextTokenメソッド");

		int pos=currentPosition;
		int posTo=nextComma(currentPosition); // 次のカンマの位置
		StringBuffer buf=new StringBuffer();
		char charAt;

		while(pos<posTo){
			charAt=source.charAt(pos++);
			// A lone quote is dropped and a doubled "" keeps one, so "x""y" yields x"y.
			if (charAt=='"'){
				// 連続した "" は " 1つとして扱う
				if (pos<posTo
				&&  source.charAt(pos)=='"'){
					buf.append(charAt);
					pos++;
				}
			}
			else buf.append(charAt);
		}

		// もし最後が(,)で終わっていて、その最後の項目にダミー文字列だけが存在する場合、削除する。
		if((dummy)
				&& posTo>=lengthOfSource
				&& buf.toString().indexOf(DUMMY_STRING)!=-1){
			// Only the final token can carry the dummy, so only that token has the dummy removed.
			buf.delete(buf.length()-DUMMY_STRING.length(),buf.length());
		}

		// Skips past the comma, so the next call starts at the first character of the following
		// field.
		currentPosition=posTo+1; // この次の区切りの最初の位置

		return new String(buf);
	}
	/**
	 * 次の項目（引数文字列の区切り）を戻します。<br>
	 * @return 項目
	 * @exception NoSuchElementException この項目が存在しない場合
	 */
	public Object nextElement(){
		return nextToken();
	}
	/**
	 * 次の項目が存在するか否かを戻します。<br>
	 * @return 次の項目が存在すればtrue、それ以外の時false
	 */
	public boolean hasMoreTokens(){
		return nextComma(currentPosition)<=lengthOfSource;
	}
	/**
	 * 次の項目が存在するか否かを戻します。<br>
	 * hasMoreTokensメソッドと同じ。
	 * @return 次の項目が存在すればtrue、それ以外の時false
	 */
	public boolean hasMoreElements(){
		return hasMoreTokens();

	}
	/**
	 * このオブジェクトの内容文字列を戻します。<br>
	 * @return オブジェクトの内容文字列
	 */
	public String toString(){
		return "CSVTokenizer(\""+source.toString()+"\")";
	}

}
