/*
 * Holds one raw resource ID, type byte 0x0f, entry zero.
 */
package com.melrivel.motuoche;

public final class R$raw {
  public static final int zeus_keep_res_live = 0x7f0f0000;

  private R$raw() {
  }
}
