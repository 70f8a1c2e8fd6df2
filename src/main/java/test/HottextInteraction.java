package test;

import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.Attributes;

import lansatec.MyElement;

import utilities.MyBlock;

/**
 * Turns the entries of a hottext interaction into an ordered list of blocks: prompts, plain
 * paragraphs, line breaks, and selectable hottext spans with their identifiers. It reads the
 * caller's iterator up to responseProcessing and leaves that entry in elem. Nothing here shuffles,
 * so blocks keep document order.
 */
public class HottextInteraction {
	
	//********************* ATTRIBUTES *********************
	Vector hottext = new Vector();
	MyElement elem;
	//********************* METHODS *********************
	public Iterator obtenerDatos(Iterator ir) {
		String tag, cadena;
		Attributes attrs;
		MyBlock block;
		
		elem = (MyElement) ir.next();
		tag = elem.getQname();
		while (!tag.equals("responseProcessing")) {
			if (tag.equals("prompt")) {

				block = new MyBlock("prompt", "prompt", elem.getValue(), "true", "0");
				hottext.addElement(block);
				elem = (MyElement) ir.next();
				tag = elem.getQname();
			} else if (tag.equals("p") || tag.equals("aux")) {
				
				cadena = elem.getValue();
				block = new MyBlock("p", "p", cadena, "true", "0");
				hottext.addElement(block);

				elem = (MyElement) ir.next();
				tag = elem.getQname();
			} else if (tag.equals("br")) {	
				
				cadena = "<BR/>";
				block = new MyBlock("p", "p", cadena, "true", "0");
				hottext.addElement(block);

				elem = (MyElement) ir.next();
				tag = elem.getQname();
			} else if (tag.equals("hottext")) {

				attrs = elem.getAttributes();
				block = new MyBlock(tag, attrs.getValue("identifier"), elem.getValue(), "true", "0");
				hottext.addElement(block);
				elem = (MyElement) ir.next();
				tag = elem.getQname();					
			} else {
				elem = (MyElement) ir.next();
				tag = elem.getQname();
			}
		}
		return ir;
	}
	//********************** GETTER METHODS ********************** 
	public Vector getHottext() {
		return hottext; 
	}
	public MyElement getElem() {
		return elem; 
	}
}
