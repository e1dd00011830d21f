/*
 * Downloads the mobile search page of a remote dictionary service for a query and adapts it for
 * local display. fetch builds the search URL and sends a GET with fixed headers and 5-second
 * timeouts. On HTTP 200 it passes the body to readResponse. Any exception is turned into a
 * returned message string.
 */
package com.quavoto.dict;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.MessageFormat;

public class YoudaoFetcher
{

  /**
   * MessageFormat fills {0} with the URL-encoded query.
   */
  public final String searchUrlTemplate = "http://dict.youdao.com/m/search?keyfrom=dict.mindex&vendor=&q={0}"; 
	
  protected final String faviconLink = 
			"<link rel=\"shortcut icon\" href=\"http://shared.ydstatic.com/images/favicon.ico\" type=\"image/x-icon\" />"; 
  protected final String logoUrl = "http://shared.youdao.com/images/mobile/logo-mobile.gif";
	/**
	 * Matched as a plain substring of the raw page to detect a no-result page.
	 */
	protected final String noResultMarker  = "class=\"dictallnoresultfanyi";  
	

	
	/**
	 * Reads the whole body and decodes it with the default charset. A no-result page becomes a
	 * short message. Otherwise the favicon link is dropped, the logo points to a bundled asset,
	 * and the selection scripts go after <head>. A read error returns the connection-failure
	 * message.
	 */
	public String readResponse(InputStream inputStream) {
		String result = "没有找到网络释义!";
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			byte[] data = new byte[1024];
			int count;

			// Copies the stream in 1024-byte chunks until read returns -1, so the whole body is
			// buffered before it is decoded.
			while ((count = inputStream.read(data)) != -1)
				outputStream.write(data, 0, count);

			inputStream.close();
			byte[] content = outputStream.toByteArray();

			result = new String(content);
			
			if (result.contains(noResultMarker)) {
				result = "没有找到结果！<br>";
				return result;
			}
			
			if (result.indexOf(faviconLink) != -1)
			 {
		        result = result.replace(faviconLink, "");
			 } 
			
			if (result.indexOf(logoUrl) != -1)
			 {
		        result = result.replace(logoUrl, "file:///android_asset/youdoicn.jpg");
			 } 
			
			// Every <head> occurrence gets the scripts, not only the first.
			result = result.replace("<head>", "<head>"
					                         + "<script src='jquery.js'></script>"
					                         + "<script src='rangy-core.js'></script>"				                     
					                         + "<script src='rangy-serializer.js'></script>"
					                         + "<script src='android.selection.js'></script>");
			
		} catch (Exception e) { result = "连接失败,请检查网络连接！"; } 
		
		return result;
	}	

	public String fetch(String queryWord, String deviceUserAgent)
	{	
		String content = "";
		
		try {

		   // Chinese queries have spaces removed, other queries are trimmed; both are URL-encoded
		   // as UTF-8. An empty query throws here, and the outer catch returns queryWord.
		   String url = MessageFormat.format(searchUrlTemplate, new DictionaryQuery().isChinese(queryWord.trim().substring(0,1)) ? URLEncoder.encode(queryWord.trim().replace(" ", ""), "UTF-8") : URLEncoder.encode(queryWord.trim(), "UTF-8"));
		
		   // openConnection does not contact the server, so the request settings below must all be
		   // made before connect().
		   HttpURLConnection httpConnection = (HttpURLConnection) new URL(url).openConnection();	   
		   
		   httpConnection.setRequestMethod("GET");
		   httpConnection.setUseCaches(false);   	
		   httpConnection.setRequestProperty("Charset","utf-8, iso-8859-1, utf-16, *;q=0.7");
		   httpConnection.setRequestProperty("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
		   httpConnection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");
		   httpConnection.setRequestProperty("Accept-Language","zh-CN, en-US");
		   // 5000 ms each for connecting and for reading; a timeout throws and is caught below.
		   httpConnection.setConnectTimeout(5000);
		   httpConnection.setReadTimeout(5000);
		   httpConnection.setRequestProperty("User-Agent",deviceUserAgent);
		   
		   try  
		   {	  
			  httpConnection.connect();	      
		      int responseCode = httpConnection.getResponseCode();
		      // Any status other than 200 returns the connection-or-spelling message without
		      // reading the body.
		      if (responseCode == HttpURLConnection.HTTP_OK) {
		    	  content = readResponse(httpConnection.getInputStream());  
		      }else {
		    	  content = "连接失败,请检查网络连接或拼写！";}
		   }
		   
		   catch (Exception e)
		   {  httpConnection.disconnect();  
		      content = "连接失败,请检查网络连接！";}
		}
		   
		catch (Exception e)
		{ content = queryWord;}  
		  
		return  content;
	}
	
	
	
}
