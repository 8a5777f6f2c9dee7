package com.solmelio.studio.newmedia.ui.login;

/**
 * The profile bean under the name the login screens use.
 */
public class UserBean extends com.solmelio.studio.newmedia.model.UserBean {
}
