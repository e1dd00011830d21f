/*
 * Looks up, lists, inserts and updates dictionary entries in a local SQLite database and renders
 * lookups as HTML. query opens the dictionary database on each call, picks a table from the word's
 * first character (through the pinyin database for Chinese, by letter otherwise) and dispatches on
 * queryType. English words longer than four letters are stored through encodeWord and shown
 * through decodeWord, so reads and writes must share that encoding.
 */
package com.quavoto.dict;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DictionaryQuery
{
	protected String lastSql;
	/**
	 * Static, so every instance shares it. query resets it to 0, and case 1 sets it to 1 when an
	 * English entry's sentence text is 40 characters or longer; that suppresses the trailing
	 * anchor.
	 */
	protected static int lengthFlag =0;

	/**
	 * Reads tableF for the row whose zhcn equals chWord, using the shared read-only pinyin handle,
	 * and uses only the first row. With no row, getString on the empty cursor throws, so the
	 * result stays "", which callers treat as an unknown character.
	 */
	public String queryTableName(String chWord) 
    {
	   SQLiteDatabase database = PinyinDatabase.getDatabase();
	    
	   String sql = "select tableF from pinyin where zhcn=?";
	   String tableName ="" ;
	   Cursor cursor = null;
	   
	   try {
	   cursor = database.rawQuery(sql, new String[]{chWord});
	   
	   cursor.moveToFirst();
 	   tableName = cursor.getString(cursor.getColumnIndex("tableF"));
	   } catch (Exception e) {}
	   if (cursor != null) cursor.close();
	   return tableName;
    }

//=========================================================================================
//                                   查询字典(查,查全,加,更新)
// 1.查询 	
// 2.查全   
// 3.添加 
// 4.更新 
//=========================================================================================
	public String query(String queryWord, String sent, int queryType) 
	{
		 lengthFlag =0;
		 // The blank check must come first, because substring(0, 1) below throws on an empty word.
		 if (queryWord.trim().length() == 0) return "";
		
		 // Opened read-write on each call because cases 3 and 4 write; the single close after the
		 // switch releases it on the normal path.
		 SQLiteDatabase database = SQLiteDatabase.openDatabase("/data/data/com.quavoto.mtranslate/databases/dictionary.db", null,SQLiteDatabase.OPEN_READWRITE );		 		 
		 String word = queryWord.trim();

		 
     String result = "";
     String tableName;
     String likeWord;
     // A cursor left open by a failed lookup is closed in its catch.
     Cursor cursor = null;
     // Only the first character decides the path. A Chinese character is looked up in the pinyin
     // table; anything else uses table etcdict_ plus that character. A blank word returned "" above.
     boolean isChWord = isChinese(word.substring(0, 1));
		
    if (isChWord)
		 { likeWord = word + "%";  
		   tableName = "";}
    else
    	 { tableName = "etcdict_"+word.substring(0, 1);
		   // The pattern is built from the encoded word, matching how case 3 stores English words,
		   // so the query "hello" searches for "hel>o%".
		   likeWord = encodeWord(word)+"%";}
     
     // 1 renders the first matching entry as HTML, 2 lists matching words separated by "/", 3
     // inserts an entry and 4 replaces an English entry's sentence text; any other value returns
     // "".
     switch (queryType)
	 {
		 case 1:    
		 {
			 if (isChWord)
			   {
				  String chTableName = queryTableName(word.substring(0, 1));
				  // A Chinese character with no pinyin row falls back to the ctedict_a table.
				  lastSql = "select * from "+(chTableName.trim().equals("") ? "ctedict_a" :chTableName)+" where chWord"
						                                                      + " like ?";  
			   } 
			  else
			  {
				lastSql = "select * from "+tableName+" where enword"         
		                                         + " like ?" ;
			  }
			 
		 try {      
			  cursor = database.rawQuery(lastSql, new String[]{likeWord});
		   

			  
		   // Only the first matching row is shown. With no match, getString throws and the catch
		   // returns the failure marker.
		   cursor.moveToFirst();
		   
		   if (isChWord)
		   { 
			  String chWord = cursor.getString(cursor.getColumnIndex("chWord"));

			  result = cursor.getString(cursor.getColumnIndex("enWord"));  
		      
		      if (!result.equals(""))
		      {
		    	  // qT5 is a placeholder in stored text and is replaced by the highlighted head
		    	  // word.
		    	  if (result.indexOf("qT5")!=-1)
		    	  {
		    	  result=result.replace("qT5", "<font color='red'><b>" + chWord + "</b></font>");
		    	  }
		    	  result = "<head>"+"<script src='jquery.js'></script>"+
                          "<script src='rangy-core.js'></script>"+
                          "<script src='rangy-serializer.js'></script>"+
                          "<script src='android.selection.js'></script>"+    
                          "<font color='red'><b>" + chWord + "</b></font><br>"+result;
		      }
		      else {result="";}
		   }
		   else 
		   {
			 String enWord = decodeWord(cursor.getString(cursor.getColumnIndex("enword")));
		     sent = cursor.getString(cursor.getColumnIndex("sent")).trim(); 
		     
		     if (!sent.equals("") )
		     {  
		    	 // Measured before the header is prepended, so only the stored text counts toward
		    	 // the 40-character limit.
		    	 if (sent.length()>=40) lengthFlag = 1;
		    	 sent = "<font color='red'><h3>" + enWord + "</h3></font>" + "<br>" + sent;  
		    	 
		    	 if ((sent.indexOf("@s")!= -1)&&(sent.indexOf("\n")!= -1))
		    	 {
		    		String[] text = sent.split("@s");      
		    		sent = text[0]+"@s";     
		    		text  = text[1].split("\n");
		    		
		           for (int i = 0;i<text.length;i++)
		    		{ 
		    		   if (i%2 == 0) 
		    		   {
		    			   sent = sent + text[i]
		    					                  +"<a href=\""+ text[i]+"dsoi1w"+"\">" +
	    					      "<img  src=\"file:///android_asset/spicon.gif\">"+
	    					      "</a>"
	    					      +"<a href=\""+text[i]+"cpynhc"+"\">"
	    					      +"<img  src=\"file:///android_asset/copyicon.png\">"
	    					      +"</a>"+"<br>";
		    		   }
		    		   else {
		    			   sent = sent + text[i] + "<br>";
		    		   }
		    		}  
		    	 }
		    	 
		     	  if (sent.indexOf("qT5")!=-1) {
			    	  sent=sent.replace("qT5", "<font color='red'><b>" + enWord + "</b></font>");}
		     	 

			      HtmlFormatter formatter = new HtmlFormatter();
			      sent = formatter.format(sent,2); 

				     // The anchor is appended only when the sentence text was shorter than 40
				     // characters.
				     if (lengthFlag != 1 ) sent+= "<a id=\"hehehe\"/>";
				     }
		     	
				    else sent = "";
		   
		     result = sent;
		        }
		   cursor.close(); 
	     }
		     		     
	//--------------------------------------------------------------------------------------------
	     catch (Exception e) { result = "zgfa3sh0"; if (cursor != null) cursor.close();}
	     break; 
		}
		       
	//-------------------------------------------------------------------------------------------- 
	
	  case 2: 
		 {
		  
	       if (isChWord)
		    {
	    	  String chTableName = queryTableName(word.substring(0, 1));     
	    	  lastSql = "select chWord from "+(chTableName.trim().equals("") ? "ctedict_a" :chTableName)+" where chWord"
	                                                                 + " like ?";
		    } 
		  else  lastSql = "select enword from "+tableName+" where enword" 
	                                                             + " like ?";

		  
		  try{
			  cursor = database.rawQuery(lastSql, new String[]{likeWord});
		  
		  cursor.moveToFirst();
		  if (isChWord)
		  {
			 String database_chWord = cursor.getString(cursor.getColumnIndex("chWord"));
			 result +=  database_chWord + "/";
		  }
		  else 
		  {
			 String en_word = cursor.getString(cursor.getColumnIndex("enword"));
			 result += decodeWord(en_word) + "/";
		  }
		  
		  // The first row plus up to 10 more, so at most 11 words, each followed by "/".
		  int counter = 10;
		  while(cursor.moveToNext() && counter > 0) 
		  {
			if (isChWord)
			{
			   String database_chWord = cursor.getString(cursor.getColumnIndex("chWord"));
			   result +=  database_chWord + "/";
			}
			else 
			{
			   String en_word = cursor.getString(cursor.getColumnIndex("enword"));
			    result += decodeWord(en_word) + "/";
			}
				counter--;
		     }  
		  
		  cursor.close();
		 }
		  
	   //--------------------------------------------------------------------------------------------	  
		   catch (Exception e) { result = ""; if (cursor != null) cursor.close();}
		
		  // Four-letter words are stored unencoded while longer ones have their fourth character
		  // encoded, so the "test%" pattern above misses longer words. "testa" encodes to "tes?a"
		  // because 't' (116) + 62 - 's' (115) = 63, which is '?', and its first four characters
		  // give "tes?%".
		  if (word.length() == 4 && !isChWord)
		  {
			  likeWord = encodeWord(word+"a").substring(0, 4)+"%";	
			 
		      lastSql = "select enword from "+tableName+" where enword" 
                                                         + " like ?";
		      try { 
		    	  cursor = database.rawQuery(lastSql, new String[]{likeWord});
		      cursor.moveToFirst();
				  String enword = cursor.getString(cursor.getColumnIndex("enword"));
				  result +=  decodeWord(enword) + "/";
				  // Adds up to 7 more. If this lookup fails, the list built above stays.
				  int counter = 7;
			      while(cursor.moveToNext() && counter > 0) 
			      {
			    	 enword = cursor.getString(cursor.getColumnIndex("enword"));
			    	 result +=  decodeWord(enword) + "/";
			    	  counter--;
			      }
			      cursor.close();
				  }
			  
			  catch (Exception e) {if (cursor != null) cursor.close();} 
		  }
		  break;
		 }	  
		  
	//-------------------------------------------------------------------------------------------- 

	  case 3:
		{  
		   ContentValues values = new ContentValues();
		  
		   try {         	 
			   if (isChWord)		
			   {   
				   // The character must already have a pinyin row. Without one, nothing is
				   // inserted and the error marker is returned.
				   String existTableName = queryTableName(word.substring(0, 1));

				   if(existTableName.equals(""))
				   {  result = "errbsfd"; }
				   else {   
				   values.put("chWord", queryWord);
				   values.put("enWord", sent);
			       database.insert(queryTableName(word.substring(0, 1)), null, values);
			       result ="sucbsfd";} 
			   } 
			   else
			   {
			   // English keys go through encodeWord, so lookups built from encoded patterns find
			   // them.
			   values.put("enword", encodeWord(queryWord));
			   values.put("sent", sent);
			   database.insert(tableName, null, values);
			   result="sucbsfd";
			   } }
		   catch (Exception e){result = "errbsfd";
		
		   e.printStackTrace(); }     
		   break;
		} 
	  //-------------------------------------------------------------------------------------------- 
	       
	  case 4:
		{   try {          
		    
		    	ContentValues values = new ContentValues();
		    	
		        values.put("sent", sent);		
		      			            
		   	    // Only the sent column changes, on rows whose enword equals the encoded word.
		   	    database.update(tableName, values, "enword=?", new String[]{encodeWord(queryWord)});  
		   	    result="sucbsfd"; }
		   	    catch (Exception e){
		   	    	result = "errbsfd";
				e.printStackTrace(); } 		   
		   	   break;
		}     
	  }

	  
	    database.close();
		return result;
	}

//===========================================================================================
//                                   加密|减密单词 		
// 加密=超过4个字符的单词,第四个字符换成(第四个字符+62-第三个字符);	
// 减密是加密的逆;		
//===========================================================================================

public String encodeWord(String word) 
{
	// Words of five or more characters after trimming get their fourth character replaced by
	// fourth + 62 - third, and only then is the result trimmed. Example: "hello" has 'l' (108) at
	// both places, so 108 + 62 - 108 = 62, which is '>', giving "hel>o". Shorter words come back
	// unchanged.
	if (word.trim().length() > 4)
	{
		int fourthChar = word.trim().charAt(3) + 62 - word.trim().charAt(2);
		
		word = word.trim().substring(0, 3) +  ((char)fourthChar)
		           + word.trim().substring(4);		
	}
	return word;
}

public String decodeWord(String word) 
{
	if (word.length() > 4)
	{
		// Reverses encodeWord as fourth - 62 + third. Example: "hel>o" gives 62 - 62 + 108 = 108,
		// which is 'l', so the result is "hello".
		int fourthChar = word.charAt(3) - 62;
		fourthChar += word.charAt(2);
		
		word = word.trim().substring(0, 3) +  ((char)fourthChar)+
				word.trim().substring(4);		
	}
	return word;
}

//===========================================================================================
//                                   去掉开头的非字母、非中文字符 		
//===========================================================================================

public String stripLeadingSymbols(String text)
{
	// Drops characters from the front until the first one is an ASCII letter or a Chinese
	// character, or only whitespace or nothing is left. Example: "12, cat" becomes "cat", and
	// "123" becomes "".
	while (text.trim().length()>0)
	{
     	  if(((text.charAt(0) >= 'A' && text.charAt(0) <= 'Z') ||
     		 (text.charAt(0) >= 'a' && text.charAt(0) <= 'z') )||isChinese(text.substring(0,1))) 
     			  { break;} else
     			  { text = text.substring(1,text.length()); }
	}     
     return text;
}

//===========================================================================================
//                                   判断是否中文 		
//===========================================================================================
	public boolean isChinese(final String s) 
	{			       
		// matches() needs the whole string to match, so only a single character from U+4E00 to
		// U+9FA5 returns true; callers pass the first character. The pattern is compiled on every
		// call.
		Pattern compiledPattern = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher matcher = compiledPattern.matcher(s);		
		return matcher.matches();
	}

}
