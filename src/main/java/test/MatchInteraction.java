/*
 * Reads a match interaction from the shared iterator up to the responseProcessing element. Choices
 * of the first simpleMatchSet go to match1, and the prompt plus later sets' choices go to match2.
 * When shuffle is "true", choices are collected and counted in auxiliary vectors, then reordered
 * by Shuffle, which keeps fixed ones in place. The same iterator is returned, with elem holding
 * the responseProcessing element.
 */
package test;

import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.Attributes;

import lansatec.MyElement;

import utilities.MyBlock;
import utilities.Shuffle;

public class MatchInteraction {
	Vector match1 = new Vector();
	Vector match2 = new Vector();
	MyElement elem;
	
	public Iterator obtenerDatos(Iterator ir, String shuffle) {
		    int numResp1 = 0, numResp2 = 0;
		    MyBlock block = null;
		    Vector pBlockaux1 = new Vector();
		    Vector pBlockaux2 = new Vector();
		    boolean primerMatch = true;
		
			elem = (MyElement) ir.next();
			String tag = elem.getQname();
			
			// The iterator must reach a responseProcessing element, or next() throws
			// NoSuchElementException.
			while (!tag.equals("responseProcessing")) {
				if (tag.equals("prompt")) {
					block = new MyBlock("prompt", "prompt", elem.getValue(),
							"true", null);
					match2.addElement(block);
					elem = (MyElement) ir.next();
					tag = elem.getQname();
				} else if (tag.equals("simpleMatchSet")) {
					elem = (MyElement) ir.next();
					tag = elem.getQname();
					// The loop stops at the first non-choice element, which the outer loop then
					// checks without reading another.
					while (tag.equals("simpleAssociableChoice")) {
						Attributes attrs = elem.getAttributes();
						if (shuffle.equals("false")){
							block = new MyBlock (tag,attrs.getValue("identifier"),
									elem.getValue(),"true",
									attrs.getValue("matchMax"));
							if (primerMatch)
								match1.addElement(block);
							else
								match2.addElement(block);
						} else {
							if (primerMatch)
								numResp1 ++;
							else
								numResp2 ++;
							String fixed = attrs.getValue("fixed");
							// A missing fixed attribute becomes "false", so Shuffle may move the
							// block.
							if (fixed == null)
								fixed="false";
							block = new MyBlock (tag,attrs.getValue("identifier"),
									elem.getValue(),fixed,attrs.getValue("matchMax"));
							if (primerMatch)
								pBlockaux1.addElement(block);
							else
								pBlockaux2.addElement(block);
						}
						elem = (MyElement) ir.next();
						tag = elem.getQname();
					}
					// Any later simpleMatchSet also feeds match2.
					primerMatch = false;
				} else {
					elem = (MyElement) ir.next();
					tag = elem.getQname();
				}
			}
			
			if (shuffle.equals("true")) {
				Shuffle.getShuffle(numResp1, pBlockaux1, match1);
				Shuffle.getShuffle(numResp2, pBlockaux2, match2);
			}
			return(ir);
		}
	
	/**
	 * Obtiene los bloques del primer simpleMatchSet.
	 */
	public Vector getMatch1() {
		return(match1);
	}
	
	/**
	 * Obtiene el prompt y los bloques del segundo simpleMatchSet.
	 */
	public Vector getMatch2() {
		return(match2);
	}
	
	/**
	 * Obtiene el objeto elem.
	 */
	public MyElement getElem() {
		return(elem);
	}
}
