package test;

import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.Attributes;

import lansatec.MyElement;

import utilities.MyBlock;
import utilities.Shuffle;

/**
 * Collects the prompt and simpleChoice entries of a choice interaction from the caller's shared
 * entry iterator, stopping at responseProcessing. The iterator is returned and the stopping entry
 * is left in elem, so the caller's loop also sees responseProcessing and ends.
 */
public class ChoiceInteraction {
	
	//********************* ATTRIBUTES *********************
	Vector choice = new Vector();
	MyElement elem;
	//********************* METHODS *********************
	public Iterator obtenerDatos(Iterator ir, String shuffle) {
		MyBlock block;
		String tag, fixed;
		int numresp = 0;
		Attributes attrs;
		Vector pBlockaux = new Vector();
		
		elem = (MyElement) ir.next();
		tag = elem.getQname();
		while (!tag.equals("responseProcessing")) {
			if (tag.equals("prompt")) {

				block = new MyBlock("prompt", "prompt", elem.getValue(), "true", "0");
				choice.addElement(block);
				elem = (MyElement) ir.next();
				tag = elem.getQname();

			} else if (tag.equals("simpleChoice")) {

				attrs = elem.getAttributes();
				// With shuffle "false", choices go straight into choice marked fixed. Otherwise
				// they wait in pBlockaux with their own fixed attribute, defaulting to "false",
				// and are handed to Shuffle with their count once the walk ends.
				if (shuffle.equals("false")) {
					block = new MyBlock(tag, attrs.getValue("identifier"), elem.getValue(), "true", "0");
					choice.addElement(block);
				} else {
					numresp++;
					fixed = attrs.getValue("fixed");
					if (fixed == null){
						fixed = "false";
					}
					block = new MyBlock(tag, attrs.getValue("identifier"), elem.getValue(), fixed, "0");
					pBlockaux.addElement(block);
				}
				elem = (MyElement) ir.next();
				tag = elem.getQname();
			} else {
				elem = (MyElement) ir.next();
				tag = elem.getQname();
			}
		}
		if (shuffle.equals("true")) {
			Shuffle.getShuffle(numresp, pBlockaux, choice);
		}
		return ir;
	}
	//********************** GETTER METHODS ********************** 
	public Vector getChoice() {
		return choice; 
	}
	public MyElement getElem() {
		return elem; 
	}
}
