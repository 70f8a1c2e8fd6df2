/*
 * Renders a matching item as a grid of checkboxes and, when dev is set, grades the submitted
 * pairs. Columns come from the second match list and rows from the first. Each cell's checkbox is
 * named by the item index plus the row identifier and carries the column identifier as its value.
 * Both lists are saved in the session on first display and read back on submission. Grading fills
 * bien, aciertos, numCorrectas and noContestada.
 */
package item;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import test.AssessmentItem;

import utilities.MyBlock;

public class Match extends TipoItem{
	public Match(AssessmentItem ai, String dev, HttpServletRequest request, int i){
		String[]respuesta=null;
		String cadena="";
		Iterator pMatch1it,pMatch2it,respCorrit;
		MyBlock cu,cu2;
		boolean ok=false;
		int cont,accMultiAsoc, matchMax1, matchMax2, correct1, correct2;
		cont=accMultiAsoc=correct1=correct2=matchMax1=matchMax2=0;
		HttpSession session = request.getSession();

		int maxAssociations=ai.getMaxAssociations();
		String intrs = ai.getIntrs();
		Collection respCorr = ai.getRespCorrecta();
		respCorrit = respCorr.iterator();
		Collection pMatch1 = ai.getMatch1();
		Collection pMatch2 = ai.getMatch2();
		if (dev!=null){
			pMatch1 = (Vector)session.getAttribute("Match1"+i);
			pMatch2 = (Vector)session.getAttribute("Match2"+i);
		}
		else{
			session.setAttribute("Match1"+i,pMatch1);
			session.setAttribute("Match2"+i,pMatch2);
		}
		
		if (intrs!=null){codHTML += intrs+"\n";}
		codHTML +="<TABLE border=1 width=\"60%\">\n";
		codHTML +="<TR>\n";
		pMatch2it = pMatch2.iterator();
		// Only the first column block can be a "prompt", which is shown as the corner header. If
		// that first block is a choice instead, an empty corner cell comes before its heading.
		if (pMatch2it.hasNext()){
			cu2 = (MyBlock)pMatch2it.next();
			cadena=cu2.getEtiq();
			if (cadena.equals("prompt")){
				codHTML +="<TH width=\"20%\" align=center>"+cu2.getText()+"</TH>\n";
			}
			else if (cadena.equals("simpleAssociableChoice")){
				codHTML +="<TH width=\"20%\" align=center></TH>\n";
				codHTML +="<TD width=\"10%\" align=center>"+cu2.getText()+"</TD>\n";
			}
			while (pMatch2it.hasNext()){
				cu2=(MyBlock)pMatch2it.next();
				cadena=cu2.getEtiq();
				if (cadena.equals("simpleAssociableChoice")){
					codHTML +="<TD width=\"10%\" align=center>"+cu2.getText()+"</TD>\n";
				}	
			}
		}
		codHTML +="</TR>\n";
		pMatch1it = pMatch1.iterator();
		while (pMatch1it.hasNext()){
			cu = (MyBlock)pMatch1it.next();
			cadena=cu.getEtiq();
			codHTML +="<TR>\n<TD align=center>"+cu.getText()+"</TD>\n";
			pMatch2it = pMatch2.iterator();
			while (pMatch2it.hasNext()){
				cu2  = (MyBlock)pMatch2it.next();
				cadena=cu2.getEtiq();
				// Prompt blocks get no cell here, which keeps each row's checkboxes under the
				// choice headings.
				if (cadena.equals("simpleAssociableChoice")){
				if (dev!=null){
					respuesta = request.getParameterValues("RespuestaMatch"+i+cu.getIdent());
					cont=0;
					if (respuesta!=null){
					while(cont<respuesta.length){
						if(respuesta[cont].equals(cu2.getIdent())){
							ok=true;
						}
						cont++;
					}
					}
				}
				matchMax1 = cu.getMatchMax();
				matchMax2 = cu2.getMatchMax();
				codHTML +="<TD width=\"10%\" align=center>";
				codHTML +="<INPUT name=\"RespuestaMatch"+i+cu.getIdent();
				codHTML +="\" type=checkbox";
				codHTML +=" onclick=";
				// The row's matchMax, the column's matchMax and the item's maxAssociations are
				// passed to client-side scripts that run on each click.
				codHTML +="\"limitChecks("+matchMax1+",name,value,1);";
				codHTML +="limit("+matchMax2+",name,value,'Match"+i+"');";
				codHTML +="limitAssoc("+maxAssociations+",name,value,'Match"+i+"');\"";
				codHTML +=" value="+cu2.getIdent();
				if (ok) codHTML+=" checked=\"true\"";
				codHTML+=">";	
				codHTML +="</TD>\n";
				}
				ok=false;
			}
			codHTML +="</TR>\n";
		}
		codHTML +="</TABLE>\n<BR>\n";
		if (dev!=null){
			pMatch1it = pMatch1.iterator();
			while (pMatch1it.hasNext()){
				cu = (MyBlock)pMatch1it.next();
				cadena=cu.getEtiq();
				respuesta = request.getParameterValues("RespuestaMatch"+i+cu.getIdent());
				if (respuesta!=null){
					for (cont=0;cont<respuesta.length;cont++){
						accMultiAsoc++;
						respCorrit=respCorr.iterator();
						while(respCorrit.hasNext()){
							cadena = (String)respCorrit.next();
							// A correct answer is stored as two identifiers separated by a space,
							// and either order is accepted.
							if(cadena.equals(respuesta[cont]+" "+cu.getIdent())||cadena.equals(cu.getIdent()+" "+respuesta[cont])){
							correct1++;
							}
						}
					}
				}else correct2++;
			}
		}
		// Full credit needs every row to have a checked box, every checked pair to be correct, and
		// as many pairs as there are correct answers. Example: with correct answers {"A X","B
		// Y","C Z"} and A-X, B-Y, C-Y checked, accMultiAsoc is 3 and correct1 is 2, so aciertos=2
		// and numCorrectas=3.
		if (correct2==0 && correct1==accMultiAsoc && correct1==respCorr.size()){ 
			bien=true;
		}
		else{
			aciertos = correct1;
			numCorrectas = respCorr.size();
		}
		// Without a submission nothing is counted, so this flag is also set on first display.
		if (accMultiAsoc==0) noContestada=true;
	}
}
