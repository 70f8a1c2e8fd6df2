/*
 * Reads fixture QTI files from the Geografia subject with AssessmentItem, AssessmentTest and
 * MySAXParserBean, and checks what each one yields. idents and entradas turn the results into
 * strings so that whole sequences can be compared in one assertion, including the order of blocks
 * after shuffling and selection.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import org.junit.Test;

import lansatec.MyElement;
import lansatec.MySAXParserBean;
import utilities.MyBlock;
import utilities.MyItemTest;
import utilities.Selection;

/**
 * Lo que se lee de archivos QTI indentados, un elemento por línea.
 */
public class LecturaTest {
	static final String ITEMS = "src/test/resources/asignaturas/Geografia/Items/";
	static final String TESTS = "src/test/resources/asignaturas/Geografia/Tests/";

	static String idents(Vector bloques) {
		String s = "";
		for (Iterator it = bloques.iterator(); it.hasNext();)
			s += ((MyBlock) it.next()).getIdent() + " ";
		// Identifiers are joined by single spaces, e.g. "p G I S p" for inline.xml.
		return s.trim();
	}

	static String entradas(String archivo) throws Exception {
		String s = "";
		for (Object o : new MySAXParserBean().parse(archivo)) {
			MyElement e = (MyElement) o;
			// A null value is written as empty, and values are trimmed so whitespace between tags
			// does not change the result.
			s += e.getQname() + "=" + (e.getValue() == null ? "" : e.getValue().trim()) + "\n";
		}
		return s;
	}

	@Test
	public void seLeenTodosLosElementosSeguidos() throws Exception {
		assertEquals(Arrays.asList("A", "C"), new AssessmentItem(ITEMS + "rios.xml").getRespCorrecta());
		assertEquals("p G I S p", idents(new AssessmentItem(ITEMS + "inline.xml").getInlinetext()));
		AssessmentItem match = new AssessmentItem(ITEMS + "match.xml");
		assertEquals("P F", idents(match.getMatch1()));
		assertEquals("prompt M R", idents(match.getMatch2()));
	}

	/**
	 * The timeout fails the test if reading does not return within ten seconds.
	 */
	@Test(timeout = 10000)
	public void dosInlineAleatoriosSeBarajanCadaUnoConSusOpciones() throws Exception {
		String orden = idents(new AssessmentItem(ITEMS + "dos_inline.xml").getInlinetext());
		// Each inline keeps its own options together, in either order, while the p blocks stay in
		// place.
		assertTrue(orden, orden.matches("p (G S|S G) p (W E|E W) p"));
	}

	@Test(timeout = 10000)
	public void seleccionConMasRequeridosQueSelectLosDejaTodos() {
		Vector items = new Vector();
		items.add(new MyItemTest("a.xml", "1", "0", "false", "true"));
		items.add(new MyItemTest("b.xml", "1", "0", "false", "false"));
		items.add(new MyItemTest("c.xml", "1", "0", "false", "true"));
		// select is 1, but both required items are kept, so two items come back.
		assertEquals(2, Selection.getSelection(1, items).size());
	}

	@Test
	public void itemSinOutcomeDeclarationSeLee() throws Exception {
		AssessmentItem capital = new AssessmentItem(ITEMS + "capital.xml");
		assertEquals("choiceInteraction", capital.getTipo());
		assertEquals("prompt A B", idents(capital.getChoice()));
	}

	@Test
	public void testConPesosYSuUltimoItem() throws Exception {
		Vector items = new AssessmentTest().getTest(TESTS + "geografia.xml");
		MyItemTest primero = (MyItemTest) items.get(0);
		assertEquals(2, primero.getWeightOK(), 0);
		assertEquals(0.5, primero.getWeightNOK(), 0);
		assertEquals(5, items.size());
		assertEquals("../Items/texto.xml", ((MyItemTest) items.get(4)).getHref());
	}

	@Test
	public void indentadoYCompactoSeLeenIgual() throws Exception {
		for (String archivo : new String[] { ITEMS + "hottext.xml", ITEMS + "huecos.xml",
				TESTS + "geografia.xml" }) {
			File compacto = File.createTempFile("compacto", ".xml");
			compacto.deleteOnExit();
			String xml = new String(Files.readAllBytes(Paths.get(archivo)), StandardCharsets.UTF_8);
			// Removes all whitespace between tags to build a compact copy. Equal entradas output
			// then shows that the parser ignores indentation.
			Files.write(compacto.toPath(),
					xml.replaceAll(">\\s+<", "><").getBytes(StandardCharsets.UTF_8));
			assertEquals(entradas(archivo), entradas(compacto.getPath()));
			if (archivo.endsWith("geografia.xml"))
				assertEquals(5, new AssessmentTest().getTest(compacto.getPath()).size());
		}
	}
}
