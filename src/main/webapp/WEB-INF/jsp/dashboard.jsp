<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Data growth analysis</title></head>
<body>
<h1>Analysed instances</h1>
<c:if test="${not empty sessionScope.HelpPage}"><p><a href="<c:out value='${sessionScope.HelpPage}'/>">Help</a></p></c:if>
<table border="1">
  <tr><th>Instance</th><th>Last analysed</th><th>Size (bytes)</th><th></th></tr>
  <c:forEach var="instance" items="${command.dashboardBean.instanceList}">
  <tr>
    <td><c:out value="${instance.instanceName}"/></td>
    <td><c:out value="${instance.instanceLastAnalyzedDate}"/></td>
    <td><c:out value="${instance.instanceSize}"/></td>
    <td>
      <form method="post" action="dashboard.htm">
        <input type="hidden" name="repId" value="${instance.instanceRepId}"/>
        <input type="hidden" name="analysisId" value="${instance.instanceAnalysisId}"/>
        <input type="submit" value="Details"/>
      </form>
    </td>
  </tr>
  </c:forEach>
</table>
</body>
</html>
