/*
 * Holds one plurals resource ID, type byte 0x0e, entry zero.
 */
package com.melrivel.motuoche;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0e0000;

  private R$plurals() {
  }
}
