<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="java.io.File, utilities.Index" %>
<HTML>
<HEAD><TITLE>Exámenes</TITLE></HEAD>
<BODY>
<%= Index.getCodHTML(new File(application.getInitParameter("asignaturas"))) %>
</BODY>
</HTML>
