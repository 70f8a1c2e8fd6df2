package utilities;

import java.io.File;

public class Index {

	/**
	 * Recibe el fichero principal desde el que comenzará el árbol de 
	 * directorios.
	 * @param dir	Archivo desde el que se comienza el árbol
	 * @return		Árbol de directorios de las diferentes asignaturas
	 */
	public static String getCodHTML(File dir) {
		String codHTML = "";
		String ruta = "";
		int i, asignaturas = 0;
		
		//Se obtiene un listado de todos los directorios que hay dentro
		//del directorio que nos han indicado
		File [] lista = dir.listFiles();
		if (lista != null && lista.length != 0) {
			codHTML = "<H2><BR><BR>¿De qué asignatura desea examinarse?</H2>\n";

			for (i = 0; i < lista.length; i++)
				if (lista[i].isDirectory()) {
					asignaturas ++;
					ruta = lista[i].getAbsolutePath()+File.separator+"Tests";
					codHTML += "<H3><A HREF=\"asignatura.jsp?ruta=";
					codHTML += ruta;
					codHTML += "&asignatura="+lista[i].getName()+"\"";
					codHTML += " style=\"color:blue\">";
					codHTML += lista[i].getName();
					codHTML += "</A></H3>\n";
				}
		}
		
		if (asignaturas == 0)
			codHTML = "<H2>No hay exámenes de ninguna asignatura</H2>\n";
		
		return(codHTML);
	}
}
