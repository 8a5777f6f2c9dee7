package com.solmelio.studio.newmedia.ui.comment;

/**
 * Comment block of the detail reply; no field of it is read.
 */
public class CommentNewsBean {
}
