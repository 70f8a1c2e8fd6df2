package utilities;

import java.util.Random;
import java.util.Vector;

public class Selection {

	/**
	 * Selecciona de forma aleatoria el número de ítems de acuerdo con 
	 * el atributo selection del TestPart.
	 * @param select	Número de ítems a seleccionar
	 * @param items		Vector donde se encuentran todos los ítems
	 * @return			Devuelve el vector con el número de ítems seleccionados.
	 */
	public static Vector getSelection(int select, Vector items) {
		int aux, noRequeridos = 0;
		Random rnd = new Random();
		
		//Los ítems requeridos se quedan siempre, aunque pasen de select
		for (aux = 0; aux < items.size(); aux++)
			if (((MyItemTest)items.get(aux)).getRequired().equals("false"))
				noRequeridos++;
		while (items.size() > select && noRequeridos > 0) {
			aux = rnd.nextInt(items.size());
			MyItemTest it = (MyItemTest)items.get(aux);
			if (it.getRequired().equals("false")) {
				items.remove(aux);
				noRequeridos--;
			}
		}
		
		return(items);
	}
}
