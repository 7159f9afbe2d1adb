/*
 * A single Robolectric test that opens MainActivity through Screen and prints each visible text on
 * its own line, asserting nothing.
 */
package com.norlarex.sahihbukharibangla;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in Robolectric and prints its first screen: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        System.out.println(String.join("\n", new Screen().texts()));
    }
}
