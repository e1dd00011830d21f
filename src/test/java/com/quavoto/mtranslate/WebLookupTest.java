/*
 * Tests, under Robolectric through AppTestBase, the search box's suggestions, the web definition
 * served by the local OnlineDictionary HTTP server, and adding that definition to the app's
 * dictionary, plus the HtmlExtractor and HtmlFormatter helpers alone. The server is started once
 * for the class and reached through the proxy properties it sets. Each activity test calls
 * launch() first, drives the screen through search, webLookup and the add button, and reads the
 * shown HTML through page().
 */
package com.quavoto.mtranslate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import com.quavoto.dict.HtmlExtractor;
import com.quavoto.dict.HtmlFormatter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;

import onlinedict.OnlineDictionary;

/** Suggestions while typing, the web definition and adding it to the dictionary. */
public class WebLookupTest extends AppTestBase {
	/**
	 * OnlineDictionary.start returns at once if its server already runs, so every test class that
	 * calls it shares one server.
	 */
	@BeforeClass
	public static void startOnlineDictionary() throws Exception {
		OnlineDictionary.start();
	}

	private String suggestions(String text) {
		activity.searchInput.setText(text);
		return entries();
	}

	/**
	 * Each item is followed by '/', so an empty adapter gives "" and a single "hello" gives
	 * "hello/".
	 */
	private String entries() {
		ListAdapter adapter = activity.searchInput.getAdapter();
		StringBuilder words = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) words.append(adapter.getItem(i)).append('/');
		return words.toString();
	}

	/** Follows the page's web lookup link and waits for the web definition. */
	private String webLookup() throws Exception {
		// Calls the WebView's client directly with the page's link URL, as a tap on the link
		// would. The first page is the interim text, and the definition replaces it later, hence
		// the wait.
		shadowOf(MainActivity.webView).getWebViewClient().shouldOverrideUrlLoading(MainActivity.webView, "lookup://web");
		assertEquals("连接中...", page());
		waitFor(() -> !page().equals("连接中..."));
		return page();
	}

	@Test
	public void typingSuggestsWordsAndPickingOneLooksItUp() {
		launch();
		assertEquals("hello/help/helmet/helpful/", suggestions("hel"));
		assertEquals("hello/", suggestions("hell"));
		assertEquals("你好/你们/", suggestions("你"));
		ListAdapter before = activity.searchInput.getAdapter();
		// Empty or blank text must keep the last list: the assertSame below checks it is the very
		// same adapter object.
		suggestions("");
		suggestions(" ");
		assertSame(before, activity.searchInput.getAdapter());

		// Tap the box, then type: the history's space goes, and the box's filter, which runs
		// on its own looper, keeps the typed word's list.
		activity.searchInput.performClick();
		activity.searchInput.append("stu");
		assertEquals("stu", activity.searchInput.getText().toString());
		// The filter's results are posted to another looper, so every looper is idled before the
		// list is read.
		for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
		assertEquals("student/study/", entries());
		// Index 1 of "student/study/" is "study".
		tapEntry(1);
		assertTrue(page().contains("<h3>study</h3>"));
	}

	@Test
	public void missedWordGetsItsWebDefinitionAndIsAdded() throws Exception {
		launch();
		// "galaxy" is not in the app's dictionary, so the add button stays hidden until a web
		// definition is shown.
		assertEquals(activity.getString(R.string.resultnofound), search("galaxy"));
		assertEquals(View.INVISIBLE, activity.addButton.getVisibility());
		assertTrue(webLookup().startsWith("<font color=#E61A6B><h3>galaxy</h3></font> [ˈɡæləksi]<ul><li>n. 星系；银河系"));
		assertEquals(View.VISIBLE, activity.addButton.getVisibility());
		activity.addButton.performClick();
		assertEquals("词库已添加\"galaxy\"", activity.addHint.getText().toString());
		assertTrue(search("galaxy").contains("<h3>galaxy</h3></font><br>[ˈɡæləksi]<br><ul><li>n. 星系；银河系"));
		// The entry found now is long: the add button stores nothing.
		webLookup();
		activity.addButton.performClick();
		assertEquals("", activity.addHint.getText().toString());
		// The server trims and lower-cases the query, so a two-word query with a space is also
		// found.
		search("milky way");
		assertTrue(webLookup().startsWith("<font color=#E61A6B><h3>milky way</h3></font>"));
	}

	@Test
	public void shortEntryIsUpdatedFromTheWeb() throws Exception {
		launch();
		assertTrue(search("apple").contains(activity.getString(R.string.ifeasyresult)));
		assertTrue(webLookup().contains("the apple of one's eye"));
		activity.addButton.performClick();
		assertEquals("词库已更新\"apple\"", activity.addHint.getText().toString());
		// The saved definition is shown with the searched word in red bold; the replace builds
		// that expected markup.
		assertTrue(search("apple").contains("the qT5 of one's eye".replace("qT5", "<font color='red'><b>apple</b></font>")));
	}

	@Test
	public void failedInsertShowsItsHint() throws Exception {
		launch();
		// The server's word list notes that 银河's first character has no pinyin table, which makes
		// the insert fail.
		search("银河");
		webLookup();
		activity.addButton.performClick();
		assertEquals("添加\"银河\"失败！", activity.addHint.getText().toString());
	}

	@Test
	public void unknownWordAndNoNetwork() throws Exception {
		launch();
		search("zzyzx");
		assertEquals("没有找到结果！<br>", webLookup());
		String proxyPort = System.getProperty("http.proxyPort");
		// Binding port 0 and then closing the socket leaves a port with nothing listening, so the
		// lookup cannot connect.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		try {
			assertEquals("连接失败,请检查网络连接！", webLookup());
		} finally {
			// Restores the server's port so later tests reach it again.
			System.setProperty("http.proxyPort", proxyPort);
		}
	}

	@Test
	public void extractorHeadingsAndFormCases() {
		HtmlExtractor extractor = new HtmlExtractor();
		String basic = "<div class=\"category\">基本翻译</div><span><b>cat</b></span> <span class=\"p\">[kæt]</span>"
				+ "<a href=\"x\">more</a> n. 猫<br/>x</span></li></ul><form action=\"/m/search\">";
		assertEquals("基本翻译</div>@bscat@ns [kæt]</span> n. 猫</ul>", extractor.extractResult("<head></head>" + basic));
		assertEquals("网络释义</div> n. 猫", extractor.extractResult(
				"<div class=\"category\">网络释义</div> n. 猫<form action=\"/m/search\">"));
		String noForm = "<div class=\"category\">基本翻译</div> n. 猫";
		// With no form, or with no category heading, the input comes back unchanged.
		assertEquals(noForm, extractor.extractResult(noForm));
		assertEquals("<p>plain</p>", extractor.extractResult("<p>plain</p>"));
	}

	@Test
	public void webPageCleanUp() {
		assertEquals("<font color=#E61A6B><h3>cat</h3></font> [kæt]<ul><li>n. 猫 x</li></ul>", new HtmlFormatter().format(
				"基本翻译</div>\n@bscat@ns [kæt]</span>\n<ul>  <li>n. 猫   x</li></ul>\n</div>更多释义重新输入", 5));
		// A string holding only the marker comes back unchanged.
		assertEquals("a @ns", new HtmlFormatter().format("a @ns", 5));
	}
}
