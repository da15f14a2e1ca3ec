/*
 * Downloads an RSS document from a URL string and walks each item element with the DOM API. For
 * each one it fills a shared feed object with the link, title, cleaned description, image, display
 * date and numeric date. The description tag and the image source depend on whether the URL
 * contains "default". Such feeds use description plus a media:thumbnail attribute, while others
 * use content:encoded and take the last img inside its HTML. Any failure, including a malformed
 * URL, is printed and stops parsing, so the returned feed holds only the items added before it.
 */
package comm.jomjobs.app.parser;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class DOMParser {
    /**
     * The feed is created once per parser and never cleared, so calling parseXml again on the same
     * instance appends to the items from earlier calls.
     */
    private RSSFeed _feed;
    
    public DOMParser(){
        _feed = new RSSFeed();
    }
    
    public RSSFeed parseXml(String xml){
        URL url = null;
        
		try {
			url = new URL(xml);
		} catch (MalformedURLException e) {
			// If the string is not a valid URL, url stays null and url.openStream() below throws;
			// the outer catch handles it and the feed comes back without new items.
			e.printStackTrace();
		}
                
        try
        {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Do not resolve external entities from the remote feed
            try {
                // Turning off external general and parameter entities keeps the parser from
                // fetching files or URLs named in the feed's DTD; a parser that does not know
                // these feature names throws, which is swallowed so parsing still goes ahead.
                dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (ParserConfigurationException e) {
                // feature not supported by this parser
            }
            dbf.setExpandEntityReferences(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document doc = db.parse(new InputSource(url.openStream()));
            // normalize merges adjacent text nodes, so item(0) of each element's children below
            // holds the element's whole text.
            doc.getDocumentElement().normalize();
            // Find Element by Tag Name
            NodeList nl = doc.getElementsByTagName("item");
            int length = nl.getLength();
            
            // iterate through each <item>
            for(int i=0;i<length;i++)
            {               
                // Create New Instance of Data Class for storing a RSS item data
                Node currentNode = nl.item(i);
                                
                RSSItem _item = new RSSItem();
                Element firstElement=(Element)currentNode;
                
                //-----
                NodeList linkList=firstElement.getElementsByTagName("link");                   
                // Only the first link of the item is used; an item without one, or with an empty
                // link element, throws and ends the whole loop, not just this item.
                Element firstLinkElement=(Element)linkList.item(0);
                    
                linkList=firstLinkElement.getChildNodes();
                _item.setWebLink(linkList.item(0).getNodeValue());
                
                //-----
                NodeList titleList=firstElement.getElementsByTagName("title");                   
                Element firstTitleElement=(Element)titleList.item(0);
                    
                titleList=firstTitleElement.getChildNodes();
                _item.setTitle(titleList.item(0).getNodeValue());
                
                // Define <description> tag
                String descTag;
                // A URL string containing "default" anywhere after its first character selects
                // plain description; "default" only at position 0, or absent, selects
                // content:encoded.
                if (xml.indexOf("default") > 0) {
                	descTag = "description";
                } else {
                	descTag = "content:encoded";
                }
                
                
                if (descTag == "description") {
                	//media:thumbnail
                	NodeList thumbList=firstElement.getElementsByTagName("media:thumbnail");                       
                    Element thumbElement=(Element)thumbList.item(0);
                    if (thumbElement != null) {
                    _item.setImage(thumbElement.getAttribute("url"));                                      
                    }
                }
                
                //-----
                NodeList descList=firstElement.getElementsByTagName(descTag);                       
                Element firstDescElement=(Element)descList.item(0);
                
                descList=firstDescElement.getChildNodes();
                
                // Clean the description HTML
	                String descStr = descList.item(0).getNodeValue();
                
                // simpleText allows only inline formatting tags; adding div, span, img, p, br and
                // the img src attribute keeps layout and pictures while Jsoup.clean strips
                // everything else, such as scripts and other attributes.
                Whitelist wl = Whitelist.simpleText();
                wl.addTags("div", "span", "img", "p", "br");
                wl.addAttributes("img", "src");
                String newDesc = Jsoup.clean(descStr, wl);
                _item.setDescription(newDesc);
                
                if (descTag != "description") {
                    // Parses the raw, uncleaned description again to pick the last img, so the
                    // image comes from the original HTML; with no img the image is set to null.
                    org.jsoup.nodes.Document docHtml = Jsoup.parse(descList.item(0).getNodeValue());
                    org.jsoup.nodes.Element img = docHtml.select("img").last();
                    String imgSrc = img != null ? img.attr("src") : null;
                    _item.setImage(imgSrc);                	
                }
                //-----                
                NodeList pubDateList=firstElement.getElementsByTagName("pubDate");                   
                Element firstPubDateElement=(Element)pubDateList.item(0);
                                
                pubDateList=firstPubDateElement.getChildNodes();
                
                // The display date keeps the RSS form "EEE, dd MMM yyyy HH:mm:ss" with a literal "
                // +0000" suffix removed; any other offset stays in the text.
                String formatedDate = pubDateList.item(0).getNodeValue().replace(" +0000", "");
                _item.setDate(formatedDate);

                // convert publish date to yyyyMMddHHmmss format
                String sFormat = "EEE, dd MMM yyyy HH:mm:ss Z";
                // The original text, offset included, is parsed with an English locale so day and
                // month names match, then re-formatted as fixed-width digits in the default time
                // zone, so string order of dateNum follows time order.
                Date sdf_pubdate = new SimpleDateFormat(sFormat, Locale.ENGLISH).parse(pubDateList.item(0).getNodeValue());
                String pubdate_num = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(sdf_pubdate);
                _item.setDateNum(pubdate_num);
                // Adding item to RSS Feed
                _feed.addItem(_item);
            }
        }
        catch(Exception e){ e.printStackTrace(); }; 
                
        return _feed;
    }
}
