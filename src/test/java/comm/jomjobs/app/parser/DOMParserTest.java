/*
 * Tests DOMParser against generated feed files. feed also serves MainActivityTest as its launch
 * address. The same XML is expected to read differently by file name. From default.xml, the image
 * is the media:thumbnail URL and the description is the description's tags, one per line, with the
 * script dropped. From feed.xml, the image is the last img in content:encoded, and that content
 * becomes the description.
 */
package comm.jomjobs.app.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DOMParserTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// A feed of count jobs with the tags of both kinds that DOMParser reads; odd jobs have no pictures.
	public static String feed(File file, int count) throws IOException {
		// The prefixed tags get no namespace declarations.
		StringBuilder xml = new StringBuilder("<rss><channel>");
		for (int i = 0; i < count; i++) {
			// %1$d reuses the single argument i throughout. Even jobs get a thumbnail and two img
			// tags in content:encoded. Odd jobs get only a paragraph there.
			xml.append(String.format("<item><title>Job %1$d</title><link>http://jobs.example/%1$d</link>"
					+ (i % 2 == 0 ? "<media:thumbnail url=\"file:///thumb/%1$d.png\"/>" : "")
					+ "<description><![CDATA[<p>Job %1$d</p><script>x()</script><img src=\"file:///img/%1$d.png\">]]></description>"
					+ "<content:encoded><![CDATA[" + (i % 2 == 0 ? "<img src=\"file:///img/%1$d.png\"><img src=\"file:///img/last%1$d.png\">" : "<p>Job %1$d</p>") + "]]></content:encoded>"
					+ "<pubDate>Mon, 07 Dec 2026 10:20:30 +0000</pubDate></item>", i));
		}
		Files.write(file.toPath(), xml.append("</channel></rss>").toString().getBytes("UTF-8"));
		// Returned as a file: URI, so parseXml and MainActivity read it like any feed address.
		return file.toURI().toString();
	}

	@Test
	public void readsBloggerAndContentEncodedFeeds() throws IOException {
		TimeZone zone = TimeZone.getDefault();
		Locale locale = Locale.getDefault();
		// A non-UTC zone and a French locale check that the English pubDate still parses and that
		// dateNum moves to the default zone: 10:20 +0000 is 18:20 in Kuala Lumpur.
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kuala_Lumpur"));
		Locale.setDefault(Locale.FRANCE);
		try {
			RSSFeed bloggerFeed = new DOMParser().parseXml(feed(folder.newFile("default.xml"), 2));
			RSSItem blogger = bloggerFeed.getItem(0);
			assertEquals("Job 0", blogger.getTitle());
			assertEquals("http://jobs.example/0", blogger.getWebLink());
			assertEquals("file:///thumb/0.png", blogger.getImage());
			assertEquals("<p>Job 0</p>\n<img src=\"file:///img/0.png\">", blogger.getDescription());
			assertEquals("Mon, 07 Dec 2026 10:20:30", blogger.getDate());
			assertEquals("20261207182030", blogger.getDateNum());

			// Job 1 is odd, so it has no thumbnail and its image stays null.
			assertNull(bloggerFeed.getItem(1).getImage());
			RSSFeed contentFeed = new DOMParser().parseXml(feed(folder.newFile("feed.xml"), 2));
			RSSItem content = contentFeed.getItem(0);
			assertEquals("file:///img/last0.png", content.getImage());
			assertEquals("<img src=\"file:///img/0.png\">\n<img src=\"file:///img/last0.png\">", content.getDescription());
			// Job 1's content:encoded holds no img, so it has no image either.
			assertNull(contentFeed.getItem(1).getImage());
		} finally {
			// These defaults are JVM-wide, so they are restored for later tests.
			TimeZone.setDefault(zone);
			Locale.setDefault(locale);
		}
	}

	@Test
	public void addressThatCannotBeOpenedGivesEmptyFeed() {
		// The file is never created. parseXml is expected to return an empty feed, not throw or
		// give null.
		String missing = new File(folder.getRoot(), "missing.xml").toURI().toString();
		assertEquals(0, new DOMParser().parseXml(missing).getItemCount());
	}
}
