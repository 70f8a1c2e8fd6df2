package test;

import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.Attributes;

import lansatec.MyElement;

import utilities.MyBlock;
import utilities.Shuffle;

/**
 * Reads a passage with embedded inline interactions from the shared entry iterator into one
 * ordered list of blocks. Paragraphs and breaks become "p" blocks, alongside inline choices, text
 * entry fields and gaps. tipo records the type of the last inline interaction met and stays null
 * if none appears. Reading stops at responseProcessing, which is left in elem for the caller.
 */
public class InlineTextInteraction {
	
	//********************* ATTRIBUTES *********************
	Vector inlinetext = new Vector();
	String tipo;
	MyElement elem;
	//********************* METHODS *********************
	public Iterator obtenerDatos(Iterator ir) {
		String tag, cadena = null, fixed, shuff = "false";
		MyBlock block = null;
		Attributes attrs;
		int numresp = 0;
		Vector pBlockaux = new Vector();

		elem = (MyElement) ir.next();
		tag = elem.getQname();
		while (!tag.equals("responseProcessing")) {
			if (tag.equals("p") || tag.equals("aux")) {

				cadena = elem.getValue();
				block = new MyBlock("p", "p", cadena, "true", "0");
				inlinetext.addElement(block);
				elem = (MyElement) ir.next();
				tag = elem.getQname();
				
			} else if (tag.equals("br")) {
				
				cadena = "<BR/>";
				block = new MyBlock("p", "p", cadena, "true", "0");
				inlinetext.addElement(block);
				elem = (MyElement) ir.next();
				tag = elem.getQname();

			} else if (tag.equals("inlineChoiceInteraction")) {
				tipo = "inlineChoiceInteraction";

				attrs = elem.getAttributes();
				shuff = attrs.getValue("shuffle");
				elem = (MyElement) ir.next();
				tag = elem.getQname();
				// Collects the inlineChoice entries right after their interaction. The first other
				// entry ends this loop, and since tag already holds it, the outer loop handles it
				// rather than skipping it.
				while (tag.equals("inlineChoice")) {
					attrs = elem.getAttributes();
					// shuff comes from this interaction's own shuffle attribute, so each inline
					// choice group is shuffled or kept on its own.
					if (shuff.equals("false")) {
						block = new MyBlock(tag, attrs.getValue("identifier"), elem.getValue(), "true", "0");
						inlinetext.addElement(block);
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
				}

				if (shuff.equals("true")) {
					Shuffle.getShuffle(numresp, pBlockaux, inlinetext);
					// The next interaction shuffles only its own choices
					numresp = 0;
					pBlockaux.clear();
				}
				
			} else if (tag.equals("textEntryInteraction")) {
				tipo = "textEntryInteraction";

				attrs = elem.getAttributes();
				// A text entry block has no identifier and carries the expectedLength attribute as
				// its text.
				block = new MyBlock(tag, null, attrs.getValue("expectedLength"), "true", "0");
				inlinetext.addElement(block);
				elem = (MyElement) ir.next();
				tag = elem.getQname();
			} else if (tag.equals("gap")){	//caso gap en GapMatchInteraction
				attrs = elem.getAttributes();
				// Gaps keep only their identifier and carry no text.
				block = new MyBlock(tag, attrs.getValue("identifier"), null, "true", "0");
				inlinetext.addElement(block);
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
	public Vector getInlinetext() {
		return inlinetext; 
	}
	public String getTipo() {
		return tipo; 
	}
	public MyElement getElem() {
		return elem; 
	}
}
