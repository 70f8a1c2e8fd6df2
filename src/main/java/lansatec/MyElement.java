package lansatec;

import org.xml.sax.Attributes;

/**
 * Un elemento del documento tal como lo deja MySAXParserBean: su nombre, sus atributos y su
 * texto.
 */
public class MyElement {

    private String qName;
    private Attributes attributes;
    private String value;

    public MyElement(String uri, String localName, String qName, Attributes attributes) {
        this.qName = qName;
        this.attributes = attributes;
    }

    public String getQname() {
        return qName;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
