/*
 * A permission check whose granted state comes from AccessibilityHelper.hasAppOpPermission; the
 * service passed to the constructor is not kept.
 */
package com.quarivik.supercleaner.ui;

import com.oh.permission.acquire.PermissionService;

public class PermissionChecker implements PermissionService.PermissionCheck {
  public PermissionChecker(PermissionService service) {}

  @Override
  public boolean isGranted() {
    return AccessibilityHelper.hasAppOpPermission();
  }
}
