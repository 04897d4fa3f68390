/*
 * Lets a custom tag handler for Html.fromHtml see each tag's attributes. On its first TagHandler
 * callback it puts itself in place of the parser's ContentHandler and keeps the original. From
 * then on each start tag goes to the custom handler first and to the original only if not handled,
 * and every other SAX event passes straight through. A stack records per start tag whether it was
 * handled, so the matching end tag goes to the same place.
 */
package com.cybevel.cloudinstitute2.util;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.util.ArrayDeque;

/**
 * Html.fromHtml的标签处理：接管解析器的ContentHandler，让自定义标签处理能拿到标签属性
 */

public class HtmlParser implements Html.TagHandler, ContentHandler {

    public interface TagHandler {
        /**
         * @return true表示标签已处理，不再交给系统默认处理
         */
        boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

    /**
     * 取标签属性值，没有该属性时返回null
     */
    public static String getAttributeValue(Attributes attributes, String name) {
        // Matches on local name and returns the first match, so prefixed or repeated names are not
        // told apart.
        for (int i = 0; i < attributes.getLength(); i++) {
            if (name.equals(attributes.getLocalName(i))) {
                return attributes.getValue(i);
            }
        }
        return null;
    }

    private final TagHandler handler;
    private ContentHandler wrapped;
    private Editable text;
    /**
     * One entry per open element; start and end events keep it balanced because the SAX parser
     * nests them.
     */
    private final ArrayDeque<Boolean> handledTags = new ArrayDeque<>();

    HtmlParser(TagHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // 第一次回调来自html前注入的标签，此时换上本类作为ContentHandler
        if (wrapped == null) {
            // The Editable captured on the first callback is the one passed to every later custom
            // handleTag call.
            text = output;
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            // The injected tag's start event has already gone to the original handler; this FALSE
            // entry pairs with its end event, so that end also reaches the original.
            handledTags.addLast(Boolean.FALSE);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Attributes come straight from the parser, which the standard TagHandler interface does
        // not provide.
        boolean handled = handler.handleTag(true, localName, text, attributes);
        handledTags.addLast(handled);
        if (!handled) {
            wrapped.startElement(uri, localName, qName, attributes);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Pops the entry pushed by the matching start tag; a tag the custom handler took over is
        // not closed in the original handler.
        if (!handledTags.removeLast()) {
            wrapped.endElement(uri, localName, qName);
        }
        // The custom handler is told of every closing tag, handled or not, and always with null
        // attributes.
        handler.handleTag(false, localName, text, null);
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        wrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        wrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        wrapped.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        wrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        wrapped.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        wrapped.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        wrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        wrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        wrapped.skippedEntity(name);
    }
}
