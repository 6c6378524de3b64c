<%@ page contentType="text/plain; charset=UTF-8" %>
page=${PAGING_MANAGER.pageNo} rows=${listForm.rows} info=${listForm.pagingInfo.txt} prev=${listForm.prevPageLink.txt} next=${listForm.nextPageLink.enable} links=${listForm.linkPager.style} buttons=${listForm.buttonPager.style} week=${listForm.prevWeekButton.enable}/${listForm.nextWeekButton.enable}
