/*
 * Turns each lower- and upper-case accented vowel and ñ into its HTML entity; replaceAttrs runs
 * replace over every attribute value of the given object and returns that same object.
 */
package lansatec;

import org.xml.sax.helpers.AttributesImpl;

/**
 * Sustituye ÁÉÍÓÚÑ y sus minúsculas por sus respectivos equivalentes HTML.
 */
public class ReplaceChar {

    private static final String letras = "áéíóúñÁÉÍÓÚÑ";
    private static final String[] entidades = { "&aacute;", "&eacute;", "&iacute;", "&oacute;",
            "&uacute;", "&ntilde;", "&Aacute;", "&Eacute;", "&Iacute;", "&Oacute;", "&Uacute;",
            "&Ntilde;" };

    public static String replace(String cadena) {
        if (cadena == null) {
            return null;
        }
        // Character i of letras maps to entidades[i], so both must keep the same order and length;
        // for example "año" becomes "a&ntilde;o".
        for (int i = 0; i < letras.length(); i++) {
            cadena = cadena.replace(letras.substring(i, i + 1), entidades[i]);
        }
        return cadena;
    }

    public static AttributesImpl replaceAttrs(AttributesImpl attrs) {
        for (int i = 0; i < attrs.getLength(); i++) {
            attrs.setValue(i, replace(attrs.getValue(i)));
        }
        return attrs;
    }
}
