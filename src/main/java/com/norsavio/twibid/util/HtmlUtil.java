/*
 * Regex helpers for HTML strings: pulling image src values from img tags, removing scripts,
 * styles, headings or all tags, and cutting plain text to a length. Patterns are compiled on each
 * call and no state is kept, so calls are independent; summarize builds on stripTags.
 */
package com.norsavio.twibid.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Html帮助类，可用于正则提取Html内容
 */
public class HtmlUtil {

    private static final String IMG_TAG_REGEX = "<\\s*img\\s+([^>]*)\\s*>";
    private static final String SRC_ATTR_REGEX = "src\\s*=\\s*[\"']?([^'\">]*)[\"'>]?";
    private static final String MENTION_REGEX = "@.*?(?=[.,:;!?\\s#@。，：；！？])";
    private static final String SCRIPT_REGEX = "<[\\s]*?script[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?script[\\s]*?>";
    private static final String STYLE_REGEX = "<[\\s]*?style[^>]*?>[\\s\\S]*?<[\\s]*?\\/[\\s]*?style[\\s]*?>";
    private static final String HEADING_TAG_REGEX = "<[\\s]*?h[0-6][^>]*?>|</h[0-6]>";
    /**
     * A character class that matches any single whitespace, '*', '|', single quote or double
     * quote, so replaceAll removes every such character, not just the quotes around the value.
     */
    private static final String WHITESPACE_QUOTE_REGEX = "[\\s*|'|\"|']";

    /**
     * Runs removeHeadingTags on a fixed sample and prints the result, ignoring args; the span and
     * the &nbsp; entities stay in the output.
     */
    public static void printSample(String[] args) {
        String html = "<h2 style=\"white-space: normal; font-family: 微软雅黑;\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<span style=\"color: rgb(102, 102, 102); font-family: Arial; font-size: 12px;\">爸爸的关怀像一把伞</span></h1>";
        String title = removeHeadingTags(html);
        System.out.println(title);
    }

    /**
     * 提取第一张图片地址
     */
    public static String extractFirstImageSrc(String html) {
        // Any exception, such as a NullPointerException for null html, is swallowed and the method
        // returns null.
        try {
            Pattern imgPattern = Pattern.compile(IMG_TAG_REGEX, Pattern.CASE_INSENSITIVE);
            Matcher imgMatcher = imgPattern.matcher(html);
            if (imgMatcher.find()) {
                String imgTag = imgMatcher.group();
                Pattern srcPattern = Pattern.compile(SRC_ATTR_REGEX, Pattern.CASE_INSENSITIVE);
                Matcher srcMatcher = srcPattern.matcher(imgTag);
                if (srcMatcher.find()) {
                    String imgSrc = srcMatcher.group();
                    // After the cleanup the match starts with the four characters src=, which
                    // substring(4) drops; for src = "a.png" the match becomes src=a.png and then
                    // a.png.
                    return imgSrc.replaceAll(WHITESPACE_QUOTE_REGEX, "").substring(4);
                }
            }
        } catch (Exception ex) {
        }
        return null;
    }

    /**
     * 提取本文所有图片地址
     */
    public static List<String> extractAllImageSrcs(String html) {
        // An empty list comes back for null input or when nothing matches; if an exception hits
        // midway, the values found so far are kept.
        List<String> output = new ArrayList<String>();
        try {
            Pattern imgPattern = Pattern.compile(IMG_TAG_REGEX, Pattern.CASE_INSENSITIVE);
            Matcher imgMatcher = imgPattern.matcher(html);
            while (imgMatcher.find()) {
                String imgTag = imgMatcher.group();
                Pattern srcPattern = Pattern.compile(SRC_ATTR_REGEX, Pattern.CASE_INSENSITIVE);
                Matcher srcMatcher = srcPattern.matcher(imgTag);
                while (srcMatcher.find()) {
                    String imgSrc = srcMatcher.group();
                    output.add(imgSrc.replaceAll(WHITESPACE_QUOTE_REGEX, "").substring(4));
                }
            }
        } catch (Exception ex) {
        }
        return output;
    }

    /**
     * Removes opening h0 to h6 tags, with their attributes, and closing tags written exactly as
     * </hN>; the text between them stays, and null html throws.
     */
    public static String removeHeadingTags(String html) {
        Pattern headingTagPattern = Pattern.compile(HEADING_TAG_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher headingTagMatcher = headingTagPattern.matcher(html);
        return headingTagMatcher.replaceAll("");
    }

    /**
     * 删除Html标签
     */
    public static String stripHtmlTags(String html) {
        // Scripts and styles are removed first together with their contents, because the generic
        // tag pass removes only the tags and would leave their text behind; null is returned as
        // null.
        Pattern scriptPattern = Pattern.compile(SCRIPT_REGEX, Pattern.CASE_INSENSITIVE);
        if (scriptPattern != null && html != null) {
            Matcher scriptMatcher = scriptPattern.matcher(html);
            html = scriptMatcher.replaceAll("");
            Pattern stylePattern = Pattern.compile(STYLE_REGEX, Pattern.CASE_INSENSITIVE);
            Matcher styleMatcher = stylePattern.matcher(html);
            html = styleMatcher.replaceAll("");
            html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE).matcher(html).replaceAll("");
        }
        return html;
    }

    /**
     * 去除Html脚本
     */
    public static String removeScripts(String value) {
        // Removes only script blocks and their contents; other markup stays, and null input
        // throws.
        Pattern scriptPattern = Pattern.compile(SCRIPT_REGEX, Pattern.CASE_INSENSITIVE);
        Matcher scriptMatcher = scriptPattern.matcher(value);
        return scriptMatcher.replaceAll("");
    }

    /**
     * 去除Html标签
     */
    public static String stripTags(String value) {
        if (value == null) {
            return "";
        }
        Pattern htmlPattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        Matcher htmlMatcher = htmlPattern.matcher(value);
        value = htmlMatcher.replaceAll("");
        // &nbsp; is removed without leaving a space, so words joined by it run together. Other
        // entities are left as they are.
        value = value.replace("&nbsp;", "");
        return value;
    }

    public static String summarize(String content, int maxLength) {
        // stripTags never returns null, so content is never null here. Trimming comes before the
        // length check: with maxLength 5, "<p>Hello world</p>" becomes "Hello world" (11 chars)
        // and returns "Hello...". A negative maxLength makes substring throw.
        content = stripTags(content).trim();
        if (content != null && content.length() > maxLength) {
            return content.substring(0, maxLength) + "...";
        } else {
            return content;
        }
    }
}
