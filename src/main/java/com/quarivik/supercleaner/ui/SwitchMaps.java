/*
 * Lookup tables that turn enum ordinals into small case numbers for switch statements. Proxy.Type
 * DIRECT maps to 1 and HTTP to 2. ErrorCode ordinals 4 and 5 map to 1 and 2. Every other ordinal
 * keeps the array default of 0.
 */
package com.quarivik.supercleaner.ui;

import java.net.Proxy;

/**
 * Maps enum ordinals to switch case indices.
 */
public final class SwitchMaps {

  public static final int[] $SwitchMap$java$net$Proxy$Type = new int[Proxy.Type.values().length];
  public static final int[] $SwitchMap$com$ark$supercleaner$cn$StreamErrorCode;

  static {
    $SwitchMap$java$net$Proxy$Type[Proxy.Type.DIRECT.ordinal()] = 1;
    $SwitchMap$java$net$Proxy$Type[Proxy.Type.HTTP.ordinal()] = 2;
    $SwitchMap$com$ark$supercleaner$cn$StreamErrorCode = new int[ErrorCode.values().length];
    $SwitchMap$com$ark$supercleaner$cn$StreamErrorCode[4] = 1;
    $SwitchMap$com$ark$supercleaner$cn$StreamErrorCode[5] = 2;
  }
}
