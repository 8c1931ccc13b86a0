<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="bean" value="${command.dashboardBean}"/>
<html>
<head><title>Data growth analysis details</title></head>
<body>
<form method="post" action="dashboard.htm">
  <input type="hidden" name="repId" value="${sessionScope.idList[0]}"/>
  <input type="hidden" name="analysisId" value="${sessionScope.idList[1]}"/>
  <input type="hidden" name="fromDashboardDetail" value="Y"/>
  <input type="submit" value="Back to the instances"/>
</form>

<h2>Data source</h2>
<table border="1">
  <tr><th>Name</th><th>Description</th><th>Product</th><th>Platform</th></tr>
  <c:forEach var="instance" items="${bean.instanceList}">
  <tr><td><c:out value="${instance.instanceName}"/></td><td><c:out value="${instance.instanceDesc}"/></td>
      <td><c:out value="${instance.instanceProductFamily}"/></td><td><c:out value="${instance.instancePlatform}"/></td></tr>
  </c:forEach>
</table>
<img src="<c:out value='${command.totalAreaGraphURL}'/>" alt="Tablespaces"/>

<h2>Modules</h2>
<img src="<c:out value='${command.lstrGraphURL}'/>" alt="Modules pie chart"/>
<img src="<c:out value='${command.rstrGraphURL}'/>" alt="Modules bar chart"/>
<table border="1">
  <tr><th>Module</th><th>Size (bytes)</th><th>Tables</th><th>Tablespaces</th><th></th></tr>
  <c:forEach var="module" items="${bean.moduleDetailsList}">
  <tr>
    <td><a href="dashboardAreaGraph.htm?moduleId=${module.moduleId}"><c:out value="${module.moduleName}"/></a></td>
    <td><c:out value="${module.moduleSize}"/></td><td><c:out value="${module.moduleTables}"/></td>
    <td><c:out value="${module.moduleTablespaces}"/></td>
    <td><form method="post" action="dashboardTable.htm"><input type="hidden" name="tableFlag" value="true"/>
        <input type="hidden" name="moduleId" value="${module.moduleId}"/><input type="submit" value="Tables"/></form></td>
  </tr>
  </c:forEach>
</table>
<p>Top five modules:
  <c:forEach var="module" items="${bean.topFiveModulesList}"><c:out value="${module.moduleName}"/>; </c:forEach></p>

<h2>Tablespaces</h2>
<img src="<c:out value='${command.tlstrGraphURL}'/>" alt="Tablespaces pie chart"/>
<img src="<c:out value='${command.trstrGraphURL}'/>" alt="Tablespaces bar chart"/>
<table border="1">
  <tr><th>Tablespace</th><th>Used</th><th>Total</th><th>Free</th><th></th></tr>
  <c:forEach var="tablespace" items="${bean.tablespacesDetailsList}">
  <tr>
    <td><a href="dashboardAreaGraphForTablespace.htm?tablespaceName=<c:out value='${tablespace.tablespaceName}'/>"><c:out value="${tablespace.tablespaceName}"/></a></td>
    <td><c:out value="${tablespace.tablespaceUsedSize}"/></td><td><c:out value="${tablespace.tablespaceTotalSize}"/></td>
    <td><c:out value="${tablespace.tablespaceFreeSize}"/></td>
    <td><form method="post" action="dashboardObject.htm"><input type="hidden" name="objectFlage" value="true"/>
        <input type="hidden" name="tablespaceName" value="<c:out value='${tablespace.tablespaceName}'/>"/><input type="submit" value="Objects"/></form></td>
  </tr>
  </c:forEach>
</table>
<p>Top five tablespaces:
  <c:forEach var="tablespace" items="${bean.topFivetablespacesDetailsList}"><c:out value="${tablespace.tablespaceName}"/>; </c:forEach></p>

<c:if test="${command.objectFlag == 'true'}">
<h2>Objects</h2>
<form method="post" action="dashboardObject.htm"><input type="hidden" name="objectFlage" value="false"/><input type="submit" value="Hide objects"/></form>
<img src="<c:out value='${command.olstrGraphURL}'/>" alt="Objects pie chart"/>
<img src="<c:out value='${command.orstrGraphURL}'/>" alt="Objects bar chart"/>
<table border="1">
  <tr><th>Owner</th><th>Object</th><th>Size</th><th>Indexes</th><th>Index size</th></tr>
  <c:forEach var="object" items="${bean.objectDetailsList}">
  <tr><td><c:out value="${object.objectOwner}"/></td>
    <td><a href="dashboardAreaGraphForObject.htm?objectName=<c:out value='${object.objectName}'/>"><c:out value="${object.objectName}"/></a></td>
    <td><c:out value="${object.objectSize}"/></td><td><c:out value="${object.objectTotalIndexes}"/></td>
    <td><c:out value="${object.objectTotalIndexesSize}"/></td></tr>
  </c:forEach>
</table>
</c:if>

<c:if test="${command.tableFlag == 'true'}">
<h2>Tables</h2>
<form method="post" action="dashboardTable.htm"><input type="hidden" name="tableFlag" value="false"/><input type="submit" value="Hide tables"/></form>
<img src="<c:out value='${command.mlstrGraphURL}'/>" alt="Tables pie chart"/>
<img src="<c:out value='${command.mrstrGraphURL}'/>" alt="Tables bar chart"/>
<table border="1">
  <tr><th>Owner</th><th>Table</th><th>Size</th><th>Indexes</th><th>Index size</th></tr>
  <c:forEach var="table" items="${bean.tableDetailsList}">
  <tr><td><c:out value="${table.tableOwner}"/></td>
    <td><a href="dashboardAreaGraphForTable.htm?tableName=<c:out value='${table.tableName}'/>"><c:out value="${table.tableName}"/></a></td>
    <td><c:out value="${table.tableSize}"/></td><td><c:out value="${table.tableTotalIndexes}"/></td>
    <td><c:out value="${table.tableTotalIndexesSize}"/></td></tr>
  </c:forEach>
</table>
</c:if>

<c:if test="${command.showTrendGraph and not empty command.moduleTrendGraphURL}">
<h2>Module trend</h2>
<img src="<c:out value='${command.moduleTrendGraphURL}'/>" alt="Module trend"/>
<p><a href="<c:out value='${command.trendGraphPopupURL}'/>" target="_blank">Open the trend graph</a></p>
</c:if>
</body>
</html>
