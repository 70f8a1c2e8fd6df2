package utilities;

import java.io.Serializable;

public class MyBlock implements Serializable {
	//Variables
	String etiq, ident;
	String text;
	String fixed;
	int matchMax;
	public static final long serialVersionUID = 1L;
	
	/**
	 * Constructor
	 * @param etiq		Etiqueta
	 * @param ident		Identificador
	 * @param text		Texto del bloque
	 * @param fixed		Indica si el bloque es fijo
	 * @param mMax		Valor de matchMax, o null para 0
	 */
	public MyBlock (String etiq, String ident, String text, String fixed,
			String mMax) {
		this.etiq = etiq;
		this.ident = ident;
		this.text = text;
		this.fixed = fixed;
		if (mMax != null) {
			matchMax = Integer.parseInt(mMax);
		} else
			matchMax = 0;
	}
	
	/**
	 * Obtiene el valor de la etiqueta.
	 */
	public String getEtiq () {
		return (etiq);
	}
	
	/**
	 * Obtiene el valor del identificador.
	 */
	public String getIdent () {
		return (ident);
	}
	
	/**
	 * Obtiene el texto que tiene el bloque.
	 */
	public String getText () {
		return (text);
	}
	
	/**
	 * Obtiene el valor de un elemento es fijo o no.
	 */
	public String getFixed () {
		return (fixed);
	}
	
	/**
	 * Obtiene el valor de matchMax.
	 */
	public int getMatchMax () {
		return (matchMax);
	}
}
