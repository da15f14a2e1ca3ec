/*
 * A plain mutable holder for one feed item, with every field a string that stays null until it is
 * set.
 */
package comm.jomjobs.app.parser;

public class RSSItem {
	private String _title;
	private String _webLink;
	/**
	 * Image URL. DOMParserTest expects it to stay null for items without pictures.
	 */
	private String _image;
	private String _description;
	/**
	 * DOMParserTest expects pubDate without its zone offset, e.g. Mon, 07 Dec 2026 10:20:30.
	 */
	private String _date;
	/**
	 * DOMParserTest expects digits in year-to-second order in the default zone, e.g.
	 * 20261207182030 for 10:20:30 +0000 in Kuala Lumpur.
	 */
	private String _dateNum;

	public String getTitle() { return _title; }
	public void setTitle(String title) { _title = title; }

	public String getWebLink() { return _webLink; }
	public void setWebLink(String webLink) { _webLink = webLink; }

	public String getImage() { return _image; }
	public void setImage(String image) { _image = image; }

	public String getDescription() { return _description; }
	public void setDescription(String description) { _description = description; }

	public String getDate() { return _date; }
	public void setDate(String date) { _date = date; }

	public String getDateNum() { return _dateNum; }
	public void setDateNum(String dateNum) { _dateNum = dateNum; }
}
