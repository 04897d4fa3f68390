package com.cybevel.cloudinstitute2.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * Posts drop emoji; a post of emoji only becomes empty, which the screens answer with "暂不支持表情".
 */
public class ContentEncoderTest {

    @Test
    public void emojiAreDroppedAndTextIsKept() {
        assertEquals("今天打卡了!", ContentEncoder.encode("今天\uD83D\uDE00打卡了!"));
        // Each emoji here is a surrogate pair; both halves go, so an emoji-only post becomes
        // empty.
        assertEquals("", ContentEncoder.encode("\uD83D\uDE00\uD83D\uDC4D"));
    }
}
