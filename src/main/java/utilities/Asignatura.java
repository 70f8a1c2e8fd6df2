package utilities;

import java.io.File;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import lansatec.MySAXParserTitle;

public class Asignatura {

	/**
	 * Obtiene el código HTML correpondiente al árbol de directorios.
	 * @param request	Objeto desde el que se obtiene la ruta
	 * @return			Árbol de directorios en formato HTML
	 */
	public static String getCodHTML(HttpServletRequest request) {
		int i, cont = 0;
		String codHTML = "", cadena = "";
		String ruta = request.getParameter("ruta");
		File dir = new File(ruta);
		//Solo se lista una carpeta que esté dentro de la de las asignaturas
		boolean dentro = dentroDeAsignaturas(request, ruta);
		String asignatura = request.getParameter("asignatura");

		//Se define el parser
		MySAXParserTitle parser = new MySAXParserTitle();
		
		//Primero se introduce el nombre de la asignatura a la que 
		//pertenece el test
		codHTML += "<BR><H2><FONT color=\"#FF9900\"><U>";
		codHTML += escaparHTML(asignatura);
		codHTML += "</U></FONT></H2>\n";
		
		//Se obtiene un listado de todos los directorios que hay dentro
		//del directorio que nos han indicado
		File [] lista = dentro ? dir.listFiles() : null;

		//Si el directorio del Tests contiene subdirectorios o archivos
		//se ejecuta el if
		if (lista != null && lista.length != 0) {
			cadena = "<H3>Carpetas</H3>\n";

			//--------------------------------------------
			//Se listan los nombres de los subdirectorios|
			//--------------------------------------------
			for (i = 0; i < lista.length; i++)
				if (lista[i].isDirectory()) {
					cont ++;
					cadena += "<H3><A HREF=\"asignatura.jsp?ruta=";
					cadena += escaparHTML(lista[i].getAbsolutePath());
					//A partir del path del archivo se necesita la ruta
					//relativa para poder mostrarlo en la aplicación
					cadena += "&asignatura="+escaparHTML(request.getParameter("asignatura"));
					cadena += "/"+escaparHTML(lista[i].getName())+"\"";
					cadena += " style=\"color:blue\">";
					cadena += escaparHTML(lista[i].getName());
					cadena += "</A></H3>\n";
				}
			
			cadena += "<BR>";
		}

		if (cont != 0)
			codHTML += cadena;
		
		//-------------------------------------------------
		//Se van a obtener el resto de archivos xml, es	  |
		//decir, los test, que no son directorios		  |
		//-------------------------------------------------
		String [] listaArchivos = dentro ? dir.list(new Filtro(".xml")) : null;

		if (listaArchivos != null && listaArchivos.length != 0) {
			codHTML += "<H3>¿Qué examen desea realizar?</H3>\n";

			//---------------------------------------------------------
			//Se crea un formulario donde se le solicitará al usuario 
			//que nos indique con cual de los test quiere empezar a
			//practicar
			//---------------------------------------------------------
			codHTML += "<FORM NAME=\"eleccion\" ACTION=\"test.jsp?";
			codHTML += "dir="+escaparHTML(dir.getAbsolutePath());
			codHTML += "&asignatura="+escaparHTML(asignatura)+"\" METHOD=POST>\n";
			
			try {
				for (i = 0; i < listaArchivos.length; i++) {
					//Cada test se muestra con su título y un botón de
					//radio cuyo valor es la ruta del archivo
					codHTML += "<H3><I>";
					codHTML += parser.parse(ruta+File.separator+listaArchivos[i]);
					codHTML += "<INPUT name=\"Examen\" type=radio value=\"";
					codHTML += escaparHTML(ruta+File.separator+listaArchivos[i]);
					codHTML += "\">";
					codHTML += "</I></H3>\n";
				}
			
				//Botón para empezar el test
				codHTML += "<INPUT type=\"Submit\" value=\"Examinarse\" ";
				codHTML += "onClick=\"return Validar()\">\n";
			} catch (SAXException e) {
				codHTML = "<H2>ERROR EN LA LECTURA DEL TÍTULO DE UN TEST</H2>\n"; 
				e.printStackTrace();
			} catch (IOException e) {
				codHTML = "<H2>ERROR EN LA LECTURA DEL TÍTULO DE UN TEST</H2>\n"; 
				e.printStackTrace();
			} catch (ParserConfigurationException e) {
				codHTML = "<H2>ERROR EN LA LECTURA DEL TÍTULO DE UN TEST</H2>\n"; 
				e.printStackTrace();
			}
		} else if (cont == 0) {
			codHTML += "<H2>No hay exámenes disponibles</H2>\n";
		}

		codHTML += "<H3><A HREF=\"index.jsp\" ";
		codHTML += "style=\"color:blue\">Página Principal</A></H3>";
		
		return(codHTML);
	}

	/**
	 * Indica si la ruta, una vez resuelta, queda dentro de la carpeta de las asignaturas (el
	 * context-param asignaturas).
	 * @param request	Objeto desde el que se obtiene la carpeta de las asignaturas
	 * @param ruta		Ruta a comprobar
	 * @return			true si la ruta está dentro de esa carpeta
	 */
	public static boolean dentroDeAsignaturas(HttpServletRequest request, String ruta) {
		File raiz = new File(request.getServletContext().getInitParameter("asignaturas"));
		try {
			return(ruta != null && new File(ruta).getCanonicalFile().toPath()
					.startsWith(raiz.getCanonicalFile().toPath()));
		} catch (IOException e) {
			return(false);
		}
	}

	/**
	 * Escapa los caracteres especiales de HTML de un texto.
	 * @param texto	Texto a escapar
	 * @return		Texto escapado, o "null" si el texto es nulo
	 */
	public static String escaparHTML(String texto) {
		if (texto == null)
			return("null");
		return(texto.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;"));
	}
}
