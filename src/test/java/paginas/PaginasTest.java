/*
 * Starts the web application from src/main/webapp in an embedded Jetty that is reached only
 * through a LocalConnector, and walks its pages as a student would. pedir sends raw HTTP text,
 * checks for a 200 status and carries the session cookie from one call to the next. empezar goes
 * from the home page to a subject and an optional folder, then posts the chosen test and keeps
 * that page in paginaTest. corregir posts answers to that same form, so empezar must run first.
 * veredicto, opciones and items read results out of the returned HTML.
 */
package paginas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.LocalConnector;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.util.BufferUtil;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.FragmentConfiguration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.MetaInfConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Recorre las páginas como un alumno (inicio, asignatura, test, corrección) con la aplicación de
 * src/main/webapp en un Jetty embebido y las asignaturas de src/test/resources/asignaturas.
 */
public class PaginasTest {
	/**
	 * Static, so a single server is started and stopped for the whole class.
	 */
	static Server server;
	static LocalConnector conector;
	/**
	 * Instance fields: JUnit builds a new instance for each test method, so every test starts with
	 * an empty cookie and a new session.
	 */
	String cookie = "", paginaTest;

	@BeforeClass
	public static void arrancar() throws Exception {
		server = new Server();
		conector = new LocalConnector(server);
		server.addConnector(conector);
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
		// Lets the webapp class loader prefer classes already on the test classpath.
		webapp.setParentLoaderPriority(true);
		webapp.setConfigurations(new Configuration[] { new AnnotationConfiguration(),
				new WebInfConfiguration(), new WebXmlConfiguration(), new MetaInfConfiguration(),
				new FragmentConfiguration(), new JettyWebXmlConfiguration() });
		server.setHandler(webapp);
		server.start();
		// Tras leer web.xml, la raíz apunta a los datos de prueba
		webapp.setInitParameter("asignaturas",
				new File("src/test/resources/asignaturas").getAbsolutePath());
	}

	@AfterClass
	public static void parar() throws Exception {
		server.stop();
	}

	/** GET, o POST de formulario si hay cuerpo, con la cookie de la sesión. */
	String pedir(String ruta, String cuerpo) throws Exception {
		// Spaces in links, such as folder names, are sent as %20. HTTP/1.0 needs no Host header,
		// and Jetty still answers with an HTTP/1.1 status line.
		String peticion = (cuerpo == null ? "GET " : "POST ") + "/" + ruta.replace(" ", "%20")
				+ " HTTP/1.0\r\nCookie: " + cookie + "\r\n";
		if (cuerpo != null)
			peticion += "Content-Type: application/x-www-form-urlencoded\r\nContent-Length: "
					+ cuerpo.length() + "\r\n\r\n" + cuerpo;
		else
			peticion += "\r\n";
		String respuesta = BufferUtil.toString(conector.getResponse(
				BufferUtil.toBuffer(peticion, StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		// The whole response is the failure message, so a failing test shows the page the server
		// returned.
		assertTrue(respuesta, respuesta.startsWith("HTTP/1.1 200"));
		// The cookie is replaced only when the server sends Set-Cookie; otherwise the previous
		// session keeps being sent.
		Matcher sesion = Pattern.compile("Set-Cookie: ([^;]*)").matcher(respuesta);
		if (sesion.find())
			cookie = sesion.group(1);
		// The body starts at the blank line after the headers, so it still begins with "\r\n\r\n";
		// callers only search inside it.
		return respuesta.substring(respuesta.indexOf("\r\n\r\n"));
	}

	/** Primer grupo del patrón, con &amp;amp; deshecho como lo hace el navegador. */
	static String buscar(String html, String patron) {
		Matcher m = Pattern.compile(patron).matcher(html);
		assertTrue(patron, m.find());
		// For example, "asignatura.jsp?a=1&amp;b=2" becomes "asignatura.jsp?a=1&b=2", the URL a
		// browser would request.
		return m.group(1).replace("&amp;", "&");
	}

	static String enlace(String html, String texto) {
		// Matches only links to asignatura.jsp whose anchor text is exactly texto; texto is used
		// as part of the regular expression.
		return buscar(html, "HREF=\"(asignatura\\.jsp[^\"]*)\"[^>]*>" + texto + "</A>");
	}

	/** Inicio, Geografia, la carpeta si se da y el test elegido en su formulario. */
	String empezar(String carpeta, String examen) throws Exception {
		String pagina = pedir(enlace(pedir("", null), "Geografia"), null);
		if (carpeta != null)
			pagina = pedir(enlace(pagina, carpeta), null);
		// The input whose value ends with the test's file name gives the full path that is posted
		// as Examen.
		String ruta = buscar(pagina, "value=\"([^\"]*" + examen + ")\"");
		paginaTest = pedir(buscar(pagina, "ACTION=\"(test\\.jsp[^\"]*)\""),
				"Examen=" + URLEncoder.encode(ruta, "UTF-8"));
		return paginaTest;
	}

	/** Envía las respuestas con el botón OK del formulario del test. */
	String corregir(String respuestas) throws Exception {
		// Posts to the same action as the test page, plus OK=Corregir so the page grades. It
		// depends on paginaTest, which empezar sets.
		return pedir(buscar(paginaTest, "ACTION=\"(test\\.jsp[^\"]*)\""), respuestas + "&OK=Corregir");
	}

	/** Veredicto que muestra la corrección tras el ítem de ese título. */
	static String veredicto(String html, String titulo) {
		Matcher m = Pattern.compile("<B>([^<]*)</B>([^<]*)</P>").matcher(html);
		// The search starts at the item's heading, so the first verdict after that title is
		// returned. If the title is missing, indexOf gives -1 and find throws. For example,
		// "<B>Incorrecta</B> (1 de 2 aciertos)</P>" gives "Incorrecta (1 de 2 aciertos)".
		assertTrue(titulo, m.find(html.indexOf("<H3>" + titulo)));
		return m.group(1) + m.group(2);
	}

	/** Identificadores de las opciones con ese nombre, en el orden de la página. */
	static String opciones(String html, String nombre) {
		String orden = "";
		// Concatenates the values in page order; options A, C, B, E give "ACBE".
		Matcher m = Pattern.compile("name=\"" + nombre + "\"[^>]* value=(\\w+)").matcher(html);
		while (m.find())
			orden += m.group(1);
		return orden;
	}

	static int items(String html) {
		// Counts the <HR> separators: a page with five of them splits into six pieces, which gives
		// 5.
		return html.split("<HR>").length - 1;
	}

	@Test
	public void inicioListaLasAsignaturas() throws Exception {
		String pagina = pedir("", null);
		assertTrue(pagina.contains(">Geografia</A>"));
		assertTrue(pagina.contains(">Historia</A>"));
	}

	@Test
	public void asignaturaListaSusTestsYCarpetas() throws Exception {
		String inicio = pedir("", null);
		String pagina = pedir(enlace(inicio, "Geografia"), null);
		assertTrue(pagina.contains("<I>Geograf&iacute;a b&aacute;sica<INPUT name=\"Examen\""));
		assertTrue(pagina.contains(">Avanzado</A>"));
		// sin_revision.xml está en ISO-8859-1
		assertTrue(pedir(enlace(pagina, "Avanzado"), null).contains("<I>Sin revisi&oacute;n<INPUT"));
		// notas.txt no es un test: solo aleatorio.xml y geografia.xml
		assertEquals(2, pagina.split("name=\"Examen\"").length - 1);
		assertTrue(pagina.contains("function Validar()"));
		assertTrue(pedir(enlace(inicio, "Historia"), null).contains("No hay exámenes disponibles"));
	}

	@Test
	public void testSeMuestraYSeCalificaConPesos() throws Exception {
		String pagina = empezar(null, "geografia.xml");
		assertTrue(pagina.contains("<H2>Geograf&iacute;a b&aacute;sica</H2>"));
		assertTrue(pagina.contains("Lea cada pregunta con atenci&oacute;n."));
		assertEquals(5, items(pagina));
		// Answers items 0, 2 and 4 and leaves items 1 and 3 blank, giving the two unanswered items
		// counted below.
		pagina = corregir("RespuestaChoice0=B&RespuestaHottext2=B&Respuesta4=Par%C3%ADs");
		assertTrue(veredicto(pagina, "Capital").startsWith("Incorrecta"));
		assertEquals("Correcta", veredicto(pagina, "Texto"));
		// -0.5 (WeightNOK de la primera) + 1 + 1, sobre 2 + 1 + 1 + 1 + 1
		assertTrue(pagina.contains("Nota: 1.5 de 6.0"));
		assertTrue(pagina.contains("Correctas: 2 - Incorrectas: 1 - No contestadas: 2"));
	}

	@Test
	public void sinRevisionSoloMuestraLaNota() throws Exception {
		assertTrue(empezar("Avanzado", "sin_revision.xml").contains("<H2>Sin revisi&oacute;n</H2>"));
		String pagina = corregir("RespuestaChoice0=A");
		assertTrue(pagina.contains("Nota: 1.0 de 1.0"));
		assertFalse(pagina.contains("Capital de Francia"));
	}

	@Test
	public void testSinItemsMuestraElMensaje() throws Exception {
		String pagina = empezar("Avanzado", "vacio.xml");
		assertTrue(pagina.contains("El test no tiene ítems"));
		assertTrue(pagina.contains("HREF=\"index.jsp\""));
	}

	@Test
	public void seleccionAleatoriaIncluyeElRequerido() throws Exception {
		// Selection is random, so the test repeats it; every run must keep the required item and
		// show exactly two items.
		for (int k = 0; k < 10; k++) {
			String pagina = empezar(null, "aleatorio.xml");
			assertEquals(2, items(pagina));
			assertTrue(pagina.contains("<H3>Error de la frase</H3>"));
		}
	}

	@Test
	public void choiceSimpleBienMalYEnBlanco() throws Exception {
		empezar(null, "geografia.xml");
		assertEquals("Correcta", veredicto(corregir("RespuestaChoice0=A"), "Capital"));
		assertTrue(veredicto(corregir("RespuestaChoice0=B"), "Capital").startsWith("Incorrecta"));
		assertTrue(veredicto(corregir(""), "Capital").startsWith("No contestada"));
	}

	@Test
	public void choiceAleatorioMantieneElOrdenYCuentaAciertos() throws Exception {
		String orden = opciones(empezar(null, "geografia.xml"), "RespuestaChoice1");
		assertTrue(orden.endsWith("E"));
		String pagina = corregir("RespuestaChoice1=A&RespuestaChoice1=B");
		// The order must survive grading, because Choice reads the block list it stored in the
		// session on the first render.
		assertEquals(orden, opciones(pagina, "RespuestaChoice1"));
		// A is right and B is wrong, so one of the two correct choices is hit.
		assertEquals("Incorrecta (1 de 2 aciertos)", veredicto(pagina, "R&iacute;os"));
		// The order in which the boxes are checked does not matter.
		assertEquals("Correcta", veredicto(corregir("RespuestaChoice1=C&RespuestaChoice1=A"),
				"R&iacute;os"));
	}

	@Test
	public void hottextBienYMal() throws Exception {
		empezar(null, "geografia.xml");
		assertEquals("Correcta", veredicto(corregir("RespuestaHottext2=B"), "Error"));
		assertTrue(veredicto(corregir("RespuestaHottext2=A"), "Error").startsWith("Incorrecta"));
	}

	@Test
	public void gapMatchAmbosHuecosYUnoSolo() throws Exception {
		empezar(null, "geografia.xml");
		// Field names are RespuestaGap, then the item index 3, then the gap identifier, e.g.
		// RespuestaGap3G1.
		assertEquals("Correcta",
				veredicto(corregir("RespuestaGap3G1=W&RespuestaGap3G2=X"), "Huecos"));
		assertEquals("Incorrecta (1 de 2 aciertos)",
				veredicto(corregir("RespuestaGap3G1=W&RespuestaGap3G2=Y"), "Huecos"));
	}

	@Test
	public void textoConTildeEnMinusculaEsCorrecto() throws Exception {
		empezar(null, "geografia.xml");
		// A lower-case answer with an accent is accepted the same as "París".
		assertEquals("Correcta", veredicto(corregir("Respuesta4=par%C3%ADs"), "Texto"));
	}
}
