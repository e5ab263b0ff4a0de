package com.galtenex.smash.hop.game.tiles.circles.beat.paino.resources;

/**
 * Wrapper class for com.galtenex.smash.hop.game.tiles.circles.beat.paino.R so we can access resources
 * from a non-Activity class.
 */
public final class R {

  private R() {}

  public static final class drawable {
    public static final int bigicon = com.galtenex.smash.hop.game.tiles.circles.beat.paino.R.drawable.bigicon;

    public static final int notify_icon_small = com.galtenex.smash.hop.game.tiles.circles.beat.paino.R.drawable.notify_icon_small;

    private drawable() {}
  }

  public static final class id {
    public static final int lv_dislike_custom = com.galtenex.smash.hop.game.tiles.circles.beat.paino.R.id.lv_dislike_custom;

    private id() {}
  }

  public static final class layout {
    public static final int dlg_dislike_custom = com.galtenex.smash.hop.game.tiles.circles.beat.paino.R.layout.dlg_dislike_custom;

    private layout() {}
  }

  public static final class raw {
    public static final int boing = com.galtenex.smash.hop.game.tiles.circles.beat.paino.R.raw.boing;

    private raw() {}
  }

  public static final class xml {
    public static final int file_paths = com.galtenex.smash.hop.game.tiles.circles.beat.paino.R.xml.file_paths;

    public static final int network_security_config = com.galtenex.smash.hop.game.tiles.circles.beat.paino.R.xml.network_security_config;

    private xml() {}
  }
}
