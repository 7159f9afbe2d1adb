/*
 * The hosting activity implements this, and BaseFragment casts its context to it when attached.
 */
package com.norlarex.sahihbukharibangla.b;

/**
 * Lets a fragment set the title of the activity that holds it.
 */
public interface TitleSetter {
    void setTitle(String title);
}
