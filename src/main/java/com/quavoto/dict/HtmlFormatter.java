/*
 * Rewrites display HTML by type. Type 1 removes the two icon images. Type 2 turns entry markers
 * into headings and adds the selection scripts in a head. Type 3 strips font tags and breaks lines
 * after ']'. Type 5 cleans an extracted web page. Type 6 removes status messages and adds the
 * script head. Any other type returns html unchanged.
 */
package com.quavoto.dict;

public class HtmlFormatter
{
	public String format(String html,int type) 
	{		
		switch(type)
		{
		case 1:
			{
			// Removes the icon images that DictionaryQuery adds beside example lines, leaving
			// their links empty.
			if (html.indexOf("<img  src=\"file:///android_asset/copyicon.png\">")!= -1) 
			{
				html = html.replace("<img  src=\"file:///android_asset/copyicon.png\">", "");
			}
			if (html.indexOf("<img  src=\"file:///android_asset/spicon.gif\">") != -1)
			   {
				html = html.replace("<img  src=\"file:///android_asset/spicon.gif\">", "");
			   }
			break;
			}
		case 2:
			{
				// @e and @s in stored entries become coloured headings for the explanation and
				// example-sentence sections.
				if (html.indexOf("@e") != -1)
					   {
						html = html.replace("@e", "<br><font color=#E61A6B> 解释 </font><br>");
					   }
					
				if (html.indexOf("@s") != -1)
					   {
						html = html.replace("@s", "<br><font color=#E61A6B> 例句</font><br>");
					   }
					
					if (html.indexOf("\n") != -1)
					   {
						html = html.replace("\n", "<br>");
					   }
				
						html = "<head>"+
                               "<script src='jquery.js'></script>"+
                               "<script src='rangy-core.js'></script>"+
                               "<script src='rangy-serializer.js'></script>"+
                               "<script src='android.selection.js'></script>"+
						"</head>" + html;
						
				break;
				}
		case 3:
			{
					if ( html.indexOf("<font color='red'>") != -1)
			{ 
			   // Every </font> is removed, not only those closing red fonts.
			   html = html.replace("<font color='red'>", "").replace("</font>", ""); 
			}
				
		
    		// Example: "[a] b" becomes "[a]<br> b".
    		if ( html.indexOf("]") != -1)
			{ 
			   html = html.replace("]", "]<br>"); 
			}
    		 break;
			}
			
		case 5:
		{
			if (html.indexOf("基本翻译") != -1)
			  {
				html = html.replace("基本翻译", ""); 
			  }
			if (html.indexOf("重新输入") != -1)
			  {
				html = html.replace("重新输入", ""); 
			  }
			if (html.indexOf("更多释义") != -1)
			  {
				html = html.replace("更多释义", ""); 
			  }
			if (html.indexOf("更多例句") != -1)
			  {
				html = html.replace("更多例句", ""); 
			  }
			
			// @bs and @ns are the markers HtmlExtractor puts in place of bold spans.
			if ( html.indexOf("@bs") != -1)
			{ 
			   html = html.replace("@bs", "<font color=#E61A6B><h3>").replace("@ns", "</h3></font>"); 
			}


			if (html.indexOf("\n") != -1)
			  {
				html = html.replace("\n", ""); 
			  }
			
			if (html.indexOf("</div>") != -1)
			  {
				html = html.replace("</div>", ""); 
			  }
			
			
			if (html.indexOf("</span>") != -1)
			  {
				html = html.replace("</span>", ""); 
			  }

			// Each pass either shortens the string or exits, so the loop ends. Example: ">    x"
			// becomes ">  x" and then ">x".
			while(true)
			{
			if (html.indexOf(">  ") != -1)
			  {
				html = html.replace(">  ", ">");
			  }
			
			else if (html.indexOf("  <") != -1)
			  {
				html = html.replace("  <", "<");
			  }
			
			else if (html.indexOf("   ") != -1)
			  {
				html = html.replace("   "," ");
			  }
			
			if (((html.indexOf(">  ") == -1) && 
					 (html.indexOf("  <") == -1)  && 
					 (html.indexOf("   ") == -1))|| html.length()==0) break; 
			}
						
			break;
		}
		case 6:
		{
			// Removes three fixed status messages, for connection failure and for no result,
			// before the script head is added.
			if (html.indexOf("连接失败,请检查网络连接！")!=-1)
			{
				html = html.replace("连接失败,请检查网络连接！", "");
			}
			
			if (html.indexOf("连接失败,请检查网络连接,或检查拼写！")!=-1)
			{
				html = html.replace("连接失败,请检查网络连接,或检查拼写！", "");
			}

			if (html.indexOf("没有找着结果,请查看网络释义")!=-1)
			{
				html = html.replace("没有找着结果,请查看网络释义", "");
			}
			
			
				html = "<head>"+
                       "<script src='jquery.js'></script>"+
                       "<script src='rangy-core.js'></script>"+
                       "<script src='rangy-serializer.js'></script>"+
                       "<script src='android.selection.js'></script>"+
				"</head>" + html;			
				
			break;
		}
	}
		return html;		
	}



}
