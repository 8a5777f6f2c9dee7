package com.solmelio.studio.newmedia.event;

/**
 * Asks the article screen to scroll to its comments.
 */
public class ScrollEventBus {
}
