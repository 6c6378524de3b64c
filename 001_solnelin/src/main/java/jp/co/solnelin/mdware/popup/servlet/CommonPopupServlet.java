/*
 * Serves a search popup whose layout, validation rules and SQL come from a configuration file
 * loaded once in init by a parser picked through the servlet's init parameters. Each GET or POST
 * looks up the popup definition by the popup_id parameter in the shared CommonPopupPool. When a
 * search was requested, it checks the submitted values against the input rules. It then either
 * runs the DAO query or supplies an empty list as searchResult. Finally it forwards to popup.jsp
 * with the validation outcome, plus alert and focus parameters on failure.
 */
package jp.co.solnelin.mdware.popup.servlet;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.solnelin.mdware.popup.dao.web.input.CommonPopupDAOInputBean;
import jp.co.solnelin.mdware.popup.etc.ParserBO;
import jp.co.solnelin.mdware.popup.etc.ParserFactory;
import jp.co.solnelin.mdware.popup.session.CommonInputBean;
import jp.co.solnelin.mdware.popup.session.CommonPanelBean;
import jp.co.solnelin.mdware.popup.session.CommonPopupFormBean;
import jp.co.solnelin.mdware.popup.session.CommonPopupPool;
import jp.co.solnelin.mdware.popup.session.CommonSQLBean;
import jp.co.solnelin.mdware.popup.session.CommonValidateBean;
import jp.co.solnelin.mdware.popup.util.CommonPopupUtils;
import jp.co.solnelin.stc.log.StcLog;
import jp.co.solnelin.stc.util.properties.StcLibProperty;
import jp.co.solnelin.swc.commons.dao.DaoIf;
import jp.co.solnelin.swc.commons.dao.DbPropertieAccsessor;
import jp.co.solnelin.swc.commons.dao.ServletDaoInvoker;

public class CommonPopupServlet extends HttpServlet {

	/**
	 * Singleton shared by all requests; getPopup returns null for an id it does not hold.
	 */
	CommonPopupPool pops = CommonPopupPool.getInstance();
	StcLog log = StcLog.getInstance(); 
	
	/**
	 * Servletの初期処理
	 * @throws ServletException
	 */
	public void init() throws ServletException {
		String parserType = this.getInitParameter("parserType");
		String configFile = this.getInitParameter("fileName");
		// The file path is the library properties directory joined with the fileName init
		// parameter.
		loadConfig(parserType, StcLibProperty.propertiesDir+"/"+configFile);		
	}
	
	/**
	 * 設定ファイルのローディング
	 * @param fileName
	 */
	private void loadConfig(String parserType, String fileName){
	    ParserFactory factory = ParserFactory.getInstance();
	    // parserType must be an integer string, or Integer.parseInt throws NumberFormatException
	    // during init.
	    ParserBO parser = factory.getParserBO(Integer.parseInt(parserType));
		parser.getConfiguration(fileName);
	}
	
	/**
	 * Servletの表示処理
	 * @throws ServletException
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException {
		doPost(request,response);
	}
	
	/**
	 * Servletの画面処理
	 * @throws ServletException
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException {
		
		CommonPopupFormBean popup = pops.getPopup(request.getParameter("popup_id"));
		CommonPanelBean panelBean = popup.getPanel();
		CommonSQLBean   sqlBean   = popup.getSql();
		
		String _search = CommonPopupUtils.nvl(request.getParameter("search"),"");
		// Every request parameter is copied with its first value trimmed, so the DAO sees the same
		// values the rules checked, minus surrounding spaces.
		Map inputParams = request.getParameterMap();
		Map searchKey = new HashMap();
		if (inputParams != null){
			Iterator it = inputParams.keySet().iterator();
			while (it.hasNext()){
				String name = (String) it.next();
				searchKey.put(name, request.getParameter(name).trim());
			}
		}
		try {
			boolean resultOfValidation = true;
			String alertMsg = "";
			String alertTarget = "";
			//validationチェック
			if (!"".equals(_search)){
				for (int i = 0 ; i < panelBean.getInputPool().size(); i++){
					CommonInputBean input = (CommonInputBean)panelBean.getInputPool().get(i);
					for (int j = 0 ; j < input.getValidatePool().size(); j++){
						CommonValidateBean validate = (CommonValidateBean)input.getValidatePool().get(j);
						if (validate != null && !"".equals(input.getId())){
							// For compareDate the rule's value names another request parameter
							// whose submitted value is the upper bound.
							if ("compareDate".equals(validate.getId())){
								resultOfValidation = validate(validate.getId(), request.getParameter(input.getId()), request.getParameter(validate.getValue()));
							}
							else{
								resultOfValidation = validate(validate.getId(), request.getParameter(input.getId()), validate.getValue());
							}
							if (!resultOfValidation){
								alertMsg = validate.getAlert();
				    			alertTarget = input.getId();
				    			break;
							}
						}
					}
					if (!resultOfValidation){
						break;
					}
				}
			}
			
			// The validation result travels in the URL, for example popup.jsp?search=true.
			String returnURL = new StringBuffer("popup.jsp?search=").append(resultOfValidation).toString();
			// A first display without search and with init "0" skips the query and shows an empty
			// result.
			if ("".equals(_search) && "0".equals(popup.getInit())){
				request.setAttribute("searchResult",new ArrayList());
			}
			else{
				if (resultOfValidation){
					CommonPopupDAOInputBean inputBean = new CommonPopupDAOInputBean();
					inputBean.setSqlBean(sqlBean);
					inputBean.setSearchKey(searchKey);
					DaoIf dao = null;
					try {
						dao = (DaoIf) Class.forName("jp.co.solnelin.mdware.popup.dao.web.impl.CommonPopupDAO").newInstance();
						dao.setInputObject(inputBean);
							// Runs the DAO against the default database, and its output becomes
							// the searchResult attribute.
							new ServletDaoInvoker(DbPropertieAccsessor.getInstance().getDefaultDatabaseName()).InvokeDao(dao);
							request.setAttribute("searchResult", dao.getOutputObject());
					} 
					catch (Exception e) {
						// A failure is logged and rethrown, so it is not shown as an empty result.
						log.getLog().error("DAO処理に失敗しました。", e);
						throw e;
					}
				}
				else{
					request.setAttribute("searchResult",new ArrayList());
					// For a failing input "code" this appends &alert=<encoded message>&focus=code,
					// both UTF-8 URL-encoded.
					returnURL = new StringBuffer(returnURL).append("&alert=").append(URLEncoder.encode(alertMsg, "UTF-8")).append("&focus=").append(URLEncoder.encode(alertTarget, "UTF-8")).toString();
				}
			}
			RequestDispatcher rd = request.getRequestDispatcher(returnURL);
			rd.forward(request,response);
		} catch (Exception e) {
			// Any failure, including one rethrown from the DAO, is logged and wrapped in a
			// ServletException.
			log.getLog().fatal("doPost()メソッドの処理中に例外が発生しました。", e);
			throw new ServletException(e);
		}
	}
	
	/**
	 * 入力項目のチェック処理
	 * @param validationID バリデーション用ID
	 * @param inputValue 入力された値
	 * @param optionValue バリデーションのオプション情報
	 * @return 入力された値が条件を満たした場合はtrue、条件と合わない場合はfalseを返す
	 */
	public boolean validate(String validationID, String inputValue, String optionValue){
		// Unknown rule ids log an error and return false, so any misspelled rule in the
		// configuration fails every search.
		boolean checkResult = true;
		// 送られなかった項目は空の値としてチェックする
		if (inputValue == null) inputValue = "";
		if (optionValue == null) optionValue = "";
		
		if ("isNum".equalsIgnoreCase(validationID)){
			checkResult = java.util.regex.Pattern.matches("[0-9]*",inputValue);
		}
		else if ("minLength".equalsIgnoreCase(validationID)){
			// A numeric option is compared with the input length, so option "3" rejects "ab" and
			// accepts "abc".
			if (java.util.regex.Pattern.matches("[0-9]*",optionValue) && inputValue.length() < Integer.parseInt(optionValue)){
				checkResult = false;
			}
		}
		else if ("maxLength".equalsIgnoreCase(validationID)){
			if (java.util.regex.Pattern.matches("[0-9]*",optionValue) && inputValue.length() > Integer.parseInt(optionValue)){
				checkResult = false;
			}
		}
		else if ("checkRequired".equalsIgnoreCase(validationID)){
			// An empty or missing value fails here.
			if ("".equals(CommonPopupUtils.nvl(inputValue,"")) || inputValue.length() == 0){
				checkResult = false;
			}
		}
		else if ("isDate".equalsIgnoreCase(validationID)){
			if (!"".equals(CommonPopupUtils.nvl(inputValue,""))){
				// Only the shape of eight digits is checked, so "12345678" passes and an empty
				// value is allowed.
				checkResult = java.util.regex.Pattern.matches("^\\s*\\d{4}\\d{2}\\d{2}\\s*$",inputValue);
			}
		}
		else if ("compareDate".equalsIgnoreCase(validationID)){
			// If either side is not eight digits the check passes. Otherwise an input of
			// "00000002" against "00000001" fails because it is larger.
			if (java.util.regex.Pattern.matches("^\\s*\\d{4}\\d{2}\\d{2}\\s*$",inputValue) && java.util.regex.Pattern.matches("^\\s*\\d{4}\\d{2}\\d{2}\\s*$",optionValue)){
				// 前後の空白は正規表現で許容しているため、数値変換前に取り除く
				if (Integer.parseInt(inputValue.trim()) > Integer.parseInt(optionValue.trim())){
					checkResult = false;
				}
			}
		}
		else if ("isHalfCharacter".equalsIgnoreCase(validationID)){
			// Only ASCII letters and digits pass, and an empty value passes.
			checkResult = java.util.regex.Pattern.matches("[A-Za-z0-9]*",inputValue);
		}
		else{
			log.getLog().error("指定されてるバリデーションメソッドではありません。");
			return false;
		} 
		return checkResult;
	}
}
