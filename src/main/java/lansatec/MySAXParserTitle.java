/*
 * Parses an XML file with SAX only to pull the title attribute of the assessmentTest element,
 * passed through ReplaceChar.replace.
 */
package lansatec;

import java.net.URLDecoder;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class MySAXParserTitle extends DefaultHandler
		implements java.io.Serializable {

    /**
     * Stays null if no assessmentTest element is seen. If several appear, the last one's title
     * wins.
     */
    private String title;
    public static final long serialVersionUID = 1L;

    public String parse(String archivoXML)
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
        return title;
    }

    //***************************METHODS***************************
    public void startElement(String uri, String nombre, String nombreC,
            Attributes atributos) {
        // Matching uses the exact qualified name, so a prefixed tag such as qti:assessmentTest is
        // not recognised.
        if (nombreC.equals("assessmentTest")) {
            title = atributos.getValue("title");
            //Para sustituir ÁÉÍÓÚÑ con sus respectivos equivalentes HTML
            title = ReplaceChar.replace(title);
        }
    }
}
