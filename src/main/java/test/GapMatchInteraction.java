package test;

import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.Attributes;

import lansatec.MyElement;

import utilities.MyBlock;
import utilities.Shuffle;

/**
 * Gathers a gap-match interaction from the shared entry iterator. prompt and gapText entries
 * become blocks in gapMatch, and InlineTextInteraction reads the blockquote's text and gap slots
 * into gap. It stops at responseProcessing and leaves that entry in elem for the caller.
 */
public class GapMatchInteraction {
	
	//********************* ATTRIBUTES *********************
	Vector gapMatch = new Vector();
	Vector gap = new Vector();

	MyElement elem;
	//********************* METHODS *********************
	public Iterator obtenerDatos(Iterator ir, String shuffle){
		MyBlock block;
		String tag, fixed;
		Attributes attrs;
		int numresp = 0;
		Vector pBlockaux = new Vector();
		
		elem = (MyElement) ir.next();
		tag = elem.getQname();
		
		while (!tag.equals("responseProcessing")) {
			if (tag.equals("prompt")) {

				block = new MyBlock("prompt", "prompt", elem.getValue(), "true", null);
				gapMatch.addElement(block);

				elem = (MyElement) ir.next();
				tag = elem.getQname();
			} else if (tag.equals("gapText")) {

				attrs = elem.getAttributes();
				if (shuffle.equals("false")) {
					// The last argument passes each gapText's matchMax attribute, where prompts
					// pass null instead.
					block = new MyBlock(tag, attrs.getValue("identifier"), elem.getValue(), "true", attrs.getValue("matchMax"));
					gapMatch.addElement(block);
				} else {
					numresp++;
					fixed = attrs.getValue("fixed");
					if (fixed == null){
						fixed = "false";
					}
					block = new MyBlock(tag, attrs.getValue("identifier"), elem.getValue(), fixed, attrs.getValue("matchMax"));
					pBlockaux.addElement(block);
				}
				elem = (MyElement) ir.next();
				tag = elem.getQname();
			} else if (tag.equals("blockquote")) {
				// InlineTextInteraction itself consumes entries through responseProcessing, so
				// this loop ends right after it. gapText entries are collected only when they come
				// before the blockquote.
				InlineTextInteraction inlineTextInteraction = new InlineTextInteraction();
				ir = inlineTextInteraction.obtenerDatos(ir);
				gap = inlineTextInteraction.getInlinetext();
				elem = inlineTextInteraction.getElem();
				tag = elem.getQname();
			} else {
				elem = (MyElement) ir.next();
				tag = elem.getQname();
			}
		}
		if (shuffle.equals("true")) {
			Shuffle.getShuffle(numresp, pBlockaux, gapMatch);
		}
		return ir;
	}
	//********************* GETTER METHODS *********************
	public Vector getGapMatch() {
		return gapMatch;
	}
	public Vector getGap() {
		return gap;
	}
	public MyElement getElem() {
		return elem;
	}
}
