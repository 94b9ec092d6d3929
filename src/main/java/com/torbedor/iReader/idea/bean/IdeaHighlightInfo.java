package com.torbedor.iReader.idea.bean;

/**
 * The paragraph data of a highlight restored from the cloud backup. It is stored like any other
 * {@link ParagraphMark}.
 */
public class IdeaHighlightInfo extends ParagraphMark {
}
