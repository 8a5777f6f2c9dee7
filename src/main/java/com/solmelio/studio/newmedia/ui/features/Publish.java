package com.solmelio.studio.newmedia.ui.features;

/**
 * Publish block of a list item; no field of it is read.
 */
public class Publish {
}
