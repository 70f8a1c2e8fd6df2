package item;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import test.AssessmentItem;

import utilities.MyBlock;

/**
 * Renders a gap-match passage with one SELECT of gapText choices per gap and, when dev is set,
 * grades the chosen "gapText gap" pairs.
 */
public class GapMatch extends TipoItem{
	public GapMatch(AssessmentItem ai, String dev, HttpServletRequest request, int i){
		String respuesta, cadena="";
		Iterator pGapMatchit, pGapit, respCorrit;
		MyBlock cu, cu2;
		int contestadas=0, correctas=0;
		HttpSession session = request.getSession();

		String intrs = ai.getIntrs();
		Collection respCorr = ai.getRespCorrecta();
		Collection pGapMatch = ai.getGapMatch();
		Collection pGap = ai.getGap();
		if (dev!=null){
			// On review, read both lists back from the session so the choices keep the order
			// first shown.
			pGapMatch = (Vector)session.getAttribute("GapMatch"+i);
			pGap = (Vector)session.getAttribute("Gap"+i);
		}
		else{
			session.setAttribute("GapMatch"+i,pGapMatch);
			session.setAttribute("Gap"+i,pGap);
		}

		if (intrs!=null){codHTML +=intrs+"\n";}
		pGapMatchit = pGapMatch.iterator();
		while (pGapMatchit.hasNext()){
			cu2 = (MyBlock)pGapMatchit.next();
			if (cu2.getEtiq().equals("prompt")){
				codHTML+="<P>"+cu2.getText()+"</P>\n";
			}
		}
		codHTML+="<BLOCKQUOTE>\n<P>";
		pGapit = pGap.iterator();
		while (pGapit.hasNext()){
			cu = (MyBlock) pGapit.next();
			cadena=cu.getEtiq();
			if (cadena.equals("gap")){
				respuesta = request.getParameter("RespuestaGap"+i+cu.getIdent());
				codHTML+=" <SELECT NAME=\"RespuestaGap"+i+cu.getIdent()+"\">\n";
				codHTML+="<OPTION value=\"NoContestada\">\n";
				pGapMatchit = pGapMatch.iterator();
				while (pGapMatchit.hasNext()){
					cu2 = (MyBlock)pGapMatchit.next();
					if (cu2.getEtiq().equals("gapText")){
						codHTML+="<OPTION value="+cu2.getIdent();
						if (dev!=null && cu2.getIdent().equals(respuesta)) codHTML+=" selected=\"true\" ";
						codHTML+=">"+cu2.getText()+"\n";
					}
				}
				codHTML+="</SELECT>\n";
				if (dev!=null && respuesta!=null && !respuesta.equals("NoContestada")){
					contestadas++;
					respCorrit = respCorr.iterator();
					while(respCorrit.hasNext()){
						cadena = (String)respCorrit.next();
						// A correct pair may be stored in either order, as in Match.
						if(cadena.equals(respuesta+" "+cu.getIdent())||cadena.equals(cu.getIdent()+" "+respuesta)){
							correctas++;
						}
					}
				}
			}
			else if (cadena.equals("p") && cu.getText()!=null){
				codHTML+=cu.getText();}
		}
		codHTML+="</P>\n</BLOCKQUOTE>";
		if (dev!=null) corregir(contestadas, correctas, respCorr.size());
	}
}
