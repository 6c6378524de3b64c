package jp.co.solnelin.mdware.common.util;

/**
 *  page 制御を管理クラス
 *
 */
public class PagingManager {

	/*
	 * 前へ・次へリンク型
	 */
	public static final int LINK_PAGER = 0;
	/*
	 * 前へ・次へボタン型
	 */
	public static final int BUTTON_PAGER = 1;

	/*
	 * 一ページ分の最大行数
	 */
	private int maxRows;

	/*
	 * 現在日付からのオフセット
	 */
	private int dayOffset;

	/*
	 * 表示可能な日付の前方最大オフセット
	 */
	private int dayOffsetMin;

	/*
	 * 表示可能な日付の後方最大オフセット
	 */
	private int dayOffsetMax;


	/*
	 * 全行数
	 */
	private int totalRecords;

	/*
	 * 現在のページ番号
	 */
	private int pageNo;

	/*
	 * ページャのスタイルモード
	 */
	private int pagerMode;

	/**
	 * constracta ページャの種類・最大レコード数・開始ページ・日付オフセット を指定
	 */
	public PagingManager(int pagerMode, int maxRows, int pageNo, int dayOffset, int dayOffsetMin, int dayOffsetMax) {
		this.maxRows = maxRows;
		this.dayOffset = dayOffset;
		this.dayOffsetMin = dayOffsetMin;
		this.dayOffsetMax = dayOffsetMax;
		this.pageNo = pageNo;
		this.pagerMode = pagerMode;
	}

	/**
	 * constracta ページャの種類・最大レコード数・開始ページ を指定
	 */
	public PagingManager(int pagerMode, int maxRows, int pageNo) {
		// Day offsets and totalRecords stay 0 here. totalRecords has to be set before the calc
		// methods give real counts.
		this.pagerMode = pagerMode;
		this.maxRows = maxRows;
		this.pageNo = pageNo;
	}

	/**
	 *  日付オフセットする必要があるか判定
	 */
	public boolean isDayOffset() {
		// True when either bound is non-zero, whatever its sign. The three-argument constructor
		// leaves both at 0, so it gives false there.
		return (Math.abs(dayOffsetMax) + Math.abs(dayOffsetMin) > 0)  ? true :  false;
	}

  /**
   * 現在ページより前にある行数の計算
   *   out
   *     計算結果数値
   */
  public int calcBelowRecords() {
    // Page numbers start at 1: page 3 at 20 per page gives 40 earlier rows. Page 0 or below gives
    // a negative count.
    return maxRows * (pageNo - 1);
  }


  /**
   * 現在ページに表示される件数を返す
   *   out
   *     計算結果数値
   */
  public int calcPageRows() {
   	// Rows on this page: 45 records on page 3 at 20 per page gives 5. Not clamped, so a page past
   	// the end, or a total not yet set, gives zero or a negative count.
   	int chk = totalRecords - calcBelowRecords();
  	return chk > maxRows ?  maxRows : chk ;
  }

  /**
   * 現在ページの先頭行番号の計算
   *   out
   *     計算結果数値
   */
  public int calcStartRecordNo() {
    return calcBelowRecords() + 1;
  }

  /**
   * 現在ページの最終行番号の計算
   *   out
   *     計算結果数値
   */
  public int calcEndRecordNo() {
    // Not capped by the total: page 3 at 20 per page gives 60 even with 45 records.
    // calcLastPageRecordNo applies the cap.
    return maxRows * this.pageNo;
  }

  /**
   * 最終ページ番号の計算
   *   out
   *     計算結果数値
   */
  public int calcLastPageNo() {
	// Rounds up so a partial page counts: 45 records at 20 per page gives 3, and 0 records give 0.
	// The division is in double, so 0 rows per page gives Integer.MAX_VALUE instead of throwing,
	// or 0 when the total is also 0.
    return (int) Math.ceil((double) totalRecords / maxRows);
  }

  /**
   * 現在ページの最終行番号（全行数を超えない）の計算
   *   out
   *     計算結果数値
   */
  public int calcLastPageRecordNo() {

	// End row capped at the total: page 3 at 20 per page with 45 records gives 45. With a total of
	// 0 this is 0, while the start row is still 1.
	int eRNo = calcEndRecordNo();

	// 現在ページの最終行番号 ＜ 全行数ならば最終行番号、そうでなければ全行数
	if (eRNo < totalRecords){
		eRNo = calcEndRecordNo();
	}
	else {
		eRNo = totalRecords;
	}

    return eRNo;
  }



  /**
   * 前のページへリンクの表示を計算
   *
   *   in
   *     String　前へ埋め込み文字
   *   out
   *     表示メッセージ
   */
  public String makePrevPageTx(String beforeTil) {
    // The rows-per-page count is the only message argument.
    return MessageUtil.getMessage("COMMON_LIB_00001", beforeTil,
    							new String[] {String.valueOf(this.maxRows)} );
  }

  /**
   * 次のページへリンクの表示を計算
   *
   *   in
   *     String　次へ埋め込み文字
   *   out
   *     表示メッセージ
   */
  public String makeNextPageTx(String nextTil) {
    return MessageUtil.getMessage("COMMON_LIB_00002", nextTil,
    						new String[] {String.valueOf(this.maxRows)} );
  }


  /**
   * 検索結果の（x 件 中 n 件～n件）を表示作成
   *
   *   in
   *     String　x 件 中 n 件～n件の表示文字部分にあたる箇所
   *   out
   *     表示メッセージ
   */
  public String makeResultInfoTx(String rowsTil) {
	String tNo = String.valueOf(totalRecords);
	String sRNo = String.valueOf(calcStartRecordNo());
	String eRNo = String.valueOf(calcLastPageRecordNo());

    // Message arguments go in the order total, start row, end row, for example 45, 41, 45.
    return MessageUtil.getMessage("COMMON_LIB_00003", rowsTil, new String[] {tNo, sRNo, eRNo});
  }


  /**
   * ページ番号に加算する
   *
   *   in
   *     int　加算するページ数
   */
  public void addPageNo(int no){
	  // Not clamped; nothing here keeps the page between 1 and calcLastPageNo.
	  this.pageNo = this.pageNo + no;
  }

  /**
   * 現在日付からのオフセット数に加算する
   *
   *   in
   *     int　加算する日数
   */
  public void addDayOffset(int ofs){
	  // Not clamped to dayOffsetMin or dayOffsetMax.
	  this.dayOffset = this.dayOffset + ofs;
  }

  /**
   * @return maxRows
   */
  public int getMaxRows() {
      return maxRows;
  }
  /**
   * @param maxRows セットする maxRows
   */
  public void setMaxRows(int maxRows) {
      this.maxRows = maxRows;
  }

  /**
   * @return totalRecords
   */
  public int getTotalRecords() {
      return totalRecords;
  }
  /**
   * @param totalRecords セットする totalRecords
   */
  public void setTotalRecords(int totalRecords) {
      this.totalRecords = totalRecords;
  }

  /**
   * @return pageNo
   */
  public int getPageNo() {
      return pageNo;
  }

  /**
   * @param pageNo セットする pageNo
   */
  public void setPageNo(int pageNo) {
      this.pageNo = pageNo;
  }

  /**
   * @return dayOffset
   */
  public int getDayOffset() {
      return dayOffset;
  }
  /**
   * @param dayOffset セットする dayOffset
   */
  public void setDayOffset(int dayOffset) {
      this.dayOffset = dayOffset;
  }

  /**
   * @return dayOffsetMax
   */
  public int getDayOffsetMax() {
      return dayOffsetMax;
  }
  /**
   * @param dayOffsetMax セットする dayOffsetMax
   */
  public void setDayOffsetMax(int dayOffsetMax) {
      this.dayOffsetMax = dayOffsetMax;
  }

  /**
   * @return dayOffsetMin
   */
  public int getDayOffsetMin() {
      return dayOffsetMin;
  }
  /**
   * @param dayOffsetMin セットする dayOffsetMin
   */
  public void setDayOffsetMin(int dayOffsetMin) {
      this.dayOffsetMin = dayOffsetMin;
  }

  /**
   * @return pagerMode
   */
  public int getPagerMode() {
      return pagerMode;
  }

  /**
   * @param pagerMode セットする pagerMode
   */
  public void setPagerMode(int pagerMode) {
      this.pagerMode = pagerMode;
  }
}
