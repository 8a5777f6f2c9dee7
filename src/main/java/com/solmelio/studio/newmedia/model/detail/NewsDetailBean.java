package com.solmelio.studio.newmedia.model.detail;

import com.solmelio.studio.newmedia.model.DataBean;
import com.solmelio.studio.newmedia.ui.comment.CommentNewsBean;

/**
 * Article detail reply.
 */
public class NewsDetailBean extends DataBean<DataNewsBean<CommentNewsBean, RelativeBean, ADBean>> {
}
