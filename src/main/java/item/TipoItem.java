package item;

import java.util.Collection;

/**
 * Subclass constructors build the HTML and set the grading fields that these getters return.
 */
public abstract class TipoItem {
	boolean bien=false;
	boolean noContestada=false;
	int aciertos=0;
	int numCorrectas =0;
	String codHTML="";
	
	public TipoItem(){};
	public String getCodHTML() {return codHTML;}
	public boolean getBien(){ return bien;}
	public boolean getNoContestada(){ return noContestada;}
	public int getAciertos(){ return aciertos;}
	public int getNumCorrectas(){ return numCorrectas;}

	/**
	 * Califica como Match: bien si todas las contestadas son aciertos y son tantas como las
	 * respuestas correctas; si no, guarda aciertos y numCorrectas.
	 */
	protected void corregir(int contestadas, int correctas, int total){
		if (contestadas==correctas && correctas==total) bien=true;
		else{
			aciertos = correctas;
			numCorrectas = total;
		}
		if (contestadas==0) noContestada=true;
	}

	/**
	 * Cada identificador enviado que está entre las respuestas correctas es un acierto.
	 */
	protected void corregir(String[]respuesta, Collection respCorr){
		int correctas=0, contestadas=0;
		if (respuesta!=null){
			contestadas=respuesta.length;
			for (int cont=0;cont<respuesta.length;cont++){
				if (respCorr.contains(respuesta[cont])) correctas++;
			}
		}
		corregir(contestadas, correctas, respCorr.size());
	}
}
