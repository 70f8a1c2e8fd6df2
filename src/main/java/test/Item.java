package test;

import item.Choice;
import item.GapMatch;
import item.Hottext;
import item.InlineChoice;
import item.Match;
import item.TextEntry;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class Item {
	//Variables usadas en el módulo webExa
	boolean bien;
	boolean noContestada;
	int aciertos = -1;
	int numCorrectas = 0;

	/**
	 * Obtiene un código HTML para cada ítem que compone la prueba de acuerdo 
	 * con su tipo.
	 * @param dirItem	Directorio donde está almacenado el ítem.
	 * @param ok		Código HTML del botón OK.
	 * @param request	Objeto desde donde escribir en el archivo de resulatados.
	 * @param numpreg	Número de la pregunta.
	 * @return			Código HTML obtenido por el parsing del ítem.
	 */
	public String getItemTest(String dirItem, String ok, HttpServletRequest 
			request, int numpreg) {
		String codHTML = "ERROR1", tipoItem = "";
		
		try {
			AssessmentItem assessmentItem = new AssessmentItem(dirItem);
			//Se obtiene el tipo del ítem y su título
			tipoItem = assessmentItem.getTipo();
			String title = assessmentItem.getTitle();
			codHTML = "<H3>"+title+"</H3>\n";

			if (tipoItem.equals("noImplementado"))
				codHTML = "ERROR2";

			else if (tipoItem.equals("choiceInteraction")) {
				Choice choice = 
					new Choice(assessmentItem, ok, request, numpreg);
				codHTML += choice.getCodHTML();
				bien = choice.getBien();
				noContestada = choice.getNoContestada();
				aciertos = choice.getAciertos();
				numCorrectas = choice.getNumCorrectas();
			}

			else if (tipoItem.equals("inlineChoiceInteraction")) {
				InlineChoice inlineChoice = 
					new InlineChoice(assessmentItem, ok, request, numpreg);
				codHTML += inlineChoice.getCodHTML();
				bien = inlineChoice.getBien();
				noContestada = inlineChoice.getNoContestada();
			}

			else if (tipoItem.equals("textEntryInteraction")) {
				TextEntry textEntry = 
					new TextEntry(assessmentItem, ok, request, numpreg);
				codHTML += textEntry.getCodHTML();
				bien = textEntry.getBien();
				noContestada = textEntry.getNoContestada();
			}

			else if (tipoItem.equals("matchInteraction")) {
				Match match = new Match(assessmentItem, ok, request, numpreg);
				codHTML += match.getCodHTML();
				bien = match.getBien();
				noContestada = match.getNoContestada();
				aciertos = match.getAciertos();
				numCorrectas = match.getNumCorrectas();
			}

			else if (tipoItem.equals("gapMatchInteraction")) {
				GapMatch gapMatch = 
					new GapMatch(assessmentItem, ok, request, numpreg);
				codHTML += gapMatch.getCodHTML();
				bien = gapMatch.getBien();
				noContestada = gapMatch.getNoContestada();
				aciertos = gapMatch.getAciertos();
				numCorrectas = gapMatch.getNumCorrectas();
			}

			else if (tipoItem.equals("hottextInteraction")) {
				Hottext hottext = new Hottext(assessmentItem, ok, request, numpreg);
				codHTML += hottext.getCodHTML();
				bien = hottext.getBien();
				noContestada = hottext.getNoContestada();
				aciertos = hottext.getAciertos();
				numCorrectas = hottext.getNumCorrectas();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();	
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		return(codHTML);
	}
	
	/**
	 * Obtiene si ha sido contestado correctamente el ítem o no.
	 */
	public boolean getBien() {
		return(bien);
	}
	
	/**
	 * Obtiene si ha sido contestado el ítem o no.
	 */
	public boolean getNoContestada() {
		return(noContestada);
	}
	
	/**
	 * Obtiene el número de aciertos del elemento.
	 */
	public int getAciertos() {
		return(aciertos);
	}
	
	/**
	 * Obtiene el número de respuestas correctas del elemento.
	 */
	public int getNumCorrectas() {
		return(numCorrectas);
	}
}
