/*
 * Fixes DataBean's generic payload as VersionBean for fastjson parsing.
 */
package com.solmelio.studio.newmedia.app;

import com.solmelio.studio.newmedia.model.DataBean;

public class ResponseVersion extends DataBean<VersionBean> {

}
