/*
 * Cuts the translation section out of a fetched dictionary page and strips its markup.
 * extractResult takes the text from the basic-translation heading, or else the web-definitions
 * heading, up to the next search form. It then replaces bold spans with @bs and @ns for
 * HtmlFormatter and applies trimTags passes in a fixed order. A page without either heading plus a
 * form is returned unchanged.
 */
package com.quavoto.dict;

public class HtmlExtractor
{
	protected final String networkDefinitionMarker = "<div class=\"category\">网络释义"; 
	protected final String basicTranslationMarker  = "<div class=\"category\">基本翻译"; 
	protected final String formMarker              = "<form action=\"/m/search";

//===========================================================================================
//                                   删除起始标记到结束标记之间的内容		
//===========================================================================================

	private String trimTags(String html,String startTag,String endTag,int type )
	{
		int i;
		// Type 1 drops each endTag and the text back to the last startTag before it. Type 2 drops
		// each startTag and the text through the first endTag after it. Other types return html
		// unchanged. Both types split on the tags as regular expressions.
		if (type ==1) 
		{
		  if (html.indexOf(endTag) == -1) return html;	
		  // Example: "a<a x>b</a>c" with "<a" and "</a>" splits into ["a<a x>b", "c"], keeps "a"
		  // and "c", and gives "ac". A piece without startTag keeps its text, and only the end tag
		  // goes.
		  String[] result = html.split(endTag, -1);
		  String newhtml  = "";
		  
		  if (result[0].indexOf(startTag) != -1) 
		  {
		    newhtml = result[0].substring(0,result[0].lastIndexOf(startTag)) ;
		  }
		  else {newhtml = result[0] ;	  }
		  
		    for (i=1 ;i< result.length - 1; i++)
		  {
			 if (result[i].indexOf(startTag) != -1) 
			  {
				 result[i]=result[i].substring(0,result[i].lastIndexOf(startTag)) ;
			  }			  
			 newhtml = newhtml + result[i];
		  }
		  
		    newhtml = newhtml + result[result.length - 1].replace(endTag, "");		    
		  return   newhtml;
		}
		else if (type == 2)
		{
			 if (html.indexOf(startTag) == -1) return html;
			 String[]result = html.split(startTag);
			 String newhtml = result[0];
			  for (i=1;i<result.length;i++)
			  {

				  // A startTag with no endTag after it is removed, but the text after it stays.
				  if (result[i].indexOf(endTag) != -1)
				  {
					  result[i] = result[i].substring(result[i].indexOf(endTag)+endTag.length(), result[i].length());
				  }
				  newhtml = newhtml + result[i];				 
			  }			 
			 return newhtml;
		}
		return html;
	}

//===========================================================================================
//                             过滤页面部分的Html		
//===========================================================================================
	
	public String extractResult(String html)
	{
		String result = "";
		if ((html.indexOf(basicTranslationMarker) != -1 )&& (html.contains(formMarker)))   
		{	
			int startPos = html.indexOf(basicTranslationMarker);
    		int endPos   = html.indexOf(formMarker,startPos); 		
        	
      	  // If no form follows the heading, endPos is -1, substring throws and the result stays
      	  // "".
      	  try { result = html.substring(startPos,endPos);} catch (Exception e){}
          
      	  if  (result.indexOf("<span><b>") != -1)
    		{
    			result = result.replace("<span><b>","@bs").replace("</b></span>", "@ns");
    		}
      	  
      	  result = trimTags (result,"<br/>", "</span></li>", 1);
      	  result = trimTags (result,"<a", "</a>", 1);	
   		  result = trimTags (result,"<span", ">", 2);		    
      	  result = trimTags (result,"<div", ">", 2);		   		  
      	  result = trimTags (result," class=\"", "\"", 2);	
      	  result = trimTags (result," id=\"", "\"", 2);	   		  
     	  
		} 

		else if ((html.contains(networkDefinitionMarker)) && (html.contains(formMarker)))
		{	
			int startPos = html.indexOf(networkDefinitionMarker);
    		int endPos   = html.indexOf(formMarker,startPos); 		
        	
      	  try { result = html.substring(startPos,endPos);} catch (Exception e){}
          
      	  if  (result.indexOf("<span><b>") != -1)
    		{
    			result = result.replace("<span><b>","@bs").replace("</b></span>", "@ns");
    		}
      	  
      	  result = trimTags (result,"<br/>", "</span></li>", 1);
      	  result = trimTags (result,"<a", "</a>", 1);	
   		  result = trimTags (result,"<span", ">", 2);		    
      	  result = trimTags (result,"<div", ">", 2);		   		  
      	  result = trimTags (result," class=\"", "\"", 2);	
      	  result = trimTags (result," id=\"", "\"", 2);	
		}
		else
		{
			result = html;
		}
		
		return result;  
	}
}
