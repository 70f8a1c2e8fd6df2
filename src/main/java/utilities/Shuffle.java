package utilities;

import java.util.Random;
import java.util.Vector;

public class Shuffle {

	/**
	 * Desordena los bloques respetando los que son fijos. Los bloques ya
	 * colocados se marcan como "done" en el vector auxiliar.
	 * @param numresp	Número total de bloques
	 * @param pBlockaux	Vector con los bloques sin aleatorizar
	 * @param pBlock	Vector donde se colocan los bloques aleatorizados
	 */
	public static void getShuffle (int numresp, Vector pBlockaux, Vector pBlock) {
		MyBlock block = null;
		int aux;
		Random rnd = new Random();
		
		for (int i = 0; i < numresp; i++) {
			block = (MyBlock)pBlockaux.get(i);
			if (!block.getFixed().equals("true")) {
				aux=rnd.nextInt(numresp);
				block = (MyBlock)pBlockaux.get(aux);
				while (block.getFixed().equals("true") || 
						block.getFixed().equals("done")) {
					aux=rnd.nextInt(numresp);
					block = (MyBlock)pBlockaux.get(aux);
				}
				MyBlock blockaux = new MyBlock (block.getEtiq(),
						block.getIdent(), block.getText(), "done", Integer.toString(block.getMatchMax()));
				pBlockaux.remove(aux);
				pBlockaux.add(aux,blockaux);
				pBlock.addElement(block);
			}
			else
				pBlock.addElement(block);
		}
	}
	
	/**
	 * Método para desordenar los distintos itemRef del testPart.
	 * @param numItems	Número total de itemRef
	 * @param itemsaux	Vector con los distintos itemRef sin aleatorizar
	 * @param items		Vector donde se colocan los itemRef aleatorizados
	 */
	public static void getShuffleTest (int numItems, Vector itemsaux, 
			Vector items) {
		int aux;
		MyItemTest it;
		Random rnd = new Random();
		
		for (int i = 0; i < numItems; i++) {
			it = (MyItemTest)itemsaux.get(i);
			if (!it.getFixed().equals("true")) {
				aux = rnd.nextInt(numItems);
				it = (MyItemTest)itemsaux.get(aux);
				while (it.getFixed().equals("true") || 
						it.getFixed().equals("done")) {
					aux = rnd.nextInt(numItems);
					it = (MyItemTest)itemsaux.get(aux);
				}
				
				//Se crea un nuevo objeto MyItemTest para introducirlo en el 
				//vector
				MyItemTest itaux = new MyItemTest(it.getHref(), "0", "0", 
						"done", it.getRequired());
				
				//Se borra el elemento seleccionado y se introduce el nuevo
				itemsaux.remove(aux);
				itemsaux.add(aux,itaux);
				items.addElement(it);
			}
			else
				items.addElement(it);
		}
	}
}
