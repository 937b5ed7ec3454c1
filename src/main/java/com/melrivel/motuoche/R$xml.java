/*
 * Lists the int IDs of the app's XML resources, type byte 0x13, thirteen consecutive entries from
 * 0x0000 to 0x000c; the private constructor stops instantiation.
 */
package com.melrivel.motuoche;

public final class R$xml {
  public static final int file_paths = 0x7f130000;

  public static final int jz_network_security_config = 0x7f130001;

  public static final int media_picker_file_paths = 0x7f130002;

  public static final int network_security_config = 0x7f130003;

  public static final int standalone_badge = 0x7f130004;

  /**
   * The gravity and offset variants take 0x0005 to 0x0008 after standalone_badge at 0x0004, since
   * the shorter prefix name sorts first.
   */
  public static final int standalone_badge_gravity_bottom_end = 0x7f130005;

  public static final int standalone_badge_gravity_bottom_start = 0x7f130006;

  public static final int standalone_badge_gravity_top_start = 0x7f130007;

  public static final int standalone_badge_offset = 0x7f130008;

  public static final int update_file_paths = 0x7f130009;

  public static final int ykfsdk_file_paths = 0x7f13000a;

  public static final int ykfsdk_mimetypes = 0x7f13000b;

  public static final int ykfsdk_network_security_config = 0x7f13000c;

  private R$xml() {
  }
}
