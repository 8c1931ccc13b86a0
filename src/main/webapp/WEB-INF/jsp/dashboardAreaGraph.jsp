<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Area graph</title></head>
<body>
<c:forEach var="url" items="${command.areaGraphURL},${command.tareaGraphURL},${command.oareaGraphURL}">
  <c:if test="${not empty url}"><img src="<c:out value='${url}'/>" alt="Area graph"/></c:if>
</c:forEach>
<p><a href="dashboardDetails.htm">Back to the details</a></p>
</body>
</html>
