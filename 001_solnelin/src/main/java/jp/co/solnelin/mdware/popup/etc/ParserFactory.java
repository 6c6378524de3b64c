/*
 * Hands out ParserBO implementations chosen by an integer code, from one lazily created factory.
 * Only PARSE_JDOM and PARSE_JAXP yield a parser, a new one on each call; every other code, listed
 * or not, returns null, so callers must check.
 */
package jp.co.solnelin.mdware.popup.etc;

/**
 * ファクトリクラス
 */
public class ParserFactory {

	public static final int PARSE_DOM = 0;
	public static final int PARSE_SAX = 1;
	public static final int PARSE_JDOM = 2;
	public static final int PARSE_JAXB = 3;
	public static final int PARSE_JAXP = 4;

	private  static ParserFactory instance = null;

	/**
	 * コンストラクター
	 */
	private ParserFactory(){

	}

	/**
	 * 引数のコードに従ってインスタンスを生成する。
	 */
	public ParserBO getParserBO(int parserCode) {

		switch (parserCode) {
			case PARSE_DOM:
				return null;
			case PARSE_SAX:
				return null;
			case PARSE_JDOM:
				return new ParserBOJDOMImpl();
			case PARSE_JAXB:
				return null;
			case PARSE_JAXP:
				return new ParserBOJAXPImpl();
			default:
			  return null;
		}
	}

	/**
	 * instanceを取得する。
	 */
	public static ParserFactory getInstance(){

		if (instance == null) {
			instance = new ParserFactory();
		}
		return instance;
	}

}
