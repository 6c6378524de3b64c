/*
 * Loads popup screen definitions from an XML configuration file through the standard JAXP DOM
 * parser and turns each popup element into a tree of session beans. getConfiguration parses the
 * file and keeps every popup element in a static node list. For each element it calls getPopup,
 * which finds the matching element by trimmed id and hands its panel, list and sql children to
 * getPanel, getList and getSQL; these descend through private builders for inputs, validations,
 * radios, buttons, messages, columns and where clauses. Each finished popup bean is registered in
 * the shared pool under its trimmed id, and getPopup reads the static list, so getConfiguration
 * must run first.
 */
package jp.co.solnelin.mdware.popup.etc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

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
import jp.co.solnelin.stc.log.StcLog;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * DOM implementation of ParserBO: attribute values are copied as strings with no conversion, and
 * optional attributes fall back to fixed defaults in the private builders.
 */
public class ParserBOJAXPImpl implements ParserBO {

    /**
     * Static, so shared by every instance: each getConfiguration call replaces it for all
     * instances, and until one call has run it stays null and getPopup throws
     * NullPointerException.
     */
    private static NodeList popupList = null;

    /**
     * Pool that getConfiguration fills; fetched once when the instance is created.
     */
    CommonPopupPool pops = CommonPopupPool.getInstance();

    /**
     * Used only by getDocument, to log parse failures.
     */
    StcLog log = StcLog.getInstance();

    /**
     * Parses the given string as a URI, since DocumentBuilder.parse(String) takes a URI, into a
     * DOM document. The factory keeps its defaults apart from the two entity features, so it is
     * neither validating nor namespace aware.
     */
    private Document getDocument(String xmlFile) {
        Document doc = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory
                    .newInstance();
            // do not resolve external entities
            factory.setFeature(
                    "http://xml.org/sax/features/external-general-entities",
                    false);
            factory.setFeature(
                    "http://xml.org/sax/features/external-parameter-entities",
                    false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // The parse result is returned as is. On any parse or configuration failure the error
            // is logged and rethrown with its cause.
            doc = builder.parse(xmlFile);
        } catch (Exception e) {
            // Logs a fixed message; the thrown exception appends the file argument to the same
            // message so the failing file can be identified.
            log.getLog().error("Document Build\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002", e);
            throw new IllegalStateException("Document Build\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002" + xmlFile, e);
        }
        // Never null here, because a failed parse leaves through the throw above.
        return doc;
    }

    /**
     * A parse failure escapes as IllegalStateException. A popup element without an id attribute
     * ends the loop with NullPointerException, and the popups before it stay registered in the
     * pool.
     */
    public void getConfiguration(String configFile) {
        Document doc = this.getDocument(configFile);
        Element root = doc.getDocumentElement();

        // getElementsByTagName matches the exact, case-sensitive name "popup" at any depth under
        // the root, in document order, unlike the child checks elsewhere, which ignore case.
        popupList = root.getElementsByTagName("popup");

        for (int i = 0; i < popupList.getLength(); i++) {
            // Each getPopup call scans the whole list again, so a file with n popups costs n full
            // scans; the id passed here and the key used below are the same trimmed string.
            CommonPopupFormBean aPopupFormBean = this.getPopup(popupList.item(i)
                    .getAttributes().getNamedItem("id").getNodeValue().trim());
            // Keyed by the trimmed id: for example id=" P01 " is stored under "P01".
            pops.setPopup(
                    popupList.item(i).getAttributes().getNamedItem("id")
                            .getNodeValue().trim(), aPopupFormBean);
        }
        // Writes to standard output, not to the log field.
        System.out.println("xml parser = [JAXP]");
    }

    /**
     * Returns a new bean on every call; if no popup matches popupId, no setter is called on it.
     * Every popup element compared needs an id attribute, and a matching one also needs title,
     * width, height, init, page and description, since each chained getNodeValue throws
     * NullPointerException when getNamedItem returns null.
     */
    public CommonPopupFormBean getPopup(String popupId) {

        CommonPopupFormBean popupBean = new CommonPopupFormBean();

        for (int i = 0; i < popupList.getLength(); i++) {
            Node aPopup = popupList.item(i);
            // The attribute is trimmed, as getConfiguration trims the id it passes. If several
            // popups share an id, each match overwrites the fields, so the last one wins.
            if (popupId.equals(aPopup.getAttributes().getNamedItem("id")
                    .getNodeValue().trim())) {
                // The stored id is the raw, untrimmed attribute: a popup with id=" P01 " matches
                // "P01" but keeps " P01 " as its id.
                popupBean.setId(aPopup.getAttributes().getNamedItem("id")
                        .getNodeValue());
                popupBean.setTitle(aPopup.getAttributes().getNamedItem("title")
                        .getNodeValue());
                popupBean.setWidth(aPopup.getAttributes().getNamedItem("width")
                        .getNodeValue());
                popupBean.setHeight(aPopup.getAttributes()
                        .getNamedItem("height").getNodeValue());
                popupBean.setInit(aPopup.getAttributes().getNamedItem("init")
                        .getNodeValue());
                popupBean.setPage(aPopup.getAttributes().getNamedItem("page")
                        .getNodeValue());
                popupBean.setDescription(aPopup.getAttributes()
                        .getNamedItem("description").getNodeValue());
                // get childNodes
                NodeList popupChildList = aPopup.getChildNodes();

                // Child nodes include whitespace text nodes named "#text" and comments named
                // "#comment"; they match none of the names below and are skipped. With several
                // panel, list or sql children, the last one of each kind is kept.
                for (int j = 0; j < popupChildList.getLength(); j++) {
                    Node popupChild = popupChildList.item(j);

                    // Names are compared ignoring case, so "panel" and "PANEL" both match. The
                    // factory is not namespace aware, so a prefixed name such as "x:panel" keeps
                    // its prefix and does not match.
                    if ("PANEL"
                            .equalsIgnoreCase(popupChild.getNodeName()))
                        popupBean.setPanel(getPanel(popupChild));
                    else if ("LIST"
                            .equalsIgnoreCase(popupChild.getNodeName()))
                        popupBean.setList(getList(popupChild));
                    else if ("SQL"
                            .equalsIgnoreCase(popupChild.getNodeName()))
                        popupBean.setSql(getSQL(popupChild));
                }
            }
        }
        // Returned even when nothing matched, so callers cannot tell a missing id from an empty
        // popup by null.
        return popupBean;
    }

    /**
     * Takes an Object, and anything other than a Node fails with ClassCastException. The width and
     * cols attributes are required here, unlike the children's attributes, which all have
     * defaults.
     */
    public CommonPanelBean getPanel(Object panelNode) {
        CommonPanelBean panel = new CommonPanelBean();
        NodeList panelChildList = ((Node) panelNode).getChildNodes();
        List inputPool = new ArrayList();
        List radioPool = new ArrayList();
        List messagePool = new ArrayList();

        panel.setWidth(((Node) panelNode).getAttributes().getNamedItem("width")
                .getNodeValue());
        panel.setCols(((Node) panelNode).getAttributes().getNamedItem("cols")
                .getNodeValue());
        // Inputs, radios and messages go into three separate lists, each in document order.
        for (int i = 0; i < panelChildList.getLength(); i++) {
            Node panelChild = panelChildList.item(i);

            if ("INPUT".equalsIgnoreCase(panelChild.getNodeName()))
                inputPool.add(getInput(panelChild));
            else if ("RADIO".equalsIgnoreCase(panelChild.getNodeName()))
                radioPool.add(getRadio(panelChild));
            else if ("MESSAGE".equalsIgnoreCase(panelChild.getNodeName()))
                messagePool.add(getMessage(panelChild));
        }

        // The lists are set even when empty, so a panel with no children gets three empty lists
        // rather than null.
        panel.setInputPool(inputPool);
        panel.setRadioPool(radioPool);
        panel.setMessagePool(messagePool);

        return panel;
    }

    /**
     * Same contract as getPanel: the node must be a Node with width and cols attributes. Only
     * column children are read, in document order, and any other child is ignored.
     */
    public CommonListBean getList(Object listNode) {
        CommonListBean list = new CommonListBean();
        NodeList listChildList = ((Node) listNode).getChildNodes();
        List columnPool = new ArrayList();

        list.setWidth(((Node) listNode).getAttributes().getNamedItem("width")
                .getNodeValue());
        list.setCols(((Node) listNode).getAttributes().getNamedItem("cols")
                .getNodeValue());

        for (int i = 0; i < listChildList.getLength(); i++) {
            Node listChild = listChildList.item(i);

            if ("COLUMN".equalsIgnoreCase(listChild.getNodeName()))
                columnPool.add(getColumn(listChild));

        }

        list.setColumnPool(columnPool);
        return list;
    }

    /**
     * Has no required attributes. It reads id, body and orderby from the text of child elements
     * and builds one where bean per where child.
     */
    public CommonSQLBean getSQL(Object sqlNode) {
        CommonSQLBean sql = new CommonSQLBean();
        NodeList sqlChildList = ((Node) sqlNode).getChildNodes();
        List wherePool = new ArrayList();

        for (int i = 0; i < sqlChildList.getLength(); i++) {
            // An empty element gives "".
            if ("ID".equalsIgnoreCase(sqlChildList.item(i).getNodeName()))
                sql.setId(sqlChildList.item(i).getTextContent().trim());

            // getTextContent joins the text of all descendants, so markup inside a body element is
            // dropped and only its text kept; a repeated body child replaces the earlier one.
            if ("BODY".equalsIgnoreCase(sqlChildList.item(i).getNodeName()))
                sql.setQueryBody(sqlChildList.item(i).getTextContent().trim());

            // If no orderby child exists, setQueryOrderby is never called and the bean keeps
            // whatever its constructor set.
            if ("ORDERBY".equalsIgnoreCase(sqlChildList.item(i).getNodeName()))
                sql.setQueryOrderby(sqlChildList.item(i).getTextContent().trim());

            // Where beans keep document order; their order attribute is copied but not used to
            // sort here.
            if ("WHERE".equalsIgnoreCase(sqlChildList.item(i).getNodeName()))
                wherePool.add(getWhere(sqlChildList.item(i)));
        }

        sql.setWherePool(wherePool);

        return sql;
    }

    /**
     * Every attribute is optional. When one is absent, type falls back to "hidden", size,
     * maxlength and order to "0", script to "false", and the rest to "". Values stay strings, so a
     * non-numeric size is passed on as is.
     */
    private CommonInputBean getInput(Node inputNode) {
        CommonInputBean input = new CommonInputBean();
        if (inputNode.getAttributes().getNamedItem("id") != null)
            input.setId(inputNode.getAttributes().getNamedItem("id")
                    .getNodeValue());
        else
            input.setId("");

        if (inputNode.getAttributes().getNamedItem("type") != null)
            input.setType(inputNode.getAttributes().getNamedItem("type")
                    .getNodeValue());
        else
            input.setType("hidden");

        if (inputNode.getAttributes().getNamedItem("size") != null)
            input.setSize(inputNode.getAttributes().getNamedItem("size")
                    .getNodeValue());
        else
            input.setSize("0");

        if (inputNode.getAttributes().getNamedItem("maxlength") != null)
            input.setMaxlength(inputNode.getAttributes()
                    .getNamedItem("maxlength").getNodeValue());
        else
            input.setMaxlength("0");

        if (inputNode.getAttributes().getNamedItem("order") != null)
            input.setOrder(inputNode.getAttributes().getNamedItem("order")
                    .getNodeValue());
        else
            input.setOrder("0");

        if (inputNode.getAttributes().getNamedItem("value") != null)
            input.setValue(inputNode.getAttributes().getNamedItem("value")
                    .getNodeValue());
        else
            input.setValue("");

        if (inputNode.getAttributes().getNamedItem("style") != null)
            input.setStyle(inputNode.getAttributes().getNamedItem("style")
                    .getNodeValue());
        else
            input.setStyle("");

        if (inputNode.getAttributes().getNamedItem("readonly") != null)
            input.setReadonly(inputNode.getAttributes().getNamedItem("readonly")
                    .getNodeValue());
        else
            input.setReadonly("");

        if (inputNode.getAttributes().getNamedItem("source") != null)
            input.setSource(inputNode.getAttributes().getNamedItem("source")
                    .getNodeValue());
        else
            input.setSource("");

        if (inputNode.getAttributes().getNamedItem("script") != null)
            input.setScript(inputNode.getAttributes().getNamedItem("script")
                    .getNodeValue());
        else
            input.setScript("false");

        // Only validate children are collected, in document order; an input with none gets an
        // empty list.
        NodeList inputChildList = inputNode.getChildNodes();
        List validatePool = new ArrayList();

        for (int i = 0; i < inputChildList.getLength(); i++) {
            Node inputChild = inputChildList.item(i);
            if ("VALIDATE".equalsIgnoreCase(inputChild.getNodeName().trim()))
                validatePool.add(getValidate(inputChild));
        }

        input.setValidatePool(validatePool);

        return input;
    }

    /**
     * All three attributes are optional and default to "".
     */
    private CommonValidateBean getValidate(Node validateNode) {
        CommonValidateBean validate = new CommonValidateBean();

        if (validateNode.getAttributes().getNamedItem("id") != null)
            validate.setId(validateNode.getAttributes().getNamedItem("id")
                    .getNodeValue());
        else
            validate.setId("");

        if (validateNode.getAttributes().getNamedItem("value") != null)
            validate.setValue(validateNode.getAttributes().getNamedItem("value")
                    .getNodeValue());
        else
            validate.setValue("");

        if (validateNode.getAttributes().getNamedItem("alert") != null)
            validate.setAlert(validateNode.getAttributes().getNamedItem("alert")
                    .getNodeValue());
        else
            validate.setAlert("");

        return validate;
    }

    /**
     * id and style default to "" and order to "0"; button children are gathered in document order
     * through getRadioButton, and an empty radio gets an empty list.
     */
    private CommonRadioBean getRadio(Node radioNode) {
        CommonRadioBean radio = new CommonRadioBean();

        if (radioNode.getAttributes().getNamedItem("id") != null)
            radio.setId(radioNode.getAttributes().getNamedItem("id")
                    .getNodeValue());
        else
            radio.setId("");

        if (radioNode.getAttributes().getNamedItem("order") != null)
            radio.setOrder(radioNode.getAttributes().getNamedItem("order")
                    .getNodeValue());
        else
            radio.setOrder("0");

        if (radioNode.getAttributes().getNamedItem("style") != null)
            radio.setStyle(radioNode.getAttributes().getNamedItem("style")
                    .getNodeValue());
        else
            radio.setStyle("");

        NodeList radioChildList = radioNode.getChildNodes();
        List buttonPool = new ArrayList();

        for (int i = 0; i < radioChildList.getLength(); i++) {
            Node radioChild = radioChildList.item(i);
            if ("BUTTON".equalsIgnoreCase(radioChild.getNodeName().trim()))
                buttonPool.add(getRadioButton(radioChild));
        }

        radio.setButtonPool(buttonPool);

        return radio;
    }

    /**
     * label, value and checked default to "" and order to "0". checked is kept as the raw string,
     * so checked="checked" and checked="false" both pass through unchanged.
     */
    private CommonRadioButtonBean getRadioButton(Node buttonNode) {
        CommonRadioButtonBean button = new CommonRadioButtonBean();

        if (buttonNode.getAttributes().getNamedItem("label") != null)
            button.setLabel(buttonNode.getAttributes().getNamedItem("label")
                    .getNodeValue());
        else
            button.setLabel("");

        if (buttonNode.getAttributes().getNamedItem("order") != null)
            button.setOrder(buttonNode.getAttributes().getNamedItem("order")
                    .getNodeValue());
        else
            button.setOrder("0");

        if (buttonNode.getAttributes().getNamedItem("value") != null)
            button.setValue(buttonNode.getAttributes().getNamedItem("value")
                    .getNodeValue());
        else
            button.setValue("");

        if (buttonNode.getAttributes().getNamedItem("checked") != null)
            button.setChecked(buttonNode.getAttributes().getNamedItem("checked")
                    .getNodeValue());
        else
            button.setChecked("");

        return button;
    }

    /**
     * Follows the same pattern as the other builders: id, value and style default to "", and order
     * defaults to "0".
     */
    private CommonMessageBean getMessage(Node messageNode) {
        CommonMessageBean message = new CommonMessageBean();

        if (messageNode.getAttributes().getNamedItem("id") != null)
            message.setId(messageNode.getAttributes().getNamedItem("id")
                    .getNodeValue());
        else
            message.setId("");

        if (messageNode.getAttributes().getNamedItem("order") != null)
            message.setOrder(messageNode.getAttributes().getNamedItem("order")
                    .getNodeValue());
        else
            message.setOrder("0");

        if (messageNode.getAttributes().getNamedItem("value") != null)
            message.setValue(messageNode.getAttributes().getNamedItem("value")
                    .getNodeValue());
        else
            message.setValue("");

        if (messageNode.getAttributes().getNamedItem("style") != null)
            message.setStyle(messageNode.getAttributes().getNamedItem("style")
                    .getNodeValue());
        else
            message.setStyle("");

        return message;
    }

    /**
     * width and order default to "0", while name, mapping, label, style and mask default to "".
     */
    private CommonColumnBean getColumn(Node columnNode) {
        CommonColumnBean column = new CommonColumnBean();

        if (columnNode.getAttributes().getNamedItem("name") != null)
            column.setName(columnNode.getAttributes().getNamedItem("name")
                    .getNodeValue());
        else
            column.setName("");

        if (columnNode.getAttributes().getNamedItem("mapping") != null)
            column.setMapping(columnNode.getAttributes().getNamedItem("mapping")
                    .getNodeValue());
        else
            column.setMapping("");

        if (columnNode.getAttributes().getNamedItem("label") != null)
            column.setLabel(columnNode.getAttributes().getNamedItem("label")
                    .getNodeValue());
        else
            column.setLabel("");

        if (columnNode.getAttributes().getNamedItem("width") != null)
            column.setWidth(columnNode.getAttributes().getNamedItem("width")
                    .getNodeValue());
        else
            column.setWidth("0");

        if (columnNode.getAttributes().getNamedItem("order") != null)
            column.setOrder(columnNode.getAttributes().getNamedItem("order")
                    .getNodeValue());
        else
            column.setOrder("0");

        if (columnNode.getAttributes().getNamedItem("style") != null)
            column.setStyle(columnNode.getAttributes().getNamedItem("style")
                    .getNodeValue());
        else
            column.setStyle("");

        if (columnNode.getAttributes().getNamedItem("mask") != null)
            column.setMask(columnNode.getAttributes().getNamedItem("mask")
                    .getNodeValue());
        else
            column.setMask("");

        return column;
    }

    /**
     * Unlike the other builders, order defaults to "" rather than "0". Only the first child is
     * read: for "a = ?<!--x-->AND b = ?" only "a = ?" is kept. If the first child is an element or
     * comment, the cast throws ClassCastException; a CDATA section passes, since it is a Text
     * node.
     */
    private CommonWhereBean getWhere(Node whereNode) {
        CommonWhereBean where = new CommonWhereBean();

        if (whereNode.getAttributes().getNamedItem("order") != null)
            where.setOrder(whereNode.getAttributes().getNamedItem("order")
                    .getNodeValue());
        else
            where.setOrder("");

        if (whereNode.getAttributes().getNamedItem("bind") != null)
            where.setBind(whereNode.getAttributes().getNamedItem("bind")
                    .getNodeValue());
        else
            where.setBind("");

        // The first child must be a text node holding the condition. An empty WHERE element has no
        // first child and gives "". The text is trimmed before storing.
        if (whereNode.getFirstChild() != null && ((Text) whereNode.getFirstChild()).getData() != null)
            where.setQueryString(((Text) whereNode.getFirstChild()).getData()
                    .trim());
        else
            where.setQueryString("");

        // The bean always has a query string, at worst "", so callers need not check it for null.
        return where;
    }

}
