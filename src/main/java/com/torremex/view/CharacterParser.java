/*
 * Turns each Chinese character of a string into the lowercase first letter of its pinyin and
 * lowercases ASCII. The constructor encodes each FIRST_CHARS character to its two-byte GB2312 code
 * and stores it in starts. getSelling encodes each non-ASCII character the same way and picks the
 * last start not above that code. One instance is created lazily and shared.
 */
package com.torremex.view;

import java.nio.charset.Charset;

/**
 * 汉字转拼音首字母：GB2312 一级汉字按拼音排序，由各字母第一个字的区位码定出字母，
 * 其它字符（字母、数字、二级汉字）原样保留。
 */
public class CharacterParser {
    private static CharacterParser instance;
    private static final Charset GB2312 = Charset.forName("GB2312");
    /** 每个拼音首字母的第一个一级汉字，顺序与 LETTERS 对应 */
    private static final String FIRST_CHARS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
    private static final int LAST_LEVEL1 = 0xD7F9;
    private final int[] starts = new int[FIRST_CHARS.length()];

    private CharacterParser() {
        for (int i = 0; i < starts.length; i++) {
            starts[i] = gbCode(FIRST_CHARS.charAt(i));
        }
    }

    public static CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    private static int gbCode(char c) {
        byte[] b = String.valueOf(c).getBytes(GB2312);
        // Builds a big-endian 16-bit code from the two bytes; any other encoded length gives -1,
        // which is below every start.
        return b.length == 2 ? ((b[0] & 0xff) << 8) | (b[1] & 0xff) : -1;
    }

    /**
     * 每个汉字换成小写拼音首字母，如 "张三" 得 "zs"
     */
    public String getSelling(String chs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // ASCII skips encoding and gets -1, so only its case is lowered.
            int code = c < 128 ? -1 : gbCode(c);
            char out = c < 128 ? Character.toLowerCase(c) : c;
            if (code >= starts[0] && code <= LAST_LEVEL1) {
                // Scans from the highest start down, so the first start not above code gives the
                // letter; this relies on starts rising in LETTERS order.
                for (int j = starts.length - 1; j >= 0; j--) {
                    if (code >= starts[j]) {
                        out = LETTERS.charAt(j);
                        break;
                    }
                }
            }
            sb.append(out);
        }
        return sb.toString();
    }
}
