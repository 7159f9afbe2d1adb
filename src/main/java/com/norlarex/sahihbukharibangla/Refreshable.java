/*
 * Declares a single no-argument refresh callback for implementers to provide.
 */
package com.norlarex.sahihbukharibangla;

public interface Refreshable {
    public void refresh();
}
