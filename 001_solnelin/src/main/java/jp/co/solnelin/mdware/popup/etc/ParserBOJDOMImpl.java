/*
 * Reads a popup definition XML file with JDOM and turns each top-level element into a
 * CommonPopupFormBean, stored in the shared CommonPopupPool under its id attribute.
 * getConfiguration must run first, because it loads the document and fills the static popupList
 * that getPopup searches. getPopup copies the popup's attributes and hands its PANEL, LIST and SQL
 * children to getPanel, getList and getSQL. Those methods build input, radio, message, column and
 * where beans through the private helpers. Tag names are matched ignoring case, and an unexpected
 * child is logged and skipped instead of failing the load.
 */
package jp.co.solnelin.mdware.popup.etc;

import java.util.ArrayList;
import java.util.List;

import jp.co.solnelin.mdware.popup.session.CommonColumnBean;
import jp.co.solnelin.mdware.popup.session.CommonInputBean;
import jp.co.solnelin.mdware.popup.session.CommonListBean;
import jp.co.solnelin.mdware.popup.session.CommonMessageBean;
import jp.co.solnelin.mdware.popup.session.CommonPanelBean;
import jp.co.solnelin.mdware.popup.session.CommonPopupFormBean;
import jp.co.solnelin.mdware.popup.session.CommonPopupPool;
import jp.co.solnelin.mdware.popup.session.CommonRadioBean;
import jp.co.solnelin.mdware.popup.session.CommonRadioButtonBean;
import jp.co.solnelin.mdware.popup.session.CommonSQLBean;
import jp.co.solnelin.mdware.popup.session.CommonValidateBean;
import jp.co.solnelin.mdware.popup.session.CommonWhereBean;
import jp.co.solnelin.mdware.popup.util.CommonPopupUtils;
import jp.co.solnelin.stc.log.StcLog;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * XML Parser JDOM
 */
public class ParserBOJDOMImpl implements ParserBO {

	/**
	 * Static, so every instance shares the child list of the most recently loaded root; until
	 * getConfiguration runs it is empty and getPopup matches nothing.
	 */
	private static List popupList = new ArrayList();
	/**
	 * Singleton pool that receives each parsed popup, fetched once per parser instance.
	 */
	CommonPopupPool pops = CommonPopupPool.getInstance();
	StcLog log = StcLog.getInstance();

	public ParserBOJDOMImpl() {
		super();
	}

	/**
	 * create a new org.jdom.Document
	 *
	 * @param configFile String
	 * @return org.jdom.Document
	 */
	private Document getDocument(String configFile) {

		// When building fails, the exception is logged and rethrown with its cause.
		Document doc = null;

		try {
			SAXBuilder builder = new SAXBuilder();
			// 外部エンティティを展開しない
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// configFile is passed to SAXBuilder.build as a system ID string, so it is resolved as
			// a URI or file path.
			doc = builder.build(configFile);
		} catch (Exception e) {
			log.getLog().error("Document Buildに失敗しました。", e);
			throw new IllegalStateException("Document Buildに失敗しました。" + configFile, e);
		}

		// Never null here, since any build failure has already thrown.
		return doc;
	}

	/**
	 * 
	 * @see ParserBO#getConfiguration(String)
	 */
	public void getConfiguration(String configFile) {
		
		// If the file cannot be parsed this throws IllegalStateException before popupList or the
		// pool is changed.
		Document doc = getDocument(configFile);
		Element root = doc.getRootElement();
		
		// Every direct child of the root is treated as a popup whatever its tag name; the list
		// must be assigned before the loop because getPopup searches it.
		popupList = root.getChildren();
		for (int i = 0; i < popupList.size(); i++) {
			// getPopup rescans the whole list for each id, so loading n popups takes about n*n
			// comparisons; two elements sharing an id both resolve to the same bean, built with
			// the later element's values on top.
			CommonPopupFormBean aPopupFormBean = this.getPopup(((Element)popupList.get(i)).getAttributeValue("id"));
			pops.setPopup(((Element)popupList.get(i)).getAttributeValue("id"), aPopupFormBean);
		}
		// Written to standard output, not to the log.
		System.out.println("xml parser = [JDOM]");
	}
	
	/**
	 * 
	 * @see ParserBO#getPopup(String)
	 */
	public CommonPopupFormBean getPopup(String popupId) {
		
		Element aPopup = null;
		CommonPopupFormBean popupBean = new CommonPopupFormBean();

		// The loop does not stop at the first match: each element with this id is applied in turn,
		// so with duplicates the last one's attributes and children win. If nothing matches, the
		// bean is returned with no fields set.
		for (int i = 0; i < popupList.size(); i++) {
			aPopup = (Element)popupList.get(i);
			if (popupId.equals(aPopup.getAttributeValue("id"))) {
				// PoPupを取得
				popupBean.setId(aPopup.getAttributeValue("id"));
				// Attributes are copied without fallbacks, so an absent one is stored as null.
				popupBean.setTitle(aPopup.getAttributeValue("title"));
				popupBean.setWidth(aPopup.getAttributeValue("width"));
				popupBean.setHeight(aPopup.getAttributeValue("height"));
				popupBean.setInit(aPopup.getAttributeValue("init"));
				popupBean.setPage(aPopup.getAttributeValue("page"));
				popupBean.setDescription(aPopup.getAttributeValue("description"));
				
				// Popupの子要素の取得
				List popupChildList = aPopup.getChildren();
				for (int j = 0; j < popupChildList.size(); j++) {
					Element popupChild = (Element)popupChildList.get(j);
					// A popup holds one panel, one list and one SQL; a repeated tag replaces the
					// earlier bean.
					if ("PANEL".equalsIgnoreCase(popupChild.getName())) {
						popupBean.setPanel(this.getPanel(popupChild));
					} else if ("LIST".equalsIgnoreCase(popupChild.getName())) {
						popupBean.setList(this.getList(popupChild));
					} else if ("SQL".equalsIgnoreCase(popupChild.getName())) {
						popupBean.setSql(this.getSQL(popupChild));
					} else {
						log.getLog().error(new StringBuffer("指定されてるタグ要素ではありません。[").append(popupChild.getName()).append("]").toString());	
					}
				}
			}
		}
		return popupBean;
	}
	
	/**
	 * 
	 * @see ParserBO#getPanel(Object)
	 */
	public CommonPanelBean getPanel(Object panelNodeObj) {

		CommonPanelBean panel = new CommonPanelBean();
		Element panelNode = (Element)panelNodeObj;
		List panelChildList = panelNode.getChildren();
		List inputPool = new ArrayList();
		List radioPool = new ArrayList();
		List messagePool = new ArrayList();
		// width and cols are taken as they are and may be null; unlike the child helpers, no
		// fallback is applied.
		panel.setWidth(panelNode.getAttributeValue("width"));
		panel.setCols(panelNode.getAttributeValue("cols"));
		
		// Panelの子要素の取得
		for (int i = 0; i < panelChildList.size(); i++) {
			Element panelChild = (Element)panelChildList.get(i);
    	// Children are split by tag into three pools, each keeping document order; how inputs,
    	// radios and messages were interleaved is not kept.
    	if ("INPUT".equalsIgnoreCase(panelChild.getName())) {
				inputPool.add(this.getInput(panelChild));
			} else if ("RADIO".equalsIgnoreCase(panelChild.getName())) {
				radioPool.add(this.getRadio(panelChild));
			} else if ("MESSAGE".equalsIgnoreCase(panelChild.getName())) {
				messagePool.add(this.getMessage(panelChild));
			} else {
				log.getLog().error(new StringBuffer("指定されてるタグ要素ではありません。[").append(panelChild.getName()).append("]").toString());
			}
		}
		// All three pools are always set, empty when the panel has no children of that kind.
		panel.setInputPool(inputPool);
		panel.setRadioPool(radioPool);
		panel.setMessagePool(messagePool);
		
		return panel;
	}
	
	/**
	 * 
	 * @see ParserBO#getList(Object)
	 */
	public CommonListBean getList(Object listNodeObj) {
		
		CommonListBean list = new CommonListBean();
		Element listNode = (Element)listNodeObj;
		List listChildList = listNode.getChildren();
		List columnPool = new ArrayList();
		// As in the panel, width and cols may be null; only COLUMN children are kept, in document
		// order.
		list.setWidth(listNode.getAttributeValue("width"));
		list.setCols(listNode.getAttributeValue("cols"));
		// Listの子要素の取得
		for (int i = 0; i < listChildList.size(); i++) {
			Element listChild = (Element)listChildList.get(i);
    	if ("COLUMN".equalsIgnoreCase(listChild.getName())) {
				columnPool.add(this.getColumn(listChild));
			} else {
				log.getLog().error(new StringBuffer("指定されてるタグ要素ではありません。[").append(listChild.getName()).append("]").toString());
			}
		}
		list.setColumnPool(columnPool);
		
		return list;
	}
	
	/**
	 * 
	 * @see ParserBO#getSQL(Object)
	 */
	public CommonSQLBean getSQL(Object sqlNodeObj) {
		
		CommonSQLBean sql = new CommonSQLBean();
		Element sqlNode = (Element)sqlNodeObj;
		List sqlChildList = sqlNode.getChildren();
		List wherePool = new ArrayList();
		// getChildText matches the exact lowercase names id, body and orderby and gives null for
		// an absent child, so these fields can be null.
		sql.setId(sqlNode.getChildText("id"));
		sql.setQueryBody(sqlNode.getChildText("body"));
		sql.setQueryOrderby(sqlNode.getChildText("orderby"));
		// SQLの子要素の取得
		for (int i = 0; i < sqlChildList.size(); i++) {
			Element sqlChild = (Element)sqlChildList.get(i);
    	// id, body and orderby are read above, so the loop only skips them to avoid logging them
    	// as unknown, and it collects every WHERE in document order.
    	if ("WHERE".equalsIgnoreCase(sqlChild.getName())) {
				wherePool.add(this.getWhere(sqlChild));
			} else if ("ID".equalsIgnoreCase(sqlChild.getName())) {
				// NOT do
			} else if ("BODY".equalsIgnoreCase(sqlChild.getName())) {
				// NOT do
			} else if ("ORDERBY".equalsIgnoreCase(sqlChild.getName())) {
				// NOT do
			} else {
				log.getLog().error(new StringBuffer("指定されてるタグ要素ではありません。[").append(sqlChild.getName()).append("]").toString());
			}
		}
		sql.setWherePool(wherePool);
		
		return sql;
	}
	
	/**
	 * @param inputNode Element
	 * @return CommonInputBean
	 */
	private CommonInputBean getInput(Element inputNode) {
		
		CommonInputBean input = new CommonInputBean();
		// Each attribute goes through nvl with a fallback: "hidden" for type, "0" for size,
		// maxlength and order, "false" for script, and "" for the rest.
		input.setId(CommonPopupUtils.nvl(inputNode.getAttributeValue("id"), ""));
		input.setType(CommonPopupUtils.nvl(inputNode.getAttributeValue("type"), "hidden"));
		input.setSize(CommonPopupUtils.nvl(inputNode.getAttributeValue("size"), "0"));
		input.setMaxlength(CommonPopupUtils.nvl(inputNode.getAttributeValue("maxlength"), "0"));
		input.setOrder(CommonPopupUtils.nvl(inputNode.getAttributeValue("order"), "0"));
		input.setValue(CommonPopupUtils.nvl(inputNode.getAttributeValue("value"), ""));
		input.setStyle(CommonPopupUtils.nvl(inputNode.getAttributeValue("style"), ""));
		input.setReadonly(CommonPopupUtils.nvl(inputNode.getAttributeValue("readonly"), ""));
		input.setSource(CommonPopupUtils.nvl(inputNode.getAttributeValue("source"), ""));
		input.setScript(CommonPopupUtils.nvl(inputNode.getAttributeValue("script"), "false"));
		List inputChildList = inputNode.getChildren();
		List validatePool = new ArrayList();
		// Inputの子要素の取得
		for (int i = 0; i < inputChildList.size(); i++) {
			Element inputChild = (Element)inputChildList.get(i);
    	// Only VALIDATE children are accepted; each becomes one entry in validatePool, in document
    	// order.
    	if ("VALIDATE".equalsIgnoreCase(inputChild.getName())) {
				validatePool.add(this.getValidate(inputChild));
			} else {
				log.getLog().error(new StringBuffer("指定されてるタグ要素ではありません。[").append(inputChild.getName()).append("]").toString());
			}
		}
		input.setValidatePool(validatePool);

		return input;
	}
	
	/**
	 * @param validateNode Element
	 * @return CommonValidateBean
	 */
	private CommonValidateBean getValidate(Element validateNode) {
		
		CommonValidateBean validate = new CommonValidateBean();
		validate.setId(CommonPopupUtils.nvl(validateNode.getAttributeValue("id"), ""));
		validate.setValue(CommonPopupUtils.nvl(validateNode.getAttributeValue("value"), ""));
		validate.setAlert(CommonPopupUtils.nvl(validateNode.getAttributeValue("alert"), ""));

		return validate;
	}
	
	/**
	 * @param radioNode Element
	 * @return CommonRadioBean
	 */
	private CommonRadioBean getRadio(Element radioNode) {
		
		CommonRadioBean radio = new CommonRadioBean();
		// id is the one attribute here without an nvl fallback, so a missing id stays null.
		radio.setId(radioNode.getAttributeValue("id"));
		radio.setOrder(CommonPopupUtils.nvl(radioNode.getAttributeValue("order"), ""));
		radio.setStyle(CommonPopupUtils.nvl(radioNode.getAttributeValue("style"), ""));
	
		List radioChildList = radioNode.getChildren();
		List buttonPool = new ArrayList();
		// Radioの子要素の取得
		for (int i = 0; i < radioChildList.size(); i++) {
			Element radioChild = (Element)radioChildList.get(i);
    	// Each BUTTON child becomes a radio button bean in document order; other tags are logged
    	// and dropped.
    	if ("BUTTON".equalsIgnoreCase(radioChild.getName())) {
				buttonPool.add(this.getRadioButton(radioChild));
			} else {
				log.getLog().error(new StringBuffer("指定されてるタグ要素ではありません。[").append(radioChild.getName()).append("]").toString());
			}
		}
		radio.setButtonPool(buttonPool);

		return radio;
	}
	
	/**
	 * @param buttonNode Element
	 * @return CommonRadioButtonBean
	 */
	private CommonRadioButtonBean getRadioButton(Element buttonNode) {
		
		CommonRadioButtonBean button = new CommonRadioButtonBean();
		button.setLabel(CommonPopupUtils.nvl(buttonNode.getAttributeValue("label"), ""));
		// order falls back to "0", while the other button attributes fall back to "".
		button.setOrder(CommonPopupUtils.nvl(buttonNode.getAttributeValue("order"), "0"));
		button.setValue(CommonPopupUtils.nvl(buttonNode.getAttributeValue("value"), ""));
		button.setChecked(CommonPopupUtils.nvl(buttonNode.getAttributeValue("checked"), ""));

		return button;
	}
	
	/**
	 * @param messageNode Element
	 * @return CommonMessageBean
	 */
	private CommonMessageBean getMessage(Element messageNode) {
		
		CommonMessageBean message = new CommonMessageBean();
		message.setId(CommonPopupUtils.nvl(messageNode.getAttributeValue("id"), ""));
		message.setOrder(CommonPopupUtils.nvl(messageNode.getAttributeValue("order"), "0"));
		message.setValue(CommonPopupUtils.nvl(messageNode.getAttributeValue("value"), ""));
		message.setStyle(CommonPopupUtils.nvl(messageNode.getAttributeValue("style"), ""));

		return message;
	}
	
	/**
	 * @param columnNode Element
	 * @return CommonColumnBean
	 */
	private CommonColumnBean getColumn(Element columnNode) {
		
		CommonColumnBean column = new CommonColumnBean();
		column.setName(CommonPopupUtils.nvl(columnNode.getAttributeValue("name"), ""));
		column.setMapping(CommonPopupUtils.nvl(columnNode.getAttributeValue("mapping"), ""));
		column.setLabel(CommonPopupUtils.nvl(columnNode.getAttributeValue("label"), ""));
		// width and order fall back to "0"; the text attributes fall back to "".
		column.setWidth(CommonPopupUtils.nvl(columnNode.getAttributeValue("width"), "0"));
		column.setOrder(CommonPopupUtils.nvl(columnNode.getAttributeValue("order"), "0"));
		column.setStyle(CommonPopupUtils.nvl(columnNode.getAttributeValue("style"), ""));
		column.setMask(CommonPopupUtils.nvl(columnNode.getAttributeValue("mask"), ""));

		return column;
	}
	
	/**
	 * @param whereNode Element
	 * @return CommonWhereBean
	 */
	private CommonWhereBean getWhere(Element whereNode) {
		
		CommonWhereBean where = new CommonWhereBean();
		where.setOrder(CommonPopupUtils.nvl(whereNode.getAttributeValue("order"), "0"));
		where.setBind(CommonPopupUtils.nvl(whereNode.getAttributeValue("bind"), ""));
		where.setQueryString(CommonPopupUtils.nvl(whereNode.getText(), ""));

		return where;
	}

}
