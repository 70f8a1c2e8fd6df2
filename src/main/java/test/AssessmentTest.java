package test;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import lansatec.MyElement;
import lansatec.MySAXParserBean;

import utilities.MyItemTest;
import utilities.Selection;
import utilities.Shuffle;

/**
 * Reads a QTI test file into an ordered list of MyItemTest items, plus the test's title,
 * allowReview and rubric text. getTest flattens the file with MySAXParserBean and walks the
 * entries once, holding one entry of lookahead. Along the way it records test-level settings and
 * builds one item per assessmentItemRef from the weight entries that follow it. Afterwards the
 * items may be shuffled and a subset selected. The getters return these values only after getTest
 * has run.
 */
public class AssessmentTest {

	//********************* ATTRIBUTE *********************
	String title = "";
	/**
	 * Defaults stay until getTest meets the matching entry. An itemSessionControl entry without
	 * allowReview sets it to null.
	 */
	String allowReview = "true";
	String rubricBlock = "";
	//********************* METHODS *********************

	/**
	 * Reads the test (QTI2.1 XML file) at the given path and returns its
	 * items, or null if it has none or cannot be read.
	 * @param ruta Path where the test is located.
	 */
	public Vector getTest(String ruta) {
		// A select of 0 means no selection step. numItems counts every assessmentItemRef, whether
		// it goes to items or to itemsAux.
		int numItems = 0, select = 0;
		String shuffle = "false", wOK = "1", wNOK = "0";
		Vector itemsAux = new Vector(), items = new Vector();
		MyElement elem;
		String tag, href;
		Iterator ir = null;
		MySAXParserBean saxparser = new MySAXParserBean();
		Collection test = null;

		try {
			test = saxparser.parse(ruta);
			// The loop stops before the last entry, so a "fin" sentinel goes after the real ones.
			test.add(new MyElement(null, null, "fin", null));
			ir = test.iterator();
		} catch (SAXException e) {
			e.printStackTrace();
			items = null;
		} catch (IOException e) {
			e.printStackTrace();
			items = null;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			items = null;
		}

		// ir stays null after any parse exception, so the walk is skipped and null is returned.
		if (ir != null) {
			elem = (MyElement) ir.next();
			tag = elem.getQname();
			while (ir.hasNext()) {
				if (tag.equals("assessmentTest")) {
					Attributes attrs = elem.getAttributes();
					this.title = attrs.getValue("title");
					elem = (MyElement) ir.next();
					tag = elem.getQname();
				} else if (tag.equals("itemSessionControl")) {
					//IMS
					Attributes attrs = elem.getAttributes();
					this.allowReview = attrs.getValue("allowReview");
					elem = (MyElement) ir.next();
					tag = elem.getQname();
				} else if (tag.equals("selection")) {
					Attributes attrs = elem.getAttributes();
					select = Integer.parseInt(attrs.getValue("select"));
					elem = (MyElement) ir.next();
					tag = elem.getQname();
				} else if (tag.equals("ordering")) {
					Attributes attrs = elem.getAttributes();
					shuffle = attrs.getValue("shuffle");
					elem = (MyElement) ir.next();
					tag = elem.getQname();
				} else if (tag.equals("rubricBlock")) {
					this.rubricBlock = elem.getValue();
					elem = (MyElement) ir.next();
					tag = elem.getQname();
				} else if (tag.equals("assessmentItemRef")) {
					numItems++;
					Attributes attrs = elem.getAttributes();
					href = attrs.getValue("href");
					String fixed = attrs.getValue("fixed");
					String required = attrs.getValue("required");
					elem = (MyElement) ir.next();
					tag = elem.getQname();
					// Reads the weight entries right after the ref. tag is set to "noWeight" first
					// so the loop ends when the iterator runs out. For example, a ref to "i1.xml"
					// followed by a WeightOK weight valued 2 yields MyItemTest("i1.xml", "2", "0",
					// "false", "false").
					while (tag.equals("weight")) {
						tag = "noWeight";
						attrs = elem.getAttributes();
						if (attrs.getValue("identifier").equals("WeightOK")) {
							wOK = elem.getValue();
						} else if (attrs.getValue("identifier").equals("WeightNOK")) {
							wNOK = elem.getValue();
						}
						if (ir.hasNext()){
							elem = (MyElement) ir.next();
							tag = elem.getQname();
						}
					}
					if (fixed == null){
						fixed = "false";
					}
					if (required == null){
						required = "false";
					}
					MyItemTest myItemTest = new MyItemTest(href, wOK, wNOK, fixed, required);
					wOK = "1"; //Por defecto valen 1
					wNOK = "0"; //Por defecto valen 0
					// shuffle reflects only ordering entries already seen, so ordering must come
					// before the item refs for them to be routed into itemsAux.
					if (shuffle.equals("true")) {
						itemsAux.addElement(myItemTest);
					} else {
						items.addElement(myItemTest);
					}
				} else {
					elem = (MyElement) ir.next();
					tag = elem.getQname();
				}
			}
			
			if (shuffle.equals("true")) {
				Shuffle.getShuffleTest(numItems, itemsAux, items);
			}
			if (select != 0) {
				items = Selection.getSelection(select, items);
			}					
		}
		// This covers both a test with no item refs and a failed read.
		if (numItems==0){
			items = null;
		}
		return items;
	}
	
	//********************* GETTER METHODS *********************
	public String getTitle() {
		return title;
	}
	
	public String getAllowReview() {
		return allowReview;
	}
	
	public String getRubricBlock() {
		return rubricBlock;
	}
}
