package utilities;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Acepta los archivos cuyo nombre termina en la extensión indicada.
 */
public class Filtro implements FilenameFilter {
	String extension;

	public Filtro(String extension) {
		this.extension = extension;
	}

	public boolean accept(File dir, String nombre) {
		return(nombre.endsWith(extension));
	}
}
