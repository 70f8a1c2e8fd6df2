/*
 * Renders a text-entry item as one paragraph that holds the "p" block text and a text box for each
 * "textEntryInteraction" block, and with dev set grades the typed answer. Every box shares the
 * name "Respuesta" plus the item index, so a single request parameter is read both to refill the
 * boxes and to grade.
 */
package item;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import lansatec.ReplaceChar;

import test.AssessmentItem;

import utilities.MyBlock;

public class TextEntry extends TipoItem
{
	
	public TextEntry(AssessmentItem ai, String dev, HttpServletRequest request, int i){
		String respuesta, cadena="";
		Collection respCorr;
		Iterator respCorrit,pBlockit;
		Collection pBlock;
		MyBlock cu;
		boolean checked=false;
		
		respuesta = request.getParameter("Respuesta"+i);
		
		String intrs = ai.getIntrs();
		respCorr = ai.getRespCorrecta();
		respCorrit = respCorr.iterator();
		pBlock = ai.getInlinetext();
		pBlockit = pBlock.iterator();
		
		if (intrs!=null){codHTML +=intrs+"\n";}
		codHTML +="<BLOCKQUOTE>\n<P>";
		while (pBlockit.hasNext()){
			cu = (MyBlock) pBlockit.next();
			cadena=cu.getEtiq();
			//Busco entrada
			if (cadena.equals("textEntryInteraction")){
				if (dev!=null){
					if (respuesta!=null){
						checked=true;
					}
				}
				codHTML+=" <INPUT name=\"Respuesta"+i+"\" type=text size=8";
				// The submitted text is refilled only when it is non-empty, after passing through
				// ReplaceChar; a block's text, when present, becomes the box's maxlength.
				if(checked && !respuesta.equals(""))codHTML+=" value='"+ReplaceChar.replace(respuesta)+"'";
				if(cu.getText()!=null) codHTML+=" maxlength="+cu.getText();
				codHTML+=">\n";
			}
			if (cadena.equals("p") && cu.getText()!=null){
				codHTML+=cu.getText();}
		}
		codHTML+="</P>\n</BLOCKQUOTE>";
		if (dev!=null){
			if (respuesta!=null && !respuesta.equals("")){
				while(respCorrit.hasNext()){
					cadena = (String)respCorrit.next();
					// Matching ignores case and accepts any listed answer; the correct values passed
					// through ReplaceChar when parsed, so the answer does too.
					if(ReplaceChar.replace(respuesta).equalsIgnoreCase(cadena)) bien=true;
				}
			}
			// Only an empty string marks the item unanswered; a missing parameter leaves
			// noContestada false.
			if (respuesta!=null && respuesta.equals("")) noContestada=true;
		}
	}
}
