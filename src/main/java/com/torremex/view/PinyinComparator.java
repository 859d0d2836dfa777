/*
 * Orders users by their sort-letter string and places "#" after every other value; equal strings
 * compare as zero.
 */
package com.torremex.view;

import com.torremex.entity.UserbaseVO;

import java.util.Comparator;

/**
 * 按拼音首字母排序，"#" 排在最后
 */
public class PinyinComparator implements Comparator<UserbaseVO> {

    @Override
    public int compare(UserbaseVO o1, UserbaseVO o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("#")) {
            return 1;
        } else if (o2.getSortLetters().equals("#")) {
            return -1;
        }
        // All other values fall back to plain String order.
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
