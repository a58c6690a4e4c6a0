/*
 * Pins the value behaviour of the message and event classes, whose equals, hashCode and toString
 * go by field values. It also covers MessageUtils.deepEquals and deepHash, which compare nested
 * arrays, lists and maps element by element.
 */
package app.media.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import messages.MessageUtils;
import org.junit.Test;

public class MessagesTest {
    @Test
    public void eventsAndMessagesCompareByValue() {
        AudioTrackMessage track = new AudioTrackMessage("a1", "English", "en", true, 128000L, 48000L, 2L, "aac");
        AudioTrackMessage same = new AudioTrackMessage("a1", "English", "en", true, 128000L, 48000L, 2L, "aac");
        assertEquals(track, same);
        assertEquals(track.hashCode(), same.hashCode());
        // A null channelCount against 2 is enough to make two tracks unequal.
        assertNotEquals(track, new AudioTrackMessage("a1", "English", "en", true, 128000L, 48000L, null, "aac"));
        assertEquals("AudioTrackMessage(id=a1, label=English, language=en, isSelected=true, bitrate=128000,"
                + " sampleRate=48000, channelCount=2, codec=aac)", track.toString());

        // Two events with a null selectedTrackId are equal, so equals copes with null fields.
        assertEquals(new AudioTrackChangedEvent(null), new AudioTrackChangedEvent(null));
        assertEquals(new AudioTrackChangedEvent("a1").hashCode(), new AudioTrackChangedEvent("a1").hashCode());
        assertNotEquals(new AudioTrackChangedEvent("a1"), new AudioTrackChangedEvent("a2"));
        assertEquals("AudioTrackChangedEvent(selectedTrackId=a1)", new AudioTrackChangedEvent("a1").toString());

        InitializationEvent init = new InitializationEvent(1000, 1920, 1080, 90);
        assertEquals(init, new InitializationEvent(1000, 1920, 1080, 90));
        assertEquals(init.hashCode(), new InitializationEvent(1000, 1920, 1080, 90).hashCode());
        assertNotEquals(init, new InitializationEvent(1000, 1920, 1080, 0));
        assertEquals("InitializationEvent(duration=1000, width=1920, height=1080, rotationCorrection=90)",
                init.toString());

        assertEquals(new IsPlayingEvent(true), new IsPlayingEvent(true));
        assertEquals(new IsPlayingEvent(true).hashCode(), new IsPlayingEvent(true).hashCode());
        assertNotEquals(new IsPlayingEvent(true), new IsPlayingEvent(false));
        // The text names IsPlayingStateEvent, not the class name IsPlayingEvent, and the assertion
        // pins that string.
        assertEquals("IsPlayingStateEvent(isPlaying=false)", new IsPlayingEvent(false).toString());
    }

    @Test
    public void deepEqualsComparesArraysListsAndMapsByElement() {
        // List.equals would compare the long[] and String[] arrays by identity and find a and b
        // unequal, so the first assertion passes only because deepEquals compares their contents.
        Object a = Arrays.asList(new long[] {1, 2}, Collections.singletonMap("k", new String[] {"v"}));
        Object b = Arrays.asList(new long[] {1, 2}, Collections.singletonMap("k", new String[] {"v"}));
        assertTrue(MessageUtils.deepEquals(a, b));
        assertEquals(MessageUtils.deepHash(a), MessageUtils.deepHash(b));
        // This list differs from a in both the array element, 3 against 2, and the map, empty
        // against one entry.
        assertFalse(MessageUtils.deepEquals(a, Arrays.asList(new long[] {1, 3}, Collections.emptyMap())));
        // A null on one side gives false rather than an exception.
        assertFalse(MessageUtils.deepEquals(new long[] {1}, null));
    }
}
