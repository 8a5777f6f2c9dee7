package com.solmelio.studio.newmedia.model.detail;

/**
 * Advert block of the detail reply; no field of it is read.
 */
public class ADBean {
}
