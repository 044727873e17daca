package com.ti.et.education.commproxy;

/**
 * Decides whether a user may log in to a class session.
 */
public interface IAuthenticator {

	boolean authenticate(String user, String password);
}
