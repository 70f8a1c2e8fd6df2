<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="utilities.Asignatura" %>
<HTML>
<HEAD><TITLE>Exámenes</TITLE>
<SCRIPT type="text/javascript">
//Detiene el formulario si no se ha elegido ningún examen
function Validar() {
	var examenes = document.getElementsByName("Examen");
	for (var j = 0; j < examenes.length; j++)
		if (examenes[j].checked) return true;
	alert("Elija un examen");
	return false;
}
</SCRIPT>
</HEAD>
<BODY>
<%= Asignatura.getCodHTML(request) %>
</BODY>
</HTML>
