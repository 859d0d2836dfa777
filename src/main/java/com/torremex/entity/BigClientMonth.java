/*
 * Pairs a text value with a boolean flag in a serializable bean whose only constructor requires
 * both, so it can't be created empty.
 */
package com.torremex.entity;

import java.io.Serializable;

public class BigClientMonth implements Serializable {
    private String content;
    private boolean isflag;

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isflag() {
        return this.isflag;
    }

    public void setIsflag(boolean isflag) {
        this.isflag = isflag;
    }

    /**
     * Both values are stored as given; null content is accepted.
     */
    public BigClientMonth(String content, boolean isflag) {
        this.content = content;
        this.isflag = isflag;
    }
}
