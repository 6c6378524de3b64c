/*
 * Renders popup screen parts as HTML written straight to a JspWriter. mmDrawPanel stores the
 * session's userLocal value in a thread-local, gathers input, radio and message beans into one
 * list ordered by CommonPopupUtils.sortList, and writes a dark panel with one fragment per
 * element. mmDrawList writes a header table, then, only when rows exist, a scrolling table whose
 * last cell in each row is a select button. That button passes the row's values, joined with '|',
 * to a page-side doSelect function.
 */
package jp.co.solnelin.mdware.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

import jp.co.solnelin.mdware.popup.session.CommonColumnBean;
import jp.co.solnelin.mdware.popup.session.CommonInputBean;
import jp.co.solnelin.mdware.popup.session.CommonListBean;
import jp.co.solnelin.mdware.popup.session.CommonMessageBean;
import jp.co.solnelin.mdware.popup.session.CommonPanelBean;
import jp.co.solnelin.mdware.popup.session.CommonRadioBean;
import jp.co.solnelin.mdware.popup.session.CommonRadioButtonBean;
import jp.co.solnelin.mdware.popup.util.CommonPopupUtils;

/**
 * 共通ライブラリの「メイン署名」独自インプリメント
 */
public class MMCommonPopupUtils {
	
	/**
	 * Set by mmDrawPanel from the session. mmDrawList reads it for the select button label, so it
	 * uses the value mmDrawPanel stored last on the same thread, that is, for the same request.
	 */
	private static ThreadLocal userLocal = new ThreadLocal();
	
	/**
	 * メイン署名：Panelの拡張
	 * 
	 * @param request リクエスト
	 * @param out JspWriter
	 * @param panelBean Panel内容を持つBean
	 * 
	 * @throws Exception 例外
	 */
	public static void mmDrawPanel(HttpServletRequest request, JspWriter out, CommonPanelBean panelBean) throws Exception {
		// The cast throws ClassCastException if the attribute is not a String, and a missing
		// attribute stores null.
		userLocal.set((String)request.getSession().getAttribute("userLocal"));
		
		List elements = new ArrayList();
		elements.addAll(panelBean.getInputPool());
		elements.addAll(panelBean.getRadioPool());
		elements.addAll(panelBean.getMessagePool());

		// Draw order comes from sortList, not from the order of the three pools.
		elements = CommonPopupUtils.sortList(elements);

		// Panelのタグ描画
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("<div style='" + 
                      "width:" + panelBean.getWidth() + "px;" + 
                      "background-color:#555555;" + 
                      "padding:5px 5px 5px 5px;" + 
                      "text-align:left;'>");

		// Each element builds its own fragment in sub. An element of any other class leaves sub
		// empty, so it adds nothing to the page.
		for(int i = 0; i < elements.size(); i++) {
			StringBuffer sub = new StringBuffer();
			
			// テキストボックス、ボタン、非表示項目描画
			if(elements.get(i) instanceof CommonInputBean) {
				CommonInputBean cib = (CommonInputBean)elements.get(i);
				
				boolean hidden = false;
				boolean button = false;
				// An empty type after nvl, or HIDDEN in any letter case, counts as hidden. Since
				// BUTTON is neither, hidden and button never both hold.
				if("".equals(CommonPopupUtils.nvl(cib.getType(), "")) || "HIDDEN".equalsIgnoreCase(cib.getType())) {
					hidden = true;
				}
				// ボタンフラグの設定
				if("BUTTON".equalsIgnoreCase(cib.getType())) {
					button = true;
				}
				
				// 特殊タグ
				// ボタンの場合
				if(button) {
					sub.append("<div style='" + cib.getStyle() + "' valign='absmiddle'>");
					sub.append("<input type='" + cib.getType() + "' ");
					sub.append("name='" + cib.getId() + "' ");		
				} else if(hidden) {
					sub.append("<input type='" + cib.getType() + "' ");
					sub.append("name='" + cib.getId() + "' ");		
				} else {
					sub.append("<div " + " valign='absmiddle'>");
					sub.append("<input type='" + cib.getType() + "' ");
					sub.append("name='" + cib.getId() + "' ");
					sub.append("size='" + cib.getSize() + "' ");
					sub.append("maxlength='" + cib.getMaxlength() + "' " +
                            "style='" + cib.getStyle() + "' ");
				}
				// Buttons show their configured value. Other inputs take it from the session
				// object named by source; failing that, from the request parameter whose name is
				// the bean's value. For example, a value of shohinCd with request shohinCd=A<1
				// gives A&lt;1.
				String value = "";
				if(button) {
					value = cib.getValue();
				} else {
					if(!"".equals(cib.getSource())) {
						value = escapeHtml(CommonPopupUtils.getParameterFromSessionObject(request, cib.getSource()));
					} else if(!"".equalsIgnoreCase(CommonPopupUtils.nvl(request.getParameter(cib.getValue()), ""))) {
						value = escapeHtml(CommonPopupUtils.nvl(request.getParameter(cib.getValue())));
					} else {
						value = "";
					}
				}
				sub.append("value='" + value + "'");
				
				// Read Only
				if(!hidden && !button) {
					// Read-only is set by "true" in any case or by "1", and only for visible,
					// non-button inputs.
					if("true".equalsIgnoreCase(cib.getReadonly()) ||
							"1".equalsIgnoreCase(cib.getReadonly())) {
						sub.append(" ReadOnly");
					}
				}
				// ボタンの場合
				if(button) {
					sub.append("onClick='return " + cib.getScript() + ";'");
				}				
				sub.append(">");
				
				// Hidden inputs opened no div, so they close none.
				if(!hidden) {
					sub.append("</div>");
				}
				
			} 
			// ラジオボタン描画
			else if(elements.get(i) instanceof CommonRadioBean) {
				CommonRadioBean crb = (CommonRadioBean)elements.get(i);

				// ラジオボタンlabel及びタグ描画
				sub.append("<div style='" + crb.getStyle() + "'>");
				// Every button of the group shares the name crb.getId(), so the browser lets only
				// one be selected. Each one is preceded by its white label.
				for(int j = 0; j < crb.getButtonPool().size(); j++) {
					sub.append("<font color='#FFFFFF'>");
					sub.append(((CommonRadioButtonBean)crb.getButtonPool().get(j)).getLabel());
					sub.append("</font>");
					
					sub.append("<input type='radio' ");
					sub.append("name='" + crb.getId() + "' ");
					sub.append("value='" + ((CommonRadioButtonBean)crb.getButtonPool().get(j)).getValue() + "'");

					// check
					String checked = "";
					// A non-empty request parameter for the group overrides the beans' checked
					// flags. With parameter value b, only a button whose value equals b ignoring
					// case (b or B) is checked.
					if(!"".equalsIgnoreCase(CommonPopupUtils.nvl(request.getParameter(crb.getId()), ""))) {
						if(((CommonRadioButtonBean)crb.getButtonPool().get(j)).getValue()
								.equalsIgnoreCase(CommonPopupUtils.nvl(request.getParameter(crb.getId())))) {
							checked = "checked";
						} else {
							checked = "";
						}
					} else {
						if("true".equalsIgnoreCase(((CommonRadioButtonBean)crb.getButtonPool().get(j)).getChecked()) ||
    							"1".equalsIgnoreCase(((CommonRadioButtonBean)crb.getButtonPool().get(j)).getChecked())) {
    						checked = "checked";
    					}
					}
					sub.append(" " + checked + ">&nbsp;&nbsp;");
				}
				sub.append("</div>");

			} 
			// Message描画
			else if(elements.get(i) instanceof CommonMessageBean) {
				CommonMessageBean cmb = (CommonMessageBean)elements.get(i);
				
				sub.append("<div style='" + cmb.getStyle() + "'>");
				sub.append("<font color='#FFFFFF'>");
				sub.append(cmb.getValue());
				sub.append("</font>");
				sub.append("</div>");

			}
			buffer.append(sub);
		}
		// The whole panel is built in memory and printed once.
		buffer.append("</div>");

		// 描画
		out.print(buffer.toString());
	}
	
	/**
	 * メイン署名：Listの拡張
	 * 
	 * @param list 明細リスト(List<Map<String, String>>)
	 * @param out JspWriter
	 * @param listBean List内容を持つBean
	 * 
	 * @throws Exception 例外
	 */
	public static void mmDrawList(List list, JspWriter out, CommonListBean listBean) throws Exception {
		
		// Table描画
		out.print("<table border='1' cellpadding='0' cellspacing='0' " +
		  "width='" + listBean.getWidth() + "' bgColor='#EFEFEF'>"
		);
		out.print("<tr bgColor='#E8E8B0' height='20'>");
		// The same sorted column list drives the header and the data cells, so header i lines up
		// with data column i.
		List cols = CommonPopupUtils.sortList(listBean.getColumnPool());

		// ヘッダー描画
		for(int i = 0; i < cols.size(); i++) {
			CommonColumnBean ccb = (CommonColumnBean)cols.get(i);
			out.print("<td width='" + ccb.getWidth() + "' style='" + ccb.getStyle() + ";" +
					  "text-align:center;" +
					  "'><font color='#000000'><b>" + 
					  CommonPopupUtils.nvl(ccb.getLabel(), "&nbsp;") + "</b></font></td>"
			);
		}
		out.print("</tr>");
		// The header is a table of its own, so it stays in place while the row table below it
		// scrolls.
		out.print("</table>");

		// データのある場合のみ描画
		if(list.size() != 0) {
			// INNERDIV描画
			int divWidth = Integer.parseInt(listBean.getWidth()) + 16; 
			// The inner div is 16 pixels wider than the list width, so "600" gives 616. A
			// non-numeric width throws NumberFormatException.
			out.print("<div id='innerFrame' style='border:0px ridge;" +
					  "width:" + divWidth + ";" + 
					  "height:226px;" +
					  "overflow-y:scroll;position:relative; top:0; left:8'>"
			);
			out.print("<table border='1' cellpadding='0' cellspacing='0' width='100%' bgColor='#FFFFFF' >");
			
			// 明細描画（最終列は選択ボタン）
			for(int j = 0; j < list.size(); j++) {
				out.print("<tr>");
				StringBuffer sub = new StringBuffer();
				// The last sorted column is kept for the select button. Its header is drawn, but
				// its mapping is never read, and with a single column no data cells appear.
				for(int k = 0; k < cols.size() - 1; k++) {	
					CommonColumnBean ccb = (CommonColumnBean)cols.get(k);

					out.print("<td width='" + ccb.getWidth() + "' style='" + ccb.getStyle() + "'>");

					// A mapping may name several keys separated by '|', and their values are
					// joined in one cell. With mapping cd|name, cd=01 and name=A&B, the cell shows
					// 01A&amp;B, raw is 01A&B, and sub gains 01|A&B|.
					StringTokenizer stk = new StringTokenizer(ccb.getMapping(), "|");
					String str = new String();
                    StringBuffer mask = new StringBuffer();
                    StringBuffer raw = new StringBuffer();

                    // デフォルト
					while(stk.hasMoreTokens()) {
						String element = stk.nextToken();
						str += CommonPopupUtils.nvl(escapeHtml((String) ((Map) list.get(j)).get(element)), "&nbsp;");
						raw.append(CommonPopupUtils.nvl((String) ((Map) list.get(j)).get(element)));

						// 返す値（null は空）
						Object value = ((Map) list.get(j)).get(element);
						// Values are trimmed and null becomes empty. Each value is followed by
						// '|', so sub holds one entry per key of every data column, in column then
						// key order.
						sub.append(escapeJs(value == null ? "" : value.toString().trim()) + "|");
					}

                    // Each '#' in the mask takes the next character of the raw joined value,
                    // HTML-escaped, and other mask characters are copied as they are. With mask
                    // "###-####", "1234567" gives "123-4567", "12345" gives "123-45##", and
                    // characters beyond the mask are dropped. An empty value shows as &nbsp;.
                    if(!"".equals(CommonPopupUtils.nvl(ccb.getMask(), "")) && raw.length() > 0) {
    					int pos = 0;
                        for(int l = 0; l < ccb.getMask().length(); l++) {
                            if(pos < raw.length() && '#' == ccb.getMask().charAt(l)) {
                                mask.append(escapeHtml(String.valueOf(raw.charAt(pos))));
                                pos++;
                            } else {
                                mask.append(ccb.getMask().charAt(l));
                            }
                        }
                    } else {
                        // Without a mask, or when raw is empty, the cell shows the escaped joined
                        // text, with &nbsp; for each missing value.
                        mask.append(str);
                    }
                        
					out.print(mask.toString());
					out.print("</td>");
				}
				// The button label is the COMMON_LIB_00019 message for the thread-local user
				// value. The row values are escaped twice: first for the single-quoted JavaScript
				// string, then for the double-quoted HTML attribute. The browser undoes the HTML
				// layer first, which leaves valid JavaScript escapes.
				out.print("<td align='center'>" +
							"<input type='button' value=\"" + MessageUtil.getMessage("COMMON_LIB_00019", (String) userLocal.get(), new String[0]) + "\" " +
							"onClick=\"javascript:doSelect('" + escapeHtml(sub.toString()) + "');\">" +
						  "</td>"
				);
				out.print("</tr>");
			}

			out.print("</table>");
			out.print("</div>");
		}
	}
	
	/**
	 * HTML属性値に埋め込む文字列をエスケープする
	 */
	private static String escapeHtml(String s) {
		// Null is passed through so callers can replace it with a default through nvl, as the cell
		// text does with &nbsp;.
		if (s == null) {
			return null;
		}
		// The ampersand is replaced first, so entities made by the later replacements are not
		// escaped again: "<" becomes &lt;, not &amp;lt;.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

	/**
	 * JavaScript文字列リテラルに埋め込む文字列をエスケープする
	 */
	private static String escapeJs(String s) {
		// The backslash is doubled first, so the backslashes added by later replacements stay
		// single. The input must be non-null, and mmDrawList maps null to empty before calling.
		return s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
				.replace("\r", "\\r").replace("\n", "\\n")
				.replace("<", "\\u003C").replace(">", "\\u003E");
	}

}
