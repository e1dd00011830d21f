/*
 * Drives MainActivity's search box under Robolectric: each test launches the activity, types a
 * word, clicks search and reads the HTML last loaded into the result WebView. Other tests call
 * DictionaryQuery and MainActivity.saveHistory directly.
 */
package com.quavoto.mtranslate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListAdapter;

import com.quavoto.dict.DictionaryQuery;
import com.quavoto.dict.HtmlFormatter;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowCloseGuard;

/** Looking a word up from the search box. */
public class LookupTest extends AppTestBase {
	@Test
	public void englishWordShowsItsPageWhateverItsCase() {
		launch();
		String page = search("hello");
		assertTrue(page.contains("<h3>hello</h3>"));
		// (?s) lets .* cross line breaks; the explanation heading, the definition and the example
		// heading must appear in that order.
		assertTrue(page.matches("(?s).*解释 .*int\\. 喂；你好.*例句.*"));
		// Each example sentence has two links, the sentence plus a six-letter suffix, which
		// PageWebViewClient strips to speak or copy it.
		assertTrue(page.contains("Hello, how are you?<a href=\"Hello, how are you?dsoi1w\"><img  src=\"file:///android_asset/spicon.gif\"></a>"
				+ "<a href=\"Hello, how are you?cpynhc\"><img  src=\"file:///android_asset/copyicon.png\"></a><br>你好，你怎么样？<br>"));
		assertEquals("file:///android_asset/content.html", shadowOf(MainActivity.webView).getLastLoadDataWithBaseURL().baseUrl);
		assertEquals(page, search("HELLO"));
	}

	@Test
	public void chineseWordShowsItsEnglishEntry() {
		launch();
		assertTrue(search("你好").contains("<font color='red'><b>你好</b></font><br>int. hello; how do you do<br>例：<font color='red'><b>你好</b></font>，世界！"));
	}

	@Test
	public void emptyLongAndUnknownInput() {
		launch();
		// Punctuation alone counts as empty and 100 characters as too long; both show plain text
		// instead of a page.
		assertEquals("输入不能为空", search("?!.,"));
		assertEquals("输入内容过长", search("a".repeat(100)));
		// hell is a prefix of an entry but not an entry itself, so the no-result text shows.
		assertEquals(activity.getString(R.string.resultnofound), search("hell"));
	}

	@Test
	public void clearButtonAndHistory() {
		launch();
		search("hello");
		search("world");
		search("hello");
		activity.findViewById(R.id.button_clear).performClick();
		assertEquals("", activity.searchInput.getText().toString());

		// Clicking the empty box lists the history newest first, each entry with a leading space
		// and the repeated hello only once.
		activity.searchInput.performClick();
		ListAdapter history = activity.searchInput.getAdapter();
		assertEquals(2, history.getCount());
		assertEquals(" hello", history.getItem(0));
		assertEquals(" world", history.getItem(1));
		tapEntry(1);
		assertTrue(page().contains("<h3>world</h3>"));
		// Tapping world moves it to the front of the slash-separated stored string.
		assertEquals(" world/ hello/", prefs.getString("history", ""));
	}

	@Test
	public void firstStartTipsAndLaterResume() {
		// A manufacturer that AppSetup marks gets its tip on the first launch; pause and resume
		// reload the last result formatted with argument 6.
		ShadowBuild.setManufacturer("Xiaomi");
		launch();
		assertEquals(activity.getString(R.string.miuitip), page());
		String result = search("hello");
		controller.pause().resume();
		assertEquals(new HtmlFormatter().format(result, 6), page());

		ShadowBuild.setManufacturer("OPPO");
		// Clearing the preferences makes the next launch a first run again.
		prefs.edit().clear().commit();
		launch();
		assertEquals(activity.getString(R.string.oppotip), page());
	}

	@Test
	public void dictionaryLookupPaths() {
		launch();
		DictionaryQuery query = new DictionaryQuery();
		assertEquals("hel>o", query.encodeWord("hello"));
		assertEquals("hello", query.decodeWord("hel>o"));
		assertEquals("help", query.encodeWord("help"));
		// A long entry has no add anchor, a short one has; a miss is the no-entry marker.
		assertFalse(query.query("hello", null, 1).contains("<a id=\"hehehe\"/>"));
		assertTrue(query.query("apple", null, 1).endsWith("<a id=\"hehehe\"/>"));
		assertEquals("zgfa3sh0", query.query("zebra", null, 1));
		// 爱 has no table of its own in pinyin.db: the ctedict_a fallback holds it.
		assertTrue(query.query("爱", null, 1).contains("v. 爱，热爱"));
		// Mode 2 returns the slash-ended words that begin with the text, or an empty string when
		// none does.
		assertEquals("hello/help/helmet/helpful/", query.query("hel", null, 2));
		assertEquals("hello/", query.query("hell", null, 2));
		assertEquals("help/helpful/", query.query("help", null, 2));
		assertEquals("你好/你们/", query.query("你", null, 2));
		// Mode 3 adds a missing word that mode 1 then finds, mode 4 changes an existing
		// definition, and mode 3 is refused for 银河.
		assertEquals("sucbsfd", query.query("zebra", "n. 斑马", 3));
		assertTrue(query.query("zebra", null, 1).contains("n. 斑马"));
		assertEquals("sucbsfd", query.query("apple", "n. 苹果；苹果树", 4));
		assertTrue(query.query("apple", null, 1).contains("苹果树"));
		assertEquals("errbsfd", query.query("银河", "n. the Milky Way", 3));
		assertEquals("", query.query("zz", null, 2));
		// Each lookup closes its cursors, found or not.
		for (Throwable open : ShadowCloseGuard.getErrors()) assertFalse(String.valueOf(open.getMessage()).contains("AbstractCursor"));
	}

	@Test
	public void historyIsNewestFirstAndCapped() {
		launch();
		activity.saveHistory("a");
		activity.saveHistory("b");
		activity.saveHistory("a");
		assertEquals(" a/ b/", prefs.getString("history", ""));
		// Of 42 distinct words only the newest 31, w39 down to w9, are kept.
		for (int i = 0; i < 40; i++) activity.saveHistory("w" + i);
		String[] history = prefs.getString("history", "").split("/");
		assertEquals(31, history.length);
		assertEquals(" w39", history[0]);
		assertEquals(" w9", history[30]);
	}

	@Test
	public void leadingSymbolsAreDropped() {
		DictionaryQuery query = new DictionaryQuery();
		// Leading punctuation, a full-width bracket and digits are dropped; a space after them
		// stays.
		assertEquals("hello!", query.stripLeadingSymbols("...,hello!"));
		assertEquals("你好", query.stripLeadingSymbols("《你好"));
		assertEquals("", query.stripLeadingSymbols("123"));
		assertEquals(" ", query.stripLeadingSymbols("!! "));
	}
}
