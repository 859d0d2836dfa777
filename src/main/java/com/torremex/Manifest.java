/*
 * Holds the custom push-message permission name as a string constant.
 */
package com.torremex;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.quadatec.client.permission.JPUSH_MESSAGE";
  }
}
