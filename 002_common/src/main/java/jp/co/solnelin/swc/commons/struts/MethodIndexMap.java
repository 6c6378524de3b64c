/*
 * Immutable holder for the [n] index that AbstractAction parses from a pressed control's name, or
 * -1 when the name has none.
 */
package jp.co.solnelin.swc.commons.struts;

/**
 * 押されたコントロールの添字（name[3] の 3）を処理メソッドに渡すクラス
 */
public class MethodIndexMap {

	/**
	 * 添字（添字のないコントロールは -1）
	 */
	private int index;

	public MethodIndexMap(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
