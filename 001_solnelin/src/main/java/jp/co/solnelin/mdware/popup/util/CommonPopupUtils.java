/*
 * Builds the HTML for popup screens and prints it to a JspWriter. drawPanel merges a panel's
 * input, radio and message beans, puts them in order by their "order" property through sortList,
 * and renders each one, taking field values from request parameters or from session bean
 * properties via getParameterFromSessionObject. drawList renders a header table from the sorted
 * column beans, then one row per map in the search result, each with a select button that passes
 * the row's joined raw values to a JavaScript doSelect function. getOnePageList cuts one page out
 * of a result list using string indices. nvl treats null, blank text and the text "null" alike
 * throughout.
 */
package jp.co.solnelin.mdware.popup.util;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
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

import org.apache.commons.beanutils.BeanUtils;

/**
 * ポップアップ画面描画用の
 * 汎用のユーティリティクラスです。
 *
 */
public class CommonPopupUtils {

	/**
	 * Returns "" for null, for a value that is empty or all whitespace, and for "null" in any
	 * letter case; any other value is returned untrimmed, so " a " stays " a ".
	 */
	public static String nvl(String val){

		if( val == null ){
			return "";
		}
		if( !"".equalsIgnoreCase(val.toString().trim()) && !"null".equalsIgnoreCase(val.toString().trim())){
			return val;
		}else{
			return "";
		}
	}	
	
	/**
	 * Uses the same test as the one-argument nvl but falls back to replace; callers use nvl(x,"")
	 * as an emptiness test, and drawList passes "&nbsp;" so that an empty label still fills its
	 * cell.
	 */
	public static String nvl(String val, String replace){

		if( val == null ){
			return replace;
		}
		if( !"".equalsIgnoreCase(val.toString().trim()) && !"null".equalsIgnoreCase(val.toString().trim())){
			return val;
		}else{
			return replace;
		}
	}	
	
	// HTML属性値として出力するためのエスケープ
	private static String escapeHtml(String str){
		// Both quote kinds are replaced, so the result fits in the single-quoted value attributes
		// of drawPanel and in the double-quoted onClick of drawList; a null str throws
		// NullPointerException at length().
		StringBuffer sb = new StringBuffer();
		for( int i=0; i<str.length(); i++ ){
			char c = str.charAt(i);
			switch( c ){
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '\'': sb.append("&#39;"); break;
			case '"': sb.append("&quot;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	// JavaScript文字列リテラルとして出力するためのエスケープ
	private static String escapeJs(String str){
		StringBuffer sb = new StringBuffer();
		for( int i=0; i<str.length(); i++ ){
			char c = str.charAt(i);
			switch( c ){
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '<': sb.append("\\u003c"); break;
			case '>': sb.append("\\u003e"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * パネル定義を基に、画面上にパネルを描画します。
	 * @param request
	 * @param out
	 * @param panel
	 */	
	public static void drawPanel(HttpServletRequest request, JspWriter out, CommonPanelBean panel) throws Exception{

		// All three kinds are merged before sorting so that one order sequence interleaves inputs,
		// radios and messages; because the sort is stable, equal order values keep the input,
		// radio, message pool order.
		List inputList = new ArrayList();
		inputList.addAll(panel.getInputPool());
		inputList.addAll(panel.getRadioPool());
		inputList.addAll(panel.getMessagePool());
		List outList = sortList(inputList);
		
		StringBuffer buffer = new StringBuffer();
		// Start of InputArea (INPUT+BUTTON)
		buffer.append(new StringBuffer("<div style='width:").append(panel.getWidth()).append("px;background-color:#555555;padding:5px 5px 5px 5px;text-align:left;'>").toString());

		// Loop for each input parameter
		// Separate by INPUT or BUTTON
		for( int i=0; i<outList.size(); i++ ){
			
			StringBuffer line = new StringBuffer();
			// Input field
			if(outList.get(i) instanceof CommonInputBean){
				CommonInputBean input = (CommonInputBean)outList.get(i);
				
				boolean hidden = false;
				boolean button = false;
				
				// A missing or empty type counts as hidden, so the field is written without a
				// wrapping div, size or style, and with type=''.
				if( "".equals(nvl(input.getType(),"")) || "HIDDEN".equalsIgnoreCase(input.getType()) ){
					hidden = true;
				}
				if( "BUTTON".equalsIgnoreCase(input.getType()) ){
					button = true;
				}

				// Start Tag
				if( button ){
					// For a button, the style goes on the wrapping div, not on the input itself.
					line.append(new StringBuffer("<div style='").append(input.getStyle()).append("' valign='absmiddle'>").toString());
					line.append(new StringBuffer("<input type='").append(input.getType()).append("' ").toString());
					line.append(new StringBuffer("name='").append(input.getId()).append("' ").toString());
				}else if(	hidden ){
					line.append(new StringBuffer("<input type='").append(input.getType()).append("' ").toString());
					line.append(new StringBuffer("name='").append(input.getId()).append("' ").toString());
				}else{
					line.append("<div  valign='absmiddle'>");
					line.append(new StringBuffer("<input type='").append(input.getType()).append("' ").toString());
					line.append(new StringBuffer("name='").append(input.getId()).append("' ").toString());
					line.append(new StringBuffer("size='").append(input.getSize()).append("' ").toString());
					// Only visible text fields get size, maxlength and style.
					line.append(new StringBuffer("maxlength='").append(input.getMaxlength()).append("' style='").append(input.getStyle()).append("' ").toString());
				}

				// Value
				String value = "";
				// A button shows its value literally; with a source set, the HTML-escaped value
				// comes from the session bean; otherwise getValue() is the name of a request
				// parameter whose HTML-escaped value is shown.
				if( button ){
					value = input.getValue();
				}else if( !"".equals(input.getSource()) ){
					// The source is an "attribute.property" path such as "loginInfoBean.ID"; a
					// path that does not resolve gives an empty value.
					value = escapeHtml(nvl(getParameterFromSessionObject(request,input.getSource())));
				}else{
					// Check for another parameter key for request(key2)
					if( !"".equalsIgnoreCase(nvl(request.getParameter(input.getValue()),"")) ){
						// getValue() is used here as a request parameter name, not as a literal
						// value.
						value = escapeHtml(nvl(request.getParameter(input.getValue())));
					}else{
						value = "";
					}
				}
				line.append(new StringBuffer("value='").append(value).append("'").toString());

				// ReadOnly
				if( !hidden && !button && ( "true".equalsIgnoreCase(input.getReadonly()) || "1".equalsIgnoreCase(input.getReadonly()) ) ){
					// ReadOnly is added only to visible non-button fields whose readonly is "true"
					// or "1" in any case.
					line.append(" ReadOnly");
				}

				// Button Script
				if( button ){
					// The script's result is returned from onClick, so a script that returns false
					// cancels the button's default action.
					line.append(new StringBuffer("onClick='return ").append(input.getScript()).append(";'").toString());
				}
				// End Tag
				line.append(">");
				// Hidden fields never opened a div, so they get no closing one.
				if( !hidden ){
					line.append("</div>");
				}

			}else if(outList.get(i) instanceof CommonRadioBean){
				CommonRadioBean radio = (CommonRadioBean)outList.get(i);

				// Start Tag
				line.append(new StringBuffer("<div style='").append(radio.getStyle()).append("'>").toString());
				for( int j=0; j<radio.getButtonPool().size(); j++ ){
					line.append(new StringBuffer("<font color='#FFFFFF'>").append(((CommonRadioButtonBean)radio.getButtonPool().get(j)).getLabel()).append("</font>").toString());
					line.append("<input type='radio' ");
					line.append(new StringBuffer("name='").append(radio.getId()).append("' ").toString());
					line.append(new StringBuffer("value='").append(((CommonRadioButtonBean)radio.getButtonPool().get(j)).getValue()).append("'").toString());
					String checked = "";
					// A submitted value for the group takes precedence: only the button whose
					// value matches it, ignoring case, is checked, and the checked flags are
					// ignored. Only with no submitted value do flags of "true" or "1" decide.
					// Buttons a (checked=true) and b with "b" submitted give b checked and a
					// unchecked.
					if( !"".equalsIgnoreCase(nvl(request.getParameter(radio.getId()),"")) ){
						if( ((CommonRadioButtonBean)radio.getButtonPool().get(j)).getValue().equalsIgnoreCase(nvl(request.getParameter(radio.getId()))) ){
							checked = "checked";
						}else{
							checked = "";
						}
					}else if( "true".equalsIgnoreCase(((CommonRadioButtonBean)radio.getButtonPool().get(j)).getChecked()) || "1".equalsIgnoreCase(((CommonRadioButtonBean)radio.getButtonPool().get(j)).getChecked())){
						checked = "checked";
					}

					// Two non-breaking spaces separate one button from the next.
					line.append(new StringBuffer(" ").append(checked).append(">&nbsp;&nbsp;").toString());					
				}
				line.append("</div>");
			}else if(outList.get(i) instanceof CommonMessageBean){
				CommonMessageBean msg = (CommonMessageBean)outList.get(i);
				line.append(new StringBuffer("<div style='").append(msg.getStyle()).append("'>").toString());
				line.append(new StringBuffer("<font color='#FFFFFF'>").append(msg.getValue()).append("</font>").toString());
				line.append("</div>");
			}
			buffer.append(line);
		}
		// Closes the outer grey div opened before the loop.
		buffer.append("</div>");
	
		// Output generated String to JspWriter
		out.print(buffer.toString());
	}
	
	
	/**
	 * Get value from a session attribute object
	 * @param request Request object
	 * @param dataSourcePath e.g. loginInfoBean.ID
	 * @return ID String from loginInfoBean
	 */
	public static String getParameterFromSessionObject(HttpServletRequest request,String dataSourcePath){

		// The path is split at its first dot: the part before it names the session attribute, and
		// the part after it is read with BeanUtils.getSimpleProperty, which converts the property
		// to a String. A path with no dot, a missing attribute or a failed read gives ""; failures
		// are printed, not thrown. request.getSession() creates a session if none exists.
		String rtnStr = "";
		
	    if(dataSourcePath.indexOf(".") != -1){
	          Object aBeanObject = request.getSession().getAttribute(dataSourcePath.substring(0, dataSourcePath.indexOf(".")));
	          try{
				  if(aBeanObject != null){
			          rtnStr = BeanUtils.getSimpleProperty(aBeanObject,dataSourcePath.substring(dataSourcePath.indexOf(".") + 1));
	          	  }
		      }catch(Exception e){
		          e.printStackTrace();
		      }	            
	    }
		return rtnStr;
	}
		

	/**
	 * 渡された引数のlistオブジェクトの内容を基に、
	 * 画面上にリストを描画する。
	 * @param searchResult:　検索結果リスト
	 * @param out
	 * @param list:　検索結果オブジェクト
	 */
	public static void drawList(List searchResult, JspWriter out, CommonListBean list) throws Exception{

		// ヘッダの部分の出力
		out.print("<table border='1' cellpadding='0' cellspacing='0' width='90%' bgColor='#EFEFEF'>");
		// The header row is in a table of its own, outside the scrolling div below, so it stays
		// visible while the rows scroll; each cell repeats the column width so the two tables line
		// up.
		out.print("<tr bgColor='#000000' height='20'>");

		// カラムリストのソート
		List sortedColumnList = sortList(list.getColumnPool());
		
		for(int i=0;i<sortedColumnList.size();i++ ){
			CommonColumnBean aColumn = (CommonColumnBean)sortedColumnList.get(i);
			out.print(new StringBuffer("<td width='").append(aColumn.getWidth()).append("' style='").append(aColumn.getStyle()).append(";text-align:center;'><font color='#FFFFFF'><b>").append(nvl(aColumn.getLabel(),"&nbsp;")).append("</b></font></td>").toString());
		}
		out.print("</tr>");
		out.print("</table>");
		
		// With no results only the header table is written, without the scrolling div.
		if(searchResult.size() ==0){
			return;
		}
		
		// マップがなくなるまで
		out.print("<div id='innerFrame' style='border:1px ridge;width:94%;height:200px;overflow-y:scroll;position:relative; top:0; left:8'>");
		out.print("<table border='1' cellpadding='0' cellspacing='0' width='100%' bgColor='#EFEFEF' >");
		for(int j=0;j<searchResult.size();j++){
			// 行の始まり
			out.print("<tr>");
			
			StringBuffer buf = new StringBuffer();
			
			// 1行
			for(int k=0;k<sortedColumnList.size()-1;k++){
				// The loop stops one column short, so the last sorted column never renders data;
				// its header cell sits above the select button cell written after this loop.
				CommonColumnBean aColumn = (CommonColumnBean)sortedColumnList.get(k);
				out.print(new StringBuffer("<td width='").append(aColumn.getWidth()).append("' style='").append(aColumn.getStyle()).append("'>").toString());
				// A mapping lists row-map keys separated by "|"; their display values are joined
				// with no separator, and an empty value shows as &nbsp;.
				StringTokenizer tokens = new StringTokenizer(aColumn.getMapping(), "|");
				String mappingValues = new String();
				StringBuffer tmp = new StringBuffer();
				StringBuffer rawValues = new StringBuffer();
				while (tokens.hasMoreTokens()) {
					String key = tokens.nextToken();
					// Mapped values are cast to String here, so a non-String value in a row map
					// throws ClassCastException.
					String cellValue = nvl((String)((Map)searchResult.get(j)).get(key));
					mappingValues += "".equals(cellValue) ? "&nbsp;" : escapeHtml(cellValue);
					rawValues.append(cellValue);
					// buf gathers the raw trimmed value of every mapped key of every data column ("" for
					// null), each followed by "|": values "01" and "Foo" give "01|Foo|".
					Object rawValue = ((Map)searchResult.get(j)).get(key);
					buf.append(rawValue == null ? "" : rawValue.toString().trim()).append("|");
				}
				// The mask applies only when the column has one and the joined raw value is not
				// empty.
				if( !"".equals(nvl(aColumn.getMask(),"")) && rawValues.length() > 0 ){
					int count = 0;
					// Each '#' takes the next character of the joined raw value, HTML-escaped, and
					// other mask characters are copied as is; surplus value characters are dropped,
					// and once the value runs out the remaining '#' are printed as '#'. Mask
					// "###-####" gives "123-4567" for "1234567" and "12#-####" for "12". An empty
					// value shows as &nbsp; like an unmasked one.
					for( int l=0; l<aColumn.getMask().length(); l++ ){
						if( count < rawValues.length() && '#' == aColumn.getMask().charAt(l) ){
							tmp.append(escapeHtml(String.valueOf(rawValues.charAt(count))));
							count++;
						}else{
							tmp.append(aColumn.getMask().charAt(l));
						}
					}
				}else{
					// With no mask, the per-key display values are written, each already
					// HTML-escaped or replaced by &nbsp;.
					tmp.append(mappingValues);
				}
				out.print(tmp.toString());
				out.print("</td>");
			}
			
			// buf is JavaScript-escaped to fit in the single-quoted doSelect argument, then
			// HTML-escaped to fit in the double-quoted onClick attribute; the browser removes the
			// HTML layer before running the script.
			out.print(new StringBuffer("<td align='center'>")
					  .append("<input type='button' value='選択' onClick=\"javascript:doSelect('")
					  .append(escapeHtml(escapeJs(buf.toString())))
					  .append("');\">")
					  .append("</td>").toString());			

			// 行の終わり
			out.print("</tr>");
		}
		out.print("</table>");
		out.print("</div>");
	}
	
	/**
	 * <pre>
	 * 引数として渡されたListの要素をそれぞれの持っているBeanのorderプロパティ順で
	 * ソートして返却します
	 * </pre>
	 * @param orgList
	 * @return
	 */
	public static List sortList(List orgList){

		// The list is sorted as a copy, so orgList keeps its order; Arrays.sort on objects is
		// stable, so items with equal order keep their relative positions.
		List rtnList = new ArrayList();
		Object[] arr = orgList.toArray();
		Arrays.sort(arr,new Comparator(){
			public int compare(Object obj1 ,Object obj2){
				String str1 = "";
				String str2 = "";
				// Each order is parsed as an int and padded to at least three digits so that
				// string comparison follows numeric order: 7 gives "007" and 12 gives "012", and
				// "007" < "012". Above 999 this no longer holds, since "1000" sorts before "999".
				// A missing, blank or "null" order counts as 0, and a failed read or parse leaves
				// that side as "", which sorts before every number.
				DecimalFormat formatter = new DecimalFormat("000");
				try{
					// 引数のオブジェクトのorderプロパティ値を取得(null or 空文字の場合は"0"をセット)して前0詰め
					str1 = formatter.format(Integer.parseInt(nvl(BeanUtils.getSimpleProperty(obj1,"order"),"0")));
					str2 = formatter.format(Integer.parseInt(nvl(BeanUtils.getSimpleProperty(obj2,"order"),"0")));
				}catch(Exception e){
					e.printStackTrace();		
				}
                return str1.compareTo(str2);
            }
  
		});
		// 新リストにコピー
		for( int i=0; i<arr.length; i++ ){
			rtnList.add(arr[i]);
		}
		arr = null;
		return rtnList;
	}
	
	/**
	 * <pre>
	 * リストの内容の部分集合を取り出すメソッドです
	 * </pre>
	 * @param resultList
	 * @param startIndex 開始インデックス
	 * @param endIndex 終了インデックス
	 * @return 開始インデックス、終了インデックスで取り出した部分リスト
	 */
	public static List getOnePageList(List resultList, String startIndex, String endIndex){
		// Indices arrive as strings, and subList includes start but excludes end: "3" and "5" give
		// elements 3 and 4, as a view backed by resultList. If either index is null, empty or
		// "null", or start > end, the whole list is returned; non-numeric text throws
		// NumberFormatException and an end past the size throws IndexOutOfBoundsException.
		if(startIndex != null && !"".equals(startIndex) && !"NULL".equalsIgnoreCase(startIndex)){
			if(endIndex != null && !"".equals(endIndex) && !"NULL".equalsIgnoreCase(endIndex)){
				if(Integer.parseInt(startIndex) > Integer.parseInt(endIndex)){
					return resultList;
				}				
				return resultList.subList(Integer.parseInt(startIndex),Integer.parseInt(endIndex));
			}else{
				return resultList;
			}
		}else{
			return resultList;
		}
	}	

}
