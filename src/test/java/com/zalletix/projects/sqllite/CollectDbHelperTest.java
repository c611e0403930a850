/*
 * Adds two favourites through CollectDbHelper on the application context and checks that they read
 * back in insertion order. It also checks that findNumId returns a stored id, then deletes one and
 * checks that findNumId gives null for it and the count drops to one.
 */
package com.zalletix.projects.sqllite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectDbHelperTest {

    /**
     * Fills only the id and title the test reads, plus a fixed coupon price.
     */
    private static Collect collect(String numId, String title) {
        Collect c = new Collect();
        c.setNumId(numId);
        c.setTitle(title);
        c.setCouponPrice("9.9");
        return c;
    }

    @Test
    public void favouritesAreStoredReadBackAndDeleted() {
        CollectDbHelper db = new CollectDbHelper(RuntimeEnvironment.getApplication());
        db.addCollect(collect("101", "Tea"));
        db.addCollect(collect("102", "Cup"));

        List<Collect> all = db.getAllCollects();
        assertEquals(2, all.size());
        assertEquals("Tea", all.get(0).getTitle());
        // findNumId returns the matching id itself, so "102" comes back as "102".
        assertEquals("102", db.findNumId("102"));

        db.deleteByNumId("101");
        assertNull(db.findNumId("101"));
        assertEquals(1, db.getAllCollects().size());
    }
}
