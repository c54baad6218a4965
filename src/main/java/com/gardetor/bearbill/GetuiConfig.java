package com.gardetor.bearbill;

/**
 * Fields from getui.
 */
public final class GetuiConfig {
  /**
   * Fields from getui permissions.
   */
  public static final class GetuiPermissions {
    /**
     * The suffix equals APPLICATION_ID, so the two must change together.
     */
    public static final String GETUI_PERMISSION=
      "getui.permission.GetuiService.com.shuixin.chuangguanbao";
  }
}
