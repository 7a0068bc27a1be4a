/*
 * Checks a map from long keys to objects whose entries are kept in ascending key order. Setting an
 * existing key replaces its value, and deleting an absent key does nothing. Indexes follow key
 * order and are limited to the live entries. The tests also cover printing, a clone that does not
 * share the backing arrays, compacting deleted slots before the arrays grow, and reusing a deleted
 * slot in place.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class LongObjectMapTest
{
    @Test
    public void setGetDeleteIndexPrintAndClone() throws Exception
    {
        var map = new LongObjectMap();
        map.set(3L, "c");
        map.set(1L, "a");
        map.set(2L, "b");
        // Setting an existing key replaces the value without adding an entry.
        map.set(1L, "A");
        map.delete(2L);
        // Deleting a key that is not there is a no-op.
        map.delete(9L);
        assertEquals("A", map.get(1L));
        assertNull(map.get(2L));
        assertEquals(2, map.size());
        // Index 1 is key 3 because 2 was deleted and the keys stay sorted.
        assertEquals(3L, map.keyAt(1));
        assertEquals("c", map.valueAt(1));
        assertEquals("{1=A, 3=c}", map.toString());
        // The copy must not share arrays with the original, so an insert into it leaves the source
        // unchanged.
        var copy = (LongObjectMap) map.clone();
        copy.set(4L, "d");
        assertNull(map.get(4L));
        assertEquals("{}", new LongObjectMap(0).toString());
    }

    @Test
    public void mapHoldingItselfPrintsMarker()
    {
        var map = new LongObjectMap();
        // Printing a map that contains itself shows a marker instead of recursing forever.
        map.set(1L, map);
        assertEquals("{1=(this Map)}", map.toString());
    }

    @Test
    public void fullMapCompactsThenGrowsPastFourteen()
    {
        var map = new LongObjectMap();
        // Fourteen keys fill the initial key array of length 14.
        for (long key = 0; key < 14; key++) {
            map.set(key, key);
        }
        // The deleted slot lets set(20) compact the arrays instead of growing them. The length
        // stays 14 and the keys shift down, so index 0 holds 1 and index 13 holds 20.
        map.delete(0L);
        map.set(20L, "t");
        assertEquals(14, map.localKeys.length);
        assertEquals(1L, map.keyAt(0));
        assertEquals(20L, map.keyAt(13));
        // A fifteenth live key forces growth, and the key array becomes 30 long.
        map.set(21L, "u");
        assertEquals(30, map.localKeys.length);
        assertEquals(15, map.size());
    }

    @Test
    public void deletedSlotIsReusedInPlace()
    {
        var map = new LongObjectMap();
        map.set(2L, "b");
        map.set(4L, "d");
        map.set(6L, "f");
        // Key 3 sorts into the slot freed by 4, so it reuses that slot and currentSize stays 3.
        map.delete(4L);
        map.set(3L, "c");
        assertEquals(3, map.currentSize);
        assertEquals("{2=b, 3=c, 6=f}", map.toString());
    }

    @Test
    public void indexPastLiveEntriesFails()
    {
        var map = new LongObjectMap();
        map.set(1L, "a");
        map.set(2L, "b");
        // After the delete only one entry is live, so index 1 is rejected even though two slots
        // were once filled.
        map.delete(1L);
        var error = assertThrows(IllegalArgumentException.class, () -> map.keyAt(1));
        assertEquals("Expected index to be within 0..size()-1, but was 1", error.getMessage());
        assertThrows(IllegalArgumentException.class, () -> map.valueAt(1));
        assertThrows(IllegalArgumentException.class, () -> map.keyAt(-1));
    }
}
