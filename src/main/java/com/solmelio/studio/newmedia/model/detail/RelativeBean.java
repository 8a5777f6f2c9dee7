package com.solmelio.studio.newmedia.model.detail;

/**
 * Related-articles block of the detail reply; no field of it is read.
 */
public class RelativeBean {
}
