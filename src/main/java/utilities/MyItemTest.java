package utilities;

import java.io.Serializable;

public class MyItemTest implements Serializable {
	String href;
	String fixed;
	String required;
	double wOK;
	double wNOK;
	public static final long serialVersionUID = 1L;
	
	/**
	 * Constructor de las clase.
	 * @param href		Referencia del ítem
	 * @param weightOK	Peso si la contestación es correcta
	 * @param weightNOK	Peso si la contestación es incorrecta
	 * @param fixed		Indica si el ítem es fijo
	 * @param required	Indica si el ítem es requerido
	 */
	public MyItemTest(String href, String weightOK, String weightNOK, 
			String fixed, String required){
		wOK = Double.parseDouble(weightOK);
		wNOK = Double.parseDouble(weightNOK);
		
		this.href = href;
		this.fixed = fixed;
		this.required = required;
	}
	
	/**
	 * Obtiene el valor del href.
	 */
	public String getHref() {
		return(href);
	}
	
	/**
	 * Obtiene el peso del elemento si la contestación ha sido correcta.
	 */
	public double getWeightOK() {
		return(wOK);
	}
	
	/**
	 * Obtiene el peso del elemento si la contestación ha sido incorrecta.
	 */
	public double getWeightNOK() {
		return(wNOK);
	}
	
	/**
	 * Obtiene el valor de un elemento es fijo o no.
	 */
	public String getFixed() {
		return(fixed);
	}
	
	/**
	 * Indica si un ítem es requerido o no.
	 * @return	True o false.
	 */
	public String getRequired() {
		return(required);
	}
}
