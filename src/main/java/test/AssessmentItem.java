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

/**
 * Builds an item from the flat element list of MySAXParserBean. Fields keep their defaults when
 * the matching elements are absent. tipoItem stays "noImplementado" if no known interaction is
 * found.
 */
public class AssessmentItem {

	//************ATRIBUTOS AL CONSTRUCTOR*********************
	String title;
	String cardinality;
	String baseType;
	String tipoItem = "noImplementado";
	Vector respCorrecta = new Vector();
	String intrs = "";
	//Atributos para ChoiceInteraction
	Vector choice = new Vector();
	//Atributos para HottextInteraction
	Vector hottext = new Vector();
	//Atributos para InlineTextInteraction
	Vector inlinetext = new Vector();
	//Atributos para GapMatchInteraction
	Vector gapMatch = new Vector(), gap = new Vector();
	//Atributos para MatchInteraction
	Vector match1 = new Vector();
	Vector match2 = new Vector();
	int maxChoices = 1;
	int maxAssociations = 0;
	
	//**********************CONSTRUCTOR***********************

	/**
	 * Create an instance of an item (class AssessmentItem), indicating the
	 * path where the item is (QTI2.1 XML file).
	 * @param ruta Path where the item is.
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public AssessmentItem(String ruta) throws IOException, SAXException, ParserConfigurationException {

		MySAXParserBean saxparser = new MySAXParserBean();
		Collection item = saxparser.parse(ruta);
		Iterator ir = item.iterator();
		MyElement elem;
		String tag = "";

		while (ir.hasNext()) {
			elem = (MyElement) ir.next();
			tag = elem.getQname();
			if (tag.equals("correctResponse")) {

				// Reads the value elements that follow. A correctResponse with nothing after it
				// ends in NoSuchElementException. The element that ends the values is examined
				// below.
				elem = (MyElement) ir.next();
				tag = elem.getQname();
				while (tag.equals("value")) {
					respCorrecta.addElement(elem.getValue());
					elem = (MyElement) ir.next();
					tag = elem.getQname();
				}
			}
			if (tag.equals("assessmentItem")) {
				Attributes attrs = elem.getAttributes();
				title = attrs.getValue("title");
			} else if (tag.equals("responseDeclaration")) {
				Attributes attrs = elem.getAttributes();
				cardinality = attrs.getValue("cardinality");
				baseType = attrs.getValue("baseType");
			} else if (tag.equals("itemBody")) {

				elem = (MyElement) ir.next();
				tag = elem.getQname();

				// The item must contain responseProcessing after itemBody, or next() throws
				// NoSuchElementException. Each interaction reader consumes elements up to
				// responseProcessing and returns it through getElem. So only the first interaction
				// in the body is read, and this loop ends right after it.
				while (!tag.equals("responseProcessing")) {
					if (tag.equals("intrs")) {
						intrs = elem.getValue();
						elem = (MyElement) ir.next();
						tag = elem.getQname();
					} else if (tag.equals("choiceInteraction")) {
						tipoItem = "choiceInteraction";
						//QTI 2.1 IMS shuffle
						Attributes attrs = elem.getAttributes();
						String shuffle = attrs.getValue("shuffle");
						// maxChoices is required. A missing attribute throws NumberFormatException.
						maxChoices = Integer.parseInt(attrs.getValue("maxChoices"));
						
						ChoiceInteraction choiceInteraction = new ChoiceInteraction();
						ir = choiceInteraction.obtenerDatos(ir, shuffle);
						
						choice = choiceInteraction.getChoice();
						elem = choiceInteraction.getElem();
						tag = elem.getQname();
					} else if (tag.equals("hottextInteraction")) {
						tipoItem = "hottextInteraction";

						Attributes attrs = elem.getAttributes();
						maxChoices = Integer.parseInt(attrs.getValue("maxChoices"));

						HottextInteraction hottextInteraction = new HottextInteraction();
						ir = hottextInteraction.obtenerDatos(ir);

						hottext = hottextInteraction.getHottext();
						elem = hottextInteraction.getElem();
						tag = elem.getQname();
					} else if (tag.equals("blockquote")) {	//TIPO ITEM ES TEXTENTRYINTERACTION O INLINECHOICEINTERACTION
						// The reader sets the type to textEntryInteraction or
						// inlineChoiceInteraction, or leaves it null if neither appears.
						InlineTextInteraction inlineTextInteraction = new InlineTextInteraction();
						ir = inlineTextInteraction.obtenerDatos(ir);

						inlinetext = inlineTextInteraction.getInlinetext();
						tipoItem = inlineTextInteraction.getTipo();
						elem = inlineTextInteraction.getElem();
						tag = elem.getQname();
					} else if (tag.equals("matchInteraction")) {
						//QTI 2.1 IMS shuffle
						tipoItem = "matchInteraction";
						Attributes attrs = elem.getAttributes();
						String shuffle = attrs.getValue("shuffle");
						// maxAssociations is required. A missing attribute throws
						// NumberFormatException.
						maxAssociations = Integer.parseInt(attrs.getValue("maxAssociations"));

						MatchInteraction matchInteraction = new MatchInteraction();
						ir = matchInteraction.obtenerDatos(ir, shuffle);

						match1 = matchInteraction.getMatch1();
						match2 = matchInteraction.getMatch2();
						elem = matchInteraction.getElem();
						tag = elem.getQname();
					} else if (tag.equals("gapMatchInteraction")) {
						//QTI 2.1 IMS shuffle
						tipoItem = "gapMatchInteraction";
						Attributes attrs = elem.getAttributes();
						String shuffle = attrs.getValue("shuffle");

						GapMatchInteraction gapMatchInteraction = new GapMatchInteraction();
						ir = gapMatchInteraction.obtenerDatos(ir, shuffle);

						gapMatch = gapMatchInteraction.getGapMatch();
						gap = gapMatchInteraction.getGap();

						elem = gapMatchInteraction.getElem();
						tag = elem.getQname();	
					} else {
						elem = (MyElement) ir.next();
						tag = elem.getQname();
					}
				} //FIN del WHILE para cursar los elementos dentro del ItemBody de manera secuencial
			}
			//FIN if
		}
		//FIN while
	}

	//********************* METHODS *********************
	public String getTipo() {
		return tipoItem;
	}

	public String getTitle() {
		return title;
	}

	public int getMaxChoices() {
		return maxChoices;
	}

	public int getMaxAssociations() {
		return maxAssociations;
	}

	public Vector getRespCorrecta() {
		return respCorrecta;
	}

	public String getIntrs() {
		return intrs;
	}

	public Vector getChoice() {
		return choice;
	}

	public Vector getHottext() {
		return hottext;
	}

	public Vector getInlinetext() {
		return inlinetext;
	}

	public Vector getGapMatch() {
		return gapMatch;
	}

	public Vector getGap() {
		return gap;
	}

	public Vector getMatch1() {
		return match1;
	}

	public Vector getMatch2() {
		return match2;
	}
}
