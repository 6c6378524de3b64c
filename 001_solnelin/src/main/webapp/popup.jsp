<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.ArrayList,java.util.List,jp.co.solnelin.mdware.popup.session.CommonPopupFormBean,jp.co.solnelin.mdware.popup.session.CommonPopupPool,jp.co.solnelin.mdware.popup.util.CommonPopupUtils" %>
<%!
	// HTML と JavaScript の文字列に埋め込むためのエスケープ
	String h(String s) {
		return CommonPopupUtils.nvl(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;").replace("\\", "&#92;");
	}
%>
<%
	// CommonPopupServlet から forward され、検索結果は searchResult に入っている
	CommonPopupFormBean popup = CommonPopupPool.getInstance().getPopup(request.getParameter("popup_id"));
	List searchResult = (List) request.getAttribute("searchResult");
	if (searchResult == null) {
		searchResult = new ArrayList();
	}
%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title><%= h(popup.getTitle()) %></title>
<script type="text/javascript">
// 一覧の選択ボタン：選択した行の値（| 区切り）を呼び出し元の popupSelected に渡して閉じる
function doSelect(values) {
	if (window.opener && window.opener.popupSelected) {
		window.opener.popupSelected(values.split('|'));
	}
	window.close();
}
</script>
</head>
<body>
<form method="post" action="popup">
<input type="hidden" name="popup_id" value="<%= h(request.getParameter("popup_id")) %>">
<input type="hidden" name="search" value="<%= h(request.getParameter("search")) %>">
<% CommonPopupUtils.drawPanel(request, out, popup.getPanel()); %>
<input type="submit" value="検索">
</form>
<% CommonPopupUtils.drawList(searchResult, out, popup.getList()); %>
<% if (request.getParameter("alert") != null) { %>
<script type="text/javascript">
alert('<%= h(request.getParameter("alert")) %>');
document.forms[0].elements['<%= h(request.getParameter("focus")) %>'].focus();
</script>
<% } %>
</body>
</html>
