<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="java.io.File, java.net.URLDecoder, java.util.Vector, test.AssessmentTest, test.Item,
		utilities.Asignatura, utilities.MyItemTest" %>
<% request.setCharacterEncoding("UTF-8"); %>
<HTML>
<HEAD><TITLE>Exámenes</TITLE>
<SCRIPT type="text/javascript">
//Si las casillas marcadas que cumplen la condición pasan de max (0 = sin límite), se
//desmarca la que se acaba de pulsar
function limitar(max, name, value, cumple) {
	var cajas = document.getElementsByTagName("INPUT"), n = 0, j;
	for (j = 0; j < cajas.length; j++)
		if (cajas[j].checked && cumple(cajas[j])) n++;
	if (max != 0 && n > max)
		for (j = 0; j < cajas.length; j++)
			if (cajas[j].name == name && cajas[j].value == value) cajas[j].checked = false;
}
//Casillas con este nombre
function limitChecks(max, name, value, n) {
	limitar(max, name, value, function(c) { return c.name == name; });
}
//Casillas del ítem con este valor
function limit(max, name, value, item) {
	limitar(max, name, value, function(c) {
		return c.value == value && c.name.indexOf("Respuesta" + item) == 0; });
}
//Todas las casillas del ítem
function limitAssoc(max, name, value, item) {
	limitar(max, name, value, function(c) { return c.name.indexOf("Respuesta" + item) == 0; });
}
</SCRIPT>
</HEAD>
<BODY>
<%
	String dir = request.getParameter("dir");
	String asignatura = request.getParameter("asignatura");
	String ok = request.getParameter("OK");
	String examen = request.getParameter("Examen");
	AssessmentTest assessmentTest = new AssessmentTest();
	Vector items;
	MyItemTest it;
	int i;

	//Solo se leen tests e ítems de dentro de la carpeta de las asignaturas, con la ruta
	//decodificada como la abre el parser
	boolean dentro = dir != null
			&& Asignatura.dentroDeAsignaturas(request, URLDecoder.decode(dir, "UTF-8"));

	//La primera vez se lee el test; al corregir se usan los mismos ítems, guardados en la
	//sesión, ya que pueden estar desordenados y seleccionados
	if (ok == null) {
		items = dentro && examen != null
				&& Asignatura.dentroDeAsignaturas(request, URLDecoder.decode(examen, "UTF-8"))
				? assessmentTest.getTest(examen) : null;
		session.setAttribute("items", items);
		session.setAttribute("allowReview", assessmentTest.getAllowReview());
	} else
		items = dentro ? (Vector) session.getAttribute("items") : null;

	if (items == null) {
		out.println("<H2>El test no tiene ítems o no se ha podido leer</H2>");
	} else if (ok == null) {
		out.println("<H2>" + assessmentTest.getTitle() + "</H2>");
		out.println(assessmentTest.getRubricBlock());
		out.println("<FORM NAME=\"test\" ACTION=\"test.jsp?dir="
				+ Asignatura.escaparHTML(dir) + "&asignatura="
				+ Asignatura.escaparHTML(asignatura) + "\" METHOD=POST>");
		for (i = 0; i < items.size(); i++) {
			it = (MyItemTest) items.get(i);
			out.println(new Item().getItemTest(dir + File.separator + it.getHref(), null,
					request, i) + "\n<HR>");
		}
		out.println("<INPUT type=\"Submit\" name=\"OK\" value=\"Corregir\">\n</FORM>");
	} else {
		//Correcta suma weightOK, incorrecta resta weightNOK y sin contestar no cuenta
		String revision = "";
		double nota = 0, total = 0;
		int correctas = 0, incorrectas = 0, noContestadas = 0;
		for (i = 0; i < items.size(); i++) {
			it = (MyItemTest) items.get(i);
			Item item = new Item();
			revision += item.getItemTest(dir + File.separator + it.getHref(), ok, request, i);
			total += it.getWeightOK();
			if (item.getBien()) {
				nota += it.getWeightOK();
				correctas++;
				revision += "\n<P><B>Correcta</B>";
			} else if (item.getNoContestada()) {
				noContestadas++;
				revision += "\n<P><B>No contestada</B>";
			} else {
				nota -= it.getWeightNOK();
				incorrectas++;
				revision += "\n<P><B>Incorrecta</B>";
			}
			if (!item.getBien() && item.getAciertos() != -1)
				revision += " (" + item.getAciertos() + " de " + item.getNumCorrectas()
						+ " aciertos)";
			revision += "</P>\n<HR>\n";
		}
		if ("true".equals(session.getAttribute("allowReview")))
			out.println(revision);
		out.println("<H2>Nota: " + nota + " de " + total + "</H2>");
		out.println("<H3>Correctas: " + correctas + " - Incorrectas: " + incorrectas
				+ " - No contestadas: " + noContestadas + "</H3>");
	}
%>
<H3><A HREF="index.jsp" style="color:blue">Página Principal</A></H3>
</BODY>
</HTML>
