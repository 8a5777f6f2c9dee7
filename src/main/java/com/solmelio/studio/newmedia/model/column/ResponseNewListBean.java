/*
 * Binds the reply's data to NewListBean so fastjson types the column page.
 */
package com.solmelio.studio.newmedia.model.column;

import com.solmelio.studio.newmedia.model.DataBean;

public class ResponseNewListBean extends DataBean<NewListBean> {
}
