/*
 * Turns an XML file into a flat, document-ordered Vector of MyElement entries, with the SAX
 * callbacks below sharing the fields that follow. Outside itemBody and rubricBlock, each start tag
 * adds an entry, its text gathers in texto, and the text is stored when the end tag arrives.
 * Non-blank text outside any open entry becomes its own "aux" entry. Inside those two regions,
 * nested tags are written back out as markup into a single value until an interaction or
 * blockquote start tag returns to one entry per element.
 */
package lansatec;

import java.net.URLDecoder;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

public class MySAXParserBean extends DefaultHandler
		implements java.io.Serializable {

    private String texto;
    private Vector vector = new Vector();
    /**
     * The entry now receiving text. It is null after an end tag outside markup mode, until the
     * next start tag.
     */
    private MyElement actual = null;
    /**
     * True inside itemBody or rubricBlock and before any interaction. While it is set, nested tags
     * are copied into texto instead of becoming entries.
     */
    private boolean intrs = false;
    public static final long serialVersionUID = 1L;

    public Vector parse(String archivoXML)
            throws org.xml.sax.SAXException,
            java.io.IOException, ParserConfigurationException {
        SAXParserFactory spf = SAXParserFactory.newInstance();
        spf.setValidating(false);
        // External entities are not resolved
        spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        SAXParser saxParser = spf.newSAXParser();
        XMLReader xmlReader = saxParser.getXMLReader();
        // Read as bytes, so the parser decodes the file in the encoding it declares
        try (java.io.FileInputStream fichero = new java.io.FileInputStream(URLDecoder.decode(archivoXML, "UTF-8"))) {
            xmlReader.setContentHandler(this);
            xmlReader.parse(new InputSource(fichero));
        }
        return vector;
    }

    //***************************METODOS***************************
    public void startElement(String uri, String nombre, String nombreC,
            Attributes atributos) {
        int i;
        AttributesImpl aux = new AttributesImpl(atributos);
        //Para sustituir ÁÉÍÓÚÑ con sus respectivos equivalentes HTML

        aux = ReplaceChar.replaceAttrs(aux);
        if (intrs == false) {
            actual = new MyElement(uri, nombre, nombreC, aux);
            vector.addElement(actual);
            texto = new String();
        }
        // An interaction or blockquote reached in markup mode closes the itemBody text: the text
        // is stored on the open "intrs" entry, and the interaction gets its own entry. Outside
        // markup mode the entry was already added above, so only the flag is cleared.
        if (nombreC.equals("choiceInteraction")
                || nombreC.equals("matchInteraction")
                || nombreC.equals("gapMatchInteraction")
                || nombreC.equals("hottextInteraction") || nombreC.equals("blockquote")) {
            if (intrs == true) {
                if (actual != null && (texto != null)) {
                    actual.setValue(texto);
                }
                actual = new MyElement(uri, nombre, nombreC, aux);
                vector.addElement(actual);
                texto = new String();
            }
            intrs = false;
        }
        // In markup mode the start tag is copied into texto with a trailing space after each
        // attribute, so an img with src a.png becomes <img src="a.png" >.
        if (intrs == true) {
            texto += "<" + nombreC;
            for (i = 0; i < aux.getLength(); i++) {
                texto += " " + aux.getQName(i) + "=" + "\"" + aux.getValue(i) + "\"" + " ";
            }
            texto += ">";
        }

        // itemBody has already added its own entry above, while the flag was still false, and then
        // adds a placeholder "intrs" entry for its markup. rubricBlock gets no placeholder, so its
        // markup becomes the rubricBlock entry's own value.
        if (nombreC.equals("itemBody")) {
            intrs = true;
            actual = new MyElement(null, null, "intrs", null);
            vector.addElement(actual);
            texto = new String();
        } else if (nombreC.equals("rubricBlock")) {
            intrs = true;
        }

    }

    public void endElement(String uri, String nombre, String nombreC) {

        // Markup mode is turned off first, so the region's own closing tag is not written into
        // texto and the collected text is stored in the else branch below.
        if ((nombreC.equals("itemBody") || nombreC.equals("rubricBlock"))
                && intrs == true) {
            intrs = false;
        }
        if (intrs == true) {
            texto += "</" + nombreC + ">";
        } else {
            if (actual != null && texto != null) {
                actual.setValue(texto);
            }
            actual = null;
        }
    }

    public void characters(char ch[], int start, int length) {
        if (actual != null && (texto != null)) {
            String cadena = new String(ch, start, length);
            //Para sustituir ÁÉÍÓÚÑ con sus respectivos equivalentes HTML
            cadena = ReplaceChar.replace(cadena);
            texto += cadena;
            // p entries take their value as each text chunk arrives instead of waiting for the end
            // tag.
            if (actual.getQname().equals("p")) {
                actual.setValue(texto);
            }
        } else {
            // Text outside any open element becomes a standalone "aux" entry, unless it is only
            // whitespace.
            if (actual == null && new String(ch, start, length).trim().length() != 0) {
                actual = new MyElement(null, null, "aux", null);
                String cadena = new String(ch, start, length);
                //Para sustituir ÁÉÍÓÚÑ con sus respectivos equivalentes HTML
                cadena = ReplaceChar.replace(cadena);
                actual.setValue(cadena);
                vector.addElement(actual);
                actual = null;
            }
        }
    }
}
