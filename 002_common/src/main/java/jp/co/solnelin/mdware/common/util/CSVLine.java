package jp.co.solnelin.mdware.common.util;

import java.util.Enumeration;
import java.util.Vector;

/**
 * CSVの1行を表すクラスです。<br>
 * 主に行項目を加えていき、それを行文字列に再現します。<br>
 * 使い方は、<br>
 * 1.コンストラクタで作成 <br>
 * 2.addItemメソッドで項目を追加<br>
 * 3.getLineメソッドでCSVの行を取得 <br>
 */
public class CSVLine{

        /* CSVの1つの要素のクラス */
        class CSVToken{
                /* 1つの項目の文字列 */
                private String token;

                CSVToken(String token){
                        // The single-argument form always passes quoted=false.
                        this(token,false);
                }
                CSVToken(String token,boolean quoted){
                        this.token=token;
                }

                /**
                 * enquoteされたトークン（自分自身）を戻します。
                 * @return enquoteされたトークン（自分自身）
                 */
                public String getEnquotedToken(){
                	return enquote(token);
                }
                /**
                 * 自分自身のトークンを戻します。
                 * @return 自分自身のトークン
                 */
                public String getItem(){
                        return token;
                }
        }

        /* トークン（列）の配列 */
        private Vector tokens = new Vector();

        /**
         * 項目を追加します。
         * @param token 項目の文字列
         */
        public void addItem(String token){
                addItem(token,false); // エンキャプシュレーションしないモード
        }
        /**
         * 項目を追加します。
         * @param token 項目の文字列
         * @param quoted クォートモード
         */
        public void addItem(String token,boolean quoted){
                tokens.addElement(new CSVToken(token,quoted));
        }
        /**
         * 項目を追加します。
         * @param tokenizer 追加する項目の列を表したCSVTokenizer
         */
        public void addItem(CSVTokenizer tokenizer){
                // Consumes every token left in the tokenizer from its current position, so the
                // tokenizer is exhausted afterwards.
                while(tokenizer.hasMoreTokens()){
                        tokens.addElement(new CSVToken(tokenizer.nextToken()));
                }
        }

        /**
         * 追加された項目を列にして全てを半角カンマ“,”で区切り、１行分の情報を戻します。
         * @return 追加された項目を列にして全てを半角カンマ“,”で区切り、１行分の情報
         */
        public String getLine() {
                // Each item is enquoted, so one holding a comma or a double quote stays one field;
                // for example items "a", "" and "b,c" give "a,,\"b,c\"", and no items give "".
                StringBuffer buf = new StringBuffer();
                int size = tokens.size();
                for (int i=0; i<size; i++){
                        buf.append(((CSVToken)tokens.elementAt(i)).getEnquotedToken());
                        // A comma goes only between items, so there is never a trailing separator.
                        if (i!=size-1) buf.append(',');
                }
                return new String(buf);
        }
        /**
         * 項目の数を戻します。
         * @return 項目の数
         */
        public int size(){
                return tokens.size();
        }
        /**
         * 指定された項目を戻します。
         * @param itemIndex 項目のインデックス
         * @return 項目
         */
        public String getItem(int itemIndex){
                // An index outside 0..size()-1 makes Vector.elementAt throw
                // ArrayIndexOutOfBoundsException; removeItem behaves the same way.
                return ((CSVToken)tokens.elementAt(itemIndex)).getItem();
        }
        /**
         * 指定された項目を削除します。
         * @param itemIndex 項目のインデックス
         */
        public void removeItem(int itemIndex){
                tokens.removeElementAt(itemIndex);
        }

        /**
         * 含まれる項目をEnumrationインスタンスで戻します。
         * @return 項目が含まれたEnumeration
         */
        public Enumeration elements(){
        	// The enumerator reads the live Vector, so adding or removing items while enumerating
        	// shifts which item comes next.
        	return new CSVLineEnumerator(tokens);
        }

        /* CSVLineに含まれる項目を列挙するEnumeration */
        class CSVLineEnumerator implements Enumeration{
        	private Vector tokens;
        	private int currentTokenIndex=0;

        	CSVLineEnumerator(Vector tokens){
        		this.tokens=tokens;
        	}
        	/* CSVToken クラスの getItem と同じ値を戻す */
			public Object nextElement() {
				// The index advances before the read, so calling past the end throws
				// ArrayIndexOutOfBoundsException, not NoSuchElementException.
				currentTokenIndex++;
				return ((CSVToken)tokens.elementAt(currentTokenIndex-1)).getItem();
			}
			public boolean hasMoreElements() {
				return currentTokenIndex<tokens.size();
			}
        }
        
        /**
         * 渡された文字列をCSV形式にフォーマットし戻します。
         * @param text フォーマットする文字列
         * @return CSV形式にフォーマットされた文字列
         */
        public static String enquote(String text){
            // Only text containing a double quote or a comma is wrapped; a"b becomes "a""b" and
            // a,b becomes "a,b". A null text throws NullPointerException.
            if (text.indexOf('"')<0 && text.indexOf(',')<0) return new String(text); // １：変更なし
            StringBuffer buf=new StringBuffer("\"");
            int len=text.length();
            for (int i=0; i<len; i++){
                    if (text.charAt(i)=='"') buf.append("\"\"");
                    else buf.append(text.charAt(i));
            }
            buf.append('"');
            return new String(buf); // ２：変更があった...
        }
}
