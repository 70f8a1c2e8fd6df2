package item;

import java.util.Collection;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import test.AssessmentItem;

import utilities.MyBlock;

/**
 * Renders a hottext passage with a radio button or checkbox before each hottext; the blocks are
 * never shuffled, so they are read from ai on every call, never from the session. Graded as
 * Choice.
 */
public class Hottext extends TipoItem{
	public Hottext(AssessmentItem ai, String dev, HttpServletRequest request, int i){
		String[]respuesta = request.getParameterValues("RespuestaHottext"+i);
		String cadena, pasaje="";
		Iterator pBlockit = ai.getHottext().iterator();
		MyBlock cu;

		int maxChoices = ai.getMaxChoices();
		String intrs = ai.getIntrs();
		Collection respCorr = ai.getRespCorrecta();

		if (intrs!=null){codHTML +=intrs+"\n";}
		while (pBlockit.hasNext()){
			cu = (MyBlock) pBlockit.next();
			cadena=cu.getEtiq();
			if (cadena.equals("prompt")){
				codHTML+="<P>"+cu.getText()+"</P>\n";
			}
			else{
				if (cadena.equals("hottext")){
					pasaje+=Choice.getInput("RespuestaHottext"+i, cu.getIdent(), maxChoices, respuesta);
				}
				if (cu.getText()!=null) pasaje+=cu.getText();
			}
		}
		codHTML+="<BLOCKQUOTE>\n<P>"+pasaje+"</P>\n</BLOCKQUOTE>";
		if (dev!=null) corregir(respuesta, respCorr);
	}
}
