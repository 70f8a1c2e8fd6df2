package item;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import test.AssessmentItem;

import utilities.MyBlock;

/**
 * Renders a choice item as radio buttons (maxChoices 1) or checkboxes and, when dev is set,
 * grades the checked choices.
 */
public class Choice extends TipoItem{
	public Choice(AssessmentItem ai, String dev, HttpServletRequest request, int i){
		String[]respuesta = request.getParameterValues("RespuestaChoice"+i);
		Collection pBlock;
		Iterator pBlockit;
		MyBlock cu;
		HttpSession session = request.getSession();

		int maxChoices = ai.getMaxChoices();
		String intrs = ai.getIntrs();
		Collection respCorr = ai.getRespCorrecta();
		pBlock = ai.getChoice();
		if (dev!=null){
			// On review, reuse the block list saved in the session at first render, so a shuffled
			// item is shown and graded in the order the student saw.
			pBlock = (Vector)session.getAttribute("block"+i);
		}
		else session.setAttribute("block"+i,pBlock);
		pBlockit = pBlock.iterator();

		if (intrs!=null){codHTML +=intrs+"\n";}
		while (pBlockit.hasNext()){
			cu = (MyBlock) pBlockit.next();
			if (cu.getEtiq().equals("prompt")){
				codHTML+="<P>"+cu.getText()+"</P>\n";
			}
			else{
				codHTML+=getInput("RespuestaChoice"+i, cu.getIdent(), maxChoices, respuesta);
				codHTML+=cu.getText()+"<BR>\n";
			}
		}
		if (dev!=null) corregir(respuesta, respCorr);
	}

	/**
	 * INPUT de una opción: radio si solo se admite una, checkbox limitado a maxChoices si no.
	 * Se marca si su identificador está entre las respuestas enviadas.
	 */
	static String getInput(String nombre, String ident, int maxChoices, String[]respuesta){
		String codHTML="<INPUT name=\""+nombre+"\"";
		if (maxChoices==1) codHTML+=" type=radio";
		else codHTML+=" type=checkbox onclick=\"limitChecks("+maxChoices+",name,value,1);\"";
		codHTML+=" value="+ident;
		if (respuesta!=null){
			for (int cont=0;cont<respuesta.length;cont++){
				if (respuesta[cont].equals(ident)) codHTML+=" checked=\"true\"";
			}
		}
		return(codHTML+"> ");
	}
}
