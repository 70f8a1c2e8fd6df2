/*
 * Renders an inline-choice item as HTML and, when dev is set, grades the submitted answer. Text
 * from blocks tagged "p" is copied into one paragraph. Each run of consecutive "inlineChoice"
 * blocks becomes a single select list, named after the item index and headed by a "NoContestada"
 * option. The result is left in the inherited codHTML, bien and noContestada fields, which callers
 * read through TipoItem's getters.
 */
package item;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import test.AssessmentItem;

import utilities.MyBlock;

public class InlineChoice extends TipoItem{
	public InlineChoice(AssessmentItem ai, String dev, HttpServletRequest request, int i){
		String respuesta = request.getParameter("RespuestaSelect"+i), cadena="";
		Collection pBlock;
		Iterator pBlockit;
		MyBlock cu;
		boolean checked=false;
		HttpSession session = request.getSession();

		String intrs = ai.getIntrs();
		Collection respCorr = ai.getRespCorrecta();
		Iterator respCorrit = respCorr.iterator();
		pBlock = ai.getInlinetext();
		// On first display the block list is stored in the session under the item index; with dev
		// set it is read back, so the graded page shows the same blocks.
		if (dev!=null){
			pBlock = (Vector)session.getAttribute("block"+i);
		}
		else session.setAttribute("block"+i,pBlock);
		pBlockit = pBlock.iterator();
		
		if (intrs!=null){codHTML +=intrs+"\n";}
		codHTML+="<BLOCKQUOTE>\n<P>";
		while (pBlockit.hasNext()){
			cu = (MyBlock) pBlockit.next();
			cadena=cu.getEtiq();
			if (cadena.equals("inlineChoice")){
				codHTML+=" <SELECT NAME=\"RespuestaSelect"+i+"\">\n";
				if (dev!=null){
					if (respuesta!=null){
						if (respuesta.equals("NoContestada")){
							checked=true;
						}
					}
				}
				codHTML+="<OPTION value=\"NoContestada\"";
				if(checked) codHTML+=" selected=\"true\" ";
				codHTML+=">\n";
				checked=false;
				// The run ends at the first block with another tag, or with "fin" when the blocks
				// run out. At that point cu already holds the ending block, and the "p" check
				// below still prints it.
				while (cadena.equals("inlineChoice")){
					if (dev!=null){
						if (respuesta!=null){
							if (respuesta.equals(cu.getIdent())){
								checked=true;
							}
						}
					}
					codHTML+="<OPTION value="+cu.getIdent();
					if(checked) codHTML+=" selected=\"true\" ";
					codHTML+=">"+cu.getText();
					codHTML+="\n";
					if (pBlockit.hasNext()){
						cu= (MyBlock) pBlockit.next();
						cadena=cu.getEtiq();
					}
					else cadena="fin";
					checked=false;
				}
				codHTML+="</SELECT>\n";
			}
			if (cadena.equals("p") && cu.getText()!=null){
				codHTML+=cu.getText();}
		}
		codHTML+="</P>\n</BLOCKQUOTE>";
		if (dev!=null){
			if (respuesta!=null){
				while(respCorrit.hasNext()){
					cadena = (String)respCorrit.next();
					if(respuesta.equals(cadena)) bien=true;
				}
			}
			if (respuesta==null || respuesta.equals("NoContestada")) noContestada=true;
		}
	}
}
