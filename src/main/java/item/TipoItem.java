package item;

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
}
